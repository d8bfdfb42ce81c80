/*
 * Gives typed access to the views of the item_chat_receive_layout resource: a message text view,
 * two image views and a circular head image. Callers either inflate the layout, which passes the
 * new root straight to bind, or call bind on a root they already inflated. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find. Because of that, every
 * field of a returned binding is non-null and belongs to the same root.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;

public final class ItemChatReceiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ImageView stopImg;

  @NonNull
  public final CircleImageView userHeadImg;

  private ItemChatReceiveLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView msgTv,
      @NonNull ImageView playImg, @NonNull ImageView stopImg,
      @NonNull CircleImageView userHeadImg) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.playImg = playImg;
    this.stopImg = stopImg;
    this.userHeadImg = userHeadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without layout parameters
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout parameters for the root.
    // Attaching happens only through addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_chat_receive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, landing on the
    // shared error path. Reaching the return means all four children were found.
    missingId: {
      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.playImg;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.stopImg;
      ImageView stopImg = ViewBindings.findChildViewById(rootView, id);
      if (stopImg == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      CircleImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemChatReceiveLayoutBinding((LinearLayout) rootView, msgTv, playImg, stopImg,
          userHeadImg);
    }
    // If playImg is absent, for example, id still holds R.id.playImg at this point, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
