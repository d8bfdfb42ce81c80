// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting): bars with their label, colours (used in
// turn) and value text.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Colours as resource ids, resolved with the context. */
    public void setColors(int[] colorResIds, Context context) {
        colors.clear();
        for (int id : colorResIds) colors.add(ContextCompat.getColor(context, id));
    }

    /** Bars can't be tapped in this stand-in, so there is no highlight to turn on or off. */
    public void setHighlightEnabled(boolean enabled) { }

    public void setValueTextColor(int color) { valueTextColor = color; }

    /** In dp. */
    public void setValueTextSize(float size) { valueTextSize = size; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public List<BarEntry> getEntries() { return entries; }

    public String getLabel() { return label; }

    public int getColor(int index) { return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size()); }

    public int getValueTextColor() { return valueTextColor; }

    public float getValueTextSize() { return valueTextSize; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
