/*
 * Binds one comment row: loads the author's avatar through Glide cropped to a circle, fills the
 * name, content and like count, picks the liked or unliked icon from is_set_good, and nests a
 * reply list built from the comment's item_comment entries. The like and reply views in the row
 * get their click handlers from the owning fragment. This adapter only handles clicks inside the
 * nested reply list.
 */
package net.dorrenia.mysmartcampus.play.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class CommentAdapter extends BaseAdapter<CourseBean> {

    public CommentAdapter(Context context, List<CourseBean> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean bean, List<Object> payloads) {
        ImageView ivIcon = holder.getView(R.id.iv_comment_icon);
        // Without an avatar value no Glide request is made, so the image view is left as it is. A
        // failed load falls back to the default user icon.
        if (ObjectUtil.notNull(bean.getUser_avatar())) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.icon_user_default)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(bean.getUser_avatar())
                    .apply(options)
                    .into(ivIcon);
        }

        if (ObjectUtil.notNull(bean.getUser_realname())) {
            holder.setText(R.id.tv_comment_name, bean.getUser_realname());
        }

        if (ObjectUtil.notNull(bean.getContent())) {
            holder.setText(R.id.tv_comment_content, bean.getContent());
        }

        if (ObjectUtil.notNull(bean.getGood_num())) {
            holder.setText(R.id.tv_comment_like, bean.getGood_num());
        }

        TextView tvLike = holder.getView(R.id.tv_comment_like);
        // Only a value of 1 counts as liked; every other value shows the unliked icon.
        if (bean.getIs_set_good() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like);
            // drawable 别忘了setBounds
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
        }

        RecyclerView rvReply = holder.getView(R.id.rv_reply);
        // A fresh LinearLayoutManager and ReplyAdapter are created on every bind, so the nested
        // list always shows the replies of the comment bound now.
        List<CourseBean> reply = bean.getItem_comment();
        if (ObjectUtil.notNull(reply)) {
            rvReply.setVisibility(View.VISIBLE);
            rvReply.setLayoutManager(new LinearLayoutManager(mContext));
            ReplyAdapter replyAdapter = new ReplyAdapter(mContext, false, reply, R.layout.item_replay);
            replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Only a click on the reply at position 3 opens the full reply screen; other
                    // reply clicks do nothing. The whole comment goes, serialized with Gson, under
                    // the "data_json" extra that MoreReplyActivity reads. The cast requires
                    // mContext to be an Activity.
                    if (position == 3) {
                        ActivityUtil.startActivity((Activity) mContext, MoreReplyActivity.class, "data_json", new Gson().toJson(bean));
                    }
                }
            });
            rvReply.setAdapter(replyAdapter);
        } else {
            rvReply.setVisibility(View.GONE);
        }
    }

}
