/*
 * Retrofit callback for the cross-content search. The SearchModel body goes straight into the
 * LiveData from QuotesImpl.searchAll, and failures or error statuses leave null there.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.model.SearchModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchAllCallback(private val data:MutableLiveData<SearchModel>):Callback<SearchModel> {

    override fun onFailure(call: Call<SearchModel>, t: Throwable) {
        data.value = null
    }

    override fun onResponse(call: Call<SearchModel>, response: Response<SearchModel>) {

        data.value = response.body()
    }

}
