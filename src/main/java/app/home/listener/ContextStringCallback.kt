/*
 * Merges the personal list returned by the API into WPickRepository, then runs the supplied action
 * with the stored context and deal id.
 */
package app.home.listener

import android.content.Context
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender

class ContextStringCallback(
    private val action: (Context, String) -> Unit,
    private val context: Context,
    private val mDealId: String
) : ApiWizard.IApiResponse {
    override fun onSuccess(apiSender: ApiSender) {
        val data = apiSender.dataInfo.data
        WPickRepository.mergePersonalList(data)

        action.invoke(context, mDealId)
    }

    /**
     * The action still runs on failure, only without the merge, so the caller always continues.
     */
    override fun onError(apiSender: ApiSender) {
        action.invoke(context, mDealId)
    }
}
