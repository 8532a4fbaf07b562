package com.fenrevia.baobab.responses

import com.google.gson.annotations.SerializedName

/**
 * likes is 1 when the device now likes the item, 0 otherwise.
 */
data class LikeResponse(
		@SerializedName("likes")
		val likes: Int? = null)
