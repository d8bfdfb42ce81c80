/*
 * Connects PhoneParentMyFragment to its layout. The constructor finds the avatar and name views by
 * id and stores them in the fragment's fields. It also gives the name, quit, change-password and
 * about views click listeners that forward to onViewClicked. Each listener view is kept here so
 * unbind can detach it, and the base binding is set up first through super and released last.
 */
package net.dorrenia.mysmartcampus.parent.my;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class PhoneParentMyFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PhoneParentMyFragment target;

  private View tvNameView;
  private View tvQuitView;
  private View tvChangePwdView;
  private View tvAboutView;

  public PhoneParentMyFragment_ViewBinding(PhoneParentMyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent from the layout
    // or has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_my_icon, "field 'ivIcon'", CircleImageView.class);
    View view;
    // The name view is both a bound field and a click target, so one lookup serves both and is
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_phone_my_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_phone_my_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on the name
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_quit, "method 'onViewClicked'");
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_change_pwd, "method 'onViewClicked'");
    tvChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_my_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneParentMyFragment target = this.target;
	  // Nulling target first makes a second unbind throw instead of clearing everything twice.
	  if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;

    // Removing listeners drops the views' reference to the fragment; super.unbind runs after this
    // to clear the base bindings.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvChangePwdView.setOnClickListener(null);
    tvChangePwdView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    super.unbind();
  }
}
