/*
 * Gson fills poemsresults from the JSON "data" array; it stays null when "data" is absent.
 */
package com.fenrevia.baobab.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.fenrevia.baobab.model.PoemsModel

class PoemsResponse
{
    @SerializedName("data")
    @Expose
    var poemsresults: List<PoemsModel>? = null
}
