/*
 * Retrofit callback for the multipart tale submission with an image, used by
 * QuotesImpl.submitTaleUpload. It behaves like SubmitTaleCallback and uses the same
 * SubmitTalesResponse type.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.responses.SubmitTalesResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitTaleUploadCallback(private val data: MutableLiveData<SubmitTalesResponse>):Callback<SubmitTalesResponse> {


    override fun onResponse(call: Call<SubmitTalesResponse>, response: Response<SubmitTalesResponse>) {
        data.value = response.body()
    }

    override fun onFailure(call: Call<SubmitTalesResponse>, t: Throwable) {
        // Upload failures, such as a connection dropped during the transfer, reach observers only
        // as null.
        data.value = null
    }

}
