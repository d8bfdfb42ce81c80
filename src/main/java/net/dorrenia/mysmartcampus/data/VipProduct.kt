/*
 * Describes one product, with every field, including price, kept as a string.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * Implementing Serializable lets a whole product be written through Java serialization.
 */
data class VipProduct(
        val grade_id: String,
        val introduction: String,
        val msp_id: String,
        val price: String,
        val product: String,
        val product1: String,
        val product2: String,
        val type: String,
        val unit: String,
        val typeName: String
) : Serializable
