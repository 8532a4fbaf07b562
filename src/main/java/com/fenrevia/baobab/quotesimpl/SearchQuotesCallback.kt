/*
 * Retrofit callback that unwraps the results list of a QuotesResponse into the LiveData from
 * QuotesImpl.searchQuotes.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.responses.QuotesResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchQuotesCallback(private val data:MutableLiveData<List<QuoteModelCls>>): Callback<QuotesResponse> {

    override fun onFailure(call: Call<QuotesResponse>, t: Throwable) {
        data.value = null

    }

    override fun onResponse(call: Call<QuotesResponse>, response: Response<QuotesResponse>) {
       // A null body from an error status and a null results field both leave the value null.
       data.value = response.body()?.results
    }

}
