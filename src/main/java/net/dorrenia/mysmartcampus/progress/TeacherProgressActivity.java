/*
 * Shows one grading teacher's progress and score statistics for a trial. initData reads the trial
 * and teacher ids from the launching intent and asks the presenter for both data sets. The
 * presenter answers through setProgressData, which fills the header and adds a
 * QuestionProgressFragment, and through setStatisticsData, which builds the question-number list.
 * Picking a question runs showScore, which refills the two-column score grid and passes the same
 * BarBean to the bar chart. Axis and legend styling is set once in init, and each selection only
 * swaps the chart data and redraws.
 */
package net.dorrenia.mysmartcampus.progress;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.entity.BarBean;
import net.dorrenia.mysmartcampus.entity.ProgressBean;
import net.dorrenia.mysmartcampus.entity.SelectBean;
import net.dorrenia.mysmartcampus.entity.TeacherBean;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 教师进度
 */
public class TeacherProgressActivity extends BaseMvpActivity<ProgressContract.ProgressView,
        ProgressContract.ProgressPresenter> implements ProgressContract.ProgressView {

    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.rv_score)
    RecyclerView rvScore;
    @BindView(R.id.bc_chart)
    BarChart hbcChart;

    /**
     * Score-grid adapter, created on the first showScore call and reused for later selections.
     */
    private StatisticsAdapter mStatisticsAdapter;
    /**
     * Backing list for the score grid, cleared and refilled in place for each selected question.
     */
    private List<SelectBean> mScoreList = new ArrayList<>();

    /**
     * Bar entries for the current question, rebuilt on every chart update.
     */
    private List<BarEntry> mEntryList = new ArrayList<>();
    /**
     * Question-number list. Index 0 holds the "题目号" header and index i holds the i-th map key, so
     * click positions are one ahead of questionList.
     */
    private List<SelectBean> mSelectList = new ArrayList<>();

    @Override
    protected void init() {
        setTitle("教师进度");
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        // Two columns, because showScore lays scores out as label and value pairs.
        rvScore.setLayoutManager(new GridLayoutManager(this, 2));

        // Styling is applied once here; setBarAndBindData later changes only data and the axis
        // range.
        setXYAxis();
        setLegend();
    }

    @Override
    protected void initData() {
        // These keys match the parameters TeacherProgressFragment passes when a teacher cell is
        // tapped.
        String trialId = getIntent().getStringExtra("id");
        String teacherId = getIntent().getStringExtra("teacher_id");
        //加载进度
        presenter.loadProgress(trialId, teacherId);
        //加载统计
        presenter.loadStatistics(trialId, teacherId);
    }

    @Override
    public void showLoading() {
        LoadDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        // An expired login logs the user out with the message. Any other error is only shown as a
        // toast.
        if (needLogout) {
            LogoutUtil.logout(this, msg);
        } else {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public ProgressContract.ProgressPresenter createPresenter() {
        return new ProgressPresenterImpl(this);
    }

    /**
     * 显示进度
     *
     * @param progress
     */
    @Override
    public void setProgressData(ProgressBean progress) {
        if (progress == null) {
            return;
        }

        TeacherBean teacher = progress.getTeacher_info();
        tvName.setText(teacher.getName());
        Glide.with(this).load(teacher.getImg()).into(ivIcon);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Question-level progress is handed to QuestionProgressFragment along with the count's
        // pj_value and the question list.
        transaction.add(R.id.fl_content, new QuestionProgressFragment(progress.getCount().getPj_value(), progress.getTm_list()));
        transaction.commit();
    }

    /**
     * 显示统计
     *
     * @param map
     */
    @Override
    public void setStatisticsData(Map<String, BarBean> map) {
        // An absent or empty map leaves the question list and chart untouched.
        if (!ObjectUtil.notNull(map)) {
            return;
        }
        if (!ObjectUtil.notNull(map.keySet())) {
            return;
        }
        // Question order follows the map's key iteration order.
        List<String> questionList = new ArrayList<>(map.keySet());
        // Header cell at index 0. It starts unselected and a tap never selects it.
        mSelectList.add(new SelectBean("题目号", false));
        for (int i = 0; i < questionList.size(); i++) {
            //默认选中第一题
            boolean isCheck = i == 0;
            SelectBean selectBean = new SelectBean(questionList.get(i), isCheck);
            mSelectList.add(selectBean);
        }

        StatisticsAdapter statisticsAdapter = new StatisticsAdapter(this, mSelectList, R.layout.item_statistics, true);
        // Example: keys [A, B] give mSelectList [header, A, B]. Tapping pos 2 checks only B and
        // shows map.get(questionList.get(1)), the statistics for B.
        statisticsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Tapping the header only clears its flag and redraws. The chosen question and the
                // chart stay as they were.
                if (pos == 0) {
                    mSelectList.get(pos).setSelect(false);
                    statisticsAdapter.notifyDataSetChanged();
                } else {
                    // Starts at 1 so the header is skipped, leaving exactly one question selected.
                    for (int i = 1; i < mSelectList.size(); i++) {
                        mSelectList.get(i).setSelect(i == pos);
                    }
                    statisticsAdapter.notifyDataSetChanged();

                    showScore(map.get(questionList.get(pos - 1)));
                }
            }
        });
        rvQuestion.setAdapter(statisticsAdapter);

        // Shows the first question's statistics to match its default selection.
        showScore(map.get(questionList.get(0)));
    }

    /**
     * 显示分数
     *
     * @param barBean
     */
    private void showScore(BarBean barBean) {
        // Each of the four header cells is inserted at index 0, so they end up in reverse call
        // order: 批阅人数, 平均得分, 分值, 人数. In the two-column grid this gives a count and average row, a
        // row of column titles, then one row per score entry. Example: score {"0-5": "3"} yields
        // six cells, the last two "0-5" and "3".
        Map<String, String> score = barBean.getScore();
        mScoreList.clear();
        mScoreList.add(0, new SelectBean("人数", false));
        mScoreList.add(0, new SelectBean("分值", false));
        mScoreList.add(0, new SelectBean("平均得分：" + barBean.getAverage(), false));
        mScoreList.add(0, new SelectBean("批阅人数：" + barBean.getCount(), false));
        for (String s : score.keySet()) {
            mScoreList.add(new SelectBean(s, false));
            mScoreList.add(new SelectBean(score.get(s), false));
        }
        // The list is refilled in place, so after the first call the existing adapter is only told
        // to redraw.
        if (mStatisticsAdapter == null) {
            mStatisticsAdapter = new StatisticsAdapter(this, mScoreList, R.layout.item_score, false);
            rvScore.setAdapter(mStatisticsAdapter);
        } else {
            mStatisticsAdapter.notifyDataSetChanged();
        }

        showBarChart(barBean);
    }

    private void showBarChart(BarBean barBean) {
        List<String> xList = barBean.getX();
        List<Float> yList = barBean.getY();
        setBarAndBindData(xList, yList, barBean.getMaxValue());
    }

    /**
     * 柱状图数据显示
     *
     * @param xList
     * @param yList
     */
    private void setBarAndBindData(List<String> xList, List<Float> yList, float maxValue) {
        //设置右侧y轴最大最小值，保持与左侧y轴一致
        hbcChart.getAxisRight().setAxisMinimum(0);
        hbcChart.getAxisRight().setAxisMaximum(maxValue);
        hbcChart.getAxisLeft().setAxisMinimum(0);
        hbcChart.getAxisLeft().setAxisMaximum(maxValue);
        // Entry x values are the indexes 0 to n-1, which the x-axis formatter below maps back to
        // xList labels.
        mEntryList.clear();
        for (int i = 0; i < yList.size(); i++) {
            mEntryList.add(new BarEntry(i, yList.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(mEntryList, "分数段得分");
        // These hold color resource ids, which setColors resolves against this context. The first
        // index of the largest value gets colorPrimary, the first index of the smallest gets
        // orange, and the rest get blue_gray. If all values are equal, the max test wins and only
        // bar 0 is colored. Example: y [2, 5, 1] gives blue_gray, colorPrimary, orange. An empty
        // yList skips the loop, so max and min are never called.
        int[] colors = new int[yList.size()];
        for (int i = 0; i < colors.length; i++) {
            if (i == yList.indexOf(Collections.max(yList))) {
                colors[i] = R.color.colorPrimary;
            } else if (i == yList.indexOf(Collections.min(yList))) {
                colors[i] = R.color.orange;
            } else {
                colors[i] = R.color.blue_gray;
            }
        }
        barDataSet.setColors(colors, this);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setValueTextColor(getResources().getColor(R.color.colorPrimary));
        barDataSet.setValueTextSize(10f);
        //使y值显示整数
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so 3.7 shows as "3".
                return String.valueOf((int) value);
            }
        });

        //自定义x轴显示
        hbcChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                // Positions past the last label, such as axis padding, get an empty label.
                if (i >= xList.size()) {
                    return "";
                } else {
                    return xList.get(i);
                }
            }
        });

        BarData barData = new BarData(barDataSet);
        // Each bar takes 0.2 of its one-unit x slot.
        barData.setBarWidth(0.2f);
        hbcChart.setData(barData);

        // setFitBars pads the x range by half a bar width so the outer bars are not clipped.
        hbcChart.setFitBars(true);
        hbcChart.invalidate();
        // Bars grow upward over 2000 ms.
        hbcChart.animateY(2000);
    }

    /**
     * 设置X、Y轴显示
     */
    private void setXYAxis() {
        hbcChart.getDescription().setEnabled(false);
        hbcChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only the left axis is drawn. The right one is still given a range in setBarAndBindData
        // but stays hidden.
        hbcChart.getAxisRight().setEnabled(false);
        hbcChart.getXAxis().setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indexes, one per bar, which the label formatter
        // depends on.
        hbcChart.getXAxis().setGranularity(1f);
        hbcChart.getAxisRight().setDrawGridLines(false);
        hbcChart.getAxisLeft().setDrawGridLines(false);
        // Pinch and double-tap zoom are both off, so the whole 0 to maxValue range stays in view.
        hbcChart.setScaleEnabled(false);
        hbcChart.setDoubleTapToZoomEnabled(false);

        //设置Y轴最小宽度
        hbcChart.getAxisLeft().setMinWidth(48f);
    }

    /**
     * 设置图例
     */
    private void setLegend() {
        //设置图示
        Legend legend = hbcChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //自定义图示说明
        List<LegendEntry> legendEntries = new ArrayList<>();
        legendEntries.add(new LegendEntry("最多", Legend.LegendForm.DEFAULT
                , 8f, 8f, null, Color.BLUE));
        legendEntries.add(new LegendEntry("最少", Legend.LegendForm.DEFAULT
                , 8f, 8f, null, getResources().getColor(R.color.orange)));
        // The custom entries replace the automatic legend, which would otherwise show the data set
        // label "分数段得分".
        legend.setCustom(legendEntries);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_teacher_progress;
    }

    /**
     * Left empty because this screen never asks the presenter for the teacher list.
     */
    @Override
    public void setTeacherData(List<TeacherBean> list) {

    }
}
