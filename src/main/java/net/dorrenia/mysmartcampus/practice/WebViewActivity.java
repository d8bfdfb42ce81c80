/*
 * Shows a web page by hosting a WebFragment built from the launching intent's web_url, web_title
 * and is_show_title extras. On first creation the fragment is added through
 * WebViewActivityPermissionsDispatcher, so jumpWeb runs behind its permission check. Permission
 * results are forwarded back to that dispatcher. Screen orientation is pushed to landscape on pads
 * and to portrait on other devices.
 */
package net.dorrenia.mysmartcampus.practice;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseActivity;
import net.dorrenia.mysmartcampus.html.WebFragment;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * The web page screen: extras web_url, web_title, is_show_title.
 */
public class WebViewActivity extends BaseActivity {
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);

        // When the activity is recreated, the fragment manager restores the existing WebFragment,
        // so a new one is added only if the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            WebViewActivityPermissionsDispatcher.jumpWebWithPermissionCheck(this);
        }
    }

    public void jumpWeb() {
        String url = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("web_title");
        // The title bar defaults to hidden when the extra is absent; missing url and title extras
        // arrive as null.
        boolean isShowTitle = getIntent().getBooleanExtra("is_show_title", false);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, WebFragment.newInstance(url, title, isShowTitle));
        ft.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can complete or abandon the pending jumpWeb call.
        WebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        // Checked on every resume: a pad showing portrait is switched to landscape, and any other
        // device showing landscape is switched to portrait. A matching orientation is left alone.
        super.onResume();

        //判断是否为pad
        if (Utils.isPad(this)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only pads are corrected here, and only away from portrait; other devices rely on the
        // check in onResume.
        if (Utils.isPad(this)) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
