// Stand-in for librestreaming's Size: a video size in pixels.
package me.lake.librestreaming.model;

public class Size {
    private final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
