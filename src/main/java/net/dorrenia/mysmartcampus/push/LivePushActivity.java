/*
 * Broadcasts the camera as a live stream to the address in the "push_url" extra. init shows a
 * guide overlay according to a stored flag and sets up the StreamLiveCameraView with the address.
 * It also registers a connection listener that logs results and opens a single exit dialog on a
 * write error. One click handler serves four views: it dismisses the guide, toggles streaming,
 * leaves the screen or swaps cameras, and ivPush's selected state records whether the start button
 * was last used to start. onStop stops any running stream, and onDestroy destroys the camera view
 * before calling super.
 */
package net.dorrenia.mysmartcampus.push;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.ws.StreamAVOption;
import me.lake.librestreaming.ws.StreamLiveCameraView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class LivePushActivity extends AppCompatActivity {

    @BindView(R.id.slcv_push)
    StreamLiveCameraView slcvPush;
    @BindView(R.id.iv_push_start)
    ImageView ivPush;
    @BindView(R.id.cl_live_guide)
    ConstraintLayout clGuide;
    private String mPushUrl;
    /**
     * Created at most once, so repeated write errors find it non-null and never stack further
     * dialogs. It is never set back to null here.
     */
    private AlertDialog mErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mPushUrl = getIntent().getStringExtra("push_url");
        // The flag defaults to true, so the guide shows on every launch until the "know" button
        // stores false.
        boolean isFirstGuide = SPUtil.getBoolean(this, "is_first_live_guide", true);
        clGuide.setVisibility(isFirstGuide ? View.VISIBLE : View.GONE);

        StreamAVOption streamAVOption = new StreamAVOption();
        // The same address is passed again to startStreaming when the start button is tapped.
        streamAVOption.streamUrl = mPushUrl;

        // This runs in onCreate, so the view is set up before any click can reach startStreaming
        // or swapCamera.
        slcvPush.init(this, streamAVOption);
        slcvPush.addStreamStateListener(new RESConnectionListener() {
            @Override
            public void onOpenConnectionResult(int result) {
                LogUtil.e("onOpenConnectionResult" + result);
            }

            @Override
            public void onWriteError(int error) {
                LogUtil.e("onWriteError" + error);
                // Write errors can arrive more than once, and this check keeps it to one dialog.
                if (null == mErrorDialog) {
                    mErrorDialog = new AlertUtil.Builder(LivePushActivity.this)
                            .setText(R.id.tv_alert_base_content, "连接错误\n请退出重试！")
                            .setText(R.id.tv_alert_base_yes, "退出")
                            .setVisible(R.id.tv_alert_base_no, false)
                            .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                                @Override
                                public void onClick(View view, View view1, AlertDialog dialog) {
                                    dialog.dismiss();
                                    LivePushActivity.this.finish();

                                }
                            })
                            .show();
                }
            }

            @Override
            public void onCloseConnectionResult(int result) {
                LogUtil.e("onCloseConnectionResult" + result);
            }
        });
    }


    @OnClick({R.id.iv_push_start, R.id.iv_push_finish, R.id.iv_push_camera, R.id.btn_live_guide_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_live_guide_know:
                clGuide.setVisibility(View.GONE);
                SPUtil.putBoolean(this, "is_first_live_guide", false);
                break;
            case R.id.iv_push_start:
                // A selected button means streaming was started from here. For example, on the
                // first tap the button is unselected and nothing is streaming, so streaming
                // starts, a toast shows and the button becomes selected; the second tap takes this
                // branch and stops it.
                if (ivPush.isSelected()) {
                    if (slcvPush.isStreaming()) {
                        slcvPush.stopStreaming();
                        ToastUtil.show(this, "直播已结束！");
                    }
                } else {
                    if (!slcvPush.isStreaming()) {
                        slcvPush.startStreaming(mPushUrl);
                        ToastUtil.show(this, "直播已开始！");
                    }
                }
                // The flip happens after the branch on every tap, so the next tap always takes the
                // other branch.
                ivPush.setSelected(!ivPush.isSelected());
                break;
            case R.id.iv_push_finish:
                finish();
                break;
            case R.id.iv_push_camera:
                slcvPush.swapCamera();
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (slcvPush != null) {
            if (slcvPush.isStreaming()) {
                slcvPush.stopStreaming();
                // If the stream was started by a tap, ivPush was selected, so this flip clears it
                // and the next tap on the start button starts streaming again.
                ivPush.setSelected(!ivPush.isSelected());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The camera view is destroyed before super.onDestroy runs.
        if (slcvPush != null) {
            slcvPush.destroy();
        }
        super.onDestroy();
    }
}
