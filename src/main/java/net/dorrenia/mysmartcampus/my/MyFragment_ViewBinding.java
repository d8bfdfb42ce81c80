/*
 * Binds MyFragment's six card fields and nine click targets to the inflated view. Each lookup
 * fails if the id is missing, and each view gets a DebouncingOnClickListener that forwards to
 * onViewClicked. Every view is remembered so unbind can strip the listeners. Three of the targets,
 * cv_wdzj, cv_xqbg and cv_jfsc, only get listeners and have no field in the fragment. unbind may
 * be called once; it implements Unbinder directly, so there is no base binding to release.
 */
package net.dorrenia.mysmartcampus.my;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * These references exist only so unbind can remove each listener after the fragment's fields are
   * cleared.
   */
  private View integralSystemView;
  private View myInfoView;
  private View cachaSettingView;
  private View messageView;
  private View modifyPasswordView;
  private View aboutUsView;
  private View cvWdzjView;
  private View cvXqbgView;
  private View cvJfscView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method description when the layout lacks
    // the id, so fragment_my must contain all nine ids.
    view = Utils.findRequiredView(source, R.id.integral_system, "field 'mIntegralSystem' and method 'onViewClicked'");
    target.mIntegralSystem = Utils.castView(view, R.id.integral_system, "field 'mIntegralSystem'", CardView.class);
    integralSystemView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same find, cast, remember and listen steps repeat for each card.
    view = Utils.findRequiredView(source, R.id.my_info, "field 'mMyInfo' and method 'onViewClicked'");
    target.mMyInfo = Utils.castView(view, R.id.my_info, "field 'mMyInfo'", CardView.class);
    myInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cacha_setting, "field 'mCachaSetting' and method 'onViewClicked'");
    target.mCachaSetting = Utils.castView(view, R.id.cacha_setting, "field 'mCachaSetting'", CardView.class);
    cachaSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessage' and method 'onViewClicked'");
    target.mMessage = Utils.castView(view, R.id.message, "field 'mMessage'", CardView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_password, "field 'mModifyPassword' and method 'onViewClicked'");
    target.mModifyPassword = Utils.castView(view, R.id.modify_password, "field 'mModifyPassword'", CardView.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onViewClicked'");
    target.mAboutUs = Utils.castView(view, R.id.about_us, "field 'mAboutUs'", CardView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on only a listener is attached, because MyFragment declares no field for these
    // ids.
    view = Utils.findRequiredView(source, R.id.cv_wdzj, "method 'onViewClicked'");
    cvWdzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_xqbg, "method 'onViewClicked'");
    cvXqbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_jfsc, "method 'onViewClicked'");
    cvJfscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, so the fragment holds no views after unbind.
    target.mIntegralSystem = null;
    target.mMyInfo = null;
    target.mCachaSetting = null;
    target.mMessage = null;
    target.mModifyPassword = null;
    target.mAboutUs = null;

    // Removing each listener drops the inner classes that capture target, so the views no longer
    // reach the fragment.
    integralSystemView.setOnClickListener(null);
    integralSystemView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
    cachaSettingView.setOnClickListener(null);
    cachaSettingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    cvWdzjView.setOnClickListener(null);
    cvWdzjView = null;
    cvXqbgView.setOnClickListener(null);
    cvXqbgView = null;
    cvJfscView.setOnClickListener(null);
    cvJfscView = null;
  }
}
