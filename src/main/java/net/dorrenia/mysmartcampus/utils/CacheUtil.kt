/*
 * Keeps settings and session data in one MMKV store named by MMKV_ID, opening that store on every
 * call instead of holding it. Objects and the search list are stored as Gson JSON strings and read
 * back inside try blocks, so malformed entries yield null instead of throwing. Flags, the AI count
 * and plain strings use MMKV's typed calls with their defaults. Token and guest state are derived
 * from the stored user info rather than kept under their own keys, and clear wipes every key in
 * the store.
 */
package net.dorrenia.mysmartcampus.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.data.UserInfo

object CacheUtil {
    private const val MMKV_ID = "app"

    fun getUserInfo(): UserInfo? {
        return try {
            // A missing key gives null from decodeString, and Gson returns null for null input;
            // the catch covers JSON that no longer fits UserInfo.
            Gson().fromJson<UserInfo>(
                MMKV.mmkvWithID(MMKV_ID).decodeString("userInfo"),
                UserInfo::class.java
            )
        } catch (e: Throwable) {
            null
        }
    }

    fun setUserInfo(userInfo: UserInfo?) {
        // Null overwrites the stored JSON instead of removing the key.
        if (userInfo == null) {
            MMKV.mmkvWithID(MMKV_ID).encode("userInfo", "")
        } else {
            MMKV.mmkvWithID(MMKV_ID).encode("userInfo", Gson().toJson(userInfo))
        }
    }

    fun getGrade(): Grade? {
        return try {
            Gson().fromJson<Grade>(
                MMKV.mmkvWithID(MMKV_ID).decodeString("grade"),
                Grade::class.java
            )
        } catch (e: Throwable) {
            null
        }
    }

    fun setGrade(grade: Grade?) {
        if (grade == null) {
            MMKV.mmkvWithID(MMKV_ID).encode("grade", "")
        } else {
            MMKV.mmkvWithID(MMKV_ID).encode("grade", Gson().toJson(grade))
        }
    }

    fun isAgreePrivacy(): Boolean {//是否同意隐私协议
        return MMKV.mmkvWithID(MMKV_ID).decodeBool("isAgreePrivacy", false)
    }

    fun setAgreePrivacy(isAgree: Boolean): Boolean {//是否同意隐私协议
        return MMKV.mmkvWithID(MMKV_ID).encode("isAgreePrivacy", isAgree)
    }

    /**
     * Unset reads as true, while the privacy flag reads as false when unset.
     */
    fun isShowGuide(): Boolean {//是否显示过引导页
        return MMKV.mmkvWithID(MMKV_ID).decodeBool("isShowGuide", true)
    }

    fun setShowGuide(show: Boolean): Boolean {//是否显示过引导页
        return MMKV.mmkvWithID(MMKV_ID).encode("isShowGuide", show)
    }

    fun isRememberPwd(): Boolean {
        // With no default given, an unset key reads as false.
        return MMKV.mmkvWithID(MMKV_ID).decodeBool("isRememberPwd")
    }

    fun setRememberPwd(isRemember: Boolean): Boolean {
        return MMKV.mmkvWithID(MMKV_ID).encode("isRememberPwd", isRemember)
    }

    fun getPrivacyVersion(): String {//同意的隐私协议版本
        return MMKV.mmkvWithID(MMKV_ID).decodeString("privacyVersion", "0")
    }

    fun setPrivacyVersion(version: String): Boolean {
        return MMKV.mmkvWithID(MMKV_ID).encode("privacyVersion", version)
    }

    fun getPassword(): String? {
        return MMKV.mmkvWithID(MMKV_ID).decodeString("password")
    }

    fun setPassword(password: String?) {
        MMKV.mmkvWithID(MMKV_ID).encode("password", password)
    }

    fun getToken(): String? {
        return getUserInfo()?.token
    }

    fun setToken(token: String?) {
        // Needs user info already stored: with none, the token is dropped and the userInfo entry
        // is overwritten as for null, so setUserInfo must run first.
        val userInfo = getUserInfo()
        userInfo?.token = token
        setUserInfo(userInfo)
    }

    fun isGuest(): Boolean {
        // is_guest is compared as the string "1"; with no stored user the comparison is false, so
        // that case does not count as a guest.
        return getUserInfo()?.is_guest == "1"
    }

    fun getSearchHistory(): List<String>? {
        return try {
            Gson().fromJson<List<String>>(
                MMKV.mmkvWithID(MMKV_ID).decodeString("searchList"),
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Throwable) {
            null
        }
    }

    fun setSearchHistory(searchList: List<String>?) {
        if (searchList == null) {
            MMKV.mmkvWithID(MMKV_ID).encode("searchList", "")
        } else {
            MMKV.mmkvWithID(MMKV_ID).encode("searchList", Gson().toJson(searchList))
        }
    }

    fun isRelease(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID).decodeBool("isRelease", true)
    }

    fun setRelease(isRelease: Boolean): Boolean {
        return MMKV.mmkvWithID(MMKV_ID).encode("isRelease", isRelease)
    }

    fun isAutoUpdate(): Boolean {//是否自动检测更新
        return MMKV.mmkvWithID(MMKV_ID).decodeBool("isAutoUpdate", true)
    }

    fun setAutoUpdate(isAutoUpdate: Boolean): Boolean {//是否自动检测更新
        return MMKV.mmkvWithID(MMKV_ID).encode("isAutoUpdate", isAutoUpdate)
    }

    fun isFzdShowTip(): Boolean { //防止夹带智慧课堂首页是否提示过
        return MMKV.mmkvWithID(MMKV_ID).decodeBool("isFzdShowTip", false)
    }

    fun setFzdShowTip(isFzdShowTip: Boolean): Boolean {//防止夹带智慧课堂首页是否提示过
        return MMKV.mmkvWithID(MMKV_ID).encode("isFzdShowTip", isFzdShowTip)
    }

    fun getControlPwd(): String? {//管控密码
        return MMKV.mmkvWithID(MMKV_ID).decodeString("controlPwd")
    }

    fun setControlPwd(password: String?) {//管控密码
        MMKV.mmkvWithID(MMKV_ID).encode("controlPwd", password)
    }

    fun getAICount(): Int {//AI评测剩余次数
        // Unset reads as 0. The key string is what existing data is stored under, so renaming it
        // would reset stored counts.
        return MMKV.mmkvWithID(MMKV_ID).decodeInt("getAICount")
    }

    fun setAICount(count: Int) {//AI评测剩余次数
        MMKV.mmkvWithID(MMKV_ID).encode("getAICount", count)
    }

    fun clear() {
        // Removes everything, including password, privacy consent and guide flags, not only the
        // session.
        MMKV.mmkvWithID(MMKV_ID).clearAll()
    }

}
