/*
 * onCreate reads the DoodleParams extra and decodes the image it names. If that works, it builds
 * the screen in code: a black frame holding a DoodleView over the bitmap, plus a bottom-end bar
 * with an undo button and a save button. save() writes the doodled bitmap as a JPEG into the cache
 * folder, returns its absolute path through setResult, then finishes. Open it through
 * startActivityForResult so the path reaches the caller's onActivityResult under the given request
 * code.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodleView;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 图片批注: draws on the image named by the DoodleParams extra "key_doodle_params" and hands back the saved
 * copy's path under "key_image_path". Back leaves without a result.
 */
public class DoodleActivity extends Activity {

    public static final String KEY_PARAMS = "key_doodle_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";

    private DoodleView mDoodleView;

    public static void startActivityForResult(Activity activity, DoodleParams params, int requestCode) {
        Intent intent = new Intent(activity, DoodleActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoodleParams params = getIntent().getParcelableExtra(KEY_PARAMS);
        // Three cases all leave bitmap null and are handled by the one branch below: a missing
        // extra, a null path, or a file BitmapFactory can't decode.
        Bitmap bitmap = params == null || params.mImagePath == null ? null : BitmapFactory.decodeFile(params.mImagePath);
        if (bitmap == null) {
            ToastUtil.show(this, "图片不存在，无法编辑！");
            finish();
            // Returning stops onCreate from building a view with no bitmap. The caller then gets
            // RESULT_CANCELED.
            return;
        }
        if (params.mIsFullScreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mDoodleView = new DoodleView(this, bitmap);
        root.addView(mDoodleView);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("撤销", () -> mDoodleView.undo()));
        bar.addView(button("完成", this::save));
        // -2 is WRAP_CONTENT, so the bar takes only its buttons' size and sits at the bottom end
        // over the doodle.
        root.addView(bar, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.BOTTOM));
        setContentView(root);
    }

    private Button button(String text, Runnable onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> onClick.run());
        return button;
    }

    private void save() {
        // Uses the external cache folder when one is available, otherwise the internal cache.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The file name carries the current time in milliseconds, so each save makes a new file
        // instead of overwriting the last one.
        File file = new File(dir, "doodle_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mDoodleView.save().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            ToastUtil.show(this, "保存失败，请重试！");
            // On failure the screen stays open with the doodle intact, so the user can press save
            // again.
            return;
        }
        // The result carries only the path; the caller reads the file itself.
        setResult(RESULT_OK, new Intent().putExtra(KEY_IMAGE_PATH, file.getAbsolutePath()));
        finish();
    }
}
