/*
 * Retrofit callback that fills the LiveData from QuotesImpl.getAllCategories with the data list of
 * a CategoriesResponse, or with null.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.responses.CategoriesResponse
import com.fenrevia.baobab.responses.Category

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAllCategoriesCallback(private val data: MutableLiveData<List<Category>>):Callback<CategoriesResponse> {

    override fun onFailure(call: Call<CategoriesResponse>, t: Throwable) {
        // A network or parsing failure stores null, just as an error status does, so observers get
        // one result either way.
        data.value = null
    }

    override fun onResponse(
        call: Call<CategoriesResponse>,
        response: Response<CategoriesResponse>
    ) {
        data.value = response.body()?.data
    }

}
