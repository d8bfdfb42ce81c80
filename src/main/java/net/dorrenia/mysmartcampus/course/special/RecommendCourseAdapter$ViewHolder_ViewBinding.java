/*
 * Connects a RecommendCourseAdapter.ViewHolder to its item layout views and later releases them.
 * The constructor assigns each holder field from a lookup by id under source, and unbind clears
 * the target reference before nulling the same six fields. Image, title, subtitle, time and count
 * are optional lookups that may yield null. course_teacher is required, so a layout without it
 * makes the constructor throw an IllegalStateException.
 */
package net.dorrenia.mysmartcampus.course.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class RecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendCourseAdapter.ViewHolder target;

  @UiThread
  public RecommendCourseAdapter$ViewHolder_ViewBinding(RecommendCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.courseImage = Utils.findOptionalViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseTitle = Utils.findOptionalViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseSubtitle = Utils.findOptionalViewAsType(source, R.id.course_subtitle, "field 'courseSubtitle'", TextView.class);
    target.courseTime = Utils.findOptionalViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'courseTeacher'", TextView.class);
    target.courseCount = Utils.findOptionalViewAsType(source, R.id.course_count, "field 'courseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseAdapter.ViewHolder target = this.target;
    // Clearing target first means a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseTitle = null;
    target.courseSubtitle = null;
    target.courseTime = null;
    target.courseTeacher = null;
    target.courseCount = null;
  }
}
