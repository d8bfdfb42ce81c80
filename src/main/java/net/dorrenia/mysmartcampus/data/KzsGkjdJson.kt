/*
 * Holds four strings, n, t, u and v, plus a list of Vjson entries.
 */
package net.dorrenia.mysmartcampus.data

data class KzsGkjdJson(
    val n: String,
    val t: String,
    val u: String,
    val v: String,
    val vjson: List<Vjson>
) {
}
