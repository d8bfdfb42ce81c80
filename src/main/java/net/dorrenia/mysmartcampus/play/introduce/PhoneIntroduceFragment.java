/*
 * Shows a live session's title, number and brief above a two-column grid of recommended courses,
 * all parsed from the JSON that newInstance stores. Tapping a course that has a URL returns that
 * URL to the host activity as a result and calls finish().
 */
package net.dorrenia.mysmartcampus.play.introduce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseFragment;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class PhoneIntroduceFragment extends BaseFragment {

    @BindView(R.id.tv_introduce_title)
    TextView tvTitle;
    @BindView(R.id.tv_introduce_name)
    TextView tvName;
    @BindView(R.id.tv_introduce_desc)
    TextView tvDesc;
    @BindView(R.id.rv_introduce_recommend)
    RecyclerView rvRecommend;

    /**
     * The only place here that sets the "data_json" argument that initData reads; without
     * setArguments, getArguments() is null there.
     */
    public static PhoneIntroduceFragment newInstance(String dataJson) {
        Bundle args = new Bundle();
        args.putString("data_json", dataJson);
        PhoneIntroduceFragment fragment = new PhoneIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);
        // Two columns, matching the half-width cells PhoneIntroduceAdapter computes.
        rvRecommend.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    protected void initData() {
        String dataJson = getArguments().getString("data_json");
        // Gson gives null for a null JSON string, and the check below then returns with the views
        // left as laid out.
        LivePlayBean data = new Gson().fromJson(dataJson, LivePlayBean.class);
        if (data == null) {
            return;
        }
        // Each text view is written only when its value is present, so a missing field keeps the
        // layout's text.
        if (ObjectUtil.notNull(data.getTitle())) {
            tvTitle.setText(data.getTitle());
        }
        if (ObjectUtil.notNull(data.getNo())) {
            tvName.setText(data.getNo());
        }
        if (ObjectUtil.notNull(data.getBrief())) {
            tvDesc.setText(data.getBrief());
        }
        List<CourseBean> courseList = data.getRecommend_course();
        // With no recommended courses no adapter is set and the grid stays empty.
        if (!ObjectUtil.notNull(courseList)) {
            return;
        }
        PhoneIntroduceAdapter recommendAdapter = new PhoneIntroduceAdapter(mContext, courseList, R.layout.item_phone_introduce_recommend);
        recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CourseBean recommendBean = courseList.get(position);
                if (ObjectUtil.notNull(recommendBean.getUrl())) {
                    Intent intent = new Intent();
                    intent.putExtra("web_url", recommendBean.getUrl());
                    // A course without a URL ignores the tap; otherwise RESULT_OK carries the URL
                    // in the "web_url" extra.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        rvRecommend.setAdapter(recommendAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.phone_fragment_introduce;
    }
}
