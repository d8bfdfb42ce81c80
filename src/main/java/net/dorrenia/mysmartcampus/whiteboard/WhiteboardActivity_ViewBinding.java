/*
 * Binds the whiteboard activity's views by resource id and wires their clicks, and unbind undoes
 * both. The constructor looks up each required view in the source tree and stores typed references
 * on the activity's fields. It also gives eight clickable views a debouncing listener that
 * forwards to the activity's single onClick, which receives the clicked view to tell them apart.
 * Those eight views are kept here so unbind can detach their listeners. unbind clears the target
 * first, then nulls every activity field and kept view.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.herewhite.sdk.WhiteboardView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.widget.DanMuKuView;

public class WhiteboardActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private WhiteboardActivity target;

  /**
   * Clickable views are held apart from the activity's fields so their listeners can be removed in
   * unbind. btnGoBackView has no matching activity field.
   */
  private View btnSlidesView;

  private View btnPPTView;

  private View btnUpView;

  private View btnDownView;

  private View ivHandUpView;

  private View tvEndHandupView;

  private View ivDanmuView;

  private View btnGoBackView;

  public WhiteboardActivity_ViewBinding(WhiteboardActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WhiteboardActivity_ViewBinding(final WhiteboardActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, this holds the raw View before it is cast to its field
    // type.
    View view;
    // The lookup fails when the id is absent or the view has another type, and the description
    // string names the field in that failure.
    target.flRtcContainer = Utils.findRequiredViewAsType(source, R.id.fl_rtc_container, "field 'flRtcContainer'", FrameLayout.class);
    target.icoLoading = Utils.findRequiredViewAsType(source, R.id.icoLoading, "field 'icoLoading'", ProgressBar.class);
    // panBottomBar and layoutSlides are kept as plain View, with no cast.
    target.panBottomBar = Utils.findRequiredView(source, R.id.panBottomBar, "field 'panBottomBar'");
    // The layout root with id activity_main is bound as a DrawerLayout.
    target.panMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'panMain'", DrawerLayout.class);
    target.layoutSlides = Utils.findRequiredView(source, R.id.layoutSlides, "field 'layoutSlides'");
    // The description names the method as well, since this view both fills a field and carries a
    // click handler.
    view = Utils.findRequiredView(source, R.id.btnSlides, "field 'btnSlides' and method 'onClick'");
    target.btnSlides = Utils.castView(view, R.id.btnSlides, "field 'btnSlides'", Button.class);
    btnSlidesView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. Otherwise it passes the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPPT, "field 'btnPPT' and method 'onClick'");
    target.btnPPT = Utils.castView(view, R.id.btnPPT, "field 'btnPPT'", Button.class);
    btnPPTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'onClick'");
    target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", Button.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onClick'");
    target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", Button.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler, like this whiteboard view, go straight into their typed field.
    target.whiteBroadView = Utils.findRequiredViewAsType(source, R.id.whiteboard, "field 'whiteBroadView'", WhiteboardView.class);
    view = Utils.findRequiredView(source, R.id.iv_hand_up, "field 'ivHandUp' and method 'onClick'");
    target.ivHandUp = Utils.castView(view, R.id.iv_hand_up, "field 'ivHandUp'", ImageView.class);
    ivHandUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rvStudent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_handup, "field 'tvEndHandup' and method 'onClick'");
    target.tvEndHandup = Utils.castView(view, R.id.tv_end_handup, "field 'tvEndHandup'", TextView.class);
    tvEndHandupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.dkv_white, "field 'danmakuView'", DanMuKuView.class);
    view = Utils.findRequiredView(source, R.id.iv_danmu, "field 'ivDanmu' and method 'onClick'");
    target.ivDanmu = Utils.castView(view, R.id.iv_danmu, "field 'ivDanmu'", ImageView.class);
    ivDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The text input and its layout only get fields; no listener is set on them.
    target.etDanmu = Utils.findRequiredViewAsType(source, R.id.et_danmu, "field 'etDanmu'", EditText.class);
    target.llDanmu = Utils.findRequiredViewAsType(source, R.id.ll_danmu, "field 'llDanmu'", LinearLayout.class);
    // btnGoBack has only a click handler, so it is looked up with no field description and never
    // cast.
    view = Utils.findRequiredView(source, R.id.btnGoBack, "method 'onClick'");
    btnGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteboardActivity target = this.target;
    // Checking the target first makes a second unbind fail loudly instead of running against
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // After this, activity code that reads any of these view fields gets null.
    target.flRtcContainer = null;
    target.icoLoading = null;
    target.panBottomBar = null;
    target.panMain = null;
    target.layoutSlides = null;
    target.btnSlides = null;
    target.btnPPT = null;
    target.btnUp = null;
    target.btnDown = null;
    target.whiteBroadView = null;
    target.ivHandUp = null;
    target.rvStudent = null;
    target.tvEndHandup = null;
    target.danmakuView = null;
    target.ivDanmu = null;
    target.etDanmu = null;
    target.llDanmu = null;

    // Each kept view loses its listener, which refers back to the activity, before the reference
    // itself is dropped.
    btnSlidesView.setOnClickListener(null);
    btnSlidesView = null;
    btnPPTView.setOnClickListener(null);
    btnPPTView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    ivHandUpView.setOnClickListener(null);
    ivHandUpView = null;
    tvEndHandupView.setOnClickListener(null);
    tvEndHandupView = null;
    ivDanmuView.setOnClickListener(null);
    ivDanmuView = null;
    btnGoBackView.setOnClickListener(null);
    btnGoBackView = null;
  }
}
