/*
 * Connects SpecialCourseFragment's three view fields to its layout and clears them again. The
 * constructor requires each id under source and throws an IllegalStateException if one is absent,
 * so the fragment can use these fields without null checks. unbind nulls the target reference
 * first and then the three fields, so a second unbind throws.
 */
package net.dorrenia.mysmartcampus.course.special;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class SpecialCourseFragment_ViewBinding implements Unbinder {
  private SpecialCourseFragment target;

  @UiThread
  public SpecialCourseFragment_ViewBinding(SpecialCourseFragment target, View source) {
    this.target = target;

    // A view found under this id but of a different type also makes the lookup throw an
    // IllegalStateException naming the field.
    target.recommendCourseRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommend_course_recyclerview, "field 'recommendCourseRecyclerview'", RecyclerView.class);
    target.recommendCourseLayout = Utils.findRequiredViewAsType(source, R.id.recommend_course_layout, "field 'recommendCourseLayout'", CardView.class);
    target.specialCourseRecyclerview = Utils.findRequiredViewAsType(source, R.id.special_course_recyclerview, "field 'specialCourseRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendCourseRecyclerview = null;
    target.recommendCourseLayout = null;
    target.specialCourseRecyclerview = null;
  }
}
