package com.fenrevia.baobab.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Parameter order is the column order QuotesDao_Impl passes to the constructor. Every property is
 * a var with a default, so TailsModel() exists and its fields can be set afterwards.
 */
data class TailsModel(
        @Expose
        @SerializedName("tid")
        var tid: Int? = null,
        @Expose
        @SerializedName("country")
        var country: String? = null,
        @Expose
        @SerializedName("author")
        var author: String? = null,
        @Expose
        @SerializedName("image_url")
        var imageUrl: String? = null,
        @Expose
        @SerializedName("id")
        var id: String? = null,
        @Expose
        @SerializedName("title")
        var title: String? = null,
        @Expose
        @SerializedName("category")
        var category: String? = null,
        @Expose
        @SerializedName("type")
        var type: String? = null,
        @Expose
        @SerializedName("content")
        var content: String? = null,
        @Expose
        @SerializedName("total_likes")
        var total_likes: String? = null,
        @Expose
        @SerializedName("isliked_by_device")
        var isliked_by_device: String? = null
)
