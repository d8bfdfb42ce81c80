/*
 * Binds reply rows on top of the base adapter. getItemCount caps the row count when isAll is
 * false. onBindViewHolder turns the row after the cap into a summary row and otherwise restores
 * the avatar and defers to the base binder. convert fills one row from one reply and hides the
 * row's nested reply list.
 */
package net.dorrenia.mysmartcampus.play.comment;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * Lists the replies to one comment. Under a comment (isAll false) at most three replies are shown,
 * and a fourth row (position 3) offers the rest, which CommentAdapter opens in MoreReplyActivity;
 * with isAll true every reply is shown.
 */
public class ReplyAdapter extends BaseAdapter<CourseBean> {

    private static final int SHOW_COUNT = 3;
    private final boolean isAll;
    private final List<CourseBean> mReplyList;

    public ReplyAdapter(Context context, boolean isAll, List<CourseBean> data, int resId) {
        super(context, data, resId);
        this.isAll = isAll;
        mReplyList = data;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // For example, with 5 replies and isAll false, 5 > 3 gives 4 rows: positions 0–2 are
        // replies and 3 is the summary. Exactly 3 replies give 3 rows and no summary.
        return !isAll && count > SHOW_COUNT ? SHOW_COUNT + 1 : count;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows are recycled, so the icon's visibility is set on both paths; otherwise a holder
        // that once showed the summary would keep its icon hidden.
        if (!isAll && position == SHOW_COUNT) {
            // The "more" row: only the text is shown.
            holder.setVisiable(R.id.iv_comment_icon, false);
            holder.setText(R.id.tv_comment_name, "");
            holder.setText(R.id.tv_comment_like, "");
            // Counts the full list, not the rows shown; five replies read 查看全部5条回复.
            holder.setText(R.id.tv_comment_content, "查看全部" + mReplyList.size() + "条回复");
            return;
        }
        holder.setVisiable(R.id.iv_comment_icon, true);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Payload updates take the full rebind, so the summary row is never handed to the base
        // payload path.
        onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean bean, List<Object> payloads) {
        if (ObjectUtil.notNull(bean.getUser_avatar())) {
            holder.setImageUrl(R.id.iv_comment_icon, bean.getUser_avatar());
        } else {
            holder.setImageResource(R.id.iv_comment_icon, R.drawable.icon_user_default);
        }
        holder.setText(R.id.tv_comment_name, ObjectUtil.notNull(bean.getUser_realname()) ? bean.getUser_realname() : "");
        holder.setText(R.id.tv_comment_content, ObjectUtil.notNull(bean.getContent()) ? bean.getContent() : "");
        // In a reply row this view shows the formatted time, not a like count.
        holder.setText(R.id.tv_comment_like, ObjectUtil.notNull(bean.getCreate_dateline_format()) ? bean.getCreate_dateline_format() : "");
        // Hides the row layout's own reply list so that replies do not nest.
        holder.getView(R.id.rv_reply).setVisibility(View.GONE);
    }
}
