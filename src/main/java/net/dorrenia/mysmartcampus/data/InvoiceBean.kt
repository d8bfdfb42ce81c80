/*
 * Holds one invoice record as plain text fields. Being a data class gives it value-based equality
 * and copy over every property, and Serializable lets it travel through Java object serialization.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * All twenty-nine properties are non-null Strings, so a null in any source value must be handled
 * before construction. Every value, including the invoice amount, stays text and is never parsed
 * here.
 */
data class InvoiceBean(
    val area_id1: String,
    val area_id2: String,
    val area_id3: String,
    val area_id4: String,
    val create_dateline: String,
    val create_user_id: String,
    val dept_id: String,
    val isdelete: String,
    val modify_dateline: String,
    val modify_user_id: String,
    val msti_apply_email_send: String,
    val msti_attribute: String,
    val msti_attribute_option_k: String,
    val msti_attribute_option_n: String,
    val msti_email: String,
    val msti_id: String,
    val msti_invoice_amount: String,
    val msti_keyword: String,
    val msti_name: String,
    val msti_note: String,
    val msti_status: String,
    val msti_status_option_k: String,
    val msti_status_option_n: String,
    val msti_tax_number: String,
    val msti_type: String,
    val msti_type_option_k: String,
    val msti_type_option_n: String,
    val sm_id: String,
    val user_id: String
):Serializable
