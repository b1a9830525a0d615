/*
 * For each emitted name, marks the user name as checked-valid when it equals the previous review
 * name or is empty.
 */
package com.renrito.review3.modifyprofile

import kotlinx.coroutines.flow.FlowCollector

class UserNameCollector(private val fragment: Review3SetupProfileFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.viewModel.setCheckedValidUserName(fragment.viewModel.prevInputReviewName == value || value.isEmpty())
    }
}
