/*
 * Gson response wrapper holding the JSON "data" object as PeomData.
 */
package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

data class SubmitPeomResponse(
		@SerializedName("data")
		val `data`: PeomData? = null)
