/*
 * A mutable request body for submitting a quote, which Gson serializes to JSON under each
 * property's SerializedName key.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.SerializedName

class SubmitQuotesModel {

    @SerializedName("quote")
    var quote: String? = null

    /**
     * Unset properties stay null, and a default Gson leaves null fields out of the JSON.
     */
    @SerializedName("sub_category_id")
    var sub_category_id: String? = null

    @SerializedName("author")
    var author: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("instagram")
    var instagram: String? = null

    @SerializedName("twitter")
    var twitter: String? = null

}
