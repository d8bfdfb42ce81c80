/*
 * Chart data for one question: the label at x[i] goes with the bar height y[i], and nothing checks
 * that the two lists have the same size.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A question's score chart: graders, average, the count per score, and the bars (x labels, y values).
 */
public class BarBean implements Serializable {
    private String average;
    private String count;
    private Map<String, String> score;
    private List<String> x;
    private List<Float> y;
    /**
     * maxValue is kept apart from y and nothing here derives it: y = [3.0, 5.0] still leaves
     * maxValue at 0 until setMaxValue(5.0) is called.
     */
    private float maxValue;

    public String getAverage() { return average; }
    public void setAverage(String average) { this.average = average; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public Map<String, String> getScore() { return score; }
    public void setScore(Map<String, String> score) { this.score = score; }
    public List<String> getX() { return x; }
    public void setX(List<String> x) { this.x = x; }
    public List<Float> getY() { return y; }
    public void setY(List<Float> y) { this.y = y; }
    public float getMaxValue() { return maxValue; }
    public void setMaxValue(float maxValue) { this.maxValue = maxValue; }
}
