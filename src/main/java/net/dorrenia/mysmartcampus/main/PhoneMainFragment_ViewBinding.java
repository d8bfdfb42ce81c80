/*
 * Looks up the main fragment's pager and bottom bar views by id, stores them in its fields, and
 * nulls them again on unbind.
 */
package net.dorrenia.mysmartcampus.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

public class PhoneMainFragment_ViewBinding implements Unbinder {
  private PhoneMainFragment target;

  @UiThread
  public PhoneMainFragment_ViewBinding(PhoneMainFragment target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the id is missing from the layout or the view has a
    // different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", NoScrollViewPager.class);
    target.bnvMain = Utils.findRequiredViewAsType(source, R.id.bnv_main, "field 'bnvMain'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneMainFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.bnvMain = null;
  }
}
