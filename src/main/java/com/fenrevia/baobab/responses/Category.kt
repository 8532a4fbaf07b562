package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

/**
 * The id is what a submitted quote sends as sub_category_id; the name is what the user picks.
 */
data class Category(
		@SerializedName("id")
		val id: String? = null,

		@SerializedName("name")
		val name: String? = null)
