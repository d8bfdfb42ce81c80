/*
 * Butter Knife binding for KzktActivity. After the base binding runs, the constructor finds the
 * tab strip and the view pager in the given view tree and writes them into the activity's fields;
 * by default that tree is the window's decor view. unbind clears both fields once and then hands
 * over to the base class.
 */
package net.dorrenia.mysmartcampus.kzkt;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class KzktActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private KzktActivity target;

  public KzktActivity_ViewBinding(KzktActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KzktActivity_ViewBinding(KzktActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KzktActivity target = this.target;
    // The first unbind clears target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
