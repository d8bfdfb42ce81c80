/*
 * Wraps the activity_about_us layout: inflate creates the view tree and passes its root to bind,
 * which fetches nine required children by id, including a TitleView from
 * com.dorrenia.libcommon.view, and builds an immutable holder from them. A missing child stops the
 * lookup and raises an exception naming that id, so callers either get every view or none. getRoot
 * returns the LinearLayout the tree was bound from.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;

import net.dorrenia.mysmartcampus.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beianTv;

  @NonNull
  public final TextView childPrivacyTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvPhoneAboutTitle;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final TextView versionTv;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView beianTv,
      @NonNull TextView childPrivacyTv, @NonNull TextView contentTv, @NonNull ImageView iconImg,
      @NonNull TextView privacyTv, @NonNull TitleView titleView,
      @NonNull TextView tvPhoneAboutTitle, @NonNull TextView userAgreementTv,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.beianTv = beianTv;
    this.childPrivacyTv = childPrivacyTv;
    this.contentTv = contentTv;
    this.iconImg = iconImg;
    this.privacyTv = privacyTv;
    this.titleView = titleView;
    this.tvPhoneAboutTitle = tvPhoneAboutTitle;
    this.userAgreementTv = userAgreementTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attachment is
    // deferred to the addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order; the first null result breaks out of the labeled block, leaving
    // id at that view's id for the message below.
    missingId: {
      id = R.id.beianTv;
      TextView beianTv = ViewBindings.findChildViewById(rootView, id);
      if (beianTv == null) {
        break missingId;
      }

      id = R.id.childPrivacyTv;
      TextView childPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (childPrivacyTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iconImg;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      // The lookup result is assigned to a TitleView, so the layout must declare that class for
      // this id or the assignment fails with ClassCastException.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_phone_about_title;
      TextView tvPhoneAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAboutTitle == null) {
        break missingId;
      }

      id = R.id.userAgreementTv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; bind called on any other view
      // type fails here with ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, beianTv, childPrivacyTv,
          contentTv, iconImg, privacyTv, titleView, tvPhoneAboutTitle, userAgreementTv,
          versionTv);
    }
    // getResourceName turns the numeric id into its full resource name so the exception is
    // readable; only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
