/*
 * Renders each IM SDK Message in a row that holds both a received and a sent layout. convert picks
 * the layout by message direction, hides the other one, and fills in the sender name and avatar.
 * It then shows either the text view or the image view by content type, and sizes images to keep
 * their aspect ratio. Avatars arrive asynchronously through showIcon, which tags the ImageView so
 * a late result for a recycled row is ignored. Because rows are reused, each visibility is set on
 * every bind rather than assumed.
 */
package net.dorrenia.mysmartcampus.jim;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class MessageAdapter extends BaseAdapter<Message> {

    public MessageAdapter(Context context, List<Message> list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message message, List<Object> payloads) {

        // Both sections exist in every row, and the direction switch makes exactly one visible.
        View clReceive = holder.getView(R.id.cl_receive);
        View clSend = holder.getView(R.id.cl_send);
        String from_name = message.getFromName();
        // Only the part after the first "|" is kept: "a|b" gives "b", "a|b|c" gives "b" and "a|"
        // gives "". The limit -1 keeps trailing empty strings, so index 1 exists whenever a "|" is
        // present.
        if (ObjectUtil.notNull(from_name) && from_name.contains("|")) {
            from_name = from_name.split("\\|", -1)[1];
        }
        UserInfo from_user = message.getFromUser();
        // Only the receive and send directions change the row here.
        switch (message.getDirect()) {
            case receive:
                clReceive.setVisibility(View.VISIBLE);
                clSend.setVisibility(View.GONE);
                holder.setText(R.id.tv_receive_name, from_name);

                showIcon(from_user, holder.getView(R.id.iv_receive_icon));

                // Only text and image content change the content views here.
                switch (message.getContentType()) {
                    case text:
                        // Both views are toggled because a recycled row may last have shown an
                        // image.
                        holder.setVisiable(R.id.iv_receive_pic, false);
                        holder.setVisiable(R.id.tv_receive_content, true);
                        // The cast relies on text content type meaning the content is a
                        // TextContent.
                        TextContent textContent = (TextContent) message.getContent();
                        holder.setText(R.id.tv_receive_content, textContent.getText());
                        break;
                    case image:
                        holder.setVisiable(R.id.tv_receive_content, false);
                        holder.setVisiable(R.id.iv_receive_pic, true);
                        ImageView receive_pic = holder.getView(R.id.iv_receive_pic);
                        ImageContent imageContent = (ImageContent) message.getContent();
                        int width = imageContent.getWidth();
                        int height = imageContent.getHeight();
                        // The height is scaled to keep the aspect ratio at dp100 width. If dp100
                        // is 300 px, an 800x600 image gives 300*600/800 = 225 px. Integer division
                        // truncates, and a width of 0 or less leaves the height as wrap_content.
                        int newHeight = width > 0
                                ? (mContext.getResources().getDimensionPixelSize(R.dimen.dp100) * height) / width
                                : ViewGroup.LayoutParams.WRAP_CONTENT;
                        // The existing params object is changed in place and set back, so the view
                        // lays out again with the new height.
                        ViewGroup.LayoutParams layoutParams = receive_pic.getLayoutParams();
                        layoutParams.height = newHeight;
                        receive_pic.setLayoutParams(layoutParams);
                        // The local thumbnail path is loaded, with the dp100 and dp150 sizes
                        // passed as pixels.
                        holder.setImageUrl(R.id.iv_receive_pic,
                                imageContent.getLocalThumbnailPath(),
                                mContext.getResources().getDimensionPixelSize(R.dimen.dp100),
                                mContext.getResources().getDimensionPixelSize(R.dimen.dp150));
                        break;
                }
                break;
            case send:
                clReceive.setVisibility(View.GONE);
                clSend.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_send_name, from_name);

                showIcon(from_user, holder.getView(R.id.iv_send_icon));

                switch (message.getContentType()) {
                    case text:
                        holder.setVisiable(R.id.iv_send_pic, false);
                        holder.setVisiable(R.id.tv_send_content, true);
                        TextContent textContent = (TextContent) message.getContent();
                        holder.setText(R.id.tv_send_content, textContent.getText());
                        break;
                    case image:
                        holder.setVisiable(R.id.tv_send_content, false);
                        holder.setVisiable(R.id.iv_send_pic, true);
                        ImageView send_pic = holder.getView(R.id.iv_send_pic);
                        ImageContent imageContent = (ImageContent) message.getContent();
                        int width = imageContent.getWidth();
                        int height = imageContent.getHeight();
                        // Same aspect-ratio height as the receive branch: the height is scaled to
                        // dp100 width, and width 0 or less falls back to wrap_content.
                        int newHeight = width > 0
                                ? (mContext.getResources().getDimensionPixelSize(R.dimen.dp100) * height) / width
                                : ViewGroup.LayoutParams.WRAP_CONTENT;
                        ViewGroup.LayoutParams layoutParams = send_pic.getLayoutParams();
                        layoutParams.height = newHeight;
                        send_pic.setLayoutParams(layoutParams);
                        holder.setImageUrl(R.id.iv_send_pic, imageContent.getLocalThumbnailPath(),
                                mContext.getResources().getDimensionPixelSize(R.dimen.dp100),
                                mContext.getResources().getDimensionPixelSize(R.dimen.dp150));
                        break;
                }
                break;
        }
    }

    /**
     * Both send and receive icons use R.id.iv_receive_icon as the tag key, so one check covers
     * either view.
     */
    private void showIcon(UserInfo from_user, ImageView ivIcon) {
        if (from_user != null && !TextUtils.isEmpty(from_user.getAvatar())) {
            final String avatar = from_user.getAvatar();
            // The tag records which avatar this view currently expects, before the async fetch
            // starts.
            ivIcon.setTag(R.id.iv_receive_icon, avatar);
            from_user.getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int status, String msg, Bitmap bitmap) {
                    // If the row was rebound to user B before user A's bitmap arrived, the tag
                    // holds B's avatar (or null) and A's result is dropped.
                    if (!avatar.equals(ivIcon.getTag(R.id.iv_receive_icon))) {
                        return;
                    }
                    // Status 0 draws the bitmap circle-cropped through Glide, and any other status
                    // falls back to the default icon.
                    if (status == 0) {
                        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        Glide.with(mContext).load(bitmap).apply(requestOptions).into(ivIcon);
                    } else {
                        ivIcon.setImageResource(R.drawable.icon_user_default);
                    }
                }
            });
        } else {
            // Clearing the tag makes any fetch still pending for this view fail the equality
            // check.
            ivIcon.setTag(R.id.iv_receive_icon, null);
            ivIcon.setImageResource(R.drawable.icon_user_default);
        }
    }
}
