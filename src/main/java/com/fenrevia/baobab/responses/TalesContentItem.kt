/*
 * One quote entry inside TalesData.content; Gson fills each nullable field from its snake_case
 * JSON key and leaves missing keys null.
 */
package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

data class TalesContentItem(

	@SerializedName("country")
	val country: String? = null,

	@SerializedName("quote")
	val quote: String? = null,

	@SerializedName("category_name")
	val categoryName: String? = null,

	@SerializedName("sub_category")
	val subCategory: String? = null,

	@SerializedName("author")
	val author: String? = null
)
