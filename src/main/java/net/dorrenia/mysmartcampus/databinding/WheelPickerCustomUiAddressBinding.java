/*
 * Exposes the wheel_picker_custom_ui_address layout as a LinearLayout root with two TextViews and
 * a LinkageWheelLayout from the wheelpicker library. The inflate overloads create the view tree
 * from the resource and hand it to bind, and bind is also usable on a root inflated elsewhere. Its
 * id checks run in a fixed order and stop with an exception at the first missing child, so a
 * returned binding always has every field set.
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

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code wheel_picker_custom_ui_address.xml}.
 */
public final class WheelPickerCustomUiAddressBinding implements ViewBinding {
    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View {@code wheel_picker_address_cancel}.
     */
    @NonNull
    public final TextView wheelPickerAddressCancel;

    /**
     * View {@code wheel_picker_address_confirm}.
     */
    @NonNull
    public final TextView wheelPickerAddressConfirm;

    /**
     * View {@code wheel_picker_address_wheel}.
     */
    @NonNull
    public final LinkageWheelLayout wheelPickerAddressWheel;

    /**
     * Only bind calls this, after confirming each view is present, which is why every parameter
     * can be marked non-null.
     */
    private WheelPickerCustomUiAddressBinding(@NonNull LinearLayout rootView,
            @NonNull TextView wheelPickerAddressCancel,
            @NonNull TextView wheelPickerAddressConfirm,
            @NonNull LinkageWheelLayout wheelPickerAddressWheel) {
        this.rootView = rootView;
        this.wheelPickerAddressCancel = wheelPickerAddressCancel;
        this.wheelPickerAddressConfirm = wheelPickerAddressConfirm;
        this.wheelPickerAddressWheel = wheelPickerAddressWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelPickerCustomUiAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelPickerCustomUiAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the addView call below rather than by the inflater, so a
        // true value with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.wheel_picker_custom_ui_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelPickerCustomUiAddressBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a failure can name the missing view.
        int id;
        missingId: {
            id = R.id.wheel_picker_address_cancel;
            // A missing cancel view ends the search immediately; the confirm and wheel views are
            // then never looked up.
            TextView wheelPickerAddressCancel = ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerAddressCancel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_address_confirm;
            TextView wheelPickerAddressConfirm = ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerAddressConfirm == null) {
                break missingId;
            }

            id = R.id.wheel_picker_address_wheel;
            // The assignment casts to LinkageWheelLayout, so a view of another class under this id
            // fails with ClassCastException.
            LinkageWheelLayout wheelPickerAddressWheel = ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerAddressWheel == null) {
                break missingId;
            }

            return new WheelPickerCustomUiAddressBinding((LinearLayout) rootView,
                    wheelPickerAddressCancel, wheelPickerAddressConfirm, wheelPickerAddressWheel);
        }
        // With cancel and confirm found but the wheel missing, id is
        // R.id.wheel_picker_address_wheel and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
