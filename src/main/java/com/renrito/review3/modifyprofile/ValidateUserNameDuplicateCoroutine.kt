/*
 * Suspend callback that ignores its scope and sets the error for a name equal to the current one.
 */
package com.renrito.review3.modifyprofile

import kotlinx.coroutines.CoroutineScope

internal class ValidateUserNameDuplicateCoroutine(private val fragment: Review3SetupProfileFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.setUserNameErrorMsg("설정된 동일한 이름입니다.")
	}
}
