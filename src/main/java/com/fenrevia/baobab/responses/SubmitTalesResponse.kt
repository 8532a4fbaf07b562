/*
 * Gson wrapper pairing a JSON "code" integer with a model Data payload under "data".
 */
package com.fenrevia.baobab.responses

import com.fenrevia.baobab.model.Data
import com.google.gson.annotations.SerializedName

data class SubmitTalesResponse(
		@SerializedName("code")
		val code: Int? = null,

		@SerializedName("data")
		val `data`: Data? = null)
