/*
 * Streams the camera to an RTMP address through a RESClient; an "rtmpurl" intent extra can replace
 * the address. Once storage, camera and audio permissions are granted, start() configures and
 * prepares the client and begins streaming. start() and the TextureView callbacks share texture,
 * sw and sh, so the preview starts whichever of the two runs last. The buttons swap the camera or
 * close the screen, and onDestroy stops and releases the client.
 */
package net.dorrenia.mysmartcampus.push;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import me.lake.librestreaming.client.RESClient;
import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.core.listener.RESVideoChangeListener;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.Size;

import net.dorrenia.mysmartcampus.R;

public class PushActivity extends AppCompatActivity
        implements RESConnectionListener,
        TextureView.SurfaceTextureListener , View.OnClickListener, RESVideoChangeListener{

    private static final String TAG = "RES";
    protected AspectTextureView txv_preview;
    private Button qiehuan;
    /**
     * Set only by start(). It stays null before permissions are granted or after a failed prepare,
     * which the surface, click and destroy handlers check for.
     */
    protected RESClient resClient;
    protected String rtmpaddr = "rtmp://video-center.alivecdn.com/AppName/room6?vhost=rtmp.campus-stream.example";
    protected int filtermode = 2;
    RESConfig resConfig;

    /**
     * Cached by onSurfaceTextureAvailable, together with sw and sh, so start() can begin the
     * preview if the surface was ready first.
     */
    protected SurfaceTexture texture;

    protected int sw;

    protected int sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Only a non-null, non-empty extra replaces the default; null or "" keeps it.
        if(intent.getStringExtra("rtmpurl") != null && !intent.getStringExtra("rtmpurl").isEmpty()){
            rtmpaddr = intent.getStringExtra("rtmpurl");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_layout);
        txv_preview = findViewById(R.id.txv_preview);
        qiehuan = findViewById(R.id.qiehuan);
        findViewById(R.id.btn_push_leave).setOnClickListener(this);
        qiehuan.setOnClickListener(this);
        txv_preview.setKeepScreenOn(true);
        txv_preview.setSurfaceTextureListener(this);

        // With several permissions, RxPermissions emits one true only when all are granted. On
        // denial nothing starts and the screen stays open without a stream.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            start();
                        }
                    }
                });

    }
    /**
     * Builds the stream config and starts streaming. The preview is started here if the texture is
     * already available, otherwise from the texture callback.
     */
    private void start(){
        resClient = new RESClient();
        resConfig = RESConfig.obtain();
        resConfig.setFilterMode(filtermode);
        // Only a requested size; the real size is read back with getVideoSize after prepare.
        resConfig.setTargetVideoSize(new Size(720, 480));
        // 768 * 1000 = 768,000 bits per second.
        resConfig.setBitRate(768 * 1000);
        resConfig.setVideoFPS(20);
        resConfig.setVideoGOP(1);
        resConfig.setRenderingMode(2);
        resConfig.setDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo);
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, cameraInfo);
        // Holds the orientation in degrees written by the last getCameraInfo call. A value of 90
        // selects different back-camera flags below.
        int mCameraId = cameraInfo.orientation;

        // direction mode flags for the library: rotation and horizontal flip combined
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The front-camera flag depends only on screen orientation; the back-camera flag also
            // depends on whether that orientation is 90.
            resConfig.setFrontCameraDirectionMode(33);
            if (mCameraId == 90) {
                resConfig.setBackCameraDirectionMode(32);
            } else {
                resConfig.setBackCameraDirectionMode(128);
            }
        } else {
            if (mCameraId == 90) {
                resConfig.setBackCameraDirectionMode(16);
            } else {
                resConfig.setBackCameraDirectionMode(64);
            }
            resConfig.setFrontCameraDirectionMode(17);
        }
        resConfig.setRtmpAddr(rtmpaddr);
        if (!resClient.prepare(resConfig)) {
            // Cleared before finish so onDestroy skips stopStreaming and destroy; the return keeps
            // the code below from using it.
            resClient = null;
            Log.e(TAG, "prepare,failed!!");
            Toast.makeText(this, "RESClient prepare failed", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Size size = resClient.getVideoSize();
        // The cast avoids integer division: 720×480 gives 1.5, where int division would give 1.
        txv_preview.setAspectRatio(AspectTextureView.MODE_OUTSIDE, (double) size.getWidth() / size.getHeight());
        Log.d(TAG, "version=" + resClient.getVertion());
        resClient.setConnectionListener(PushActivity.this);
        resClient.setVideoChangeListener(PushActivity.this);
        // Runs only when the surface became available before permissions were granted; otherwise
        // onSurfaceTextureAvailable starts the preview.
        if (texture != null) {
            resClient.startPreview(texture, sw, sh);
        }
        resClient.startStreaming();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (resClient != null) {
            // Streaming is stopped before the client is destroyed.
            resClient.stopStreaming();
            resClient.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onOpenConnectionResult(int result) {
        if (result == 0) {
            Log.e(TAG, "server IP = " + resClient.getServerIpAddr());
        }
    }

    @Override
    public void onWriteError(int errno) {
        //Here,just example for reopen
        //in fact we should do it smartly(such as sendMessage delay)
        // notice disconnect can't be called in callback of connection
        if (errno == 9) {
            // Restarts on the same client, stop first and then start.
            resClient.stopStreaming();
            resClient.startStreaming();
        }
    }

    @Override
    public void onCloseConnectionResult(int result) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // For example, 480×720 gives about 0.667.
        txv_preview.setAspectRatio(AspectTextureView.MODE_OUTSIDE, width / (double) height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Still null until start() succeeds; the texture is cached below either way for start() to
        // use.
        if (resClient != null)
            resClient.startPreview(surfaceTexture, width, height);

        texture = surfaceTexture;
        sw = width;
        sh = height;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (resClient != null)
            resClient.updatePreview(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Exceptions are caught so the callback still returns its value.
        try {
            if (resClient != null)
                resClient.stopPreview(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qiehuan:
                // Ignored before permissions are granted or after a failed prepare, when no client
                // exists.
                if(resClient != null)
                    resClient.swapCamera();
                break;
            case R.id.btn_push_leave:
                // Leaving only finishes the activity; onDestroy then stops streaming and releases
                // the client.
                finish();
                break;
        }
    }

    protected void reStartWithResolution(int height, int width) {
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = newConfig.orientation;
    }
}
