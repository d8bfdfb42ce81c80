/*
 * Previews and captures one photo with CameraX, then finishes with the file's Uri. initView wires
 * the buttons and waits for the camera provider. bindCamera binds a preview and a capture use case
 * for the current lens, and sets imageCapture only when binding succeeds. takePhoto writes to a
 * cache file. A null imageCapture or a capture error both fall back to savePreview, which writes
 * the preview's current content to that same file.
 */
package net.dorrenia.mysmartcampus.ui.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityCameraBinding
import java.io.File

/**
 * Takes one photo with CameraX, saves it as a JPEG in the cache and returns RESULT_OK with the file's Uri
 * under the "uri" extra. The caller asks for the CAMERA permission first. Where no camera can be bound or the
 * capture fails, the frame the preview shows is saved instead.
 */
class CameraActivity : BaseActivity<BaseViewModel, ActivityCameraBinding>() {

    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Toggled by the switch button; bindCamera reads it each time it rebinds.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.backBtn.clickNoRepeat { finish() }
        mViewBind.shootImg.clickNoRepeat { takePhoto() }
        mViewBind.switchImg.clickNoRepeat {
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
            else CameraSelector.LENS_FACING_BACK
            bindCamera()
        }
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            // If getting the provider throws, cameraProvider stays null and bindCamera returns at
            // once. imageCapture then stays null, so a shot goes to savePreview.
            cameraProvider = runCatching { future.get() }.getOrNull()
            bindCamera()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera() {
        val provider = cameraProvider ?: return
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // Unbinding releases the previous lens's use cases. Clearing imageCapture means a failed
        // rebind cannot leave a capture tied to the old camera.
        provider.unbindAll()
        imageCapture = null
        // A lens the device lacks, such as a missing front camera, stops here with nothing bound.
        if (!runCatching { provider.hasCamera(selector) }.getOrDefault(false)) return
        val preview = Preview.Builder().build().also { it.surfaceProvider = mViewBind.previewView.surfaceProvider }
        val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
        // Any exception from binding leaves imageCapture null.
        runCatching { provider.bindToLifecycle(this, selector, preview, capture) }
            .onSuccess { imageCapture = capture }
    }

    private fun takePhoto() {
        // The millisecond timestamp gives each shot its own file name. The external cache is used
        // when there is one, else the internal cache.
        val file = File(externalCacheDir ?: cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        val capture = imageCapture ?: return savePreview(file)
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Callbacks run on the main executor, so finishing the activity here happens on
                // the UI thread.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = finishWith(Uri.fromFile(file))
                override fun onError(exception: ImageCaptureException) = savePreview(file)
            })
    }

    /** Saves what the preview shows: the camera frame when there is one, else the view as drawn. */
    private fun savePreview(file: File) {
        val view = mViewBind.previewView
        // PreviewView.bitmap is null when no frame is shown. The view is then drawn into a bitmap
        // of at least 1×1 pixels, because createBitmap rejects a zero size.
        val bitmap = view.bitmap ?: Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val saved = runCatching { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // compress returning false and any exception caught by runCatching both keep the activity
        // open with a toast.
        if (saved.getOrDefault(false)) finishWith(Uri.fromFile(file)) else ToastUtils.showShort("拍照失败，请重试")
    }

    private fun finishWith(uri: Uri) {
        setResult(RESULT_OK, Intent().putExtra("uri", uri))
        finish()
    }

    override fun onDestroy() {
        // Releases the camera's use cases when the activity goes away.
        cameraProvider?.unbindAll()
        super.onDestroy()
    }
}
