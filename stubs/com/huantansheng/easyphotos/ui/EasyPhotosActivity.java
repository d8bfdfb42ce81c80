// Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos): hands the pick to the system's image picker
// (with the camera offered beside it when asked), copies the picked image into the app's cache and returns it as a
// Photo list under "keyOfEasyPhotosResult". Registered in the app's manifest.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "easyphotos.camera", EXTRA_AUTHORITY = "easyphotos.authority";
    private File cameraFile;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("cameraFile");
            if (path != null) cameraFile = new File(path);
            return;
        }
        // EasyPhotos shows its own album grid and can pick several photos; this stub picks one
        // image through the system picker, with the camera beside it when asked.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false) && authority != null) {
            cameraFile = newFile();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, cameraFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    private File newFile() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "easyphotos");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || (uri == null && (cameraFile == null || cameraFile.length() == 0))) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(() -> {
            // EasyPhotos returns the photo's own path on the device; this stub returns the camera
            // file or a copy of the picked image in the app's cache.
            String path = uri == null ? cameraFile.getAbsolutePath() : copy(uri);
            runOnUiThread(() -> {
                if (path == null) {
                    setResult(RESULT_CANCELED);
                } else {
                    ArrayList<Photo> photos = new ArrayList<>();
                    photos.add(new Photo(path));
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
                }
                finish();
            });
        }).start();
    }

    /** The picked image as a file of its own, or null if it can't be read. */
    private String copy(Uri uri) {
        File file = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
