/*
 * Binds the fragment_up_score layout, a FrameLayout root holding ten required children: five
 * ImageViews, four LinearLayouts and one RecyclerView. Either inflate method ends in bind, which
 * finds each child by id in a fixed order. It constructs the binding only when none is missing, so
 * callers can use every field without null checks. The first absent id stops the lookups and is
 * reported in a NullPointerException.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class FragmentUpScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gglxImg;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView mnksImg;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout startPhotoLayout;

  @NonNull
  public final ImageView studySituationImg;

  @NonNull
  public final RecyclerView subjectRecyclerView;

  @NonNull
  public final ImageView znlxImg;

  /**
   * Reachable only from bind, which has already checked each argument for null. The constructor
   * stores them unchecked.
   */
  private FragmentUpScoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView gglxImg,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView mnksImg,
      @NonNull LinearLayout moreLayout, @NonNull LinearLayout startPhotoLayout,
      @NonNull ImageView studySituationImg, @NonNull RecyclerView subjectRecyclerView,
      @NonNull ImageView znlxImg) {
    this.rootView = rootView;
    this.gglxImg = gglxImg;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.mnksImg = mnksImg;
    this.moreLayout = moreLayout;
    this.startPhotoLayout = startPhotoLayout;
    this.studySituationImg = studySituationImg;
    this.subjectRecyclerView = subjectRecyclerView;
    this.znlxImg = znlxImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied to the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout parameters
    // for that parent, while keeping the layout root as the returned view. The manual addView
    // below then attaches it, and it throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_up_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpScoreBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that a break leaves it holding the id of the lookup
    // that failed.
    int id;
    // Lookups run from gglxImg to znlxImg. For instance, a layout missing both moreLayout and
    // znlxImg fails at moreLayout, the sixth lookup, and the later ones never run.
    missingId: {
      id = R.id.gglxImg;
      ImageView gglxImg = ViewBindings.findChildViewById(rootView, id);
      if (gglxImg == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mnksImg;
      ImageView mnksImg = ViewBindings.findChildViewById(rootView, id);
      if (mnksImg == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.startPhotoLayout;
      LinearLayout startPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (startPhotoLayout == null) {
        break missingId;
      }

      id = R.id.studySituationImg;
      ImageView studySituationImg = ViewBindings.findChildViewById(rootView, id);
      if (studySituationImg == null) {
        break missingId;
      }

      id = R.id.subjectRecyclerView;
      RecyclerView subjectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subjectRecyclerView == null) {
        break missingId;
      }

      id = R.id.znlxImg;
      ImageView znlxImg = ViewBindings.findChildViewById(rootView, id);
      if (znlxImg == null) {
        break missingId;
      }

      return new FragmentUpScoreBinding((FrameLayout) rootView, gglxImg, imageView2, linearLayout,
          linearLayout3, mnksImg, moreLayout, startPhotoLayout, studySituationImg,
          subjectRecyclerView, znlxImg);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
