/*
 * Binds each ProductBean order to a list row. Text fields come from the bean and are blank or left
 * unset when a value is null. The trade status decides whether the pay button shows and how the
 * delete button looks. Clicks on either button go to one shared OnBaseAdapterListener, along with
 * the row's position at the moment of the click.
 */
package net.dorrenia.mysmartcampus.my;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.bean.ProductBean;
import net.dorrenia.mysmartcampus.interfaces.OnBaseAdapterListener;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class OrderAdapter extends BaseAdapter<ProductBean> {

    /**
     * Null until setOnBaseAdapterListener is called; while null, both button clicks do nothing.
     */
    private OnBaseAdapterListener listener;

    /**
     * Hands the context, the order list and the row layout id straight to BaseAdapter.
     */
    public OrderAdapter(Context mContext, List<ProductBean> mList, int item_layout_id) {
        super(mContext, mList, item_layout_id);
    }

    /**
     * Runs for every row bind, so every listener and style below is set again each time a view is
     * reused for another order.
     */
    @Override
    protected void convert(final BaseViewHolder holder, ProductBean item, List<Object> payloads) {
        //设置是否显示支付按钮
        holder.setVisiable(R.id.btn_order_pay,(item.getMst_trade_status() == 0 || item.getMst_trade_status() == 4) ? false : true);
        //设置信息
        if (NotNullUtil.notNull(item.getMst_out_trade_no()))
            holder.setText(R.id.tv_order_num, item.getMst_out_trade_no());
        else
            holder.setText(R.id.tv_order_num, "");
        if (NotNullUtil.notNull(item.getMsp_name()))
            holder.setText(R.id.tv_order_item_title, item.getMsp_name());
        else
            holder.setText(R.id.tv_order_item_title, "");
        if (NotNullUtil.notNull(item.getMst_trade_status_name()))
            holder.setText(R.id.tv_order_result, item.getMst_trade_status_name());
        // The same button that gets the per-status styling below and fires onNegative.
        Button view = holder.getView(R.id.btn_order_delete);
        if (NotNullUtil.notNull(item.getMst_trade_botton_name()))
            view.setText(item.getMst_trade_botton_name());

        // Reset to VISIBLE first, because statuses 1 and 3 set it to GONE and the same view may be
        // bound to another order later. Any status outside 0–4 keeps it visible and leaves its
        // background and text color as they were.
        view.setVisibility(View.VISIBLE);
        switch (item.getMst_trade_status()) {
            case 0:
                view.setBackgroundResource(R.drawable.shape_order_detail);
                view.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 1:
                view.setVisibility(View.GONE);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.shape_order_go);
                view.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.shape_order_delete);
                view.setTextColor(mContext.getResources().getColor(R.color.c_nine));
                break;
        }

        if (NotNullUtil.notNull(item.getMsp_img()))
            holder.setImageUrl(R.id.iv_order_icon, item.getMsp_img());
        else {
            // Glide's clear also cancels a load still running for the row's previous order.
            ImageView icon = holder.getView(R.id.iv_order_icon);
            Glide.with(mContext).clear(icon);
            icon.setImageDrawable(null);
        }
        if (NotNullUtil.notNull(item.getMstp_zffa_name()))
            holder.setText(R.id.tv_order_date, item.getMstp_zffa_name());
        // Prefixed with the yuan sign, so a fee of 12.5 shows as "¥12.5". A null fee clears the
        // field instead.
        if (NotNullUtil.notNull(item.getMst_total_fee()))
            holder.setText(R.id.tv_order_amount, "¥" + item.getMst_total_fee());
        else
            holder.setText(R.id.tv_order_amount, "");

        final View negativeView = holder.getView(R.id.btn_order_delete);
        final View positiveView = holder.getView(R.id.btn_order_pay);

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getLayoutPosition is read when clicked, not when bound, so the position
                    // stays right after items move.
                    listener.onNegative(negativeView, holder.getLayoutPosition());
                }
            }
        });

        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive(positiveView, holder.getLayoutPosition());
                }
            }
        });

    }

    /**
     * May be called at any time, because both click handlers check the field only when a click
     * happens.
     */
    public void setOnBaseAdapterListener(OnBaseAdapterListener listener) {
        this.listener = listener;
    }
}
