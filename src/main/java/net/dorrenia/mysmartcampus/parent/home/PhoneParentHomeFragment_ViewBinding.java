/*
 * Binds the fragment's annotated fields to views in its inflated layout and routes clicks on nine
 * views to the fragment's onClick. The constructor looks up each required view by id and casts it
 * where a field is typed. It keeps every clickable view so that unbind can detach its listener.
 * unbind nulls every field and listener, then calls the parent unbind; a second call throws.
 */
package net.dorrenia.mysmartcampus.parent.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class PhoneParentHomeFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks bindings that were already
   * cleared.
   */
  private PhoneParentHomeFragment target;

  /**
   * These references are kept only so that unbind can remove the click listeners.
   */
  private View ivKzktView;
  private View ivZyxtView;
  private View ivZhktView;
  private View ivKsfxView;

  /**
   * These views have no fragment field, so this class holds the only reference used to clear their
   * listeners.
   */
  private View btnParentChangeChildView;

  private View ivKcbmView;

  private View ivWdkbView;

  private View ivQjView;

  private View ivJfView;

  public PhoneParentHomeFragment_ViewBinding(final PhoneParentHomeFragment target, View source) {
    // The parent binding runs first, binding the base fragment's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops one of these ids fails at bind time.
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_parent_home, "field 'rvHome'", RecyclerView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_parent_icon, "field 'civIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_parent_school, "field 'tvSchool'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_parent_class, "field 'tvClass'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_parent_home_no_data, "field 'tvNoData'", TextView.class);
    target.srlParent = Utils.findRequiredViewAsType(source, R.id.srl_parent_home, "field 'srlParent'", SmartRefreshLayout.class);
    target.cvXqbg = Utils.findRequiredViewAsType(source, R.id.cv_xqbg, "field 'cvXqbg'", CardView.class);
    // Views that are both fields and click targets are looked up once, then cast, so a single
    // lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.iv_kzkt, "field 'ivKzkt' and method 'onClick'");
    target.ivKzkt = Utils.castView(view, R.id.iv_kzkt, "field 'ivKzkt'", ImageView.class);
    ivKzktView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zyxt, "field 'ivZyxt' and method 'onClick'");
    target.ivZyxt = Utils.castView(view, R.id.iv_zyxt, "field 'ivZyxt'", ImageView.class);
    ivZyxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhkt, "field 'ivZhkt' and method 'onClick'");
    target.ivZhkt = Utils.castView(view, R.id.iv_zhkt, "field 'ivZhkt'", ImageView.class);
    ivZhktView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ksfx, "field 'ivKsfx' and method 'onClick'");
    target.ivKsfx = Utils.castView(view, R.id.iv_ksfx, "field 'ivKsfx'", ImageView.class);
    ivKsfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvKzkt = Utils.findRequiredViewAsType(source, R.id.tv_kzkt, "field 'tvKzkt'", TextView.class);
    target.tvZyxt = Utils.findRequiredViewAsType(source, R.id.tv_zyxt, "field 'tvZyxt'", TextView.class);
    target.tvZhkt = Utils.findRequiredViewAsType(source, R.id.tv_zhkt, "field 'tvZhkt'", TextView.class);
    target.tvKsfx = Utils.findRequiredViewAsType(source, R.id.tv_ksfx, "field 'tvKsfx'", TextView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_parent_change_child, "method 'onClick'");
    btnParentChangeChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kcbm, "method 'onClick'");
    ivKcbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wdkb, "method 'onClick'");
    ivWdkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qj, "method 'onClick'");
    ivQjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jf, "method 'onClick'");
    ivJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneParentHomeFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old view tree.
    target.rvHome = null;
    target.civIcon = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvClass = null;
    target.tvNoData = null;
    target.srlParent = null;
    target.cvXqbg = null;
    target.ivKzkt = null;
    target.ivZyxt = null;
    target.ivZhkt = null;
    target.ivKsfx = null;
    target.tvKzkt = null;
    target.tvZyxt = null;
    target.tvZhkt = null;
    target.tvKsfx = null;

    // Each listener captures target, so removing them stops the old views from keeping the
    // fragment reachable.
    ivKzktView.setOnClickListener(null);
    ivKzktView = null;
    ivZyxtView.setOnClickListener(null);
    ivZyxtView = null;
    ivZhktView.setOnClickListener(null);
    ivZhktView = null;
    ivKsfxView.setOnClickListener(null);
    ivKsfxView = null;
    btnParentChangeChildView.setOnClickListener(null);
    btnParentChangeChildView = null;
    ivKcbmView.setOnClickListener(null);
    ivKcbmView = null;
    ivWdkbView.setOnClickListener(null);
    ivWdkbView = null;
    ivQjView.setOnClickListener(null);
    ivQjView = null;
    ivJfView.setOnClickListener(null);
    ivJfView = null;

    // The parent unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
