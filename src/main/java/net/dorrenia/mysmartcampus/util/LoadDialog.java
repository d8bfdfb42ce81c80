/*
 * Keeps at most one spinner dialog per context in a weak-keyed map. Repeated show calls from one
 * screen therefore reuse the same dialog instead of stacking new ones. dismiss drops the entry, so
 * the next show builds a fresh dialog.
 */
package net.dorrenia.mysmartcampus.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One modal loading spinner per screen: show puts it up (once), dismiss takes it down.
 */
public class LoadDialog {

    /**
     * Both the key and the dialog are held weakly, so an entry can vanish after collection. show
     * then just builds a new dialog.
     */
    private static final Map<Context, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();

    public static void show(Context context) {
        if (context == null) return;
        WeakReference<Dialog> ref = DIALOGS.get(context);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            // Neither back nor an outside touch closes it; only dismiss(context) takes it down.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            DIALOGS.put(context, new WeakReference<>(dialog));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        // This uses remove rather than get, so a dismiss with no matching show, or a second
        // dismiss, does nothing.
        WeakReference<Dialog> ref = DIALOGS.remove(context);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
