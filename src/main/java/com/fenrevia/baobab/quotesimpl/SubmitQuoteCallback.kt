/*
 * Retrofit callback that passes the reply to a quote submission into the LiveData from
 * QuotesImpl.submitQuote.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.responses.SubmitQuoteResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitQuoteCallback(private val data:MutableLiveData<SubmitQuoteResponse>): Callback<SubmitQuoteResponse> {

    override fun onResponse(call: Call<SubmitQuoteResponse>, response: Response<SubmitQuoteResponse>) {
        // Only 2xx replies carry a body; for any other status body() is null, so observers receive
        // null.
        data.value =response.body()
    }

    override fun onFailure(call: Call<SubmitQuoteResponse>, t: Throwable) {
        data.value = null
    }

}
