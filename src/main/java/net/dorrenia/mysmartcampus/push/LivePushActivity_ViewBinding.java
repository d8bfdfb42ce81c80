/*
 * Connects LivePushActivity's three view fields and its onClick method to the views under a root
 * view. Each view is looked up by id, and the lookup throws with a message naming the field or
 * method if the view is missing. The start button is both stored in ivPush and given a click
 * listener. The four clickable views are kept in fields so that unbind can clear the activity's
 * references, drop the target so a second call throws, and detach every listener.
 */
package net.dorrenia.mysmartcampus.push;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.lake.librestreaming.ws.StreamLiveCameraView;

import net.dorrenia.mysmartcampus.R;

public class LivePushActivity_ViewBinding implements Unbinder {
  private LivePushActivity target;

  private View ivPushStartView;
  private View btnGuideKnowView;
  private View ivPushFinishView;
  private View ivPushCameraView;

  public LivePushActivity_ViewBinding(LivePushActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below call its onClick.
   */
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    this.target = target;

    View view;
    target.slcvPush = Utils.findRequiredViewAsType(source, R.id.slcv_push, "field 'slcvPush'", StreamLiveCameraView.class);
    view = Utils.findRequiredView(source, R.id.iv_push_start, "field 'ivPush' and method 'onClick'");
    // The view found once for both uses is cast to ImageView for the field, and the same view also
    // gets the click listener.
    target.ivPush = Utils.castView(view, R.id.iv_push_start, "field 'ivPush'", ImageView.class);
    ivPushStartView = view;
    // DebouncingOnClickListener hands clicks to doClick. All four listeners call the same onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_live_guide, "field 'clGuide'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_push_finish, "method 'onClick'");
    ivPushFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push_camera, "method 'onClick'");
    ivPushCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_guide_know, "method 'onClick'");
    btnGuideKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LivePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slcvPush = null;
    target.ivPush = null;
    target.clGuide = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and the
    // activity they reference, alive after unbind.
    ivPushStartView.setOnClickListener(null);
    ivPushStartView = null;
    ivPushFinishView.setOnClickListener(null);
    ivPushFinishView = null;
    ivPushCameraView.setOnClickListener(null);
    ivPushCameraView = null;
    btnGuideKnowView.setOnClickListener(null);
    btnGuideKnowView = null;
  }
}
