/*
 * Suspend callback that ignores its scope and sets the user name error for an empty entry.
 */
package com.renrito.review3.modifyprofile

import kotlinx.coroutines.CoroutineScope

internal class ValidateUserNameEmptyCoroutine(private val fragment: Review3SetupProfileFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.setUserNameErrorMsg("닉네임을 입력하세요.")
	}
}
