// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting): the data sets a bar chart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /** In x units: 1 is the distance between neighbouring bars. */
    public void setBarWidth(float barWidth) { this.barWidth = barWidth; }

    public float getBarWidth() { return barWidth; }

    public List<BarDataSet> getDataSets() { return dataSets; }
}
