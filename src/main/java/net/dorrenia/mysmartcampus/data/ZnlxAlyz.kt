/*
 * One dated entry whose count and score are kept as non-null strings.
 */
package net.dorrenia.mysmartcampus.data

data class ZnlxAlyz(
    /**
     * 日期
     */
    val date: String,
    /**
     * 联系次数
     */
    val lxsl: String,
    /**
     * 总成绩
     */
    val zql: String
)
