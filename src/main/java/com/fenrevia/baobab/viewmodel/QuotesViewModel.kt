/*
 * Gives the UI a ViewModel that passes quote, poem, search, category and submission calls straight
 * to a QuotesRepo and returns the repository's LiveData unchanged. The repository defaults to
 * QuotesImpl but can be passed in. Favourite quotes work differently: the init block registers the
 * repository's favourites LiveData as a source of one MediatorLiveData, and getFavQuotes always
 * returns that same mediator.
 */
package com.fenrevia.baobab.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.fenrevia.baobab.model.PoemsModel
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.model.SearchModel
import com.fenrevia.baobab.model.SubmitPoemModel
import com.fenrevia.baobab.model.SubmitQuotesModel
import com.fenrevia.baobab.quotesimpl.QuotesImpl
import com.fenrevia.baobab.quotesimpl.QuotesRepo
import com.fenrevia.baobab.responses.Category
import com.fenrevia.baobab.responses.SubmitPeomResponse
import com.fenrevia.baobab.responses.SubmitQuoteResponse

class QuotesViewModel(private val repository: QuotesRepo = QuotesImpl()):ViewModel() {

    /**
     * The single favourites stream for this ViewModel; as a MediatorLiveData it forwards values
     * only while something observes it.
     */
    private val allFavQuotes = MediatorLiveData<List<QuoteModelCls>>()

    init {
        getAllFavQuote()
    }

    fun getQuotes(): LiveData<List<QuoteModelCls>> = repository.searchQuotes()

    fun getPoems(): LiveData<List<PoemsModel>> = repository.getAllThePoems()
    fun searchAll(query:String): LiveData<SearchModel> = repository.searchAll(query)
    fun getAllCategories():LiveData<List<Category>> = repository.getAllCategories()
    fun submitQuote(quote: SubmitQuotesModel):LiveData<SubmitQuoteResponse> = repository.submitQuote(quote)
    fun submitPoem(poem: SubmitPoemModel):LiveData<SubmitPeomResponse> = repository.submitPoem(poem)
    fun saveFavQuotea(quoteModelCls: QuoteModelCls) = repository.saveFavQuotes(quoteModelCls)

    fun getFavQuotes(): MediatorLiveData<List<QuoteModelCls>> = allFavQuotes

    private fun getAllFavQuote(){
        allFavQuotes.addSource(repository.getFavQuotes(),object : Observer<List<QuoteModelCls>>{
            override fun onChanged(t: List<QuoteModelCls>?) {
                // Each emitted list, including null, is re-posted; postValue delivers on the main
                // thread, and only the latest of several quick updates reaches observers.
                allFavQuotes.postValue(t)
            }
        })
    }
}
