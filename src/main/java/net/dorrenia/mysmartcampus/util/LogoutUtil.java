package net.dorrenia.mysmartcampus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.dorrenia.mysmartcampus.main.MainActivity;

/**
 * Ends the session: drops the token and hands msg to MainActivity (singleTask), which shows it and
 * goes to login ("forget_pwd" opens forget-password, an empty msg goes to login at once).
 */
public class LogoutUtil {

    public static void logout(Context context, String msg) {
        SPUtil.putString(context, "token", "");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
