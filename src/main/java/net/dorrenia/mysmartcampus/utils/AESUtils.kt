/*
 * Wraps Hutool AES in ECB mode with PKCS5 padding, using the key string's bytes as the key;
 * encrypt returns Base64 without line breaks and decrypt returns a UTF-8 string.
 */
package net.dorrenia.mysmartcampus.utils

import android.util.Base64
import cn.hutool.crypto.Mode
import cn.hutool.crypto.Padding
import cn.hutool.crypto.symmetric.AES

import java.nio.charset.StandardCharsets

object AESUtils {

    fun encrypt(data: String?, key: String): String {
        return Base64.encodeToString(
            AES(Mode.ECB, Padding.PKCS5Padding, key.toByteArray()).encrypt(data),
            Base64.NO_WRAP
        )
    }

    fun decrypt(data: String?, key: String): String {
        return AES(Mode.ECB, Padding.PKCS5Padding, key.toByteArray()).decryptStr(data, StandardCharsets.UTF_8)
    }

}
