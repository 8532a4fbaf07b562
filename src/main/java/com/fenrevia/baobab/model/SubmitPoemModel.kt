/*
 * Poem submission handed to submitPoem. Gson writes each field under its SerializedName key and by
 * default leaves out any field that is still null.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.SerializedName

class SubmitPoemModel {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("author")
    var author: String? = null

    @SerializedName("instagram")
    var instagram: String? = null

    @SerializedName("twitter")
    var twitter: String? = null

}
