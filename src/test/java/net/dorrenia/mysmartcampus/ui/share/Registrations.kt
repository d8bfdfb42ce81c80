package net.dorrenia.mysmartcampus.ui.share

import net.dorrenia.mysmartcampus.ui.order.Kit

/** Agents and customers made through the backend's own registration endpoints, as the registration screens send them. */
object Registrations {
    private var seq = 100

    /** An 18-digit ID number with its check digit (Suzhou, born 1990-01-01, a sequence number of its own). */
    fun idNo(): String {
        val body = "32050819900101" + String.format("%03d", seq++ % 1000)
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * w[it] } % 11]
    }

    /** A new account registered as an agent referred by referrer; returns its phone. */
    fun agent(referrer: String): String {
        val phone = Kit.freshAccount()
        Kit.login(phone, Kit.PASSWORD)
        Kit.mine("openapi/szbz/xxdj", mapOf("do" to "apply", "issubmit" to "1", "szbz_xxdj[sx_djr_xm]" to "代理" + phone.takeLast(4),
            "szbz_xxdj[sx_djr_phone]" to phone, "szbz_xxdj[sx_djr_sfz]" to idNo(), "szbz_xxdj[sx_djr_province]" to "江苏省",
            "szbz_xxdj[sx_djr_city]" to "苏州市", "szbz_xxdj[sx_djr_district]" to "姑苏区", "szbz_xxdj[sx_tjr_phone]" to referrer))
        return phone
    }

    /** A new account registered as a customer of agent; returns its phone. */
    fun customer(agent: String, name: String): String {
        val phone = Kit.freshAccount()
        Kit.login(phone, Kit.PASSWORD)
        Kit.mine("szbz/khxxdj/apply_add", mapOf("szbz_khxxdj[sk_realname]" to name, "szbz_khxxdj[sk_sfz]" to idNo(),
            "szbz_khxxdj[sk_phone]" to phone, "szbz_khxxdj[sk_area_id1_name]" to "江苏省", "szbz_khxxdj[sk_area_id2_name]" to "苏州市",
            "szbz_khxxdj[sk_area_id3_name]" to "姑苏区", "szbz_khxxdj[sk_address]" to "学府路1号", "szbz_khxxdj[sk_yyr_phone]" to agent))
        return phone
    }
}
