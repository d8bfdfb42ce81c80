/*
 * Binds the fragment_home layout, whose root is a SwipeRefreshLayout that also appears as the
 * swipeRefreshLayout field, to typed, non-null view references. inflate creates the tree and
 * passes its root to bind. bind looks up fifteen child views by ID in a fixed order, takes the
 * refresh layout from the root itself, and throws naming the first ID it cannot find. Only after
 * every lookup succeeds does the private constructor copy the views into the final fields, so
 * callers never see a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

/** 首页 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; both come from casting the view passed to bind, so the root
   * must be a SwipeRefreshLayout.
   */
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  /** AI智学入口 */
  @NonNull
  public final ImageView aiTeachImg;

  /** 选择年级 */
  @NonNull
  public final LinearLayout chooseGradeLayout;

  /** 亲子教育——查看更多 */
  @NonNull
  public final LinearLayout familyTeachMoreLayout;

  /** 五育教学入口 */
  @NonNull
  public final ImageView fiveTeachImg;

  @NonNull
  public final ImageView fzdImg;

  @NonNull
  public final TextView gradeNameTv;

  /** 热门视频——查看更多 */
  @NonNull
  public final LinearLayout hotMoreLayout;

  /** 热门视频recyclerview */
  @NonNull
  public final RecyclerView hotVideoRecyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  /** 亲子教育recyclerview */
  @NonNull
  public final RecyclerView parentVideoRecyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Not found by ID like the other fields: bind assigns the root here, so refresh calls on this
   * field and on getRoot() act on the same view.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView upscoreImg;

  /**
   * Parameter order must match the argument list in bind; the two SwipeRefreshLayout parameters
   * receive the same instance.
   */
  private FragmentHomeBinding(
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
      @NonNull ImageView aiTeachImg, @NonNull LinearLayout chooseGradeLayout,
      @NonNull LinearLayout familyTeachMoreLayout, @NonNull ImageView fiveTeachImg,
      @NonNull ImageView fzdImg, @NonNull TextView gradeNameTv,
      @NonNull LinearLayout hotMoreLayout, @NonNull RecyclerView hotVideoRecyclerView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull RecyclerView parentVideoRecyclerView, @NonNull LinearLayout searchLayout,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ImageView upscoreImg) {
    this.rootView = rootView;
    this.aiTeachImg = aiTeachImg;
    this.chooseGradeLayout = chooseGradeLayout;
    this.familyTeachMoreLayout = familyTeachMoreLayout;
    this.fiveTeachImg = fiveTeachImg;
    this.fzdImg = fzdImg;
    this.gradeNameTv = gradeNameTv;
    this.hotMoreLayout = hotMoreLayout;
    this.hotVideoRecyclerView = hotVideoRecyclerView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.parentVideoRecyclerView = parentVideoRecyclerView;
    this.searchLayout = searchLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.upscoreImg = upscoreImg;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    // Returns the refresh layout itself rather than a container around it.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the SwipeRefreshLayout root that bind casts, not
    // parent; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. For example,
    // if searchLayout is absent, the thirteen lookups before it succeed and the message names
    // searchLayout.
    missingId: {
      id = R.id.aiTeachImg;
      ImageView aiTeachImg = ViewBindings.findChildViewById(rootView, id);
      if (aiTeachImg == null) {
        break missingId;
      }

      id = R.id.chooseGradeLayout;
      LinearLayout chooseGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseGradeLayout == null) {
        break missingId;
      }

      id = R.id.familyTeachMoreLayout;
      LinearLayout familyTeachMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyTeachMoreLayout == null) {
        break missingId;
      }

      id = R.id.fiveTeachImg;
      ImageView fiveTeachImg = ViewBindings.findChildViewById(rootView, id);
      if (fiveTeachImg == null) {
        break missingId;
      }

      id = R.id.fzdImg;
      ImageView fzdImg = ViewBindings.findChildViewById(rootView, id);
      if (fzdImg == null) {
        break missingId;
      }

      id = R.id.gradeNameTv;
      TextView gradeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeNameTv == null) {
        break missingId;
      }

      id = R.id.hotMoreLayout;
      LinearLayout hotMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotMoreLayout == null) {
        break missingId;
      }

      id = R.id.hotVideoRecyclerView;
      RecyclerView hotVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.parentVideoRecyclerView;
      RecyclerView parentVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parentVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The refresh layout is the root, and findChildViewById only searches beneath rootView, so
      // it is cast here instead of looked up. This step cannot break out, and a root of another
      // type throws ClassCastException.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;

      // upscoreImg is the last lookup, so it is reported only when every earlier view was found.
      id = R.id.upscoreImg;
      ImageView upscoreImg = ViewBindings.findChildViewById(rootView, id);
      if (upscoreImg == null) {
        break missingId;
      }

      // The root is cast again and passed alongside swipeRefreshLayout, giving rootView and that
      // field the same reference.
      return new FragmentHomeBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView,
          aiTeachImg, chooseGradeLayout, familyTeachMoreLayout, fiveTeachImg, fzdImg, gradeNameTv,
          hotMoreLayout, hotVideoRecyclerView, linearLayout, linearLayout2, linearLayout3,
          linearLayout4, parentVideoRecyclerView, searchLayout, swipeRefreshLayout, upscoreImg);
    }
    // Builds the message from the ID left by the failed step; throwing instead of returning null
    // means bind never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
