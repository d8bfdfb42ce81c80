/*
 * Binds each view field of a CourseBuyAdapter.ViewHolder to its child view in the item layout, and
 * clears them again on unbind. The constructor looks up every id under the given root view and
 * casts it to the field's type. unbind may run only once per binding.
 */
package net.dorrenia.mysmartcampus.buy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class CourseBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseBuyAdapter.ViewHolder target;

  @UiThread
  public CourseBuyAdapter$ViewHolder_ViewBinding(CourseBuyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the id is absent from the source view or has
    // another type, and the quoted field name is used in that error message.
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'mCourseIcon'", ImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseSubTitle = Utils.findRequiredViewAsType(source, R.id.course_sub_title, "field 'mCourseSubTitle'", TextView.class);
    target.mCourseCount = Utils.findRequiredViewAsType(source, R.id.course_count, "field 'mCourseCount'", TextView.class);
    target.mCourseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'mCourseTeacher'", TextView.class);
    target.mCourseSee = Utils.findRequiredViewAsType(source, R.id.course_see, "field 'mCourseSee'", TextView.class);
    target.mCoursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'mCoursePrice'", TextView.class);
    target.mCourseButton = Utils.findRequiredViewAsType(source, R.id.course_button, "field 'mCourseButton'", TextView.class);
    target.mCourseItem = Utils.findRequiredViewAsType(source, R.id.course_item, "field 'mCourseItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBuyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are nulled, so this binding no longer
    // holds the holder.
    this.target = null;

    target.mCourseIcon = null;
    target.mCourseTitle = null;
    target.mCourseSubTitle = null;
    target.mCourseCount = null;
    target.mCourseTeacher = null;
    target.mCourseSee = null;
    target.mCoursePrice = null;
    target.mCourseButton = null;
    target.mCourseItem = null;
  }
}
