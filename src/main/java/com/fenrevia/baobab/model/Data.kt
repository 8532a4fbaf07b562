/*
 * Groups search results into three lists under the keys poems, stories and quotes; any list may be
 * missing, and any entry in a list may be null.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
        @Expose
        @SerializedName("poems")
        val poems: List<PoemsItem?>? = null,
        @Expose
        @SerializedName("stories")
        val stories: List<StoriesItem?>? = null,
        @Expose
        @SerializedName("quotes")
        val quotes: List<QuotesItem?>? = null
)
