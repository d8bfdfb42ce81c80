/*
 * Saves a bitmap as an image in the shared DCIM/<package name> folder and returns the resulting
 * File, or null on failure. Below Android 10 the library helper writes the file directly and the
 * media scanner is then asked to index it. From Android 10 on, a MediaStore row is inserted as
 * pending, the compressed bitmap is streamed into it, the pending flag is cleared, and the content
 * Uri is resolved back to a File.
 */
package net.dorrenia.mysmartcampus.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.IOException
import java.io.OutputStream

object ImageUtils {

    /**
     * Convenience overload that saves at quality 100 and leaves the bitmap unrecycled.
     */
    fun save2Album(
        src: Bitmap,
        format: Bitmap.CompressFormat
    ): File? = save2Album(src, format, 100, false)

    fun save2Album(
        src: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
        recycle: Boolean
    ): File? {
        // The name joins the current millis, the quality and the extension, so JPEG at quality 90
        // gives "<millis>_90.JPG" and PNG at 100 gives "<millis>_100.PNG" from the enum name.
        val imgName = "${System.currentTimeMillis()}_${quality}.${if (Bitmap.CompressFormat.JPEG == format) "JPG" else format.name}"
        var file: File? = null

        // Before Android 10 the file is written to DCIM directly, afterwards through MediaStore
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "${Utils.getApp().packageName}/${imgName}"
            )
            // A false result returns null before any scan, so no half-written file is announced to
            // the gallery.
            val ret = com.blankj.utilcode.util.ImageUtils.save(src, file, format, quality, recycle)
            if (ret) {
                FileUtils.notifySystemToScan(file)
            } else {
                return null
            }
        } else {
            var uri: Uri? = null
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imgName)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
            uri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }

            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + File.separator + Utils.getApp().packageName
            )
            // A pending entry stays hidden from other apps until the bytes are written; the flag
            // is cleared after compress succeeds.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)

            // If the insert yields no Uri there is nothing to write into, so the method returns
            // null.
            uri = Utils.getApp().contentResolver.insert(uri, values) ?: return null
            var os: OutputStream? = null
            try {
                os = Utils.getApp().contentResolver.openOutputStream(uri)
                src.compress(format, quality, os!!)
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                Utils.getApp().contentResolver.update(uri, values, null, null)

                file = UriUtils.uri2File(uri)
            } catch (e: Exception) {
                // Any failure removes the inserted row so no empty pending entry is left behind;
                // file stays null and null is returned.
                Utils.getApp().contentResolver.delete(uri!!, null, null)
                e.printStackTrace()
            } finally {
                try {
                    // The stream is closed on both paths; a close error is only logged and does
                    // not change the result.
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return file
    }
}
