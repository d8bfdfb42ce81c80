/*
 * Wraps the activity_video_play layout as typed references to eleven required views, among them a
 * MyVideo player, two RecyclerViews and a TitleView. inflate creates the tree and hands the root
 * to bind. bind resolves every id in a fixed order, stops at the first one it cannot find, and
 * otherwise builds an instance through the private constructor. The root must be a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.ui.video.MyVideo;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its layout id: bind looks it up under R.id.detail_player, not
   * detailPlayer.
   */
  @NonNull
  public final MyVideo detailPlayer;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView lllTv;

  /**
   * This field and recyclerView are separate lists with separate ids; each must be present for
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title2tv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView videoTitleTv;

  @NonNull
  public final ImageView zanImg;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final TextView zanTv;

  /**
   * Called only from bind once all eleven lookups are non-null, so the fields need no further
   * checks.
   */
  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyVideo detailPlayer, @NonNull LinearLayout linearLayout11, @NonNull TextView lllTv,
      @NonNull RecyclerView recommendRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull TextView title2tv, @NonNull TitleView titleView, @NonNull TextView videoTitleTv,
      @NonNull ImageView zanImg, @NonNull LinearLayout zanLayout, @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.linearLayout11 = linearLayout11;
    this.lllTv = lllTv;
    this.recommendRecyclerView = recommendRecyclerView;
    this.recyclerView = recyclerView;
    this.title2tv = title2tv;
    this.titleView = titleView;
    this.videoTitleTv = videoTitleTv;
    this.zanImg = zanImg;
    this.zanLayout = zanLayout;
    this.zanTv = zanTv;
  }

  /**
   * Returns the root as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so nothing is attached and the root has no container
   * layout params.
   */
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when parent is given; parent only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    // Attaching with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With detail_player and linearLayout11 found but lllTv absent, id ends at R.id.lllTv, which
      // the message then names.
      id = R.id.detail_player;
      // The found view is cast to MyVideo on assignment; a view of another class under this id
      // throws ClassCastException rather than breaking out.
      MyVideo detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.lllTv;
      TextView lllTv = ViewBindings.findChildViewById(rootView, id);
      if (lllTv == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerView;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title2tv;
      TextView title2tv = ViewBindings.findChildViewById(rootView, id);
      if (title2tv == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.videoTitleTv;
      TextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.zanImg;
      ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
      if (zanImg == null) {
        break missingId;
      }

      id = R.id.zanLayout;
      LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.zanTv;
      TextView zanTv = ViewBindings.findChildViewById(rootView, id);
      if (zanTv == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException at this cast.
      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, detailPlayer,
          linearLayout11, lllTv, recommendRecyclerView, recyclerView, title2tv, titleView,
          videoTitleTv, zanImg, zanLayout, zanTv);
    }
    // At this point id is the lookup that returned null, shown by name, for example
    // net.dorrenia.mysmartcampus:id/zanTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
