/*
 * Checks a user name with the server through the view model's repository and stores the result in
 * the view model. A valid name clears the error, marks the name checked and shows the returned
 * notice. A rejected name or an error result marks it unchecked and shows the message.
 */
package com.renrito.review3.modifyprofile

import com.renrito.review3.common.Review3SuccessResultData
import network2.Result

internal class CheckUserNameCoroutine(
	private val fragment: Review3SetupProfileFragment,
	private val userName: String,
) : suspend () -> Unit {
	override suspend fun invoke() {
		val viewModel = fragment.viewModel

		when (val response = viewModel.repository.reqSyncValidUserName(userName)) {
			is Result.Success -> {
				val data = response.resultData

				if (data.isSuccess) {
					viewModel.clearUserNameErrorMsg()
					viewModel.setCheckedValidUserName(isChecked = true)
					viewModel.setUserNameNotiMsg(data.message)
				} else {
					viewModel.setCheckedValidUserName(isChecked = false)
					viewModel.setUserNameErrorMsg(data.message)
				}
			}

			is Result.Error -> {
				viewModel.setCheckedValidUserName(isChecked = false)
				viewModel.setUserNameErrorMsg(response.message)
				// Error results stop here, so the save button state is not recomputed after a
				// failed request.
				return
			}

			else -> return
		}

		// Reached only after a Success result, whether the name passed or failed; null item lists
		// count as empty.
		viewModel.checkAbleSaveBtn(
			fragment.binding.vSnsLink.items ?: listOf(),
			fragment.binding.vStore.items ?: listOf(),
		)
	}
}
