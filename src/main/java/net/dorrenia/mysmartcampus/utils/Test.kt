package net.dorrenia.mysmartcampus.utils

/**
 * Returns true only if cached user info exists and its user_name equals the fixed test account
 * name.
 */
fun isTestAccount(): Boolean {
    CacheUtil.getUserInfo()?.let {
        if (it.user_name == "test_account01") {
            return true
        }
    }
    return false
}
