// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting): the chart's caption. The stand-in gives it
// no text, so it draws nothing either way.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) { }
}
