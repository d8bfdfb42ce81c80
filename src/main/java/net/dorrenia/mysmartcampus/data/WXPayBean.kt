/*
 * Carries eight string fields; package is backquoted because it is a Kotlin keyword, and only
 * appId can be reassigned.
 */
package net.dorrenia.mysmartcampus.data

data class WXPayBean(
    var appId:String,
    val orderString:String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val `package`: String,
    val sign: String

)
