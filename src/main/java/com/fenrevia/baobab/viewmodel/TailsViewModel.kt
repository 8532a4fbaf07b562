/*
 * Exposes tales and likes from a QuotesRepo, which defaults to QuotesImpl, and keeps a
 * MediatorLiveData of saved favourite tales. The init block wires the repository's
 * saved-favourites LiveData into that mediator once, so getSavedFavTails always returns the same
 * object. Other methods return the repository's LiveData directly.
 */
package com.fenrevia.baobab.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.fenrevia.baobab.model.LikeModel
import com.fenrevia.baobab.model.TailsModel
import com.fenrevia.baobab.quotesimpl.QuotesImpl
import com.fenrevia.baobab.quotesimpl.QuotesRepo
import com.fenrevia.baobab.responses.LikeResponse

class TailsViewModel(private val repository: QuotesRepo = QuotesImpl()) : ViewModel() {

    private val allFavTails: MediatorLiveData<List<TailsModel>> = MediatorLiveData()

    init {
        getAllFavTails()
    }

    fun getTails(): LiveData<List<TailsModel>> = repository.getAllTheTails()
    fun saveFavTails(tailsModel: TailsModel) = repository.saveTailsFav(tailsModel)
    fun getSavedFavTails(): MediatorLiveData<List<TailsModel>> = allFavTails
    fun like(likeModel: LikeModel): LiveData<LikeResponse> = repository.like(likeModel)

    private fun getAllFavTails() {
        allFavTails.addSource(
            repository.getSavedTailsFav(),
            object : androidx.lifecycle.Observer<List<TailsModel>> {
                override fun onChanged(t: List<TailsModel>?) {
                    // Each list the repository emits, including null, is re-posted to the
                    // mediator; postValue delivers it on the main thread.
                    allFavTails.postValue(t)
                }
            })
    }
}
