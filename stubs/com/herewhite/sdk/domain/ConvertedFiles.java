// Stand-in for the Netless whiteboard SDK's ConvertedFiles: the pages a converted document became.
package com.herewhite.sdk.domain;

public class ConvertedFiles {
    private final Scene[] scenes;

    public ConvertedFiles(Scene[] scenes) {
        this.scenes = scenes;
    }

    public Scene[] getScenes() {
        return scenes;
    }
}
