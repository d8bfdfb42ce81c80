/*
 * Wraps each subclass layout inside a shared frame that holds a toolbar and title, binds those
 * views with ButterKnife, then runs the subclass hooks. onCreateView inflates fragment_base and
 * places the layout from getContentView() in its fl_container. onViewCreated binds the views,
 * makes toolbar navigation finish the host activity, and calls init, initData and initEvent in
 * that order. The binding is released in onDestroyView.
 */
package net.dorrenia.mysmartcampus.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * 基类
 */
//一级Fragment基类
public abstract class BaseFragment extends Fragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Both layouts are inflated without a parent, so the content root's own layout params are
        // replaced by the params set below.
        View baseView = View.inflate(mContext, R.layout.fragment_base, null);
        View contentView = View.inflate(mContext, getContentView(), null);

        FrameLayout flContainer = baseView.findViewById(R.id.fl_container);

        // The content view fills the container in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        flContainer.addView(contentView, params);

        return baseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initBase, which dereferences toolbar.
        unbinder = ButterKnife.bind(this,view);
        initBase();

        init();
        initData();
        initEvent();
    }

    private void initBase() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    protected void setTitle(String title) {
        // On tablets tvTitle is hidden and the text goes to the toolbar's own title; on phones
        // only tvTitle is set.
        if (Utils.isPad(getContext())) {
            tvTitle.setVisibility(View.GONE);
            if (toolbar!=null){
                toolbar.setTitle(title);
            }

        } else {
            tvTitle.setText(title);

        }
    }

    protected void finish() {
        getActivity().finish();
    }

    /**
     * Set to the host activity in onCreateView, before any init hook runs.
     */
    public Activity mContext;

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clearing unbinder turns a repeated onDestroyView into a no-op instead of a second
            // unbind that throws.
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract void init();

    protected void initData() {
    }

    protected void initEvent() {
    }

    public abstract int getContentView();

}
