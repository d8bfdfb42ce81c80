// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting): the axis of the bars' x positions, labelled at
// whole positions.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {
    /** Where the labels go: BOTTOM is under a bar chart and left of a horizontal one. */
    public enum XAxisPosition { BOTTOM }

    private boolean drawGridLines = true;
    private int labelCount = 6;
    private float granularity = 1f;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    /** BOTTOM is the only place this stand-in puts the labels. */
    public void setPosition(XAxisPosition position) { }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    /** At most this many labels; every n-th position is labelled to fit. */
    public void setLabelCount(int count) { labelCount = Math.max(1, count); }

    /** The least step between labels. */
    public void setGranularity(float granularity) { this.granularity = granularity; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public int getLabelCount() { return labelCount; }

    public float getGranularity() { return granularity; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
