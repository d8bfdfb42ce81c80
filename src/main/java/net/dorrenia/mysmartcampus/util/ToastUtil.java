/*
 * The two-argument show uses the system's plain toast. Every icon variant ends in the
 * four-argument show, which builds a small vertical layout in code (icon over white text on a
 * translucent black box) and sets it as the toast's view. showWarn, showSuccess and showError only
 * choose the icon drawable.
 */
package net.dorrenia.mysmartcampus.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.dorrenia.mysmartcampus.R;

/**
 * Toasts, plain or with an icon above the text. They are made on the application context, so a
 * toast shown just before finish() stays; longShow keeps it on screen longer.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg, int iconRes) {
        show(context, msg, iconRes, false);
    }

    public static void show(Context context, String msg, int iconRes, boolean longShow) {
        Context app = context.getApplicationContext();
        // 16 dp converted to pixels. At a density of 3.0 this is 48 px, and at 2.625 it is 42.
        int pad = (int) (16 * app.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(app);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(app);
        text.setTextColor(0xFFFFFFFF);
        text.setText(msg);
        layout.addView(text);
        Toast toast = new Toast(app);
        toast.setView(layout);
        // Centred with no offset, unlike the plain toast, which keeps the system's default
        // position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Only the four-argument forms choose the duration. The three-argument show and showWarn,
        // showError and the two-argument showSuccess always pass false, which means short.
        toast.setDuration(longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showWarn(Context context, String msg) {
        show(context, msg, R.drawable.icon_toast_warning);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg, R.drawable.icon_toast_success);
    }

    public static void showSuccess(Context context, String msg, boolean longShow) {
        show(context, msg, R.drawable.icon_toast_success, longShow);
    }

    public static void showError(Context context, String msg) {
        show(context, msg, R.drawable.icon_toast_fail);
    }
}
