// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting): a key per data set (or the custom entries),
// placed at a corner of the chart, outside the bars unless drawn inside.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {
    public enum LegendForm { DEFAULT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    private float formSize = 8f, textSize = 10f, yOffset;
    private boolean drawInside;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private List<LegendEntry> custom;

    /** In dp. */
    public void setFormSize(float size) { formSize = size; }

    /** In dp. */
    public void setTextSize(float size) { textSize = size; }

    public void setDrawInside(boolean inside) { drawInside = inside; }

    public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { horizontalAlignment = alignment; }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { verticalAlignment = alignment; }

    /** Moves the legend down by this many dp (up if negative). */
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }

    /** These entries instead of one per data set. */
    public void setCustom(List<LegendEntry> entries) { custom = entries; }

    public float getFormSize() { return formSize; }

    public float getTextSize() { return textSize; }

    public float getYOffset() { return yOffset; }

    public boolean isDrawInsideEnabled() { return drawInside; }

    public LegendOrientation getOrientation() { return orientation; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    /** The custom entries, or null. */
    public List<LegendEntry> getCustom() { return custom; }
}
