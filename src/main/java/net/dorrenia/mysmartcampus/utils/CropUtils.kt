/*
 * Starts a uCrop session from the given activity, writing to a fixed crop.jpg in the external
 * cache, so each crop replaces the previous file. The result returns to that activity's
 * onActivityResult.
 */
package net.dorrenia.mysmartcampus.utils

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import com.dorrenia.libcommon.R
import com.yalantis.ucrop.UCrop
import java.io.File

object CropUtils {

    fun crop(activity: Activity, sourceUri: Uri) {
        val destinationFile = File(activity.externalCacheDir, "crop.jpg")

        val destinationUri = Uri.fromFile(destinationFile)
        val options = UCrop.Options()
        options.setToolbarColor(Color.BLACK)
        options.setStatusBarColor(Color.BLACK)
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent))
        options.setToolbarWidgetColor(Color.WHITE)
        // Free-style crop lets the user drag the frame to any ratio, starting from the source
        // image's own ratio.
        options.setFreeStyleCropEnabled(true)
        options.useSourceImageAspectRatio()
        options.setHideBottomControls(true)

        UCrop.of(sourceUri, destinationUri)
            .withMaxResultSize(1500, 1500)
            .withOptions(options)
            .start(activity)
    }

}
