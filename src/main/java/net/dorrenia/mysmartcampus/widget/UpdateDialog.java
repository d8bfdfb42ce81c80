/*
 * Shows an app-update dialog built from an UpdateBean, and the same object is the OkDownload
 * listener for the APK download. show() must run before update() or any download callback, because
 * it sets the context, bean and views that they use. Tapping the update button hands mApkFile to
 * the caller's OnUpdateClickListener, and update() is public so the caller can start the download.
 * Download callbacks drive the button state and a progress notification, and onFinish stores the
 * file and opens the system installer.
 */
package net.dorrenia.mysmartcampus.widget;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.UpdateBean;
import net.dorrenia.mysmartcampus.util.NotifyUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class UpdateDialog extends DownloadListener implements View.OnClickListener {

    private Context mContext;
    private UpdateBean mUpdateBean;
    private OnUpdateClickListener mListener;
    private AlertDialog dialog;
    private CheckBox cbRemeber;
    private ImageView ivCancel;
    private DownloadProgressButton dpbUpdate;
    private Notification mNotification;
    private File mApkFile;
    private RemoteViews mRemoteView;

    public UpdateDialog() {
        // The string passed up is this listener's tag in OkDownload.
        super("update_url");
    }

    public void show(Context context, UpdateBean updateBean, OnUpdateClickListener listener) {
        this.mContext = context;
        this.mUpdateBean = updateBean;
        this.mListener = listener;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View inflate = View.inflate(mContext, R.layout.layout_update, null);
        dpbUpdate = inflate.findViewById(R.id.dpb_update);
        dpbUpdate.setCurrentText("立即更新");
        dpbUpdate.setShowBorder(false);
        dpbUpdate.setState(DownloadProgressButton.STATE_NORMAL);
        dpbUpdate.setOnClickListener(this);
        ivCancel = inflate.findViewById(R.id.iv_update_cancel);
        TextView tvContent = inflate.findViewById(R.id.tv_update_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        cbRemeber = inflate.findViewById(R.id.cb_update_remeber);
        cbRemeber.setOnClickListener(this);

        TextView tvVersion = inflate.findViewById(R.id.tv_update_version);
        if (ObjectUtil.notNull(updateBean.getVersion_num()))
            tvVersion.setText(updateBean.getVersion_num());
        List<String> contents = updateBean.getContent();
        if (ObjectUtil.notNull(contents)) {
            String content = "";
            for (String info : contents) {
                content += info + "\n";
            }
            tvContent.setText(content);
        }

        // A value of 1 marks a forced update: the cancel icon is hidden and gets no click
        // listener, and the remember box is removed, so the user cannot close the dialog.
        if (updateBean.getForce() == 1) {
            ivCancel.setVisibility(View.INVISIBLE);
            cbRemeber.setVisibility(View.GONE);
        } else {
            ivCancel.setOnClickListener(this);
        }

        builder.setView(inflate);
        dialog = builder.create();
        // Back and outside taps never close the dialog, so for optional updates the cancel icon is
        // the only way to dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // These window changes are made after show().
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_circle);
        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the shorter screen side so the width is the same in both orientations, e.g.
        // 1080x1920 gives 1080 * 3 / 4 = 810 px.
        int screen = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        dialog.getWindow().setLayout(screen * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_update_cancel:
                dialog.dismiss();
                break;
            case R.id.dpb_update:
                if (mListener != null) {
                    // mApkFile stays null until onFinish runs, so taps before a finished download
                    // pass null.
                    mListener.onClick(mApkFile);
                }
                break;
            case R.id.cb_update_remeber:
                // Saves the box's current state on every tap, so unchecking it also overwrites the
                // stored value.
                SPUtil.putBoolean(mContext, "remeber_update", cbRemeber.isChecked());
                break;
        }
    }

    public void update() {
        // Cancel stays hidden while downloading, and comes back only in onError or, for optional
        // updates, in onFinish.
        ivCancel.setVisibility(View.INVISIBLE);
        if (ObjectUtil.notNull(mUpdateBean.getUrl())) {
            String dir = mContext.getExternalCacheDir().getAbsolutePath() + "/apk";
            OkDownload.getInstance().setFolder(dir);
            File file = new File(dir);
            // Removes whatever already exists at the download path before the new download starts.
            if (file.exists())
                file.delete();
            OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
            GetRequest<File> request = OkGo.get(mUpdateBean.getUrl());
            // The task is keyed by the bean's version number as a string, saved, bound to this
            // listener, then started.
            OkDownload.request(String.valueOf(mUpdateBean.getVersion()), request)
                    .save()
                    .register(this)
                    .start();
        } else
            ToastUtil.show(mContext, "下载地址不正确！");
    }

    @Override
    public void onStart(Progress progress) {
        // Blocks repeat taps while the download runs.
        dpbUpdate.setClickable(false);
    }

    @Override
    public void onProgress(Progress progress) {
        // The notification is built on the first progress event and reused for every later one.
        if (mNotification == null) {
            mNotification = NotifyUtil.getNotification(mContext);
            mRemoteView = mNotification.contentView;
        }
        // fraction runs from 0 to 1, so 0.456 gives 45 after truncation.
        int percent = (int) (progress.fraction * 100);
        mRemoteView.setProgressBar(R.id.pb_update, 100, percent, false);
        mRemoteView.setTextViewText(R.id.tv_update_progress, percent + "%");
        NotifyUtil.notify(mNotification);
        dpbUpdate.setState(DownloadProgressButton.STATE_DOWNLOADING);
        dpbUpdate.setProgressText("下载中", percent);
    }

    @Override
    public void onError(Progress progress) {
        dpbUpdate.setClickable(true);
        ivCancel.setVisibility(View.VISIBLE);
        dpbUpdate.setCurrentText("立即更新");
        dpbUpdate.setState(DownloadProgressButton.STATE_NORMAL);
        ToastUtil.show(mContext, "下载失败，请重新下载更新");
        // Clears every OkDownload task and the progress notification after a failure.
        OkDownload.getInstance().removeAll();
        NotifyUtil.cancel();
    }

    @Override
    public void onFinish(File file, Progress progress) {
        dpbUpdate.setClickable(true);
        dpbUpdate.setState(DownloadProgressButton.STATE_NORMAL);
        dpbUpdate.setCurrentText("安装");
        dpbUpdate.setProgress(0);
        if (mUpdateBean.getForce() != 1)
            ivCancel.setVisibility(View.VISIBLE);
        // Kept so a later button tap passes the downloaded file to the listener.
        mApkFile = file;
        NotifyUtil.cancel();
        installApk(file);
    }

    @Override
    public void onRemove(Progress progress) {
    }

    public void installApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(mContext, "net.dorrenia.mysmartcampus", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // Below API 24 a plain file URI is used.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            // 验证是否有可用的Activity
            List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, 0);
            // Starts the installer only when some activity can handle the intent; any exception is
            // printed and the dialog stays open.
            if (resolves.size() > 0) {
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the downloaded APK on update-button taps; the file may be null.
     */
    public interface OnUpdateClickListener {
        void onClick(File file);
    }
}
