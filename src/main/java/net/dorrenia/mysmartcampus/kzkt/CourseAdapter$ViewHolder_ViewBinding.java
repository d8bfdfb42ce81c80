/*
 * Binds CourseAdapter.ViewHolder's fields to views inside one row view, and clears them again. The
 * constructor looks up each id in source. Required ids must exist in whichever layout was
 * inflated. course_time and course_button may be missing and then stay null. unbind may run only
 * once, after the constructor.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class CourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.ViewHolder target;

  @UiThread
  public CourseAdapter$ViewHolder_ViewBinding(CourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the quoted field when the id is missing or the
    // view has another type.
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.course_item, "field 'mItemLayout'", ConstraintLayout.class);
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'mCourseIcon'", ImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    // This lookup is optional: the field stays null when the inflated layout has no course_time,
    // and CourseAdapter checks it for null before use.
    target.mCourseTime = Utils.findOptionalViewAsType(source, R.id.course_time, "field 'mCourseTime'", TextView.class);
    target.mCourseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'mCourseTeacher'", TextView.class);
    target.mCourseSee = Utils.findRequiredViewAsType(source, R.id.course_see, "field 'mCourseSee'", TextView.class);
    target.mCourseButton = Utils.findOptionalViewAsType(source, R.id.course_button, "field 'mCourseButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLayout = null;
    target.mCourseIcon = null;
    target.mCourseTitle = null;
    target.mCourseTime = null;
    target.mCourseTeacher = null;
    target.mCourseSee = null;
    target.mCourseButton = null;
  }
}
