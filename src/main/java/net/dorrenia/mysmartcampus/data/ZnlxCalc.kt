/*
 * Totals are kept as strings, so callers must parse them before doing arithmetic.
 */
package net.dorrenia.mysmartcampus.data

data class ZnlxCalc(
    /**
     * 总联系次数
     */
    val num: String,
    /**
     * 总成绩历程
     */
    val zql: String
) {
}
