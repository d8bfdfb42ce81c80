/*
 * Each setter records a deferred step against a view id. show() inflates the layout, wraps it in
 * an AlertDialog, runs every step in the order it was added, shows the dialog and then applies the
 * width. The steps run against the inflated root, so each id must exist in the chosen layout.
 * Click listeners get that root so they can read sibling views such as inputs.
 */
package net.dorrenia.mysmartcampus.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import net.dorrenia.mysmartcampus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog over a layout (alert_base unless setView names another): texts, hints, colours and
 * visibility by view id, and click handlers that get the dialog's root view, the clicked view and
 * the dialog.
 */
public class AlertUtil {

    public interface OnClickListener {
        void onClick(View view, View clickView, AlertDialog dialog);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayout = R.layout.alert_base;
        private int mWidth;
        /**
         * Steps are kept in call order and no view is touched before show(). That is why a setView
         * called after setText still decides which layout the text goes into.
         */
        private final List<Step> mSteps = new ArrayList<>();

        private interface Step {
            void apply(View root, AlertDialog dialog);
        }

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(@LayoutRes int layout) {
            mLayout = layout;
            return this;
        }

        /** The dialog's width in pixels. */
        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setText(int id, CharSequence text) {
            // The id is looked up only when show() runs. If the id is missing from the layout,
            // findViewById gives null there and the step throws.
            mSteps.add((root, dialog) -> ((TextView) root.findViewById(id)).setText(text));
            return this;
        }

        public Builder setTextHint(int id, CharSequence hint) {
            mSteps.add((root, dialog) -> ((TextView) root.findViewById(id)).setHint(hint));
            return this;
        }

        public Builder setTextColor(int id, @ColorRes int color) {
            mSteps.add((root, dialog) -> ((TextView) root.findViewById(id)).setTextColor(ContextCompat.getColor(mContext, color)));
            return this;
        }

        public Builder setVisible(int id, boolean visible) {
            mSteps.add((root, dialog) -> root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE));
            return this;
        }

        public Builder setOnClick(int id, OnClickListener listener) {
            // Clicking doesn't dismiss the dialog. The listener gets it so it can call dismiss()
            // itself.
            mSteps.add((root, dialog) -> root.findViewById(id).setOnClickListener(v -> listener.onClick(root, v, dialog)));
            return this;
        }

        public AlertDialog show() {
            View root = View.inflate(mContext, mLayout, null);
            // create() rather than show(), so the steps can hand the dialog to click handlers
            // before it appears.
            AlertDialog dialog = new AlertDialog.Builder(mContext).setView(root).create();
            for (Step step : mSteps) {
                step.apply(root, dialog);
            }
            dialog.show();
            // Applied after show(). A width of 0 or less (the default) keeps the dialog's own
            // width, and the height always wraps the content.
            if (mWidth > 0 && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
