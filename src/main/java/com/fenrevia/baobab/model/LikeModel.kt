/*
 * Input for the like call; Gson maps its fields to the JSON keys id, device_id and type.
 */
package com.fenrevia.baobab.model

import com.google.gson.annotations.SerializedName

class LikeModel {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("device_id")
    var device_id: String? = null

    @SerializedName("type")
    var type: String? = null

}
