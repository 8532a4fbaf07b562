/*
 * A Retrofit service interface in which each method describes one HTTP request relative to the
 * client's base URL. Each method returns a Call, which sends nothing until it is executed or
 * enqueued. Request bodies and responses go through whatever converter the Retrofit instance was
 * built with. The story/add endpoint can be reached in two ways: as JSON or as a multipart form
 * with an image.
 */
package com.fenrevia.baobab.net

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
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface QuotesApi {
    @GET("quote")
    fun getQuotes() : Call<QuotesResponse>

    /**
     * Retrofit replaces {id} with the URL-encoded argument.
     */
    @GET("stories/{id}")
    fun getTails(@Path("id") id:String) : Call<TailsResponse>

    @GET("poems/{id}")
    fun getPoems(@Path("id") id:String) : Call<PoemsResponse>



    /**
     * The search term is sent as the query string ?search=..., so this POST carries no body.
     */
    @POST("search")
    fun searchAll(@Query("search") search:String ) : Call<SearchModel>

    @GET("categories")
    fun getCateories() : Call<CategoriesResponse>

    /**
     * The explicit Content-Type header sits alongside the JSON body that the converter produces
     * from SubmitQuotesModel.
     */
    @POST("quote/add")
    @Headers("Content-Type: application/json")
    fun submitQuote(@Body quotes: SubmitQuotesModel): Call<SubmitQuoteResponse>

    @POST("story/add")
    @Headers("Content-Type: application/json")
    fun submitTale(@Body tale: SubmiteTale): Call<SubmitTalesResponse>

    @Multipart
    @POST("story/add")
    fun uploadsubmitTale(
        @Part("title") title: RequestBody,
        @Part("content") content: RequestBody,
        @Part("author") author: RequestBody,
        @Part("instagram") instagram: RequestBody,
        @Part("twitter") twitter: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<SubmitTalesResponse>

    @POST("poem/add")
    @Headers("Content-Type: application/json")
    fun submitPoem(@Body tale: SubmitPoemModel): Call<SubmitPeomResponse>

    /**
     * There is no explicit header here, so the body's content type comes from the converter alone.
     */
    @POST("favorite")
    fun like(@Body quotes:LikeModel): Call<LikeResponse>
}
