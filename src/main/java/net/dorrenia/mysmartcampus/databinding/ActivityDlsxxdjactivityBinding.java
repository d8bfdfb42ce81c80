/*
 * Holds typed references to the views of the activity_dlsxxdjactivity layout, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by id and passes them all to the private
 * constructor. bind can also be called directly on a tree that was inflated elsewhere, but that
 * root must be a LinearLayout because bind casts it.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

/**
 * The private constructor assigns every field once, and only bind calls it after each lookup has
 * succeeded, so none of the public references is ever null.
 */
public final class ActivityDlsxxdjactivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView areaTv;

    @NonNull
    public final EditText codeEt;

    @NonNull
    public final EditText idCardEt;

    /**
     * jsxNameTv and areaTv are bound as TextView, while the other text inputs here are EditText.
     */
    @NonNull
    public final TextView jsxNameTv;

    @NonNull
    public final EditText phoneEt;

    @NonNull
    public final EditText realNameEt;

    @NonNull
    public final MaterialButton sendCodeBtn;

    @NonNull
    public final MaterialButton submintBtn;

    @NonNull
    public final EditText tjrNameEt;

    @NonNull
    public final EditText tjrPhoneEt;

    private ActivityDlsxxdjactivityBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTv,
            @NonNull EditText codeEt, @NonNull EditText idCardEt, @NonNull TextView jsxNameTv,
            @NonNull EditText phoneEt, @NonNull EditText realNameEt, @NonNull MaterialButton sendCodeBtn,
            @NonNull MaterialButton submintBtn, @NonNull EditText tjrNameEt, @NonNull EditText tjrPhoneEt) {
        this.rootView = rootView;
        this.areaTv = areaTv;
        this.codeEt = codeEt;
        this.idCardEt = idCardEt;
        this.jsxNameTv = jsxNameTv;
        this.phoneEt = phoneEt;
        this.realNameEt = realNameEt;
        this.sendCodeBtn = sendCodeBtn;
        this.submintBtn = submintBtn;
        this.tjrNameEt = tjrNameEt;
        this.tjrPhoneEt = tjrPhoneEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, typed exactly, so it can go to
        // setContentView or into a container without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityDlsxxdjactivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the returned root stays detached until the caller
        // places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDlsxxdjactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. parent is still passed so the inflater can build layout params that suit it.
        View root = inflater.inflate(R.layout.activity_dlsxxdjactivity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDlsxxdjactivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before searching. On the first null result the break leaves id
        // holding the failing view and skips the rest. For example, if both codeEt and phoneEt are
        // absent, the search stops at codeEt and only codeEt is reported.
        missingId: {
            id = R.id.areaTv;
            TextView areaTv = ViewBindings.findChildViewById(rootView, id);
            if (areaTv == null) {
                break missingId;
            }

            id = R.id.codeEt;
            EditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.idCardEt;
            EditText idCardEt = ViewBindings.findChildViewById(rootView, id);
            if (idCardEt == null) {
                break missingId;
            }

            id = R.id.jsxNameTv;
            TextView jsxNameTv = ViewBindings.findChildViewById(rootView, id);
            if (jsxNameTv == null) {
                break missingId;
            }

            id = R.id.phoneEt;
            EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.realNameEt;
            EditText realNameEt = ViewBindings.findChildViewById(rootView, id);
            if (realNameEt == null) {
                break missingId;
            }

            id = R.id.sendCodeBtn;
            MaterialButton sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeBtn == null) {
                break missingId;
            }

            id = R.id.submintBtn;
            MaterialButton submintBtn = ViewBindings.findChildViewById(rootView, id);
            if (submintBtn == null) {
                break missingId;
            }

            id = R.id.tjrNameEt;
            EditText tjrNameEt = ViewBindings.findChildViewById(rootView, id);
            if (tjrNameEt == null) {
                break missingId;
            }

            id = R.id.tjrPhoneEt;
            EditText tjrPhoneEt = ViewBindings.findChildViewById(rootView, id);
            if (tjrPhoneEt == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view. The cast throws ClassCastException
            // if the root passed in is not a LinearLayout.
            return new ActivityDlsxxdjactivityBinding((LinearLayout) rootView, areaTv, codeEt, idCardEt, jsxNameTv,
                    phoneEt, realNameEt, sendCodeBtn, submintBtn, tjrNameEt, tjrPhoneEt);
        }
        // Turns the numeric id into its resource name, in package:type/entry form ending in
        // id/codeEt for the codeEt case, so the exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
