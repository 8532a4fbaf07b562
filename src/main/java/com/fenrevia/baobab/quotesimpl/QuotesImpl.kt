/*
 * Serves QuotesRepo from two sources: favourite tales and quotes kept through quotesDao, and
 * remote lists, searches, submissions and likes fetched through RetrofitClient. Favourite reads
 * return DAO LiveData that is fetched once, when the object is built, and each favourite write
 * runs on a new thread. Every network method creates a fresh MutableLiveData, enqueues the call
 * with a matching callback class that fills it later, and returns it at once. Callers must
 * therefore observe the result: it stays unset until the reply arrives and becomes null on
 * failure.
 */
package com.fenrevia.baobab.quotesimpl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenrevia.baobab.base.getDb
import com.fenrevia.baobab.configs.QutoesRss
import com.fenrevia.baobab.model.LikeModel
import com.fenrevia.baobab.model.PoemsModel
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.model.SearchModel
import com.fenrevia.baobab.model.SubmitPoemModel
import com.fenrevia.baobab.model.SubmitQuotesModel
import com.fenrevia.baobab.model.SubmiteTale
import com.fenrevia.baobab.model.TailsModel
import com.fenrevia.baobab.net.RetrofitClient
import com.fenrevia.baobab.responses.Category
import com.fenrevia.baobab.responses.LikeResponse
import com.fenrevia.baobab.responses.SubmitPeomResponse
import com.fenrevia.baobab.responses.SubmitQuoteResponse
import com.fenrevia.baobab.responses.SubmitTalesResponse

import kotlin.concurrent.thread

import okhttp3.MultipartBody
import okhttp3.RequestBody

class QuotesImpl : QuotesRepo {

    /**
     * getDb() must work as soon as a QuotesImpl is constructed, because the DAO and both favourite
     * queries are fetched in the initializers.
     */
    private val quotesDao = getDb().quotesDao()

    private val retrofitClient = RetrofitClient()

    /**
     * Kept in a field so that each getSavedTailsFav call returns the same instance instead of
     * running a new query.
     */
    private val allFavTales = quotesDao.getAllFavTails()

    var quoterss : QutoesRss? = null

    private val allFavQuotes = quotesDao.getFavQuotes()

    override fun getSavedTailsFav(): LiveData<List<TailsModel>> = allFavTales

    override fun getFavQuotes(): LiveData<List<QuoteModelCls>> = allFavQuotes

    override fun saveTailsFav(tailsModel: TailsModel) {
        // Starts a new thread for each save, which keeps the DAO insert off the caller's thread.
        // Nothing reports back when the insert completes.
        thread {
            quotesDao.insertFavTails(tailsModel)
        }
    }

    override fun saveFavQuotes(quoteModelCls: QuoteModelCls) {

        thread {
            quotesDao.insertFavQuotes(quoteModelCls)
        }

    }


    override fun searchQuotes(): LiveData<List<QuoteModelCls>> {

        val data = MutableLiveData<List<QuoteModelCls>>()

        // The LiveData is returned before the reply arrives, so an observer first sees no value
        // and then either the results list or null.
        retrofitClient.searchQuotes().enqueue(SearchQuotesCallback(data))

        return data
    }

    override fun getAllTheTails(): LiveData<List<TailsModel>> {
        val data = MutableLiveData<List<TailsModel>>()

        retrofitClient.getAllTaills().enqueue(AllTailsCallback(data))

        return data
    }

    override fun getAllThePoems(): LiveData<List<PoemsModel>> {
        val data = MutableLiveData<List<PoemsModel>>()

        retrofitClient.getAllPoems().enqueue(AllPoemsCallback(data))

        return data
    }

    override fun searchAll(query:String): LiveData<SearchModel> {
        val data = MutableLiveData<SearchModel>()

        // Each call builds its own LiveData, so two searches with different queries never
        // overwrite each other's result.
        retrofitClient.searchAllContent(query).enqueue(SearchAllCallback(data))

        return  data
    }

    override fun getAllCategories(): LiveData<List<Category>> {
        val data = MutableLiveData<List<Category>>()

        retrofitClient.getAllCategories().enqueue(GetAllCategoriesCallback(data))

        return data
    }

    override fun submitQuote(quote: SubmitQuotesModel): LiveData<SubmitQuoteResponse> {
        val data = MutableLiveData<SubmitQuoteResponse>()

        retrofitClient.submitQuote(quote).enqueue(SubmitQuoteCallback(data))

        return data
    }

    override fun submitTale(tale: SubmiteTale): LiveData<SubmitTalesResponse> {
        val data = MutableLiveData<SubmitTalesResponse>()

        retrofitClient.submitTale(tale).enqueue(SubmitTaleCallback(data))

        return data
    }

    override fun submitPoem(poem: SubmitPoemModel): LiveData<SubmitPeomResponse> {
        val data = MutableLiveData<SubmitPeomResponse>()

        retrofitClient.submitPoem(poem).enqueue(SubmitPoemCallback(data))

        return data
    }

    override fun submitTaleUpload(
        title: RequestBody,
        content: RequestBody,
        author: RequestBody,
        instagram: RequestBody,
        twitter: RequestBody,file:MultipartBody.Part
    ): LiveData<SubmitTalesResponse> {
        val data = MutableLiveData<SubmitTalesResponse>()

        // Callers build the RequestBody fields and the MultipartBody.Part themselves. This method
        // only forwards them to the multipart request.
        retrofitClient.submitTalewithImage(title,content,author,instagram,twitter,file).enqueue(SubmitTaleUploadCallback(data))

        return data
    }

    override fun like(likeModel: LikeModel): LiveData<LikeResponse> {
        val data = MutableLiveData<LikeResponse>()

        retrofitClient.like(likeModel).enqueue(LikeCallback(data))

        return data
    }
}
