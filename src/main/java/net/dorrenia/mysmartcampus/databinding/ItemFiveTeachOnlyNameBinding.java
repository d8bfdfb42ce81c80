/*
 * Binds the item_five_teach_only_name resource, whose root is itself the MaterialButton exposed as
 * nameBtn. bind does no child lookup. It checks for a null root and then casts the root, so
 * getRoot and nameBtn return the same object.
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

public final class ItemFiveTeachOnlyNameBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView; it is exposed publicly under this name, while rootView stays private
   * behind getRoot.
   */
  @NonNull
  public final MaterialButton nameBtn;

  private ItemFiveTeachOnlyNameBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton nameBtn) {
    this.rootView = rootView;
    this.nameBtn = nameBtn;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiveTeachOnlyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiveTeachOnlyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_five_teach_only_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiveTeachOnlyNameBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView" instead of failing
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton makes this cast throw ClassCastException.
    MaterialButton nameBtn = (MaterialButton) rootView;

    return new ItemFiveTeachOnlyNameBinding((MaterialButton) rootView, nameBtn);
  }
}
