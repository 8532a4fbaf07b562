package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

/**
 * An empty or missing success message means the poem was not accepted.
 */
data class PeomData(
		@SerializedName("success")
		val success: String? = null)
