/*
 * Drives the camera activity under Robolectric with native graphics mode, which lets BitmapFactory
 * turn the written file back into a bitmap. One test covers both exits. After switching camera and
 * shooting, the activity finishes with RESULT_OK and a "uri" extra pointing at a .jpg file whose
 * bytes decode. A second, fresh instance that is left through the back button finishes with
 * RESULT_CANCELED.
 */
package net.dorrenia.mysmartcampus.ui.camera

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The camera screen as the up-score tab and the user info screen start it: shoot returns the saved photo, back returns nothing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {

    @Test
    fun shootingAfterASwitchReturnsTheSavedPhotoAndBackReturnsNothing() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        camera.findViewById<View>(R.id.switchImg).performClick()
        camera.findViewById<View>(R.id.shootImg).performClick()
        // The result is read only after isFinishing turns true. Reading resultCode before the shot
        // has completed would see the default code rather than the shot's result.
        Screens.idleUntil { camera.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // Bundle.get(String) is deprecated, hence the suppression. If the extra holds another
        // type, the cast fails with ClassCastException.
        @Suppress("DEPRECATION")
        val uri = shadowOf(camera).resultIntent.extras!!.get("uri") as Uri
        val file = File(uri.path!!)
        assertTrue(file.name.endsWith(".jpg"))
        // A null bitmap would mean the bytes are not a decodable image, so this checks the file's
        // content and not only its name.
        assertNotNull(file.inputStream().use { BitmapFactory.decodeStream(it) })

        // A separate instance, so the back path starts from a screen that has not shot anything.
        val other = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        other.findViewById<View>(R.id.backBtn).performClick()
        // Unlike shooting, back finishes within the click, so no wait comes before this check.
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }
}
