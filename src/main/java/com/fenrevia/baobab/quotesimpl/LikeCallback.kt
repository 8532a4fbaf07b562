/*
 * Retrofit callback that hands the whole LikeResponse body to the LiveData returned by
 * QuotesImpl.like. It stores null when the call fails or the status is not 2xx.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.responses.LikeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeCallback(private val data: MutableLiveData<LikeResponse>) :Callback<LikeResponse> {

    override fun onResponse(call: Call<LikeResponse>, response: Response<LikeResponse>) {
        data.value = response.body()
    }

    override fun onFailure(call: Call<LikeResponse>, t: Throwable) {
        data.value = null
    }
}
