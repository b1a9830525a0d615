package offerwall.api

import Ja.D_2
import gb.a_2
import gb.o_2
import v7.B_2

/**
 * This is bound to postbackUrl and created on the first PostbackApi.postback call.
 */
internal interface PostbackService {
    @o_2("api/postbacks/sdk")
    fun postback(@a_2 requestBody: D_2): B_2<Unit>
}
