/*
 * Connects PadLoginFragment to its layout. The constructor looks up each view by id, casts it into
 * the matching fragment field, and gives the four clickable views a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this by clearing the fragment fields and detaching
 * those listeners, and it can run only once per binding.
 */
package net.dorrenia.mysmartcampus.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class PadLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker for bindings that are already cleared.
   */
  private PadLoginFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; tv_pad_ip and
   * iv_face_login have no fragment field at all.
   */
  private View padLoginView;

  private View schoolLayoutView;

  private View tvPadIpView;

  private View ivFaceLoginView;

  public PadLoginFragment_ViewBinding(final PadLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, using the description string
    // to name the field or method.
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'mAccountLayout'", AppCompatEditText.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.pad_login, "field 'mPadLogin' and method 'onViewClicked'");
    target.mPadLogin = Utils.castView(view, R.id.pad_login, "field 'mPadLogin'", Button.class);
    padLoginView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.school_layout, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.school_layout, "field 'tvSchool'", TextView.class);
    schoolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pad_ip, "method 'onViewClicked'");
    tvPadIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_login, "method 'onViewClicked'");
    ivFaceLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PadLoginFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountLayout = null;
    target.mPasswordLayout = null;
    target.mPadLogin = null;
    target.mProgressBar = null;
    target.tvSchool = null;
    target.tvPrivacy = null;
    target.cbPrivacy = null;

    // Detaching the listeners drops their references to the fragment, which the anonymous listener
    // classes hold.
    padLoginView.setOnClickListener(null);
    padLoginView = null;
    schoolLayoutView.setOnClickListener(null);
    schoolLayoutView = null;
    tvPadIpView.setOnClickListener(null);
    tvPadIpView = null;
    ivFaceLoginView.setOnClickListener(null);
    ivFaceLoginView = null;
  }
}
