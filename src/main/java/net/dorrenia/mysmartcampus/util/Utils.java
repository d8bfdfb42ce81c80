package net.dorrenia.mysmartcampus.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.google.gson.Gson;

import net.dorrenia.mysmartcampus.entity.UserBean;

/**
 * Device and screen helpers of the Java half (not butterknife.internal.Utils, which the bindings use).
 */
public class Utils {

    /** The same test as libcommon's isPad: a large or extra-large screen. */
    public static boolean isPad(Context context) {
        return com.dorrenia.libcommon.util.utils.INSTANCE.isPad(context);
    }

    public static boolean checkAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Keeps the signed-in user as the phone login does: user_info (JSON) and the first class, cm_id. */
    public static void saveUserBean(Context context, UserBean bean) {
        SPUtil.putString(context, "user_info", new Gson().toJson(bean));
        SPUtil.putString(context, "cm_id", bean.getFirst_cm_id());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Dims the activity's window behind a popup (alpha below 1) or clears it again (1). */
    public static void showPopupShadow(Activity activity, float alpha) {
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
