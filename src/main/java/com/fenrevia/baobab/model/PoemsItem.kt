/*
 * Holds one poem entry from a search result; every field is nullable, so a missing JSON key leaves
 * it null.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * country is typed Any?, so Gson keeps whatever JSON value arrives there, such as a string or a
 * Double.
 */
data class PoemsItem(
        @Expose
        @SerializedName("country")
        val country: Any? = null,
        @Expose
        @SerializedName("author")
        val author: String? = null,
        @Expose
        @SerializedName("id")
        val id: String? = null,
        @Expose
        @SerializedName("title")
        val title: String? = null,
        @Expose
        @SerializedName("type")
        val type: String? = null,
        @Expose
        @SerializedName("content")
        val content: String? = null
)
