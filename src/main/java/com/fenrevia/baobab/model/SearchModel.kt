/*
 * Wraps a search response whose data key holds the poem, story and quote lists.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.SerializedName

data class SearchModel(
	@SerializedName("data")
	val data: Data? = null
)
