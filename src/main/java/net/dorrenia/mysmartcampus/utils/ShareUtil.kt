/*
 * Shares content in one of three ways. Text goes through the system share chooser. An image goes
 * through the chooser as a saved JPEG. An image can also go to a WeChat chat through the app-wide
 * App.weChatApi. The chooser paths use ACTION_SEND intents, while the WeChat path builds a
 * WXMediaMessage that carries the full image plus a small thumbnail.
 */
package net.dorrenia.mysmartcampus.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import java.io.File

import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.Config.Config

object ShareUtil {
    fun shareText(activity: Activity, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(shareIntent, "选择一个应用分享:"))
    }

    fun shareImage(activity: Activity, image: Bitmap) {
        // A fixed file name means each share overwrites the previous image in Config.BASE_DIR.
        val shareFile = File(Config.BASE_DIR, "share.jpg")
        ImageUtils.save(image, shareFile, Bitmap.CompressFormat.JPEG)
        // The saved file is turned into a Uri so that it can travel as EXTRA_STREAM.
        val imageUri = UriUtils.file2Uri(shareFile)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpeg"
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        activity.startActivity(Intent.createChooser(shareIntent, "选择一个应用分享:"))
    }

    fun shareImageWx(activity: Activity, image: Bitmap) {
        val imgObj = WXImageObject(image)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The thumbnail is always scaled to 100×100, whatever the source aspect ratio.
        val thumbBmp: Bitmap = Bitmap.createScaledBitmap(image, 100, 100, true)
        // The caller's bitmap is recycled here, so callers must not draw or reuse it after this
        // call.
        image.recycle()
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp)

        val req = SendMessageToWX.Req()
        // Appending the current millis makes tags unique per call, e.g. "img" at 12345 ms gives
        // "img12345".
        req.transaction = buildTransaction("img")
        req.message = msg
        // WXSceneSession targets a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.userOpenId = ""
        App.weChatApi.sendReq(req)
    }

    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }
}
