/*
 * Wraps the item_znlx_alyz layout, whose LinearLayout root holds three required TextViews, and
 * exposes them as final fields. The inflate overloads turn the layout resource into a view tree
 * and delegate to bind, which checks each child in turn and either constructs the binding or
 * throws naming the first one missing.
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

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code item_znlx_alyz.xml}.
 */
public final class ItemZnlxAlyzBinding implements ViewBinding {
    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View {@code numTv}.
     */
    @NonNull
    public final TextView numTv;

    /**
     * View {@code percentTv}.
     */
    @NonNull
    public final TextView percentTv;

    /**
     * View {@code timeTv}.
     */
    @NonNull
    public final TextView timeTv;

    private ItemZnlxAlyzBinding(@NonNull LinearLayout rootView, @NonNull TextView numTv,
            @NonNull TextView percentTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.numTv = numTv;
        this.percentTv = percentTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemZnlxAlyzBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated detached and without container layout params, so the
        // caller decides where getRoot() is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZnlxAlyzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_znlx_alyz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZnlxAlyzBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a failure can name the missing view.
        int id;
        missingId: {
            id = R.id.numTv;
            // A missing numTv stops the search at once, so later children are never looked up.
            TextView numTv = ViewBindings.findChildViewById(rootView, id);
            if (numTv == null) {
                break missingId;
            }

            id = R.id.percentTv;
            TextView percentTv = ViewBindings.findChildViewById(rootView, id);
            if (percentTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The cast assumes the root view is a LinearLayout, which getRoot then returns with
            // that type.
            return new ItemZnlxAlyzBinding((LinearLayout) rootView, numTv, percentTv, timeTv);
        }
        // For example, if numTv and percentTv resolve but timeTv does not, id equals R.id.timeTv
        // and getResourceName turns it into the text of the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
