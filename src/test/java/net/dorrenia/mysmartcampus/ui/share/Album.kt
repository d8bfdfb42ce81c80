/*
 * A ContentProvider that install() registers under the MediaStore authority, so media store calls
 * from the app under test land here. insert copies the values and ties a fresh byte stream to the
 * new uri through the shadow content resolver, so writes opened on that uri end up in images.
 * update then merges later values into the row with that id.
 */
package net.dorrenia.mysmartcampus.ui.share

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/**
 * The device's media store for saving to the album: Robolectric's own refuses the wildcard image type that
 * blankj's ImageUtils.save2Album gives, which the device's accepts. Keeps each inserted row and the bytes written.
 */
class Album : ContentProvider() {
    val rows = mutableListOf<ContentValues>()
    val images = mutableListOf<ByteArrayOutputStream>()

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows.add(ContentValues(values))
        // Ids count rows from 1: the first insert returns id 1, update reads rows[id - 1], and
        // images gets each stream at that same index.
        return ContentUris.withAppendedId(uri, rows.size.toLong()).also {
            shadowOf(context!!.contentResolver).registerOutputStream(it, ByteArrayOutputStream().also(images::add))
        }
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // The id must come from an earlier insert, and any other id throws
        // IndexOutOfBoundsException.
        rows[ContentUris.parseId(uri).toInt() - 1].putAll(values); return 1
    }
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf("/sdcard/DCIM/${ContentUris.parseId(uri)}.jpg")) }
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri) = "image/jpeg"

    companion object {
        /**
         * Robolectric builds the provider and registers it for the authority, and the returned
         * instance is the one whose rows and images the test reads.
         */
        fun install(): Album = Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
    }
}
