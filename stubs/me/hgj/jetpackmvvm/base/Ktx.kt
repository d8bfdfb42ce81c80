// Stand-in for JetpackMvvm (JitPack only, not served here): the application context and the provider that sets it.
package me.hgj.jetpackmvvm.base

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri

lateinit var appContext: Application

class Ktx : ContentProvider() {
    override fun onCreate(): Boolean {
        appContext = context!!.applicationContext as Application
        return true
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
