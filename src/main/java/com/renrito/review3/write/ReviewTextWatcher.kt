/*
 * Reacts to each edit of the review body by restarting the debounced OG tag lookup and re-running
 * the view model's confirm check. Only afterTextChanged does any work.
 */
package com.renrito.review3.write

import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 텍스트 변경 감지
 */
class ReviewTextWatcher(private val fragment: Review3WriteFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Cancelling the running job means only an edit followed by 800 ms of quiet reaches
        // OgTagFetchTask.
        fragment.viewModel.ogTagJob?.let {
            if (it.isActive)
                fragment.viewModel.ogTagJob?.cancel()
        }
        // Any exception from linkifying or launching is swallowed, and initConfirm is then
        // skipped.
        runCatching {
            s?.let { editable ->
                Linkify.addLinks(editable, Linkify.WEB_URLS)
                fragment.viewModel.ogTagJob = fragment.viewModel.viewModelScope.launch {
                    OgTagFetchTask(editable, fragment, this).run()
                }
            }
            fragment.viewModel.initConfirm()
        }.getOrElse { e ->
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
