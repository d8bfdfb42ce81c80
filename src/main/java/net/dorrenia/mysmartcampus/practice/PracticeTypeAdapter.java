/*
 * Turns the list of practice types into horizontally laid-out cells that show an icon and a name;
 * tapping a cell opens its URL in WebViewActivity. The host sets the data list and a fixed cell
 * width before attaching the adapter, and every bind applies that width.
 */
package net.dorrenia.mysmartcampus.practice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.HomeBean;

/**
 * 作业类型
 */
public class PracticeTypeAdapter extends RecyclerView.Adapter<PracticeTypeAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before data arrives. setModBeans replaces the reference
     * without notifying the RecyclerView, so the list is set before setAdapter.
     */
    private List<HomeBean.ModBean> mModBeans = new ArrayList<>();
    private Context mContext;
    /**
     * Pixel width forced on every cell; it is 0 until setItemWidth is called.
     */
    private int mItemWidth;


    public void setItemWidth(int mItemWidth) {
        this.mItemWidth = mItemWidth;
    }

    public PracticeTypeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setModBeans(List<HomeBean.ModBean> modBeans) {
        mModBeans = modBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_type_practice, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The params come from inflating against the parent RecyclerView; only the width is
        // overridden, and the height stays as inflated.
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        params.width = mItemWidth;
        viewHolder.itemView.setLayoutParams(params);

        // The icon loads through Glide into the holder's ImageView, showing the znlx drawable both
        // while loading and if the load fails.
        final HomeBean.ModBean modBean = mModBeans.get(i);
        //加载图标
        Glide.with(mContext).load(modBean.getIcon()).apply(new RequestOptions().placeholder(R.drawable.znlx)
                .error(R.drawable.znlx)).into(viewHolder.mTypeIcon);
        viewHolder.mTypeTitle.setText(modBean.getName());

        //展示习题
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null URL shows a short toast instead of opening a page;
                // TextUtils.isEmpty treats both alike.
                if (!TextUtils.isEmpty(modBean.getUrl())) {
                    Intent typeIntent = new Intent(mContext, WebViewActivity.class);
                    // Passes the URL under "web_url", the extra that WebViewActivity.jumpWeb
                    // reads.
                    typeIntent.putExtra("web_url", modBean.getUrl());
                    mContext.startActivity(typeIntent);
                } else {
                    Toast.makeText(mContext, "作业url 为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_icon)
        ImageView mTypeIcon;
        @BindView(R.id.type_title)
        TextView mTypeTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
