/*
 * Serializable button model holding label text, an action, a value and an NPLink.
 */
package com.renrito.mypage.main.data

import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@Serializable
class ProdButton (
	var text: String? = null,
	var action: String? = null,
	var value: String? = null,
	var app: NPLink? = null
)
