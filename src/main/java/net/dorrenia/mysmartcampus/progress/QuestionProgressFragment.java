/*
 * Draws per-question grading progress as a horizontal bar chart, with a line marking the average.
 * The constructor packs the average and a map into the arguments. init unpacks them and reads the
 * "name" list as question labels and the "value" list as percentages. When both lists exist, it
 * sets up the axes, legend and average line, then binds the bars. Otherwise it hides the chart
 * card and shows an empty-state message.
 */
package net.dorrenia.mysmartcampus.progress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseFragment;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class QuestionProgressFragment extends BaseFragment {
    @BindView(R.id.hbc_chart)
    HorizontalBarChart hbcChart;
    @BindView(R.id.cv_progress)
    CardView cvProgress;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Average completion percentage; the limit line is drawn at this value.
     */
    private float mAverage;
    private Map<String, List<String>> mChartMap;
    /**
     * Question labels; the bar at index i gets the label at index i.
     */
    private List<String> mXLsit;
    /**
     * Completion percentages as strings, parsed to floats and matched to mXLsit by index.
     */
    private List<String> mYLsit;

    /**
     * The system recreates the fragment with this after a rotation or a process restore; init
     * then reads the chart from the arguments.
     */
    public QuestionProgressFragment() {
    }

    public QuestionProgressFragment(float pj_value, Map<String, List<String>> mTm_list) {
        Bundle args = new Bundle();
        args.putFloat("pj_value", pj_value);
        // The map is copied into a HashMap so the Bundle can store it as Serializable. The copy is
        // shallow, so the inner lists are shared, and a null map throws here.
        args.putSerializable("tm_list", new HashMap<>(mTm_list));
        setArguments(args);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_question_progress;
    }

    @Override
    protected void init() {
        // Hides the toolbar that the base fragment provides.
        toolbar.setVisibility(View.GONE);
        mAverage = getArguments().getFloat("pj_value");
        mChartMap = (Map<String, List<String>>) getArguments().getSerializable("tm_list");
        mXLsit = mChartMap.get("name");
        mYLsit = mChartMap.get("value");
        // Both lists are needed to draw the chart. The chart is configured before
        // setBarAndBindData, which sets the data and redraws last.
        if (ObjectUtil.notNull(mXLsit) && ObjectUtil.notNull(mYLsit)) {
            setXYAxis();
            setLegend();
            setLimitLine();
            setBarAndBindData();
        } else {
            cvProgress.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.bg_no_question);
            tvNoData.setText("试卷无主观题批阅");
        }
    }

    private void setBarAndBindData() {
        List<BarEntry> mEntryList = new ArrayList<>();
        // The loop runs over the labels, so mYLsit needs at least as many entries. A value that is
        // not a number makes parseFloat throw. For example, names ["1","2"] and values
        // ["40","75.5"] become entries (0, 40) and (1, 75.5).
        for (int i = 0; i < mXLsit.size(); i++) {
            mEntryList.add(new BarEntry(i, Float.parseFloat(mYLsit.get(i))));
        }
        BarDataSet barDataSet = new BarDataSet(mEntryList, "批阅进度");
        barDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        barDataSet.setHighlightEnabled(false);
        barDataSet.setValueTextColor(getResources().getColor(R.color.colorPrimary));
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the label, so 75.5 shows as "75%".
                return (int) value + "%";
            }
        });
        BarData barData = new BarData(barDataSet);
        // Each bar takes 0.2 of the one-unit gap between question positions.
        barData.setBarWidth(0.2f);
        hbcChart.setData(barData);
        hbcChart.setFitBars(true);

        // invalidate redraws the chart with the new data, then the bars grow in over 2000 ms.
        hbcChart.invalidate();
        hbcChart.animateY(2000);
    }

    private void setXYAxis() {
        hbcChart.getDescription().setEnabled(false);
        hbcChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        hbcChart.getAxisLeft().setEnabled(false);//隐藏左轴
        hbcChart.getXAxis().setDrawGridLines(false);//不设置栅格线，去除背景中的横线
        // One label per question, so every bar can be named.
        hbcChart.getXAxis().setLabelCount(mXLsit.size());//显示所有的X坐标轴
        hbcChart.getAxisRight().setDrawGridLines(false);
        //设置不允许缩放
        hbcChart.setScaleEnabled(false);
        //禁用双击手势
        hbcChart.setDoubleTapToZoomEnabled(false);
        hbcChart.getAxisRight().setAxisMinimum(0f);
        // The value range is 0 to 110, which leaves room past 100 for a full bar's value label.
        hbcChart.getAxisRight().setAxisMaximum(110f);
        hbcChart.getAxisLeft().setAxisMinimum(0f);
        hbcChart.getAxisLeft().setAxisMaximum(110f);
        //设置X轴文字
        hbcChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Chart positions are the entry indices 0..n-1, so the cast maps each back to its
                // question label.
                return mXLsit.get((int) value);
            }
        });
    }

    private void setLimitLine() {
        // The line sits at the exact average, but the label shows it truncated. For example, 85.6
        // prints "85%", and since 85 is not below 80 the label goes to LEFT_TOP.
        int average = (int) mAverage;
        LimitLine limitLine = new LimitLine(mAverage, "平均值："+average+"%");
        limitLine.setYOffset(-3);
        limitLine.setLabelPosition(average < 80? LimitLine.LimitLabelPosition.RIGHT_TOP: LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.setTextSize(8f);
        //加强线的颜色
        limitLine.setLineColor(getResources().getColor(R.color.colorAccent));
        limitLine.setTextColor(getResources().getColor(R.color.colorAccent));
        // Attached to the right axis, the one that keeps the 0–110 value range, so the line lines
        // up with the bars.
        hbcChart.getAxisRight().addLimitLine(limitLine);
    }

    private void setLegend() {
        Legend legend = hbcChart.getLegend();
        legend.setFormSize(8f);// 图例大小
        legend.setTextSize(8f);// 文字大小
        legend.setDrawInside(true);// 图例绘制在图表内部
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);// 图例放置的放下，水平、垂直
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//设置图例水平方向上位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置图例在垂直方向位置
        legend.setYOffset(-10f);//设置图例在y轴上的偏移量，正值向下偏移，负值向上偏移
    }
}
