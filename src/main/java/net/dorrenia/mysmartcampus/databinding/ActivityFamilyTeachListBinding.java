/*
 * Binds the activity_family_teach_list layout to typed references under a LinearLayout root: a
 * RecyclerView, a SwipeRefreshLayout and a TitleView. inflate creates the tree and passes it to
 * bind, which requires all three views before building the instance.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;

import net.dorrenia.mysmartcampus.R;

/**
 * Each field is final and non-null, set once after bind has confirmed the view exists.
 */
public final class ActivityFamilyTeachListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TitleView titleView;

    private ActivityFamilyTeachListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Gives back the LinearLayout root typed exactly, ready for setContentView.
        return rootView;
    }

    @NonNull
    public static ActivityFamilyTeachListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller gets an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilyTeachListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root itself because attachToRoot is false. parent is used only for
        // layout params.
        View root = inflater.inflate(R.layout.activity_family_teach_list, parent, false);
        // A null parent with attachToParent true throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilyTeachListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Three lookups in fixed order; a null breaks out with id set to that view. If
        // refreshLayout is missing, recyclerView has already been found and titleView is never
        // searched.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only with all three views present. A non-LinearLayout root throws
            // ClassCastException here.
            return new ActivityFamilyTeachListBinding((LinearLayout) rootView, recyclerView,
                    refreshLayout, titleView);
        }
        // Builds the readable resource name of the missing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
