/*
 * Payload carrying a "success" string and a list of TalesContentItem entries, both nullable.
 */
package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

data class TalesData(
		@SerializedName("success")
		val success: String? = null,

		@SerializedName("content")
		val content: List<TalesContentItem>? = null)
