/*
 * Builds one OkHttp and Retrofit stack when constructed and exposes thin wrappers around
 * QuotesApi. Each wrapper returns an unexecuted Call, and the caller chooses whether to execute it
 * or enqueue it. Each instance builds its own client. The tale and poem fetches take their path id
 * from MyApplication.deviceId.
 */
package com.fenrevia.baobab.net

import com.fenrevia.baobab.base.MyApplication
import com.fenrevia.baobab.configs.Constants
import com.fenrevia.baobab.model.LikeModel
import com.fenrevia.baobab.model.SearchModel
import com.fenrevia.baobab.model.SubmitPoemModel
import com.fenrevia.baobab.model.SubmitQuotesModel
import com.fenrevia.baobab.model.SubmiteTale
import com.fenrevia.baobab.responses.CategoriesResponse
import com.fenrevia.baobab.responses.LikeResponse
import com.fenrevia.baobab.responses.PoemsResponse
import com.fenrevia.baobab.responses.QuotesResponse
import com.fenrevia.baobab.responses.SubmitPeomResponse
import com.fenrevia.baobab.responses.SubmitQuoteResponse
import com.fenrevia.baobab.responses.SubmitTalesResponse
import com.fenrevia.baobab.responses.TailsResponse
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient
{

    private val quotesApi :QuotesApi

    init {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The BODY level logs the headers and full bodies of every request and response, multipart
        // uploads included.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        val httpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build()

        // Retrofit rejects a base URL whose path does not end in '/'.
        val retrofit = Retrofit.Builder()
                .baseUrl(Constants.baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()

        // The proxy is created once here and reused by every wrapper below.
        quotesApi = retrofit.create(QuotesApi::class.java)
    }

    fun searchQuotes():Call<QuotesResponse>{
        return quotesApi.getQuotes()
    }

    fun getAllTaills(): Call<TailsResponse> {

        // The !! operator throws NullPointerException right here, before any request is made, if
        // deviceId has not been set yet.
        return quotesApi.getTails(MyApplication.deviceId!!)
    }

    fun getAllPoems(): Call<PoemsResponse> {

        return quotesApi.getPoems(MyApplication.deviceId!!)

    }

    fun searchAllContent(query:String): Call<SearchModel> {

        return quotesApi.searchAll(query)

    }

    fun getAllCategories(): Call<CategoriesResponse> {

        return quotesApi.getCateories()

    }

    fun submitQuote(quote: SubmitQuotesModel): Call<SubmitQuoteResponse> {
        return quotesApi.submitQuote(quote)
    }

    fun submitTale(tale: SubmiteTale): Call<SubmitTalesResponse> {
        return quotesApi.submitTale(tale)
    }

    // Arguments are forwarded in the interface's part order, so file must be a part that already
    // carries its own form name.
    fun submitTalewithImage(title: RequestBody,
                            content: RequestBody,
                            author: RequestBody,
                            instagram: RequestBody,
                            twitter: RequestBody,
                            file: MultipartBody.Part): Call<SubmitTalesResponse> {


        return quotesApi.uploadsubmitTale(title,content, author,instagram, twitter,file)
    }

    fun submitPoem(poem: SubmitPoemModel): Call<SubmitPeomResponse> {

        return quotesApi.submitPoem(poem)


    }

    // Returns the Call unsent, so a like takes effect only once the caller runs it.
    fun like(likeModel: LikeModel): Call<LikeResponse> {
        return quotesApi.like(likeModel)
    }

}
