/*
 * Wraps the JSON data array of categories; data stays null when the key is missing.
 */
package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
		@SerializedName("data")
		val `data`: List<Category>? = null)
