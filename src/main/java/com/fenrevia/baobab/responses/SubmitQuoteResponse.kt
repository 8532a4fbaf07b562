/*
 * Gson wrapper pairing a JSON "code" integer with a TalesData payload.
 */
package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

data class SubmitQuoteResponse(
		@SerializedName("code")
		val code: Int? = null,

		@SerializedName("data")
		val `data`: TalesData? = null)
