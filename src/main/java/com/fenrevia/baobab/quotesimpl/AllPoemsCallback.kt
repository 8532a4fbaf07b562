/*
 * Retrofit callback that puts the poems list from a PoemsResponse into the LiveData that
 * QuotesImpl.getAllThePoems returns.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.responses.PoemsResponse
import com.fenrevia.baobab.model.PoemsModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllPoemsCallback(private val data: MutableLiveData<List<PoemsModel>>) : Callback<PoemsResponse> {

        override fun onResponse(call: Call<PoemsResponse>, response: Response<PoemsResponse>) {
            // A non-2xx reply has a null body, so a 404, for example, stores null.
            data.value = response.body()?.poemsresults
        }

        /**
         * Failures post null, as non-2xx responses do, so observers stop waiting.
         */
        override fun onFailure(call: Call<PoemsResponse>, t: Throwable) {
            data.value = null
        }

}
