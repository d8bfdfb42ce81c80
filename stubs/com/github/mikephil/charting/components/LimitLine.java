// Stand-in for MPAndroidChart's LimitLine (com.github.mikephil.charting): a line across the chart at one value of its
// axis, with a label at one end.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {
    public enum LimitLabelPosition { LEFT_TOP, RIGHT_TOP }

    private final float limit;
    private final String label;
    private float yOffset, textSize = 9f;
    private int lineColor = Color.RED, textColor = Color.BLACK;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** Moves the label down by this many dp (up if negative). */
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }

    public void setLabelPosition(LimitLabelPosition position) { labelPosition = position; }

    /** In dp. */
    public void setTextSize(float size) { textSize = size; }

    public void setLineColor(int color) { lineColor = color; }

    public void setTextColor(int color) { textColor = color; }

    public float getLimit() { return limit; }

    public String getLabel() { return label; }

    public float getYOffset() { return yOffset; }

    public float getTextSize() { return textSize; }

    public int getLineColor() { return lineColor; }

    public int getTextColor() { return textColor; }

    public LimitLabelPosition getLabelPosition() { return labelPosition; }
}
