/*
 * Pairs the comment screen's presenter and view. The presenter loads comment pages, sends likes
 * and posts comments or replies. The view receives each page together with its refresh flag, and
 * receives the server message when a like or a post succeeds.
 */
package net.dorrenia.mysmartcampus.play.comment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;

public interface CommentContract {
    interface CommentPresenter extends MvpPresenter<CommentView> {
        void loadCommentData(boolean isRefresh, String keyId, String keyType);

        void setLike(String id);

        void sendOrReplyComment(RequestBean requestBean);

    }

    interface CommentView extends BaseView {

        void setCommentData(boolean isRefresh, List<CourseBean> data);

        void setLikeSuccess(String message);

        void sendOrReplyCommentSuccess(String message);

    }
}
