/*
 * Gives typed access to the views of the activity_share layout, whose root is a LinearLayout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up seven child views by ID
 * in a fixed order and creates the holder only when every one is found. A missing view ends in a
 * NullPointerException that names its resource. Every field is final, so a holder refers to one
 * view tree for its whole life.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.dorrenia.libcommon.view.TitleView;

import net.dorrenia.mysmartcampus.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeStyleLayout;

  @NonNull
  public final ImageView dlsImage;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final ImageView khImage;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final LinearLayout shareWechatLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so each instance comes from bind, which has already checked every view for null.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeStyleLayout, @NonNull ImageView dlsImage,
      @NonNull DslTabLayout dslTabLayout, @NonNull ImageView khImage,
      @NonNull LinearLayout saveLayout, @NonNull LinearLayout shareWechatLayout,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.changeStyleLayout = changeStyleLayout;
    this.dlsImage = dlsImage;
    this.dslTabLayout = dslTabLayout;
    this.khImage = khImage;
    this.saveLayout = saveLayout;
    this.shareWechatLayout = shareWechatLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so XML layout parameters on the root are not resolved against any
   * container. The caller must put getRoot() into the hierarchy itself.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, but still passes parent so LayoutInflater can build layout
    // parameters that fit that parent. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose descendants carry these IDs. The root itself must be a
   * LinearLayout, or the cast at construction throws a ClassCastException.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent view is reported. For example, if
      // both dlsImage and khImage are missing, the message names dlsImage.
      id = R.id.changeStyleLayout;
      // findChildViewById returns null when no view below rootView has this ID. Any view with the
      // ID passes the check, and the generic return type is assigned to the declared class.
      LinearLayout changeStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeStyleLayout == null) {
        break missingId;
      }

      id = R.id.dlsImage;
      ImageView dlsImage = ViewBindings.findChildViewById(rootView, id);
      if (dlsImage == null) {
        break missingId;
      }

      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.khImage;
      ImageView khImage = ViewBindings.findChildViewById(rootView, id);
      if (khImage == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.shareWechatLayout;
      LinearLayout shareWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityShareBinding((LinearLayout) rootView, changeStyleLayout, dlsImage,
          dslTabLayout, khImage, saveLayout, shareWechatLayout, titleView);
    }
    // Converts the numeric ID into its full resource name of the form package:id/entry, so the
    // message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
