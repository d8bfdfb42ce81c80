// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting): draws the data's bars with their value
// labels, the x axis labelled by its formatter, the enabled value axes, their limit lines, and the legend; animateY
// grows the bars. The left axis scales the bars. It takes no touch gestures (no zoom, no highlight).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    private static final ValueFormatter AXIS_VALUES = new ValueFormatter() {
    };
    /**
     * This stub never draws the description; MPAndroidChart draws its text in a corner of the
     * chart while it is enabled.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private BarData data;
    private boolean fitBars;
    private float phaseY = 1f, xMin, xMax;
    /** Set by HorizontalBarChart: the x positions run up the left side and the bars grow to the right. */
    protected boolean horizontal;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Widens the x range by half a bar at each end, so the outer bars are drawn whole. */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
        invalidate();
    }

    /** The chart can't be zoomed here, so there is nothing to turn off. */
    public void setScaleEnabled(boolean enabled) { }

    /**
     * Ignored here, as this stub handles no touches; in MPAndroidChart it turns zooming in on a
     * double tap on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    /** Grows the bars from the axis to their values over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The axis's value range: as set, or from the data (from 0, with a tenth more room above). */
    private float[] range(YAxis axis) {
        float lo = 0, hi = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                lo = Math.min(lo, e.getY());
                hi = Math.max(hi, e.getY());
            }
        }
        if (hi == lo) hi = lo + 1;
        float min = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : lo;
        float max = axis.getAxisMaximum() != null ? axis.getAxisMaximum() : hi + (hi - lo) * 0.1f;
        return new float[]{min, max > min ? max : min + 1};
    }

    /** The screen point of x position x and value v on the value range r. */
    private PointF at(float x, float v, float[] r) {
        float fx = (x - xMin) / (xMax - xMin), fv = (v - r[0]) / (r[1] - r[0]);
        return horizontal ? new PointF(content.left + fv * content.width(), content.bottom - fx * content.height())
                : new PointF(content.left + fx * content.width(), content.bottom - fv * content.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing at all; MPAndroidChart instead shows its no-data
        // text in the middle of the chart.
        if (data == null) return;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (xMin > xMax) return;
        float pad = fitBars ? data.getBarWidth() / 2 : 0;
        if (xMax - xMin + 2 * pad == 0) pad = 0.5f;
        xMin -= pad;
        xMax += pad;
        float[] left = range(axisLeft), right = range(axisRight);

        content.set(getPaddingLeft() + dp(4), getPaddingTop() + dp(4), getWidth() - getPaddingRight() - dp(4),
                getHeight() - getPaddingBottom() - dp(4));
        RectF outside = new RectF(content);
        List<LegendEntry> keys = legendEntries();
        float[] legendSize = legendSize(keys);
        if (!legend.isDrawInsideEnabled() && !keys.isEmpty()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) content.top += legendSize[1] + dp(4);
            else content.bottom -= legendSize[1] + dp(4);
        }
        paint.setTextSize(dp(10));
        float textHeight = paint.descent() - paint.ascent();
        List<Integer> positions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        int first = (int) Math.ceil(xMin), last = (int) Math.floor(xMax);
        int step = Math.max((int) Math.ceil(xAxis.getGranularity()), (int) Math.ceil((last - first + 1) / (float) xAxis.getLabelCount()));
        float labelWidth = 0;
        for (int p = first; p <= last; p += Math.max(1, step)) {
            positions.add(p);
            labels.add(xAxis.getValueFormatter().getFormattedValue(p));
            labelWidth = Math.max(labelWidth, paint.measureText(labels.get(labels.size() - 1)));
        }
        if (horizontal) {
            content.left += labelWidth + dp(4);
            if (axisLeft.isEnabled()) content.top += textHeight + dp(4);
            if (axisRight.isEnabled()) content.bottom -= textHeight + dp(4);
        } else {
            // The x labels always go under a vertical chart in this stub. MPAndroidChart puts them
            // where XAxis.setPosition says, and above the chart by default.
            content.bottom -= textHeight + dp(4);
            if (axisLeft.isEnabled()) content.left += Math.max(dp(axisLeft.getMinWidth()), valuesWidth(left) + dp(8));
            if (axisRight.isEnabled()) content.right -= Math.max(dp(axisRight.getMinWidth()), valuesWidth(right) + dp(8));
        }
        if (content.width() <= 0 || content.height() <= 0) return;

        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        for (int i = 0; i < positions.size(); i++) {
            PointF p = at(positions.get(i), left[0], left);
            if (horizontal) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(labels.get(i), content.left - dp(4), p.y - (paint.ascent() + paint.descent()) / 2, paint);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, p.y, content.right, p.y, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels.get(i), p.x, content.bottom + dp(4) - paint.ascent(), paint);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(p.x, content.top, p.x, content.bottom, paint);
            }
        }
        if (horizontal) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        else canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        drawValueAxis(canvas, axisLeft, left, true);
        drawValueAxis(canvas, axisRight, right, false);
        drawBars(canvas, left);
        drawLimitLines(canvas, axisLeft, left);
        drawLimitLines(canvas, axisRight, right);
        drawLegend(canvas, keys, legendSize, legend.isDrawInsideEnabled() ? content : outside);
    }

    private float valuesWidth(float[] r) {
        float width = 0;
        for (int i = 0; i <= 5; i++) width = Math.max(width, paint.measureText(AXIS_VALUES.getFormattedValue(r[0] + (r[1] - r[0]) * i / 5)));
        return width;
    }

    /** Six labels over the range: beside a bar chart (left or right), above or under a horizontal one. */
    private void drawValueAxis(Canvas canvas, YAxis axis, float[] r, boolean isLeft) {
        if (!axis.isEnabled()) return;
        paint.setColor(Color.GRAY);
        paint.setTextSize(dp(10));
        // The six values are evenly spaced across the whole range and are not rounded, so with a
        // range of 0 to 11 they come out as 0, 2.2, 4.4 and so on. MPAndroidChart picks rounded
        // steps for its axis labels instead.
        for (int i = 0; i <= 5; i++) {
            float v = r[0] + (r[1] - r[0]) * i / 5;
            PointF p = at(xMin, v, r);
            String text = AXIS_VALUES.getFormattedValue(v);
            if (horizontal) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, p.x, isLeft ? content.top - dp(4) - paint.descent() : content.bottom + dp(4) - paint.ascent(), paint);
                if (axis.isDrawGridLinesEnabled()) canvas.drawLine(p.x, content.top, p.x, content.bottom, paint);
            } else {
                paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float y = p.y - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(text, isLeft ? content.left - dp(4) : content.right + dp(4), y, paint);
                if (axis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, p.y, content.right, p.y, paint);
            }
        }
        if (horizontal) {
            float y = isLeft ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        } else {
            float x = isLeft ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawBars(Canvas canvas, float[] r) {
        float half = data.getBarWidth() / 2, base = Math.max(r[0], Math.min(r[1], 0));
        canvas.save();
        canvas.clipRect(content);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                PointF a = at(e.getX() - half, base, r), b = at(e.getX() + half, base + (e.getY() - base) * phaseY, r);
                paint.setColor(set.getColor(i));
                canvas.drawRect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), paint);
            }
        }
        canvas.restore();
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.CENTER);
            for (BarEntry e : set.getEntries()) {
                PointF end = at(e.getX(), base + (e.getY() - base) * phaseY, r);
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                // The label is placed just past the end of the bar. For a negative bar this puts
                // the text inside the bar, because it sits above a vertical bar's lower end or to
                // the right of a horizontal bar's left end. MPAndroidChart draws the values of
                // negative bars outside the bar.
                if (horizontal) canvas.drawText(text, end.x + dp(4), end.y - (paint.ascent() + paint.descent()) / 2, paint);
                else canvas.drawText(text, end.x, end.y - dp(4), paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, float[] r) {
        for (LimitLine line : axis.getLimitLines()) {
            PointF p = at(xMin, line.getLimit(), r);
            paint.setColor(line.getLineColor());
            if (horizontal) canvas.drawLine(p.x, content.top, p.x, content.bottom, paint);
            else canvas.drawLine(content.left, p.y, content.right, p.y, paint);
            if (line.getLabel() == null) continue;
            boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            paint.setColor(line.getTextColor());
            paint.setTextSize(dp(line.getTextSize()));
            if (horizontal) {
                paint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), p.x + (right ? dp(4) : -dp(4)), content.top - paint.ascent() + dp(line.getYOffset()), paint);
            } else {
                paint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(line.getLabel(), right ? content.right - dp(4) : content.left + dp(4), p.y - dp(4) + dp(line.getYOffset()), paint);
            }
        }
    }

    private List<LegendEntry> legendEntries() {
        if (legend.getCustom() != null) return legend.getCustom();
        List<LegendEntry> keys = new ArrayList<>();
        for (BarDataSet set : data.getDataSets()) {
            keys.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, set.getColor(0)));
        }
        return keys;
    }

    private float formSize(LegendEntry key) {
        return dp(Float.isNaN(key.formSize) ? legend.getFormSize() : key.formSize);
    }

    /** Width and height of the legend's keys: a square and its label each, in a row or a column. */
    private float[] legendSize(List<LegendEntry> keys) {
        paint.setTextSize(dp(legend.getTextSize()));
        boolean row = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float w = 0, h = 0, textHeight = paint.descent() - paint.ascent();
        for (LegendEntry key : keys) {
            float itemW = formSize(key) + dp(4) + (key.label == null ? 0 : paint.measureText(key.label));
            float itemH = Math.max(formSize(key), textHeight);
            w = row ? w + itemW + (w > 0 ? dp(8) : 0) : Math.max(w, itemW);
            h = row ? Math.max(h, itemH) : h + itemH + (h > 0 ? dp(4) : 0);
        }
        return new float[]{w, h};
    }

    private void drawLegend(Canvas canvas, List<LegendEntry> keys, float[] size, RectF area) {
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        boolean row = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? area.right - size[0] : area.left;
        float y = (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? area.top : area.bottom - size[1]) + dp(legend.getYOffset());
        float textHeight = paint.descent() - paint.ascent();
        for (LegendEntry key : keys) {
            float form = formSize(key), itemH = Math.max(form, textHeight);
            paint.setColor(key.formColor);
            canvas.drawRect(x, y + (itemH - form) / 2, x + form, y + (itemH + form) / 2, paint);
            float itemW = form + dp(4);
            if (key.label != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(key.label, x + itemW, y + itemH / 2 - (paint.ascent() + paint.descent()) / 2, paint);
                itemW += paint.measureText(key.label);
            }
            if (row) x += itemW + dp(8);
            else y += itemH + dp(4);
        }
    }
}
