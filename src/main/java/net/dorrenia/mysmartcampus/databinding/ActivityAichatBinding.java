/*
 * Gives typed access to the 27 id-bearing child views of the activity_aichat layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate that layout and hand its root to bind. bind
 * looks up each child by id in field order and passes them to the private constructor, which only
 * bind calls. If any view is absent, bind throws instead of returning a partial binding. The
 * object holds only final references, so each inflated tree needs its own binding.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ActivityAichatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type so callers
   * get a ConstraintLayout without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiFloatView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView closeSpeechImg;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final LinearLayout demoLayout;

  /**
   * demoTv1 to demoTv3 are typed MaterialButton, as are tipsTv, sendBtn and sendSpeechBtn, so
   * button methods such as setIcon apply to them directly.
   */
  @NonNull
  public final MaterialButton demoTv1;

  @NonNull
  public final MaterialButton demoTv2;

  @NonNull
  public final MaterialButton demoTv3;

  @NonNull
  public final ImageView keyboardImg;

  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final ImageView micImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final MaterialButton sendSpeechBtn;

  @NonNull
  public final TextView speechContentTv;

  @NonNull
  public final LinearLayout speechLayout;

  @NonNull
  public final ProgressBar speechLoadingBar;

  @NonNull
  public final TextView speechTipsTv;

  @NonNull
  public final LottieAnimationView startSpeechImg;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final MaterialButton tipsTv;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final TextView titleViewTitleTv;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionTv;

  /**
   * The argument order must match bind's final call exactly: many parameters share a type, so a
   * swap would compile but wire the wrong view into a field.
   */
  private ActivityAichatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiFloatView, @NonNull LottieAnimationView animationView,
      @NonNull ImageButton backBtn, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView closeSpeechImg, @NonNull EditText contentEt,
      @NonNull LinearLayout demoLayout, @NonNull MaterialButton demoTv1,
      @NonNull MaterialButton demoTv2, @NonNull MaterialButton demoTv3,
      @NonNull ImageView keyboardImg, @NonNull LinearLayout keyboardLayout,
      @NonNull ImageView micImg, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton sendBtn, @NonNull MaterialButton sendSpeechBtn,
      @NonNull TextView speechContentTv, @NonNull LinearLayout speechLayout,
      @NonNull ProgressBar speechLoadingBar, @NonNull TextView speechTipsTv,
      @NonNull LottieAnimationView startSpeechImg, @NonNull LinearLayout tipsLayout,
      @NonNull MaterialButton tipsTv, @NonNull FrameLayout titleView,
      @NonNull TextView titleViewTitleTv, @NonNull LinearLayout versionLayout,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.aiFloatView = aiFloatView;
    this.animationView = animationView;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.closeSpeechImg = closeSpeechImg;
    this.contentEt = contentEt;
    this.demoLayout = demoLayout;
    this.demoTv1 = demoTv1;
    this.demoTv2 = demoTv2;
    this.demoTv3 = demoTv3;
    this.keyboardImg = keyboardImg;
    this.keyboardLayout = keyboardLayout;
    this.micImg = micImg;
    this.recyclerView = recyclerView;
    this.sendBtn = sendBtn;
    this.sendSpeechBtn = sendSpeechBtn;
    this.speechContentTv = speechContentTv;
    this.speechLayout = speechLayout;
    this.speechLoadingBar = speechLoadingBar;
    this.speechTipsTv = speechTipsTv;
    this.startSpeechImg = startSpeechImg;
    this.tipsLayout = tipsLayout;
    this.tipsTv = tipsTv;
    this.titleView = titleView;
    this.titleViewTitleTv = titleViewTitleTv;
    this.versionLayout = versionLayout;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters declared on the root element are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAichatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may still be given so the root gets layout parameters generated from it
   * without being added.
   */
  @NonNull
  public static ActivityAichatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand below, so the returned view is the
    // layout's own root. With true, LayoutInflater would return the parent, and bind would search
    // under the wrong view.
    View root = inflater.inflate(R.layout.activity_aichat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is absent, bind throws here, possibly after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, but rootView must be a ConstraintLayout, or the cast
   * in the final constructor call throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityAichatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is stored before each lookup, so after a break it still names the view that was not
      // found. Lookups run in field order: if contentEt (sixth) and sendBtn (fifteenth) were both
      // absent, the message would name contentEt.
      id = R.id.aiFloatView;
      // The lookup's generic result is cast to the variable's type, so a view of another class
      // under this id fails with ClassCastException here rather than at the null check.
      LinearLayout aiFloatView = ViewBindings.findChildViewById(rootView, id);
      if (aiFloatView == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.closeSpeechImg;
      ImageView closeSpeechImg = ViewBindings.findChildViewById(rootView, id);
      if (closeSpeechImg == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.demoLayout;
      LinearLayout demoLayout = ViewBindings.findChildViewById(rootView, id);
      if (demoLayout == null) {
        break missingId;
      }

      id = R.id.demoTv1;
      MaterialButton demoTv1 = ViewBindings.findChildViewById(rootView, id);
      if (demoTv1 == null) {
        break missingId;
      }

      id = R.id.demoTv2;
      MaterialButton demoTv2 = ViewBindings.findChildViewById(rootView, id);
      if (demoTv2 == null) {
        break missingId;
      }

      id = R.id.demoTv3;
      MaterialButton demoTv3 = ViewBindings.findChildViewById(rootView, id);
      if (demoTv3 == null) {
        break missingId;
      }

      id = R.id.keyboardImg;
      ImageView keyboardImg = ViewBindings.findChildViewById(rootView, id);
      if (keyboardImg == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.micImg;
      ImageView micImg = ViewBindings.findChildViewById(rootView, id);
      if (micImg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sendSpeechBtn;
      MaterialButton sendSpeechBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendSpeechBtn == null) {
        break missingId;
      }

      id = R.id.speechContentTv;
      TextView speechContentTv = ViewBindings.findChildViewById(rootView, id);
      if (speechContentTv == null) {
        break missingId;
      }

      id = R.id.speechLayout;
      LinearLayout speechLayout = ViewBindings.findChildViewById(rootView, id);
      if (speechLayout == null) {
        break missingId;
      }

      id = R.id.speechLoadingBar;
      ProgressBar speechLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (speechLoadingBar == null) {
        break missingId;
      }

      id = R.id.speechTipsTv;
      TextView speechTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (speechTipsTv == null) {
        break missingId;
      }

      id = R.id.startSpeechImg;
      LottieAnimationView startSpeechImg = ViewBindings.findChildViewById(rootView, id);
      if (startSpeechImg == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      MaterialButton tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleViewTitleTv;
      TextView titleViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleViewTitleTv == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views.
      return new ActivityAichatBinding((ConstraintLayout) rootView, aiFloatView, animationView,
          backBtn, bottomLayout, closeSpeechImg, contentEt, demoLayout, demoTv1, demoTv2, demoTv3,
          keyboardImg, keyboardLayout, micImg, recyclerView, sendBtn, sendSpeechBtn, speechContentTv,
          speechLayout, speechLoadingBar, speechTipsTv, startSpeechImg, tipsLayout, tipsTv,
          titleView, titleViewTitleTv, versionLayout, versionTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the @NonNull fields: a layout lacking any required
    // id yields no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
