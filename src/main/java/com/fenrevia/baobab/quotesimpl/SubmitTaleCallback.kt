/*
 * Retrofit callback that passes the reply to a text-only tale submission into the LiveData from
 * QuotesImpl.submitTale.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.responses.SubmitTalesResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitTaleCallback(private val data: MutableLiveData<SubmitTalesResponse>):Callback<SubmitTalesResponse> {

    override fun onResponse(call: Call<SubmitTalesResponse>, response: Response<SubmitTalesResponse>) {
        data.value = response.body()
    }

    override fun onFailure(call: Call<SubmitTalesResponse>, t: Throwable) {
        // The Throwable from a network or conversion error is not passed on; observers get only a
        // null value.
        data.value = null
    }

}
