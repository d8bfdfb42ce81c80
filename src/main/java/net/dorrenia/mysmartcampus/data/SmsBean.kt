/*
 * Holds an SMS reply's fields; only Message can be reassigned after construction.
 */
package net.dorrenia.mysmartcampus.data

data class SmsBean(
    var Message: String,
    val RequestId: String,
    val BizId: String,
    val Code: String,
    val vcode: String,
    val msg: String,
    val sms_id: String
)
