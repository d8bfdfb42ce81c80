// Stand-in for the Netless whiteboard SDK's SceneState: the pages of the current folder, the current page's path and
// its index among them.
package com.herewhite.sdk.domain;

public class SceneState {
    private final Scene[] scenes;
    private final String scenePath;
    private final int index;

    public SceneState(Scene[] scenes, String scenePath, int index) {
        this.scenes = scenes;
        this.scenePath = scenePath;
        this.index = index;
    }

    public Scene[] getScenes() {
        return scenes;
    }

    public String getScenePath() {
        return scenePath;
    }

    public int getIndex() {
        return index;
    }
}
