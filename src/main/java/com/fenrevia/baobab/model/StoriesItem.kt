/*
 * A Gson data class for one story record. Every field is nullable and defaults to null, so a key
 * that is missing from the JSON leaves its property null.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoriesItem(

	@field:SerializedName("country")
	@Expose
	val country: String? = null,

	@field:SerializedName("author")
	@Expose
	val author: String? = null,

	@field:SerializedName("image_url")
	@Expose
	val imageUrl: String? = null,

	@field:SerializedName("id")
	@Expose
	val id: String? = null,

	@field:SerializedName("title")
	@Expose
	val title: String? = null,

	@field:SerializedName("total_likes")
	@Expose
	val totalLikes: Int? = null,

	@field:SerializedName("type")
	@Expose
	val type: String? = null,

	@field:SerializedName("content")
	@Expose
	val content: String? = null
)
