/*
 * Fills each row of the account list from a UserBean, reusing an order-item layout with relabelled
 * fields. Rows whose role id is 76 show name, class and school plus an unbind button. Other rows
 * show role name, real name and phone. The switch and unbind buttons report the row's position to
 * the listener set through setOnChildClickListener, and ChildActivity maps that position back into
 * its list.
 */
package net.dorrenia.mysmartcampus.child;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.bean.UserBean;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class ChildAdapter extends BaseAdapter<UserBean> {

    private OnChildClickListener listener;

    public ChildAdapter(Context context, List<UserBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean item, List<Object> payloads) {
        // isChild is true only for role id 76; it picks the labels, the data shown and whether the
        // unbind button is visible.
        boolean isChild = item.getUser_role_id() == 76;
        holder.setText(R.id.tv_order_num_title, "身份证号：");
        holder.setVisiable(R.id.tv_order_result, false);
        holder.setText(R.id.btn_order_delete, "切换用户");
        holder.setText(R.id.tv_order_validity, isChild ? "班级" : "姓名");
        holder.setText(R.id.tv_order_payment, isChild ? "学校" : "电话");
        holder.setVisiable(R.id.btn_unbind, isChild);
        holder.setBackgroundResource(R.id.btn_order_delete, R.drawable.shape_order_detail);

        // Each text is set only when its value passes NotNullUtil; otherwise the view keeps
        // whatever text it already held.
        if (NotNullUtil.notNull(item.getIdentityNo()))
            holder.setText(R.id.tv_order_num, item.getIdentityNo());
        if (isChild){
            if (NotNullUtil.notNull(item.getUser_realname()))
                holder.setText(R.id.tv_order_item_title, item.getUser_realname());
            UserBean.CmInfoBean cm_info = item.getCm_info();
            // cm_info and sm_info are checked themselves before their names are read.
            if (NotNullUtil.notNull(cm_info) && NotNullUtil.notNull(cm_info.getCm_name()))
                holder.setText(R.id.tv_order_date, cm_info.getCm_name());
            UserBean.SmInfoBean sm_info = item.getSm_info();
            if (NotNullUtil.notNull(sm_info) && NotNullUtil.notNull(sm_info.getSm_name()))
                holder.setText(R.id.tv_order_amount, sm_info.getSm_name());
        }else {
            if (NotNullUtil.notNull(item.getUser_role_name()))
                holder.setText(R.id.tv_order_item_title, item.getUser_role_name());
            if (NotNullUtil.notNull(item.getUser_realname()))
                holder.setText(R.id.tv_order_date, item.getUser_realname());
            if (NotNullUtil.notNull(item.getUser_phone()))
                holder.setText(R.id.tv_order_amount, item.getUser_phone());
        }

        UserBean.UserAvatarBean user_avatar = item.getUser_avatar();
        if (NotNullUtil.notNull(user_avatar) && NotNullUtil.notNull(user_avatar.getMiddle()))
            holder.setImageUrl(R.id.iv_order_icon, user_avatar.getMiddle());

        // The position is read at click time with getLayoutPosition rather than captured at bind
        // time, so it follows the row's current place. With no listener set, clicks do nothing.
        holder.getView(R.id.btn_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onChangeUserClick(v,holder.getLayoutPosition());
            }
        });

        holder.getView(R.id.btn_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onUnindClick(v,holder.getLayoutPosition());
            }
        });

    }

    /**
     * Callbacks for the two row buttons; pos indexes the adapter's data list.
     */
    public interface OnChildClickListener{
        void onChangeUserClick(View view,int pos);
        void onUnindClick(View view,int pos);
    }

    /**
     * 切换用户监听
     * @param listener
     */
    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
}
