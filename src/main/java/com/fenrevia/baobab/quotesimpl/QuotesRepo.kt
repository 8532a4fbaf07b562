/*
 * Declares the data operations the view models rely on: saved favourite tales and quotes, lists of
 * tales, poems and categories, search, submissions and likes. Every read, submit and like call
 * returns LiveData, so callers observe a result instead of waiting for it. The two save calls
 * return nothing. Each submit or like call yields its own LiveData, which a screen observes once
 * for that one request.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.LiveData

import com.fenrevia.baobab.model.LikeModel
import com.fenrevia.baobab.model.PoemsModel
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.model.SearchModel
import com.fenrevia.baobab.model.SubmitPoemModel
import com.fenrevia.baobab.model.SubmitQuotesModel
import com.fenrevia.baobab.model.SubmiteTale
import com.fenrevia.baobab.model.TailsModel
import com.fenrevia.baobab.responses.Category
import com.fenrevia.baobab.responses.LikeResponse
import com.fenrevia.baobab.responses.SubmitPeomResponse
import com.fenrevia.baobab.responses.SubmitQuoteResponse
import com.fenrevia.baobab.responses.SubmitTalesResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Data source behind the view models; QuotesImpl is the app's implementation.
 */
interface QuotesRepo {

    fun getSavedTailsFav(): LiveData<List<TailsModel>>

    fun getFavQuotes(): LiveData<List<QuoteModelCls>>

    fun saveTailsFav(tailsModel: TailsModel)

    fun saveFavQuotes(quoteModelCls: QuoteModelCls)

    fun searchQuotes(): LiveData<List<QuoteModelCls>>

    fun getAllTheTails(): LiveData<List<TailsModel>>

    fun getAllThePoems(): LiveData<List<PoemsModel>>

    /**
     * Unlike searchQuotes, this takes the query text and returns one SearchModel rather than a
     * list of quotes.
     */
    fun searchAll(query:String): LiveData<SearchModel>

    fun getAllCategories(): LiveData<List<Category>>

    fun submitQuote(quote: SubmitQuotesModel): LiveData<SubmitQuoteResponse>

    fun submitTale(tale: SubmiteTale): LiveData<SubmitTalesResponse>

    fun submitPoem(poem: SubmitPoemModel): LiveData<SubmitPeomResponse>

    /**
     * Multipart form of submitTale. Each text field is its own RequestBody part and file carries
     * the picture. SubmiteTalesActivity builds the fields as text/plain parts and the picture as a
     * part named image.
     */
    fun submitTaleUpload(
        title: RequestBody,
        content: RequestBody,
        author: RequestBody,
        instagram: RequestBody,
        twitter: RequestBody,
        file: MultipartBody.Part
    ): LiveData<SubmitTalesResponse>

    fun like(likeModel: LikeModel): LiveData<LikeResponse>
}
