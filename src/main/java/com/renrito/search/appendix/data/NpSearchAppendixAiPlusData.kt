/*
 * Holds serializable settings and a deal list, with defaults filling any field absent from the
 * payload.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The text property is Transient, so serialization neither reads nor writes it.
 */
@Serializable
class NpSearchAppendixAiPlusData(
    val adLogTimeOut : Int = 3000,
    val adText : String = "",
    val adToolTip : String? = "",
    val data : List<AppendixAiPlusDeal>? = listOf(),
    val scrollType : String = "",

    @Transient
    var text : String? = "",

    val toolTip : String = ""
)
