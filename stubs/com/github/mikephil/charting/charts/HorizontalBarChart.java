// Stand-in for MPAndroidChart's HorizontalBarChart (com.github.mikephil.charting): the bar chart turned on its side;
// the x positions run up the left side, the bars grow to the right, the left axis is labelled above and the right
// one below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        this(context, null);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = true;
    }
}
