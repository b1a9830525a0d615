/*
 * Callback that reports text typed into an SNS row, together with that row's model.
 */
package app.review.adapter

import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel

interface OnSnsChangeListener {
    fun onChanged(data: Review3ProfileSnsUiModel, changedText: String)
}
