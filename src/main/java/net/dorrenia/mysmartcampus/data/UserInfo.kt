/*
 * Mutable record of user account fields, most of them nullable strings that default to null.
 */
package net.dorrenia.mysmartcampus.data

data class UserInfo(
    var token: String? = null,
    var user_realname: String? = null,
    var user_id: String? = null,
    var user_name: String? = null,
    var email: String? = null,
    var lastlogintime: String? = null,
    var regdate: String? = null,
    var user_role_id: String? = null,
    var user_role_name: String? = null,
    var user_phone: String? = null,
    var address: String? = null,
    var education: String? = null,
    var gender: String? = null,
    var gender_char: String? = null,
    var user_avatar: UserAvatar,
    var mask_id: String? = null,
    val is_guest: String? = null
)
