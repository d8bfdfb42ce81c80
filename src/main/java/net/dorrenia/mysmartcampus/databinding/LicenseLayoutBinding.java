/*
 * Binds the license_layout resource, a LinearLayout root with one Button and two TextViews, held
 * in final fields. Callers either inflate the resource through one of the inflate overloads or
 * pass an existing root to bind; both paths end in the same id checks, which stop at the first
 * absent view and throw an exception naming it.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code license_layout.xml}.
 */
public final class LicenseLayoutBinding implements ViewBinding {
    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View {@code cancelBtn}.
     */
    @NonNull
    public final Button cancelBtn;

    /**
     * View {@code license_content}.
     */
    @NonNull
    public final TextView licenseContent;

    /**
     * View {@code license_title}.
     */
    @NonNull
    public final TextView licenseTitle;

    private LicenseLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
            @NonNull TextView licenseContent, @NonNull TextView licenseTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.licenseContent = licenseContent;
        this.licenseTitle = licenseTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LicenseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LicenseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachment off lets the root pick up the parent's
        // layout params while the addView below controls whether it is actually attached.
        View root = inflater.inflate(R.layout.license_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LicenseLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a failure can name the missing view.
        int id;
        missingId: {
            id = R.id.cancelBtn;
            // The result is cast to Button, so a different widget type under cancelBtn fails with
            // ClassCastException rather than returning null.
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // Resource ids here use underscores while the matching fields use camel case, so
            // license_content is stored as licenseContent.
            id = R.id.license_content;
            TextView licenseContent = ViewBindings.findChildViewById(rootView, id);
            if (licenseContent == null) {
                break missingId;
            }

            id = R.id.license_title;
            TextView licenseTitle = ViewBindings.findChildViewById(rootView, id);
            if (licenseTitle == null) {
                break missingId;
            }

            return new LicenseLayoutBinding((LinearLayout) rootView, cancelBtn, licenseContent,
                    licenseTitle);
        }
        // id still holds whichever of the three lookups failed first, for example
        // R.id.license_title when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
