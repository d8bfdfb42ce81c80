/*
 * Hosts the app's main screen, adding one fragment picked by device type (pad or phone) and
 * keeping pads in landscape and phones in portrait. On start it asks the update presenter for
 * version data, binds the push alias and tags from stored user data, and shows a stored security
 * tip. Version data returns through setUpdateData, which either stays quiet, shows a toast, or
 * opens an update dialog that may route through the install-permission settings. New intents
 * carrying a message either open login directly or show a logout alert whose countdown shares
 * mDisposable with onDestroy. mHits holds the state for double-press back to exit.
 */
package net.dorrenia.mysmartcampus.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.just.agentweb.AgentWebConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.UpdateBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.login.LoginActivity;
import net.dorrenia.mysmartcampus.login.UpdateContract;
import net.dorrenia.mysmartcampus.login.UpdatePresenterImpl;
import net.dorrenia.mysmartcampus.my.ChangePwdActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.PackageUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;
import net.dorrenia.mysmartcampus.widget.UpdateDialog;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends MvpActivity<UpdateContract.UpdateView, UpdateContract.UpdatePresenter> implements UpdateContract.UpdateView {

    /**
     * Slot 0 holds the baseline back-press time and the last slot the newest one, both from
     * SystemClock.uptimeMillis. Both start at zero, so the first comparison uses the whole uptime.
     */
    private long[] mHits = new long[2];
    private FragmentManager mFragmentManager;
    private Fragment mFragment;
    private AlertDialog mAlertDialog;
    private AlertDialog mDialog;
    /**
     * Seconds the logout alert counts down before going to login on its own.
     */
    private long mCount = 5;
    /**
     * Countdown subscription from showLogoutAlert. It is disposed before a new one starts, on
     * confirm, when it reaches zero, and in onDestroy.
     */
    private Disposable mDisposable;
    private String mRoleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so it is found
        // again by the tag that showFragment gave it rather than being created a second time.
        if (savedInstanceState != null) {
            if (Utils.isPad(this)) {
                mFragment = mFragmentManager.findFragmentByTag("pad");
            } else {
                mFragment = mFragmentManager.findFragmentByTag("phone");
            }
            showFragment();
        }
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pads are held in landscape: a turn to portrait requests landscape again.
        if (Utils.isPad(this)) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    private void initView() {
        // The layout supplies R.id.fragment_container, which showFragment adds into.
        setContentView(R.layout.dorrenia_activity);
        EventBusUtil.register(this);
        // false marks an automatic check, so setUpdateData shows no toast when the app is already
        // current.
        presenter.loadUpdate(false);
        mRoleId = SPUtil.getString(this, "role_id");

        String userId = SPUtil.getString(this, "user_id");
        setJpushAliasAndTags(userId);

        // mFragment is set here only when onCreate restored it from saved state.
        if (mFragment == null) {
            if (Utils.isPad(this)) {
                mFragment = new PadMainFragment();
            } else {
                mFragment = new PhoneMainFragment();
            }
        }
        showFragment();

        showSafeTips();
    }

    private void showSafeTips() {
        String tip = SPUtil.getString(this, "safe_tip");
        // The tip dialog appears only when ObjectUtil.notNull accepts the stored "safe_tip"
        // string.
        if (ObjectUtil.notNull(tip)) {
            new AlertUtil.Builder(this)
                    .setView(R.layout.alert_safe_tips)
                    .setWidth(845)
                    .setText(R.id.tv_tip_content, tip)
                    .setOnClick(R.id.iv_tip_cancel, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, View dialogView, AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClick(R.id.btn_go_change, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, View dialogView, AlertDialog dialog) {
                            // For role id "77", the stored "parent_token" replaces "token" when
                            // present, before ChangePwdActivity opens.
                            if (TextUtils.equals("77", mRoleId)) {
                                String parentToken = SPUtil.getString(MainActivity.this, "parent_token");
                                if (ObjectUtil.notNull(parentToken)) {
                                    SPUtil.putString(MainActivity.this, "token", parentToken);
                                }
                            }
                            ActivityUtil.startActivity(MainActivity.this, ChangePwdActivity.class);
                        }
                    })
                    .show();
        }
    }

    /**
     * The isAdded check keeps the fragment from being added twice when this runs again. In that
     * case the commit is an empty transaction, but on pads the fullscreen flag is still applied.
     */
    private void showFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (Utils.isPad(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (!mFragment.isAdded()) {
                transaction.add(R.id.fragment_container, mFragment, "pad");
            }
            transaction.commit();
        } else {
            if (!mFragment.isAdded()) {
                transaction.add(R.id.fragment_container, mFragment, "phone");
            }
            transaction.commit();
        }
    }

    /**
     * The alias is the user id, sent with sequence 1. Tags come from the "user_info" JSON and are
     * sent with sequence 2. Without stored user info, only the alias is set. Each present id
     * becomes a prefixed tag: first_cm_id 12 and area_id1 3 give {"cm_id_12", "area_id1_3"}, and
     * missing ids are skipped.
     */
    public void setJpushAliasAndTags(String userId) {
        JPushInterface.setAlias(this, 1, userId);
        String userInfo = SPUtil.getString(this, "user_info");
        if (!ObjectUtil.notNull(userInfo)) {
            return;
        }
        UserBean user = new Gson().fromJson(userInfo, UserBean.class);
        Set<String> tags = new HashSet<>();
        if (ObjectUtil.notNull(user.getFirst_cm_id())) {
            tags.add("cm_id_" + user.getFirst_cm_id());
        }
        UserBean.AreaBean areaInfo = user.getArea_info();
        if (ObjectUtil.notNull(areaInfo)) {
            if (ObjectUtil.notNull(areaInfo.getArea_id1())) {
                tags.add("area_id1_" + areaInfo.getArea_id1());
            }
            if (ObjectUtil.notNull(areaInfo.getArea_id2())) {
                tags.add("area_id2_" + areaInfo.getArea_id2());
            }
            if (ObjectUtil.notNull(areaInfo.getArea_id3())) {
                tags.add("area_id3_" + areaInfo.getArea_id3());
            }
        }
        UserBean.SmInfoBean smInfo = user.getSm_info();
        if (ObjectUtil.notNull(smInfo)) {
            if (ObjectUtil.notNull(smInfo.getSm_id())) {
                tags.add("sm_id_" + smInfo.getSm_id());
            }
        }

        // Runs even when no id was present, and then passes an empty set.
        JPushInterface.setTags(this, 2, tags);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the orientation rule again on every return to the screen: pads go to landscape
        // and phones to portrait.
        if (Utils.isPad(this)) {
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "msg" extra decides the path. "forget_pwd" opens login with that flag set, any other
        // accepted message shows the countdown alert, and no message opens login at once.
        String alertMsg = intent.getStringExtra("msg");
        if (ObjectUtil.notNull(alertMsg)) {
            if (TextUtils.equals("forget_pwd", alertMsg)) {
                toLogin(true);
            } else {
                showLogoutAlert(alertMsg);
            }
        } else {
            toLogin();
        }
    }

    public void showLogoutAlert(String msg) {
        // While a logout alert is already showing, later messages are dropped instead of stacking
        // dialogs.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so the only ways out are the confirm button or the countdown, and both
        // lead to login.
        mAlertDialog.setCancelable(false);
        final View view = mAlertDialog.getLayoutInflater().inflate(R.layout.alert_base, null);
        TextView tvAlertBaseContent = view.findViewById(R.id.tv_alert_base_content);
        tvAlertBaseContent.setText(msg);
        view.findViewById(R.id.tv_alert_base_no).setVisibility(View.GONE);
        TextView tvYes = view.findViewById(R.id.tv_alert_base_yes);
        mAlertDialog.setView(view, 0, 0, 0, 0);
        mAlertDialog.show();
        view.findViewById(R.id.tv_alert_base_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDisposable is assigned right after show() on the same thread, so it is set by
                // the time this click can run.
                mDisposable.dispose();
                mAlertDialog.dismiss();
                toLogin();
            }
        });
        // Stops a leftover countdown, so two timers never drive the same button.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Count down on the confirm button, then go to login automatically
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull final Long aLong) throws Throwable {
                        // interval emits 0, 1, 2… one second apart, starting after one second.
                        // With mCount 5, ticks 0 to 4 show "确定（5）" through "确定（1）", and tick 5
                        // gives 0, which dismisses the alert and opens login. The text update is
                        // posted with runOnUiThread because the ticks arrive off the main thread.
                        final long count = mCount - aLong;
                        if (count == 0) {
                            mDisposable.dispose();
                            mAlertDialog.dismiss();
                            toLogin();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvYes.setText("确定（" + count + "）");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Starts LoginActivity with the boolean extra "forget_pwd" and finishes this activity.
     */
    private void toLogin(boolean isFrogetPwd) {
        ActivityUtil.startActivityAndFinish(this, LoginActivity.class, "forget_pwd", isFrogetPwd);
    }

    private void toLogin() {
        toLogin(false);
    }

    @Subscribe
    public void onEvent(EventBean event) {
        // Only the "check_update" key reacts. true marks a manual check, so an up-to-date result
        // shows a toast.
        if (TextUtils.equals("check_update", event.getKey())) {
            presenter.loadUpdate(true);
        }
    }

    @Override
    public UpdateContract.UpdatePresenter createPresenter() {
        return new UpdatePresenterImpl(this);
    }

    @Override
    public void showError(boolean needLogout, String error) {

    }

    @Override
    public void setUpdateData(boolean manualCheck, final UpdateBean bean) {
        // The whitelist, the vcode and the remote version are saved before the comparison, so they
        // are stored even when no update follows. For example, remote 90 against installed 90
        // shows no dialog, and a toast appears only for a manual check.
        if (bean == null) {
            return;
        }
        SPUtil.putString(this, "white_url", bean.getWhitelist());
        SPUtil.putString(this, "version_change_code", bean.getVcode());
        final int versionCode = bean.getVersion();
        final int currentVersionCode = PackageUtil.getVersionCode(this);
        SPUtil.putInt(this, "remote_version", versionCode);
        if (versionCode <= currentVersionCode) {
            if (manualCheck) {
                ToastUtil.show(this, "已经是最新版本了！");
            }
            return;
        }
        // A saved "remeber_update" suppresses the dialog unless force equals 1.
        boolean remeberUpdate = SPUtil.getBoolean(this, "remeber_update", false);
        if (remeberUpdate && (bean.getForce() != 1)) {
            return;
        }

        final UpdateDialog dialog = new UpdateDialog();
        dialog.show(this, bean, new UpdateDialog.OnUpdateClickListener() {
            @Override
            public void onClick(File file) {
                // When the installed version code is at least 87 and an app-store URL is present,
                // that URL opens with ACTION_VIEW. Otherwise a file handed back by the dialog is
                // installed, and with no file the install permission is checked before
                // dialog.update().
                if (currentVersionCode >= 87 && ObjectUtil.notNull(bean.getUrl_appstore())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.getUrl_appstore()));
                    startActivity(intent);
                } else {
                    if (file != null) {
                        dialog.installApk(file);
                    } else {
                        checkOreo(dialog);
                    }
                }
            }
        });
    }

    /**
     * From API 26 onward the app needs permission to install packages. Without it, the settings
     * prompt appears instead of dialog.update(), and nothing here resumes the update after the
     * user returns.
     */
    private void checkOreo(UpdateDialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                showSettingPop();
            } else {
                dialog.update();
            }
        } else {
            dialog.update();
        }
    }

    /**
     * 提示用户去设置允许安装未知应用
     */
    private void showSettingPop() {
        // Dismisses an earlier prompt, so only one is on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_update1, null);
        final TextView tvUpdate = view.findViewById(R.id.tv_update_update);
        view.findViewById(R.id.tv_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity();
                }
                mDialog.dismiss();
            }
        });
        TextView tvContent = view.findViewById(R.id.tv_update_content);
        tvContent.setText("请前往设置打开本应用的安装权限");
        tvUpdate.setText("立即前往");
        builder.setView(view);
        mDialog = builder.create();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + PackageUtil.getPackageName(this));
        // The "package:" URI opens this app's own entry on the unknown-sources settings screen.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown first, so it cannot call toLogin after the activity is gone.
        // Teardown then unregisters from EventBus, clears Glide's memory cache and clears
        // AgentWeb's disk cache.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
        EventBusUtil.unRegister(this);
        Glide.get(this).clearMemory();
        AgentWebConfig.clearDiskCache(this);
    }

    // Exit only when back is pressed twice within two seconds
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms compares against baseline 0, and the gap of more than 2000
        // makes 10000 the new baseline and shows the toast. A press at 11500 has a gap of 1500 and
        // exits, while one at 13000 has a gap of 3000 and becomes the new baseline.
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[mHits.length - 1] - mHits[0] <= 2000L) {
            super.onBackPressed();
        } else {
            mHits[0] = mHits[mHits.length - 1];
            ToastUtil.show(getApplicationContext(), "请再次点击退出！");
        }
    }
}
