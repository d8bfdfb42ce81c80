/*
 * Pairs one KHXXInfo value with one SKYYR value in an immutable data class.
 */
package net.dorrenia.mysmartcampus.data

data class KHXXInfoResponse(
    val one_info: KHXXInfo,
    val sk_yyr: SKYYR
) {
}
