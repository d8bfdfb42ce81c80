/*
 * A clickable text span that opens WebViewActivity for one of three agreement pages, chosen by the
 * type passed in. Types 1, 2 and 3 each set a page title and address. Any other value opens the
 * page with an empty title and an empty url. When drawn, the span's text has no underline.
 */
package net.dorrenia.mysmartcampus.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import net.dorrenia.mysmartcampus.practice.WebViewActivity;

public class SpannableClick extends ClickableSpan {
    private int mType;
    private Context mContext;

    public SpannableClick(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String title = "";
        String url = "";
        switch (mType) {
            case 1:
                title = "用户注册协议";
                url = "http://www.campus-portal.example/use-register-protocol2021.html";
                break;
            case 2:
                title = "隐私政策";
                url = "http://www.campus-portal.example/user-privacy-qqyxt2021.html";
                break;
            case 3:
                title = "儿童隐私保护政策";
                url = "http://www.campus-portal.example/children-protocol2021.html";
                break;
        }

        // The title, the url and a flag asking for the title bar are passed as extras read by
        // WebViewActivity.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        intent.putExtra("is_show_title", true);
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false); ///是否添加下划线
    }
}
