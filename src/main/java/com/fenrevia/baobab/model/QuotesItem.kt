/*
 * Holds one entry in a search result's quotes list, with the same fields as QuoteModelCls except
 * uid and image.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps category_name and sub_category onto camelCase names; any absent key leaves
 * its field null.
 */
data class QuotesItem(
        @Expose
        @SerializedName("country")
        val country: String? = null,
        @Expose
        @SerializedName("quote")
        val quote: String? = null,
        @Expose
        @SerializedName("category_name")
        val categoryName: String? = null,
        @Expose
        @SerializedName("sub_category")
        val subCategory: String? = null,
        @Expose
        @SerializedName("author")
        val author: String? = null,
        @Expose
        @SerializedName("id")
        val id: String? = null
)
