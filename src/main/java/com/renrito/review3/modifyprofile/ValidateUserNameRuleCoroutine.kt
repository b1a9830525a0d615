/*
 * Suspend callback that ignores its scope and sets the error for a name with disallowed
 * characters.
 */
package com.renrito.review3.modifyprofile

import kotlinx.coroutines.CoroutineScope

internal class ValidateUserNameRuleCoroutine(private val fragment: Review3SetupProfileFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.setUserNameErrorMsg("닉네임은 한글, 영문, 숫자만 입력 가능합니다.")
	}
}
