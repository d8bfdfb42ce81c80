/*
 * Shows one comment with all its replies. newInstance stores the comment as JSON in the arguments.
 * init parses it into a CourseBean, fills the header views from it and, when there are replies,
 * lists them with a ReplyAdapter in show-all mode. The page's own layout is the reply-row layout,
 * item_replay.
 */
package net.dorrenia.mysmartcampus.play.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseFragment;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * Phone screen of MoreReplyActivity: the comment from the "data_json" argument (a CourseBean) on top,
 * every one of its replies below.
 */
public class PhoneMoreReplyFragment extends BaseFragment {

    /**
     * Arguments are the only input, so the fragment should be made here; init reads data_json back
     * without a fallback.
     */
    public static PhoneMoreReplyFragment newInstance(String dataJson) {
        Bundle args = new Bundle();
        args.putString("data_json", dataJson);
        PhoneMoreReplyFragment fragment = new PhoneMoreReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        setTitle("全部回复");
        // Gson returns null for a null or empty JSON string, so a missing argument leaves the page
        // untitled apart from setTitle and otherwise blank.
        CourseBean bean = new Gson().fromJson(getArguments().getString("data_json"), CourseBean.class);
        if (bean == null) {
            return;
        }
        View root = getView();
        ImageView ivIcon = root.findViewById(R.id.iv_comment_icon);
        // Without an avatar URL the image view keeps whatever the layout gives it.
        if (ObjectUtil.notNull(bean.getUser_avatar())) {
            Glide.with(mContext).load(bean.getUser_avatar())
                    .apply(RequestOptions.circleCropTransform().error(R.drawable.icon_user_default)).into(ivIcon);
        }
        ((android.widget.TextView) root.findViewById(R.id.tv_comment_name)).setText(bean.getUser_realname());
        ((android.widget.TextView) root.findViewById(R.id.tv_comment_content)).setText(bean.getContent());
        ((android.widget.TextView) root.findViewById(R.id.tv_comment_like)).setText(bean.getGood_num());
        // The rv_reply list in the layout is shown only when notNull accepts the reply list;
        // otherwise it keeps its layout visibility.
        List<CourseBean> reply = bean.getItem_comment();
        if (ObjectUtil.notNull(reply)) {
            RecyclerView rvReply = root.findViewById(R.id.rv_reply);
            rvReply.setVisibility(View.VISIBLE);
            rvReply.setLayoutManager(new LinearLayoutManager(mContext));
            // isAll true removes the three-reply cap, so every reply gets a row and no summary row
            // is added.
            rvReply.setAdapter(new ReplyAdapter(mContext, true, reply, R.layout.item_replay));
        }
    }

    @Override
    public int getContentView() {
        // The page reuses the single reply-row layout, which supplies the header views and the
        // nested rv_reply list used above.
        return R.layout.item_replay;
    }
}
