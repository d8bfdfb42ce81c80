/*
 * Maps String keys to BarBean values under chart; the shown accessors store and return that same
 * map reference.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.Map;

public class ChartBean implements Serializable {

    private Map<String, BarBean> chart;

    public Map<String, BarBean> getChart() {
        return chart;
    }

    public void setChart(Map<String, BarBean> chart) {
        this.chart = chart;
    }
}
