// Stand-in for the Netless whiteboard SDK's Scene: one named page of a whiteboard room.
package com.herewhite.sdk.domain;

public class Scene {
    private final String name;

    public Scene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
