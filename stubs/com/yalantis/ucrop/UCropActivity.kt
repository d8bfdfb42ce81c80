// Stand-in for uCrop's UCropActivity: shows the source image under a toolbar; confirm writes it (upright, within the max size, as JPEG) to the output Uri.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max
import kotlin.math.min

class UCropActivity : Activity() {
    private var bitmap: Bitmap? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        bitmap = try {
            input?.let { decode(it, intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)) }
        } catch (e: Exception) {
            null
        }
        if (bitmap == null || output == null) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, IllegalArgumentException("Cannot read $input")))
            finish()
            return
        }
        window.statusBarColor = intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, Color.BLACK)
        val widgetColor = intent.getIntExtra(UCrop.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE)
        val bar = LinearLayout(this).apply {
            setBackgroundColor(intent.getIntExtra(UCrop.EXTRA_TOOL_BAR_COLOR, Color.BLACK))
            gravity = Gravity.CENTER_VERTICAL
            addView(barText("取消", widgetColor) { setResult(RESULT_CANCELED); finish() })
            addView(barText("裁剪", widgetColor, null), LinearLayout.LayoutParams(0, -2, 1f))
            addView(barText("确定", intent.getIntExtra(UCrop.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, widgetColor)) { save(output) })
        }
        val image = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(bitmap)
        }
        // Only a toolbar and the image are shown; uCrop's crop frame, gestures and bottom controls
        // for aspect ratio, rotation and scale are not built.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(-1, (56 * resources.displayMetrics.density).toInt()))
            addView(image, LinearLayout.LayoutParams(-1, 0, 1f))
        })
    }

    private fun barText(text: String, color: Int, onClick: (() -> Unit)?) = TextView(this).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        gravity = Gravity.CENTER
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        onClick?.let { click -> setOnClickListener { click() } }
    }

    private fun save(output: Uri) {
        val result = bitmap ?: return
        try {
            // The whole upright image is written, not a cropped region as uCrop writes; the result
            // holds the output Uri and size but none of uCrop's crop offsets or aspect ratio.
            openOutput(output).use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, result.width).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, result.height))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    /** Reads the image sampled down near the max size, turns it upright by its EXIF and scales it within the max size. */
    private fun decode(uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        openInput(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        }
        val decoded = openInput(uri).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val degrees = openInput(uri).use { ExifInterface(it).rotationDegrees }
        val scale = if (maxWidth > 0 && maxHeight > 0) {
            min(1f, min(maxWidth.toFloat() / max(decoded.width, 1), maxHeight.toFloat() / max(decoded.height, 1)))
        } else 1f
        if (degrees == 0 && scale == 1f) return decoded
        val matrix = Matrix().apply { postScale(scale, scale); postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }

    private fun isFile(uri: Uri) = uri.scheme == null || uri.scheme == "file"

    private fun openInput(uri: Uri): InputStream =
        if (isFile(uri)) FileInputStream(File(uri.path!!)) else contentResolver.openInputStream(uri)!!

    private fun openOutput(uri: Uri): OutputStream =
        if (isFile(uri)) FileOutputStream(File(uri.path!!)) else contentResolver.openOutputStream(uri)!!
}
