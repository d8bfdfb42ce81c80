/*
 * Connects RtcFragment's annotated fields to views found under a given root view and sends clicks
 * on the mute-audio and hang-up buttons to target.onClick. unbind reverses all of it and may be
 * called only once.
 */
package net.dorrenia.mysmartcampus.rtc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class RtcFragment_ViewBinding implements Unbinder {
  private RtcFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View muteAudioView;

  private View hangUpView;

  public RtcFragment_ViewBinding(final RtcFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // names the field.
    target.mVideoGridContainer = Utils.findRequiredViewAsType(source, R.id.live_video_grid_layout, "field 'mVideoGridContainer'", VideoGridContainer.class);
    view = Utils.findRequiredView(source, R.id.iv_rtc_mute_audio, "field 'ivMuteAudio' and method 'onClick'");
    target.ivMuteAudio = Utils.castView(view, R.id.iv_rtc_mute_audio, "field 'ivMuteAudio'", ImageView.class);
    muteAudioView = view;
    // The debouncing listener ignores rapid repeated taps, so one tap toggles state only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_rtc_control, "field 'llControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_rtc_hang_up, "field 'ivMuteVideo' and method 'onClick'");
    target.ivMuteVideo = Utils.castView(view, R.id.iv_rtc_hang_up, "field 'ivMuteVideo'", ImageView.class);
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RtcFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoGridContainer = null;
    target.ivMuteAudio = null;
    target.llControl = null;
    target.ivMuteVideo = null;

    muteAudioView.setOnClickListener(null);
    muteAudioView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
  }
}
