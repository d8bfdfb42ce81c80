// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting): a value axis with its range, labels and limit
// lines. The left one scales the bars; a disabled axis still does, it is only not drawn.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis {
    private boolean enabled = true, drawGridLines = true;
    private Float min, max;
    private float minWidth;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setAxisMinimum(float min) { this.min = min; }

    public void setAxisMaximum(float max) { this.max = max; }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }

    /** The least width of the label column, in dp. */
    public void setMinWidth(float minWidth) { this.minWidth = minWidth; }

    public boolean isEnabled() { return enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    /** The set minimum, or null to take it from the data. */
    public Float getAxisMinimum() { return min; }

    public Float getAxisMaximum() { return max; }

    public float getMinWidth() { return minWidth; }

    public List<LimitLine> getLimitLines() { return limitLines; }
}
