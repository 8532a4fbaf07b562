/*
 * Retrofit callback that reports the server's reply to a poem submission through the LiveData from
 * QuotesImpl.submitPoem.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.responses.SubmitPeomResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitPoemCallback(private val data: MutableLiveData<SubmitPeomResponse>): Callback<SubmitPeomResponse> {

    override fun onResponse(call: Call<SubmitPeomResponse>, response: Response<SubmitPeomResponse>) {
        data.value = response.body()
    }

    override fun onFailure(call: Call<SubmitPeomResponse>, t: Throwable) {
        // Observers cannot tell a network failure from an error status, because both end as null.
        data.value = null
    }

}
