/*
 * Finds the fragment's tab strip and pager by id in the given root view and assigns them to its
 * fields; each lookup is required and checked against its type. unbind() sets both fields back to
 * null.
 */
package net.dorrenia.mysmartcampus.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.padMenu = Utils.findRequiredViewAsType(source, R.id.pad_menu, "field 'padMenu'", TabLayout.class);
    target.padCourseViewpager = Utils.findRequiredViewAsType(source, R.id.pad_course_viewpager, "field 'padCourseViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // The target is cleared after the first call, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.padMenu = null;
    target.padCourseViewpager = null;
  }
}
