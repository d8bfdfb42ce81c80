/*
 * Callback contract for video playback controls: speed, rate string and progress changes.
 */
package net.dorrenia.mysmartcampus.listener;

public interface OnVideoControlListener {

  void onSpeedChange(float v);

  void onRateChange(String newRate);

  void onProgress(int i);
}
