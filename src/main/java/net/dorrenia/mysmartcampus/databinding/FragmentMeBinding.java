/*
 * Holds typed references to the views of the fragment_me layout so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * end in bind, or hands an already inflated root to bind directly. bind looks up twenty-five
 * required child views by id, one after another. It builds an instance only once every lookup has
 * succeeded, so each public field is non-null for the life of the binding. If a view is absent,
 * bind stops at the first missing one and throws a NullPointerException naming that id.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.ItemView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * supplied root to NestedScrollView, so the layout's top element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout AILayout;

  @NonNull
  public final LinearLayout dmxxLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialButton goVipBtn;

  @NonNull
  public final LinearLayout hasPayLayout;

  @NonNull
  public final LinearLayout hasReceiveLayout;

  @NonNull
  public final LinearLayout hasSendLayout;

  @NonNull
  public final ItemView helpCenterLayout;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ItemView myAppsLayout;

  @NonNull
  public final ItemView myInvoiceLayout;

  @NonNull
  public final LinearLayout myOrderLayout;

  @NonNull
  public final ItemView settingLayout;

  @NonNull
  public final ItemView shareLayout;

  @NonNull
  public final ItemView studySituationLayout;

  @NonNull
  public final LinearLayout tfsqLayout;

  @NonNull
  public final LinearLayout unPayLayout;

  @NonNull
  public final CircleImageView userHeadImg;

  @NonNull
  public final MaterialButton userIdBtn;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView vipMoreImg;

  @NonNull
  public final ImageView vipStatusImg;

  @NonNull
  public final LinearLayout wyxtLayout;

  @NonNull
  public final ItemView xxdjLayout;

  /**
   * Private, so instances come only from bind, which calls it only after checking that no view is
   * null. The constructor itself does no checking and just stores each reference.
   */
  private FragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout AILayout,
      @NonNull LinearLayout dmxxLayout, @NonNull FrameLayout frameLayout,
      @NonNull MaterialButton goVipBtn, @NonNull LinearLayout hasPayLayout,
      @NonNull LinearLayout hasReceiveLayout, @NonNull LinearLayout hasSendLayout,
      @NonNull ItemView helpCenterLayout, @NonNull LinearLayout linearLayout9,
      @NonNull ItemView myAppsLayout, @NonNull ItemView myInvoiceLayout,
      @NonNull LinearLayout myOrderLayout, @NonNull ItemView settingLayout,
      @NonNull ItemView shareLayout, @NonNull ItemView studySituationLayout,
      @NonNull LinearLayout tfsqLayout, @NonNull LinearLayout unPayLayout,
      @NonNull CircleImageView userHeadImg, @NonNull MaterialButton userIdBtn,
      @NonNull TextView userNameTv, @NonNull View view, @NonNull ImageView vipMoreImg,
      @NonNull ImageView vipStatusImg, @NonNull LinearLayout wyxtLayout,
      @NonNull ItemView xxdjLayout) {
    this.rootView = rootView;
    this.AILayout = AILayout;
    this.dmxxLayout = dmxxLayout;
    this.frameLayout = frameLayout;
    this.goVipBtn = goVipBtn;
    this.hasPayLayout = hasPayLayout;
    this.hasReceiveLayout = hasReceiveLayout;
    this.hasSendLayout = hasSendLayout;
    this.helpCenterLayout = helpCenterLayout;
    this.linearLayout9 = linearLayout9;
    this.myAppsLayout = myAppsLayout;
    this.myInvoiceLayout = myInvoiceLayout;
    this.myOrderLayout = myOrderLayout;
    this.settingLayout = settingLayout;
    this.shareLayout = shareLayout;
    this.studySituationLayout = studySituationLayout;
    this.tfsqLayout = tfsqLayout;
    this.unPayLayout = unPayLayout;
    this.userHeadImg = userHeadImg;
    this.userIdBtn = userIdBtn;
    this.userNameTv = userNameTv;
    this.view = view;
    this.vipMoreImg = vipMoreImg;
    this.vipStatusImg = vipStatusImg;
    this.wyxtLayout = wyxtLayout;
    this.xxdjLayout = xxdjLayout;
  }

  /**
   * Returns the same root object that bind received, typed as the layout's top-level
   * NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment by delegating to the three-argument inflate with
   * null and false.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because the root is then added to it directly and a null parent would throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to. Passing parent
    // still lets it build layout parameters suited to that parent. Attaching is done by hand on
    // the next lines, so the view handed to bind is always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the views beneath
   * rootView rather than matching rootView itself.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it still holds the id whose lookup
    // returned null and can be turned into a resource name for the error.
    int id;
    // Each lookup below assigns id before searching, and a null result breaks out of this block at
    // once, skipping every later lookup. Reaching the return at the end therefore means all
    // twenty-five views were found. The order of lookups only decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.AILayout;
      LinearLayout AILayout = ViewBindings.findChildViewById(rootView, id);
      if (AILayout == null) {
        break missingId;
      }

      id = R.id.dmxxLayout;
      LinearLayout dmxxLayout = ViewBindings.findChildViewById(rootView, id);
      if (dmxxLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.goVipBtn;
      MaterialButton goVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (goVipBtn == null) {
        break missingId;
      }

      id = R.id.hasPayLayout;
      LinearLayout hasPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasPayLayout == null) {
        break missingId;
      }

      id = R.id.hasReceiveLayout;
      LinearLayout hasReceiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasReceiveLayout == null) {
        break missingId;
      }

      id = R.id.hasSendLayout;
      LinearLayout hasSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasSendLayout == null) {
        break missingId;
      }

      id = R.id.helpCenterLayout;
      ItemView helpCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.myAppsLayout;
      ItemView myAppsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAppsLayout == null) {
        break missingId;
      }

      id = R.id.myInvoiceLayout;
      ItemView myInvoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (myInvoiceLayout == null) {
        break missingId;
      }

      id = R.id.myOrderLayout;
      LinearLayout myOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (myOrderLayout == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      ItemView settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      ItemView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.studySituationLayout;
      ItemView studySituationLayout = ViewBindings.findChildViewById(rootView, id);
      if (studySituationLayout == null) {
        break missingId;
      }

      id = R.id.tfsqLayout;
      LinearLayout tfsqLayout = ViewBindings.findChildViewById(rootView, id);
      if (tfsqLayout == null) {
        break missingId;
      }

      id = R.id.unPayLayout;
      LinearLayout unPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (unPayLayout == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      CircleImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.userIdBtn;
      MaterialButton userIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (userIdBtn == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vipMoreImg;
      ImageView vipMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (vipMoreImg == null) {
        break missingId;
      }

      id = R.id.vipStatusImg;
      ImageView vipStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusImg == null) {
        break missingId;
      }

      id = R.id.wyxtLayout;
      LinearLayout wyxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (wyxtLayout == null) {
        break missingId;
      }

      id = R.id.xxdjLayout;
      ItemView xxdjLayout = ViewBindings.findChildViewById(rootView, id);
      if (xxdjLayout == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's NestedScrollView root. Passing any other view
      // type throws a ClassCastException here, after all lookups have passed.
      return new FragmentMeBinding((NestedScrollView) rootView, AILayout, dmxxLayout, frameLayout,
          goVipBtn, hasPayLayout, hasReceiveLayout, hasSendLayout, helpCenterLayout, linearLayout9,
          myAppsLayout, myInvoiceLayout, myOrderLayout, settingLayout, shareLayout,
          studySituationLayout, tfsqLayout, unPayLayout, userHeadImg, userIdBtn, userNameTv, view,
          vipMoreImg, vipStatusImg, wyxtLayout, xxdjLayout);
    }
    // Reached only through a break. For example, if the layout lacked userIdBtn, the lookups from
    // AILayout through userHeadImg would succeed and the userIdBtn lookup would return null with
    // id still set to R.id.userIdBtn. getResourceName would then give a name of the form
    // package:id/userIdBtn for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id, even if later views are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
