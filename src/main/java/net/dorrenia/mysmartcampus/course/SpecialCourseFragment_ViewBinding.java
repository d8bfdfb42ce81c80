/*
 * Connects SpecialCourseFragment's annotated view fields and its click handler to views in the
 * inflated layout, and undoes that in unbind. The constructor fills the four view fields by id and
 * wires the "more" link to target.onClick. unbind clears them and the listener, then defers to the
 * base binding.
 */
package net.dorrenia.mysmartcampus.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class SpecialCourseFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private SpecialCourseFragment target;

  private View recommendMoreView;

  @UiThread
  public SpecialCourseFragment_ViewBinding(final SpecialCourseFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_special_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.rvSpecial = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'rvSpecial'", RecyclerView.class);
    target.srlSpecial = Utils.findRequiredViewAsType(source, R.id.srl_special, "field 'srlSpecial'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_home_no_data, "field 'tvNoData'", TextView.class);
    View view;
    recommendMoreView = view = Utils.findRequiredView(source, R.id.tv_special_recommend_more, "method 'onClick'");
    // A debouncing listener is used, so taps on the link that arrive together do not all reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialCourseFragment target = this.target;
    // A second unbind is rejected, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.rvSpecial = null;
    target.srlSpecial = null;
    target.tvNoData = null;

    recommendMoreView.setOnClickListener(null);
    recommendMoreView = null;

    super.unbind();
  }
}
