/*
 * Passes story submissions from the UI to a QuotesRepo, which defaults to QuotesImpl, and returns
 * the repository's LiveData of the submission response.
 */
package com.fenrevia.baobab.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.fenrevia.baobab.model.SubmiteTale
import com.fenrevia.baobab.quotesimpl.QuotesImpl
import com.fenrevia.baobab.quotesimpl.QuotesRepo
import com.fenrevia.baobab.responses.SubmitTalesResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SubmitTaleViewModel(private val repository: QuotesRepo = QuotesImpl()) : ViewModel() {
    fun submitTale(tale: SubmiteTale): LiveData<SubmitTalesResponse> = repository.submitTale(tale)

    /**
     * Takes fields already wrapped as request bodies plus one file part, and forwards them in this
     * same order to submitTaleUpload.
     */
    fun submitUpload(
        title: RequestBody,
        content: RequestBody,
        author: RequestBody,
        instagram: RequestBody,
        twitter: RequestBody,
        file: MultipartBody.Part
    ): LiveData<SubmitTalesResponse> =
        repository.submitTaleUpload(title, content, author, instagram, twitter, file)
}
