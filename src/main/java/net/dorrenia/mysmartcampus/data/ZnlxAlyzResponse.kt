/*
 * Pairs one ZnlxCalc total with a list of per-date ZnlxAlyz entries.
 */
package net.dorrenia.mysmartcampus.data

data class ZnlxAlyzResponse(
    /**
     * 统计
     */
    val calc: ZnlxCalc,
    /**
     * 分析
     */
    val alyz: List<ZnlxAlyz>
)
