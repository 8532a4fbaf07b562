/*
 * Describes one quote with its image, category and sub-category; Gson maps snake_case keys such as
 * category_name onto camelCase properties.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * uid is the only var, so it can be assigned after parsing; every other field is fixed once built
 * and is null when its key is missing.
 */
data class QuoteModelCls(
        @Expose
        @SerializedName("uid")
        var uid: Int? = null,
        @Expose
        @SerializedName("country")
        val country: String? = null,
        @Expose
        @SerializedName("image")
        val image: String? = null,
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
