/*
 * Binds MainActivity's drawer layout, view pager and bottom navigation fields to views in its
 * layout, and routes clicks on seven menu views to its onViewClicked. The constructor looks up
 * each view by id under the source view and fails at once if one is missing or of the wrong type.
 * It keeps each clicked view so unbind can later detach its listener. unbind may run only once: it
 * clears the activity's fields and the listeners so the views no longer call back into the
 * activity.
 */
package net.dorrenia.mysmartcampus.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.widget.BlurDrawerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is caught.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; the same holds for the six view
   * fields below.
   */
  private View tvMainHome;

  private View tvMainMsgCenter;

  private View tvMainCampusInfo;

  private View tvMainCampusPlatform;

  private View tvMainClassSchedule;

  private View tvMainAllService;

  private View tvMainLogout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.dlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'dlMain'", BlurDrawerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.bnvMain = Utils.findRequiredViewAsType(source, R.id.bnv_main, "field 'bnvMain'", BottomNavigationView.class);
    // All seven menu views share target.onViewClicked, which receives the clicked view and so can
    // tell them apart by id. The debouncing listener ignores a click that follows too closely on a
    // previous one.
    view = Utils.findRequiredView(source, R.id.tv_main_home, "method 'onViewClicked'");
    tvMainHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_msg_center, "method 'onViewClicked'");
    tvMainMsgCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_campus_info, "method 'onViewClicked'");
    tvMainCampusInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_campus_platform, "method 'onViewClicked'");
    tvMainCampusPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_class_schedule, "method 'onViewClicked'");
    tvMainClassSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_all_service, "method 'onViewClicked'");
    tvMainAllService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_logout, "method 'onViewClicked'");
    tvMainLogout = view;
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
    MainActivity target = this.target;
    // Fails loudly on a repeated call instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlMain = null;
    target.mViewPager = null;
    target.bnvMain = null;

    // Each listener holds the activity, so removing them keeps the views from reaching it after
    // unbind.
    tvMainHome.setOnClickListener(null);
    tvMainHome = null;
    tvMainMsgCenter.setOnClickListener(null);
    tvMainMsgCenter = null;
    tvMainCampusInfo.setOnClickListener(null);
    tvMainCampusInfo = null;
    tvMainCampusPlatform.setOnClickListener(null);
    tvMainCampusPlatform = null;
    tvMainClassSchedule.setOnClickListener(null);
    tvMainClassSchedule = null;
    tvMainAllService.setOnClickListener(null);
    tvMainAllService = null;
    tvMainLogout.setOnClickListener(null);
    tvMainLogout = null;
  }
}
