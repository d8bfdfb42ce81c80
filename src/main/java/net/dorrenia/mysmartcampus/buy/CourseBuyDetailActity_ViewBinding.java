/*
 * Generated Butter Knife binding for the course detail screen: it finds the five display views
 * under the root view, wires the buy view's click to onViewClicked, and undoes all of it in unbind
 * before the base binding unbinds its own part.
 */
package net.dorrenia.mysmartcampus.buy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class CourseBuyDetailActity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CourseBuyDetailActity target;

  private View tvBuyView;

  @UiThread
  public CourseBuyDetailActity_ViewBinding(CourseBuyDetailActity target) {
    // With only the activity given, the window's decor view is the root the ids are looked up
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBuyDetailActity_ViewBinding(final CourseBuyDetailActity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'ivPic'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'tvDate'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.course_see, "field 'tvSee'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'tvBrief'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    // DebouncingOnClickListener drops repeated clicks that come too quickly after the first, so a
    // fast double tap starts only one purchase.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBuyDetailActity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvDate = null;
    target.tvSee = null;
    target.tvBrief = null;
    target.tvPrice = null;

    // The click listener is removed so the view stops calling into the activity after unbinding.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;

    super.unbind();
  }
}
