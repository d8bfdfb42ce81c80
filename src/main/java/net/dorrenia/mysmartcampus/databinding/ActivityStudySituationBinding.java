/*
 * Gives typed access to the views of the activity_study_situation layout, whose root is a
 * FrameLayout. inflate builds the tree and passes it to bind. bind finds fourteen child views by
 * ID in field order and builds the holder only when all fourteen exist. Otherwise it throws a
 * NullPointerException naming the first missing resource. Apart from a DslTabLayout and a
 * ViewPager2, the fields come in six LinearLayout and TextView pairs that share a name stem:
 * ctNum, gglxAccuracy, gglxNum, mnksNum, znlxAccuracy and znlxNum. Callers reach each container
 * and its text through this one holder.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import net.dorrenia.mysmartcampus.R;

public final class ActivityStudySituationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container paired by name with ctNumTv. Both are found separately by their own IDs, and the
   * shown code does not check that one contains the other.
   */
  @NonNull
  public final LinearLayout ctNumLayout;

  @NonNull
  public final TextView ctNumTv;

  @NonNull
  public final DslTabLayout dslTabLayout;

  /**
   * First of the gglx pairs. Each LinearLayout and TextView here is looked up by its own ID.
   */
  @NonNull
  public final LinearLayout gglxAccuracyLayout;

  @NonNull
  public final TextView gglxAccuracyTv;

  @NonNull
  public final LinearLayout gglxNumLayout;

  @NonNull
  public final TextView gglxNumTv;

  /**
   * Paired with mnksNumTv under the mnksNum stem.
   */
  @NonNull
  public final LinearLayout mnksNumLayout;

  @NonNull
  public final TextView mnksNumTv;

  /**
   * Held next to dslTabLayout. This holder only stores both views and does not connect them.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * First of the znlx pairs. They follow the same layout-then-text pattern as the gglx fields
   * above.
   */
  @NonNull
  public final LinearLayout znlxAccuracyLayout;

  @NonNull
  public final TextView znlxAccuracyTv;

  @NonNull
  public final LinearLayout znlxNumLayout;

  @NonNull
  public final TextView znlxNumTv;

  /**
   * Fifteen positional parameters, with six LinearLayouts and six TextViews among them. Reordering
   * arguments in bind still compiles but binds the wrong views, so the call must follow this exact
   * order.
   */
  private ActivityStudySituationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ctNumLayout, @NonNull TextView ctNumTv,
      @NonNull DslTabLayout dslTabLayout, @NonNull LinearLayout gglxAccuracyLayout,
      @NonNull TextView gglxAccuracyTv, @NonNull LinearLayout gglxNumLayout,
      @NonNull TextView gglxNumTv, @NonNull LinearLayout mnksNumLayout,
      @NonNull TextView mnksNumTv, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout znlxAccuracyLayout, @NonNull TextView znlxAccuracyTv,
      @NonNull LinearLayout znlxNumLayout, @NonNull TextView znlxNumTv) {
    this.rootView = rootView;
    this.ctNumLayout = ctNumLayout;
    this.ctNumTv = ctNumTv;
    this.dslTabLayout = dslTabLayout;
    this.gglxAccuracyLayout = gglxAccuracyLayout;
    this.gglxAccuracyTv = gglxAccuracyTv;
    this.gglxNumLayout = gglxNumLayout;
    this.gglxNumTv = gglxNumTv;
    this.mnksNumLayout = mnksNumLayout;
    this.mnksNumTv = mnksNumTv;
    this.viewPager = viewPager;
    this.znlxAccuracyLayout = znlxAccuracyLayout;
    this.znlxAccuracyTv = znlxAccuracyTv;
    this.znlxNumLayout = znlxNumLayout;
    this.znlxNumTv = znlxNumTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityStudySituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudySituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. parent is passed so the root's layout parameters can fit it.
    View root = inflater.inflate(R.layout.activity_study_situation, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an existing tree as well. The root must be a FrameLayout, or the cast at construction
   * throws a ClassCastException, but only after all fourteen lookups pass.
   */
  @NonNull
  public static ActivityStudySituationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      // Lookups follow field order, and the first failure ends the block. For example, if
      // gglxNumTv and znlxNumTv are both absent, only gglxNumTv is reported.
      id = R.id.ctNumLayout;
      LinearLayout ctNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctNumLayout == null) {
        break missingId;
      }

      id = R.id.ctNumTv;
      TextView ctNumTv = ViewBindings.findChildViewById(rootView, id);
      if (ctNumTv == null) {
        break missingId;
      }

      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.gglxAccuracyLayout;
      LinearLayout gglxAccuracyLayout = ViewBindings.findChildViewById(rootView, id);
      if (gglxAccuracyLayout == null) {
        break missingId;
      }

      id = R.id.gglxAccuracyTv;
      TextView gglxAccuracyTv = ViewBindings.findChildViewById(rootView, id);
      if (gglxAccuracyTv == null) {
        break missingId;
      }

      id = R.id.gglxNumLayout;
      LinearLayout gglxNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (gglxNumLayout == null) {
        break missingId;
      }

      id = R.id.gglxNumTv;
      TextView gglxNumTv = ViewBindings.findChildViewById(rootView, id);
      if (gglxNumTv == null) {
        break missingId;
      }

      id = R.id.mnksNumLayout;
      LinearLayout mnksNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (mnksNumLayout == null) {
        break missingId;
      }

      id = R.id.mnksNumTv;
      TextView mnksNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mnksNumTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById returns the view typed to match the variable. A view carrying this ID
      // but of another class would fail the assignment instead of being reported as missing.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.znlxAccuracyLayout;
      LinearLayout znlxAccuracyLayout = ViewBindings.findChildViewById(rootView, id);
      if (znlxAccuracyLayout == null) {
        break missingId;
      }

      id = R.id.znlxAccuracyTv;
      TextView znlxAccuracyTv = ViewBindings.findChildViewById(rootView, id);
      if (znlxAccuracyTv == null) {
        break missingId;
      }

      id = R.id.znlxNumLayout;
      LinearLayout znlxNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (znlxNumLayout == null) {
        break missingId;
      }

      id = R.id.znlxNumTv;
      TextView znlxNumTv = ViewBindings.findChildViewById(rootView, id);
      if (znlxNumTv == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found. The argument order must match the
      // constructor exactly.
      return new ActivityStudySituationBinding((FrameLayout) rootView, ctNumLayout, ctNumTv,
          dslTabLayout, gglxAccuracyLayout, gglxAccuracyTv, gglxNumLayout, gglxNumTv,
          mnksNumLayout, mnksNumTv, viewPager, znlxAccuracyLayout, znlxAccuracyTv, znlxNumLayout,
          znlxNumTv);
    }
    // id holds the ID of the first failed lookup. getResourceName turns it into package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
