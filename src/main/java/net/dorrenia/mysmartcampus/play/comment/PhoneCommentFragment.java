/*
 * Shows the comment tab under the course player. init reads the key type and id from the
 * "data_json" argument, initData asks the presenter for the first page, and setCommentData merges
 * each page into mCommentList, the list the adapter shares. mItemPosition links the reply icon,
 * the send button and the scroll after a refresh: -1 means a new top-level comment, and any other
 * value is the row being replied to. The input bar llComment and its collapsed hint clComment are
 * toggled together, each toggle showing one and hiding the other.
 */
package net.dorrenia.mysmartcampus.play.comment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.play.PadCourseFragment;
import net.dorrenia.mysmartcampus.play.PhoneCoursePlayFragment;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneCommentFragment extends BaseMvpFragment<
        CommentContract.CommentView, CommentContract.CommentPresenter>
        implements CommentContract.CommentView {

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.srl_comment)
    SmartRefreshLayout srlComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.cl_hint_comment)
    ConstraintLayout clComment;

    private CommentAdapter mCommentAdapter;
    private List<CourseBean> mCommentList = new ArrayList<>();
    private String mKeyType, mId;
    /**
     * Adapter position of the comment being replied to, or -1 for none; any scroll resets it.
     */
    private int mItemPosition = -1;
    /**
     * The comment whose like was sent last. A successful like marks it as liked, so a second tap
     * on it shows the already-liked toast instead of sending the like again.
     */
    private CourseBean mLikeBean;

    /**
     * The JSON must decode to a LivePlayBean, because init reads its key_type and id.
     */
    public static PhoneCommentFragment newInstance(String dataJson) {
        Bundle bundle = new Bundle();
        bundle.putString("data_json", dataJson);
        PhoneCommentFragment fragment = new PhoneCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.phone_fragment_comment;
    }

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);

        String dataJson = getArguments().getString("data_json");
        LivePlayBean livePlayBean = new Gson().fromJson(dataJson, LivePlayBean.class);
        mKeyType = livePlayBean.getKey_type();
        mId = livePlayBean.getId();

        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        presenter.loadCommentData(true, mId, mKeyType);
    }

    @Override
    protected void initEvent() {
        srlComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more spinner closes at once, not when the page arrives. The
                // no-more-data mark is set later by setCommentData.
                presenter.loadCommentData(false, mId, mKeyType);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadCommentData(true, mId, mKeyType);
                // The refresh spinner closes after 1500 ms, whenever the data arrives.
                refreshLayout.finishRefresh(1500);
            }
        });

        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change collapses the input bar back to the hint and drops the
                // pending reply target, so a later send posts a top-level comment.
                llComment.setVisibility(View.GONE);
                clComment.setVisibility(View.VISIBLE);
                if (mItemPosition != -1) {
                    mItemPosition = -1;
                }
            }
        });
    }

    /**
     * Merges one page into mCommentList. An empty load-more page marks the footer as having no
     * more data. A refresh clears the list, resets that mark and shows the "no comments"
     * placeholder when the page is empty. The adapter is created on the first call and reused
     * after that through notifyDataSetChanged, since it holds mCommentList itself.
     */
    @Override
    public void setCommentData(boolean isRefresh, List<CourseBean> data) {
        if (!isRefresh && !ObjectUtil.notNull(data)) {
            srlComment.finishLoadMoreWithNoMoreData();
        }

        if (isRefresh) {
            if (!ObjectUtil.notNull(data)) {
                llNoData.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.drawable.bg_no_data);
                tvNoData.setText("暂无评论");
            } else {
                llNoData.setVisibility(View.GONE);
            }

            srlComment.resetNoMoreData();
            mCommentList.clear();
        }

        if (ObjectUtil.notNull(data)) {
            mCommentList.addAll(data);
        }

        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentAdapter(mContext, mCommentList, R.layout.item_comment);
            mCommentAdapter.setOnViewClickListener(R.id.tv_comment_like, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    CourseBean bean = mCommentList.get(position);
                    if (bean.getIs_set_good() == 1) {
                        ToastUtil.show(mContext, "您已点赞过了！");
                        return;
                    }

                    String commentId = bean.getId();
                    mLikeBean = bean;
                    presenter.setLike(commentId);
                    //完善 点赞功能，数字+1，序号变色
                    TextView tvLike = (TextView) view;
                    // The count and icon on the tapped view change before the server answers. For
                    // example, "5" becomes "6", and an empty text becomes "1". The bean itself is
                    // only marked liked in setLikeSuccess.
                    String likeNum = tvLike.getText().toString();
                    likeNum = String.valueOf(ObjectUtil.notNull(likeNum) ? Integer.parseInt(likeNum) + 1 : 1);
                    tvLike.setText(likeNum);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like);
                    // drawable 别忘了setBounds
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvLike.setCompoundDrawables(drawable, null, null, null);
                }
            });

            mCommentAdapter.setOnViewClickListener(R.id.iv_item_comment, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    // Tapping a row's reply icon toggles the input bar and records that row as the
                    // reply target, whether the bar was opened or closed.
                    if (llComment.getVisibility() == View.VISIBLE) {
                        llComment.setVisibility(View.GONE);
                        clComment.setVisibility(View.VISIBLE);
                    } else {
                        llComment.setVisibility(View.VISIBLE);
                        clComment.setVisibility(View.GONE);
                    }
                    // 点击回复对应评论
                    mItemPosition = position;
                }
            });

            rvComment.setAdapter(mCommentAdapter);
        } else {
            mCommentAdapter.notifyDataSetChanged();
        }

        // 点击回复对应评论
        if (mItemPosition != -1 && isRefresh) {
            // On a refresh with a pending reply target, such as the refresh that
            // sendOrReplyCommentSuccess triggers, the list scrolls to that row and the target is
            // cleared.
            rvComment.smoothScrollToPosition(mItemPosition);
            mItemPosition = -1;
        }
    }

    @Override
    public void setLikeSuccess(String message) {
        // Only the bean changes here. The row's count and icon were already updated at tap time,
        // so no redraw is requested.
        if (mLikeBean != null) {
            mLikeBean.setIs_set_good(1);
        }
        ToastUtil.show(mContext, message);
    }

    @Override
    public void showLoading() {
        LoadDialog.show(mContext);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(mContext);
    }

    /**
     * The flag is true only when the presenter saw the "10000" code; LogoutUtil then takes the
     * server message instead of a toast.
     */
    @Override
    public void showError(boolean isLogout, String message) {
        if (isLogout) {
            LogoutUtil.logout(getActivity(), message);
        } else {
            ToastUtil.show(mContext, message);
        }
    }

    @Override
    public CommentContract.CommentPresenter createPresenter() {
        return new CommentPresenterImpl(getActivity());
    }

    @OnClick({R.id.btn_comment_send, R.id.cl_hint_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comment_send:
                handleComment();
                break;
            // Opening the bar from the hint leaves mItemPosition as it is, so a send goes out as a
            // reply only if a row's reply icon was tapped since the last scroll.
            case R.id.cl_hint_comment:
                llComment.setVisibility(View.VISIBLE);
                clComment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 处理评论
     */
    private void handleComment() {
        // The text is not cleared here. It stays in the box until the post succeeds, so a failed
        // post keeps the draft.
        String content = etComment.getText().toString();
        if (!ObjectUtil.notNull(content)) {
            ToastUtil.show(mContext, "请输入评论内容！");
            return;
        }
        // 显示评论框
        llComment.setVisibility(View.GONE);
        clComment.setVisibility(View.VISIBLE);

        RequestBean requestBean = new RequestBean();
        CourseBean courseBean = new CourseBean();
        courseBean.setKey_id(mId);
        courseBean.setKey_type(mKeyType);
        courseBean.setContent(content);
        // A reply carries only the parent comment's id as pid. A top-level comment instead carries
        // the current play time from the parent fragment, which must be a PadCourseFragment on a
        // pad and a PhoneCoursePlayFragment otherwise, or the cast fails.
        if (mItemPosition != -1) {
            // 评论回复 的pid
            CourseBean replyBean = mCommentList.get(mItemPosition);
            courseBean.setPid(replyBean.getId());
        } else {
            if (Utils.isPad(getContext())) {
                courseBean.setTime(String.valueOf(((PadCourseFragment) getParentFragment()).getCurrentPlayTime()));
            } else {
                courseBean.setTime(String.valueOf(((PhoneCoursePlayFragment) getParentFragment()).getCurrentPlayTime()));
            }
        }

        requestBean.setComment_question(courseBean);

        presenter.sendOrReplyComment(requestBean);
    }

    @Override
    public void sendOrReplyCommentSuccess(String message) {
        ToastUtil.show(mContext, message);
        // Only a top-level comment is posted as a danmaku event, and its text is read from the box
        // before the box is cleared. The refresh that follows reloads page 1 and, for a reply,
        // scrolls back to the replied row.
        if (mItemPosition == -1) {
            EventBusUtil.post(new EventBean("event_send_dan_mu", etComment.getText().toString()));
        }
        etComment.setText("");
        presenter.loadCommentData(true, mId, mKeyType);
    }

}
