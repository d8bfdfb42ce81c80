/*
 * Binds item_search_history_layout, whose root is itself the single MaterialButton. No child
 * lookup is needed, so bind only checks for null and casts.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code R.layout.item_search_history_layout} - */
public final class ItemSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton searchNameTv;

  private ItemSearchHistoryLayoutBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton searchNameTv) {
    this.rootView = rootView;
    this.searchNameTv = searchNameTv;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a binding with null fields could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchNameTv and rootView refer to the same view object, so a change made through either
    // field affects the row's root. A root that is not a MaterialButton throws ClassCastException
    // here.
    MaterialButton searchNameTv = (MaterialButton) rootView;

    return new ItemSearchHistoryLayoutBinding((MaterialButton) rootView, searchNameTv);
  }
}
