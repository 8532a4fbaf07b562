/*
 * Describes one poem with its category and a like flag, which Gson maps from JSON keys such as
 * isliked_by_device; each field is nullable and defaults to null.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * pid is the only var, so it can be set after parsing; isliked_by_device is kept as a String
 * rather than a Boolean.
 */
data class PoemsModel(
        @Expose
        @SerializedName("pid")
        var pid: Int? = null,
        @Expose
        @SerializedName("country")
        val country: String? = null,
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
        @SerializedName("category")
        val category: String? = null,
        @Expose
        @SerializedName("type")
        val type: String? = null,
        @Expose
        @SerializedName("content")
        val content: String? = null,
        @Expose
        @SerializedName("isliked_by_device")
        val isliked_by_device: String? = null
)
