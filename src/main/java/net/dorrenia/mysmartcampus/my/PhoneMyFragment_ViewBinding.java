/*
 * Connects the views of PhoneMyFragment's layout to the fragment's fields and sends their clicks
 * to the fragment's single onViewClicked(View) handler. The constructor runs the superclass
 * binding first, then looks up each view by id. Every clickable view is also kept in a private
 * field of this class, so unbind can detach its listener even when the fragment has no field for
 * that view. unbind may run only once: it clears the target, nulls the fragment's fields, removes
 * every listener, and then lets the superclass clear its own bindings.
 */
package net.dorrenia.mysmartcampus.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class PhoneMyFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PhoneMyFragment target;

  /**
   * This field and the other view fields below hold only the clicked views, each set in the
   * constructor and read back in unbind to remove its listener; each is non-null between
   * construction and unbind.
   */
  private View viewIvIcon;

  private View viewTvSchool;

  private View viewTvClass;

  private View viewTvVersion;

  private View viewIvChangeName;

  private View viewTvXqbg;

  private View viewTvSzjc;

  private View viewIvScan;

  private View viewTvInfo;

  private View viewTvLive;

  private View viewTvMsg;

  private View viewTvControl;

  private View viewTvChangePwd;

  private View viewTvAbout;

  private View viewTvPoints;

  private View viewTvZj;

  /**
   * Every lookup here uses a required-view helper, so a layout that lacks any of these ids fails
   * at binding time and not later with a null field. The order of lookups does not matter, because
   * each view is found independently in source.
   */
  public PhoneMyFragment_ViewBinding(final PhoneMyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used in the error message if the id is missing; it names both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_phone_my_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_phone_my_icon, "field 'ivIcon'", CircleImageView.class);
    viewIvIcon = view;
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        // All clicks share one handler; the fragment tells them apart by the view passed in, whose
        // id is the one looked up above.
        target.onViewClicked(v);
      }
    });
    // tvName is only displayed, so it is cast straight to TextView and gets no listener or view
    // field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_phone_my_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_my_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_phone_my_school, "field 'tvSchool'", TextView.class);
    viewTvSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_class, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = Utils.castView(view, R.id.tv_phone_my_class, "field 'tvClass'", TextView.class);
    viewTvClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id ends in update but fills the field tvVersion; the field and id names differ, so match
    // them by the id.
    view = Utils.findRequiredView(source, R.id.tv_phone_my_update, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_phone_my_update, "field 'tvVersion'", TextView.class);
    viewTvVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpdateMsg = Utils.findRequiredViewAsType(source, R.id.tv_phone_my_update_msg, "field 'tvUpdateMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_name, "field 'ivChangeName' and method 'onViewClicked'");
    target.ivChangeName = Utils.castView(view, R.id.iv_change_name, "field 'ivChangeName'", ImageView.class);
    viewIvChangeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_xqbg, "field 'tvXqbg' and method 'onViewClicked'");
    target.tvXqbg = Utils.castView(view, R.id.tv_phone_my_xqbg, "field 'tvXqbg'", TextView.class);
    viewTvXqbg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vXqbg is kept as a plain View with no cast and no click handling.
    target.vXqbg = Utils.findRequiredView(source, R.id.v_xqbg, "field 'vXqbg'");
    // The jfsc id fills the field tvSzjc; as above, the id is the link, not the name.
    view = Utils.findRequiredView(source, R.id.tv_phone_my_jfsc, "field 'tvSzjc' and method 'onViewClicked'");
    target.tvSzjc = Utils.castView(view, R.id.tv_phone_my_jfsc, "field 'tvSzjc'", TextView.class);
    viewTvSzjc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vSzjc = Utils.findRequiredView(source, R.id.v_szjc, "field 'vSzjc'");
    // iv_scan and the views after it have no field on the fragment; they exist here only to
    // forward clicks, so the local view field is their only reference.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_info, "method 'onViewClicked'");
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_live, "method 'onViewClicked'");
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_msg, "method 'onViewClicked'");
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_control, "method 'onViewClicked'");
    viewTvControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_change_pwd, "method 'onViewClicked'");
    viewTvChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_about, "method 'onViewClicked'");
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_points, "method 'onViewClicked'");
    viewTvPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_zj, "method 'onViewClicked'");
    viewTvZj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once, after the constructor; the target is read into a local first, so the
   * fields can be cleared after this.target is set to null.
   */
  @Override
  public void unbind() {
    PhoneMyFragment target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views that were assigned to fragment fields are cleared here; the click-only views
    // have none to clear.
    target.ivIcon = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvClass = null;
    target.tvVersion = null;
    target.tvUpdateMsg = null;
    target.ivChangeName = null;
    target.tvXqbg = null;
    target.vXqbg = null;
    target.tvSzjc = null;
    target.vSzjc = null;

    // Each listener is removed before its field is nulled; without this the view would keep a
    // reference to the fragment through the anonymous listener.
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewTvSchool.setOnClickListener(null);
    viewTvSchool = null;
    viewTvClass.setOnClickListener(null);
    viewTvClass = null;
    viewTvVersion.setOnClickListener(null);
    viewTvVersion = null;
    viewIvChangeName.setOnClickListener(null);
    viewIvChangeName = null;
    viewTvXqbg.setOnClickListener(null);
    viewTvXqbg = null;
    viewTvSzjc.setOnClickListener(null);
    viewTvSzjc = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewTvControl.setOnClickListener(null);
    viewTvControl = null;
    viewTvChangePwd.setOnClickListener(null);
    viewTvChangePwd = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewTvPoints.setOnClickListener(null);
    viewTvPoints = null;
    viewTvZj.setOnClickListener(null);
    viewTvZj = null;

    // The superclass clears its own bindings last, after all of this class's state is gone.
    super.unbind();
  }
}
