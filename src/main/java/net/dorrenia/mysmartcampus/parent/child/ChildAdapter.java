/*
 * Fills each list row from a UserBean: avatar, real name, school name, first class name and a
 * select button. Each text or image is set only when its source value is non-null. The button
 * reads "已选择" in the primary colour for the user whose id equals the id passed in at construction.
 * Other rows get the button's original text and colour back.
 */
package net.dorrenia.mysmartcampus.parent.child;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.Button;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class ChildAdapter extends BaseAdapter<UserBean> {
    /**
     * Fixed at construction; it is compared with each item's user_id to mark the chosen child.
     */
    private String selectChildUserId;

    public ChildAdapter(Context context, String selectChildUserId, List<UserBean> list, int layoutId) {
        super(context, list, layoutId);
        this.selectChildUserId = selectChildUserId;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean item, List<Object> payloads) {

        UserBean.UserAvatarBean user_avatar = item.getUser_avatar();
        // The avatar URL is set only when both the avatar object and its middle-size URL are
        // present.
        if (ObjectUtil.notNull(user_avatar) && ObjectUtil.notNull(user_avatar.getMiddle())) {
            holder.setImageUrl(R.id.civ_parent_icon, user_avatar.getMiddle());
        }

        if (ObjectUtil.notNull(item.getUser_realname())) {
            holder.setText(R.id.tv_parent_name, item.getUser_realname());
        }

        UserBean.SmInfoBean sm_info = item.getSm_info();
        if (ObjectUtil.notNull(sm_info) && ObjectUtil.notNull(sm_info.getSm_name())) {
            holder.setText(R.id.tv_parent_school, sm_info.getSm_name());
        }

        if (ObjectUtil.notNull(item.getFirst_cm_name())) {
            holder.setText(R.id.tv_parent_class, item.getFirst_cm_name());
        }

        Button btnSelect = holder.getView(R.id.btn_select_child);
        // Remember the button's layout text and colour the first time this view is bound.
        if (btnSelect.getTag(R.id.btn_select_child) == null) {
            btnSelect.setTag(R.id.btn_select_child, new Object[]{btnSelect.getText(), btnSelect.getTextColors()});
        }
        Object[] btnDefaults = (Object[]) btnSelect.getTag(R.id.btn_select_child);
        // TextUtils.equals treats two nulls as equal, so a null selected id matches an item whose
        // user_id is also null.
        if (TextUtils.equals(item.getUser_id(), selectChildUserId)) {
            btnSelect.setText("已选择");
            btnSelect.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            btnSelect.setText((CharSequence) btnDefaults[0]);
            btnSelect.setTextColor((ColorStateList) btnDefaults[1]);
        }
    }
}
