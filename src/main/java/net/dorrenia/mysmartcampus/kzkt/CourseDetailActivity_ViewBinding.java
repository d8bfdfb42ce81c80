/*
 * Connects CourseDetailActivity's @BindView fields to views in its layout, and disconnects them
 * again. The one-argument constructor searches the window's decor view. Both constructors run the
 * base binding first, then look up each id. Each view must exist with the given type, or the
 * lookup throws. unbind clears this class's fields, then calls super.unbind, and may run only
 * once.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;
import net.dorrenia.mysmartcampus.widget.CustomScrollView;

public class CourseDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // The decor view is the window's root, so any view in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    // Base-class fields are bound first, before this class's own lookups run.
    super(target, source);

    this.target = target;

    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'ijkVideoView'", IjkVideoView.class);
    target.mCourseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'mCourseTeacher'", TextView.class);
    target.mCourseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'mCourseTime'", TextView.class);
    target.mCourseSee = Utils.findRequiredViewAsType(source, R.id.course_see, "field 'mCourseSee'", TextView.class);
    target.mBrief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'mBrief'", TextView.class);
    target.mHomeWork = Utils.findRequiredViewAsType(source, R.id.homeWork, "field 'mHomeWork'", TextView.class);
    // mSpace is a plain View, so this lookup checks no type.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    target.nsvCourse = Utils.findRequiredViewAsType(source, R.id.nsv_course, "field 'nsvCourse'", CustomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijkVideoView = null;
    target.mCourseTeacher = null;
    target.mCourseTime = null;
    target.mCourseSee = null;
    target.mBrief = null;
    target.mHomeWork = null;
    target.mSpace = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRootView = null;
    target.nsvCourse = null;

    // Base-class fields are cleared last, reversing the constructor's order.
    super.unbind();
  }
}
