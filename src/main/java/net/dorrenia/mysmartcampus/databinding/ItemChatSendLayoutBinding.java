/*
 * Gives typed access to the item_chat_send_layout resource: a message text view and a circular
 * head image under a LinearLayout root. inflate creates the root from the layout and hands it to
 * bind, which resolves both children by id. A binding is returned only when both children exist,
 * so callers can use its fields without null checks.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;

public final class ItemChatSendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final CircleImageView userHeadImg;

  private ItemChatSendLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView msgTv,
      @NonNull CircleImageView userHeadImg) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.userHeadImg = userHeadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only provides layout parameters.
    // The root is then added by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_send_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // msgTv is checked before userHeadImg. If both are missing, the error names msgTv, because the
    // first failed lookup breaks out of the block.
    missingId: {
      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      CircleImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException instead of returning a binding.
      return new ItemChatSendLayoutBinding((LinearLayout) rootView, msgTv, userHeadImg);
    }
    // This line is reached only through a break, with id still holding the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
