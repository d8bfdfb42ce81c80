/*
 * Binds each home block to a row: an optional button text, a title, and a nested vertical list of
 * the block's items. For each block with items, convert builds a fresh PhoneBlockItemAdapter over
 * that block's item list. It wires that adapter's item clicks to open the item URL in
 * WebViewActivity. Rows are recycled, so the button's visibility and the nested adapter are set
 * again on every bind.
 */
package net.dorrenia.mysmartcampus.parent.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.StatisticalBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * 首页板块RecyclerView的适配器
 */

public class PhoneBlockAdapter extends BaseAdapter<StatisticalBean> {

    public PhoneBlockAdapter(Context context, List<StatisticalBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatisticalBean bean, List<Object> payloads) {
        String title_desc = bean.getTitle_desc();
        // The button appears whenever title_desc is set, and shows title_desc.
        if (ObjectUtil.notNull(title_desc)) {
            holder.setVisiable(R.id.btn_block_unfinished, true);
            holder.setText(R.id.btn_block_unfinished, title_desc);
        } else {
            holder.setVisiable(R.id.btn_block_unfinished, false);
        }

        String title = bean.getTitle();
        if (ObjectUtil.notNull(title)) {
            holder.setText(R.id.tv_block_title, title);
        }

        final List<StatisticalBean.ItemBean> blockItemList = bean.getItems();
        // Blocks without items clear the nested list and skip its setup.
        if (!ObjectUtil.notNull(blockItemList)) {
            ((RecyclerView) holder.getView(R.id.rv_block)).setAdapter(null);
            return;
        }
        // Each bind installs a fresh vertical layout manager and a fresh item adapter, so no
        // nested list state is shared between recycled rows.
        RecyclerView rvBlockItem = holder.getView(R.id.rv_block);
        rvBlockItem.setLayoutManager(new LinearLayoutManager(mContext));
        PhoneBlockItemAdapter adapter = new PhoneBlockItemAdapter(mContext, blockItemList,
                R.layout.item_block);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes blockItemList, the same list the item adapter was built from,
                // so the click maps to the tapped item.
                StatisticalBean.ItemBean itemBean = blockItemList.get(position);
                // Items without a URL ignore the click.
                if (ObjectUtil.notNull(itemBean.getUrl())) {
                    // mContext is cast to Activity, so this adapter must be created with an
                    // Activity context; the fragment passes getActivity().
                    ActivityUtil.startActivity((Activity) mContext,
                            WebViewActivity.class, "web_url", itemBean.getUrl());
                }
            }
        });
        rvBlockItem.setAdapter(adapter);
    }
}
