/*
 * Retrofit callback that copies the tails_results list of a TailsResponse into the LiveData handed
 * over by QuotesImpl.getAllTheTails.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.model.TailsModel
import com.fenrevia.baobab.responses.TailsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllTailsCallback(private val data:MutableLiveData<List<TailsModel>>): Callback<TailsResponse> {

    override fun onResponse(call: Call<TailsResponse>, response: Response<TailsResponse>) {

        // Assigning value directly, not through postValue, needs this callback to run on the main
        // thread, which is Retrofit's default on Android.
        data.value = response.body()?.tails_results

    }

    /**
     * Failures post null, as non-2xx responses do, so observers stop waiting.
     */
    override fun onFailure(call: Call<TailsResponse>, t: Throwable) {
        data.value = null
    }

}
