// Stand-in for librestreaming's RESVideoChangeListener: hears when the pushed video's size changes.
package me.lake.librestreaming.core.listener;

public interface RESVideoChangeListener {
    void onVideoSizeChanged(int width, int height);
}
