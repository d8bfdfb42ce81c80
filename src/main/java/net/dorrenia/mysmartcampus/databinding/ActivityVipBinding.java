/*
 * Wraps the activity_vip layout as typed references to eleven required views: four RecyclerViews,
 * a DslTabLayout, a TitleView under the id titleView2, image and text views, and a plain View.
 * inflate creates the tree and passes the root to bind. bind resolves each id in order and builds
 * the object only when all are found. A missing id or a root that is not a ConstraintLayout throws
 * instead.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.dorrenia.libcommon.view.TitleView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot and typed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView aiRecyclerView;

  @NonNull
  public final RecyclerView dmxxRecyclerView;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final RecyclerView tfsqRecyclerView;

  /**
   * Bound to R.id.titleView2, so a layout that uses only R.id.titleView fails at this lookup.
   */
  @NonNull
  public final TitleView titleView2;

  @NonNull
  public final CircleImageView userHeadImg;

  @NonNull
  public final TextView userNameTv;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final RecyclerView wyxtRecyclerView;

  /**
   * Only bind constructs instances, and only once every argument is non-null.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView aiRecyclerView, @NonNull RecyclerView dmxxRecyclerView,
      @NonNull DslTabLayout dslTabLayout, @NonNull ImageView imageView5,
      @NonNull MaterialButton nextBtn, @NonNull RecyclerView tfsqRecyclerView,
      @NonNull TitleView titleView2, @NonNull CircleImageView userHeadImg,
      @NonNull TextView userNameTv, @NonNull View view2, @NonNull RecyclerView wyxtRecyclerView) {
    this.rootView = rootView;
    this.aiRecyclerView = aiRecyclerView;
    this.dmxxRecyclerView = dmxxRecyclerView;
    this.dslTabLayout = dslTabLayout;
    this.imageView5 = imageView5;
    this.nextBtn = nextBtn;
    this.tfsqRecyclerView = tfsqRecyclerView;
    this.titleView2 = titleView2;
    this.userHeadImg = userHeadImg;
    this.userNameTv = userNameTv;
    this.view2 = view2;
    this.wyxtRecyclerView = wyxtRecyclerView;
  }

  /**
   * Returns ConstraintLayout in place of View, so no cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent without attaching; the root is returned detached.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The four RecyclerViews are checked in the order aiRecyclerView, dmxxRecyclerView,
      // tfsqRecyclerView, wyxtRecyclerView, interleaved with other views; if dmxxRecyclerView is
      // missing, it is reported and the tab layout is never looked up.
      id = R.id.aiRecyclerView;
      RecyclerView aiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiRecyclerView == null) {
        break missingId;
      }

      id = R.id.dmxxRecyclerView;
      RecyclerView dmxxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dmxxRecyclerView == null) {
        break missingId;
      }

      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tfsqRecyclerView;
      RecyclerView tfsqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tfsqRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView2;
      TitleView titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      CircleImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.view2;
      // With View as the target type, this lookup fails only when no view has the id, never
      // because of its class.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wyxtRecyclerView;
      RecyclerView wyxtRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wyxtRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups pass.
      return new ActivityVipBinding((ConstraintLayout) rootView, aiRecyclerView, dmxxRecyclerView,
          dslTabLayout, imageView5, nextBtn, tfsqRecyclerView, titleView2, userHeadImg, userNameTv,
          view2, wyxtRecyclerView);
    }
    // Names the first missing id, for example net.dorrenia.mysmartcampus:id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
