/*
 * Keeps typed references to the FrameLayout root and the five child views of the
 * item_vip_product_layout resource so callers can reach them without repeated lookups. Both
 * inflate overloads parse that resource and pass the resulting root to bind, which also serves
 * callers that inflated the layout some other way. bind resolves each required child by id in a
 * fixed order and either builds the binding or throws for the first child it cannot find. All
 * fields are final and set once, so an instance never changes after bind returns.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code item_vip_product_layout.xml}.
 */
public final class ItemVipProductLayoutBinding implements ViewBinding {
    /**
     * The root view of this layout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * View {@code backgroundImg}.
     */
    @NonNull
    public final ImageView backgroundImg;

    /**
     * View {@code priceTv}.
     */
    @NonNull
    public final TextView priceTv;

    /**
     * View {@code product1NameTv}.
     */
    @NonNull
    public final TextView product1NameTv;

    /**
     * View {@code product2NameTv}.
     */
    @NonNull
    public final TextView product2NameTv;

    /**
     * View {@code unitTv}.
     */
    @NonNull
    public final TextView unitTv;

    private ItemVipProductLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView backgroundImg, @NonNull TextView priceTv,
            @NonNull TextView product1NameTv, @NonNull TextView product2NameTv,
            @NonNull TextView unitTv) {
        this.rootView = rootView;
        this.backgroundImg = backgroundImg;
        this.priceTv = priceTv;
        this.product1NameTv = product1NameTv;
        this.product2NameTv = product2NameTv;
        this.unitTv = unitTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred past inflation, so when attachToParent is true the parent must be
        // non-null, otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_vip_product_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipProductLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a failure can name the missing view.
        int id;
        missingId: {
            id = R.id.backgroundImg;
            // findChildViewById returns null when no view below rootView has the id; the
            // assignment also casts, so a non-ImageView with this id throws ClassCastException.
            ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImg == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.product1NameTv;
            TextView product1NameTv = ViewBindings.findChildViewById(rootView, id);
            if (product1NameTv == null) {
                break missingId;
            }

            id = R.id.product2NameTv;
            TextView product2NameTv = ViewBindings.findChildViewById(rootView, id);
            if (product2NameTv == null) {
                break missingId;
            }

            id = R.id.unitTv;
            TextView unitTv = ViewBindings.findChildViewById(rootView, id);
            if (unitTv == null) {
                break missingId;
            }

            // Requires the layout's root to be a FrameLayout; another root type fails here even
            // after all five children were found.
            return new ItemVipProductLayoutBinding((FrameLayout) rootView, backgroundImg, priceTv,
                    product1NameTv, product2NameTv, unitTv);
        }
        // Reached only through a break, so id holds the first lookup that failed; with
        // backgroundImg present but priceTv absent, the message ends with the resource name of
        // priceTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
