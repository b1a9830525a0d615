/*
 * Shows a multi-step review prompt whose texts come from the app-init notification data held by
 * ApiWizard, and whose current step is an integer stored in EncryptedPrefs under
 * review_gudie_display_status. bindReviewStep reads that status, fills two messages and two
 * buttons, and gives both buttons the listener for that step. Each listener saves a new status
 * through ReviewGuide, then either rebinds to show the next step or asks removeListener to drop
 * the cell. setViewInfo keeps the latest holder, so changeShow and the rebinds act on the
 * currently bound views, and clicks send analytics events labeled with button texts.
 */
package app.ad

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.event.ActionEventBuilder
import analytics.event.ViewEventBuilder
import app.ad.id.AppUtils
import app.cell.StickyCellAdapter
import app.deal.ReviewGuide
import app.securestore.EncryptedPrefs
import app.util3.AppUtils2
import com.renrito.R
import com.renrito.data.init.Notification
import com.renrito.network.ApiWizard
import com.renrito.setup.Act_Suggest

class ReviewGuideCell(context: Context?, private val removeListener: OnRemoveListener?) : StickyCellAdapter(context) {
    private var viewHolder: ReviewGuideViewHolder? = null
    /**
     * Text of the button tapped in the first step; it stays null until then, and firstChoice falls
     * back to the step-1 button text while it is null.
     */
    private var label: String? = null

    /**
     * One listener per step; the left and right buttons share it and are told apart by view id.
     */
    private val firstStepListener = View.OnClickListener { v ->
        handleStepClick(v)
    }
    private val secondStepListener = View.OnClickListener { v ->
        handleSuggestClick(v)
    }
    private val thirdStepListener = View.OnClickListener { v ->
        handleCloseClick(v)
    }

    /**
     * Called whenever a click ends the guide, that is, on statuses 4 and 5.
     */
    interface OnRemoveListener {
        fun onRemove()
    }

    /**
     * Looks the views up once and stores the holder both as the view's tag and in viewHolder, so
     * the step methods can use it.
     */
    override fun createViewHolder(convertView: View, position: Int): View {
        viewHolder = ReviewGuideViewHolder(convertView)
        viewHolder!!.layout = convertView.findViewById(R.id.includeGuide)
        viewHolder!!.topMargin = convertView.findViewById(R.id.vBottomMarginTop)
        viewHolder!!.bottomMargin = convertView.findViewById(R.id.vBottomMarginBottom)
        viewHolder!!.msg1 = convertView.findViewById(R.id.txtFirstMsg)
        viewHolder!!.msg2 = convertView.findViewById(R.id.txtSecondMsg)
        viewHolder!!.btn1 = convertView.findViewById(R.id.btnLeft)
        viewHolder!!.btn2 = convertView.findViewById(R.id.btnRight)
        convertView.tag = viewHolder
        return convertView
    }

    /**
     * createViewHolder fills these fields; an id missing from the layout leaves a null, which
     * every later use passes over through ?.
     */
    class ReviewGuideViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var layout: View? = null
        var topMargin: View? = null
        var bottomMargin: View? = null
        var msg1: TextView? = null
        var msg2: TextView? = null
        var btn1: TextView? = null
        var btn2: TextView? = null
    }

    override fun inflateLayoutId(): Int {
        return R.layout.deal_detail_item_review_guide
    }

    override fun inflateLayout(layoutInflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun setCellType(): Any? {
        return null
    }

    // 저장된 안내 단계에 맞는 문구와 버튼 리스너를 설정
    private fun bindReviewStep() {
        // Nothing can be bound before a holder exists.
        if (viewHolder == null) {
            return
        }
        var listener: View.OnClickListener? = null
        var step: Notification.AppReviewInduction.Step? = null
        // Without main induction data, the method returns before touching texts or listeners.
        if (ApiWizard.getInstance().appInitInfo.notification.appReviewInduction?.main != null) {
            // Status 1 is the default when nothing was saved. A value outside 1 to 3 leaves step
            // and listener null, so the texts stay as they were and both buttons lose their click
            // listeners.
            when (EncryptedPrefs.getInstance().getInt("review_gudie_display_status", 1)) {
                1 -> {
                    // Runs on every bind while the status is 1, so each setViewInfo or
                    // changeShow(true) at that step sends it again.
                    ReviewGuide.sendReviewGuideShow()
                    step = ApiWizard.getInstance().appInitInfo.notification.appReviewInduction!!.main!!.step1
                    listener = firstStepListener
                }
                2 -> {
                    step = ApiWizard.getInstance().appInitInfo.notification.appReviewInduction!!.main!!.step21
                    listener = secondStepListener
                }
                3 -> {
                    step = ApiWizard.getInstance().appInitInfo.notification.appReviewInduction!!.main!!.step22
                    listener = thirdStepListener
                }
            }
        } else {
            return
        }
        if (step != null) {
            viewHolder?.msg1?.text = step.message1
            viewHolder?.msg2?.text = step.message2
            viewHolder?.btn1?.text = step.button1
            viewHolder?.btn2?.text = step.button2
        }
        viewHolder?.btn1?.setOnClickListener(listener)
        viewHolder?.btn2?.setOnClickListener(listener)
    }

    /**
     * Rebinds before showing, so the texts match the stored status; hiding only changes
     * visibility, including that of the two margin views.
     */
    fun changeShow(show: Boolean) {
        if (show) {
            bindReviewStep()
        }
        val visibility = if (show) View.VISIBLE else View.GONE
        viewHolder?.layout?.visibility = visibility
        viewHolder?.topMargin?.visibility = visibility
        viewHolder?.bottomMargin?.visibility = visibility
    }

    override fun getExcludeNothingList(): Boolean {
        return true
    }

    private fun handleStepClick(view: View) {
        // The clicked button's text becomes the label; an empty text is still stored but sends no
        // event.
        if (view is TextView) {
            val text = view.text.toString()
            label = text
            if (text.isNotEmpty()) {
                ActionEventBuilder("APP_\uba54\uc778")
                    .addAction("\ub9ac\ubdf0\uc720\ub3c4_\ud074\ub9ad")
                    .addLabel(text)
                    .send()
            }
        }
        // Left moves to status 2 (step21 with secondStepListener) and any other view to status 3
        // (step22 with thirdStepListener); the rebind then shows that step in the same views.
        if (view.id == R.id.btnLeft) {
            ReviewGuide.setGuideDisplayStatus(2)
        } else {
            ReviewGuide.setGuideDisplayStatus(3)
        }
        bindReviewStep()
    }

    private fun handleSuggestClick(view: View) {
        // Either button ends the guide with status 4 and removes the cell; only the right button
        // also opens Act_Suggest and sends the view event.
        ReviewGuide.setGuideDisplayStatus(4)
        removeListener?.onRemove()
        if (view.id == R.id.btnRight) {
            val intent = Intent(context, Act_Suggest::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
            AppUtils2.animateStartActivity(context, 1)
            ViewEventBuilder("\ub354\ubcf4\uae30").add("\uc81c\uc548\ud558\uae30").send()
        }
        // The label joins the first-step choice and this button's text with an underscore; for
        // example, a first choice A and this button B give A_B.
        if (view is TextView) {
            ActionEventBuilder("APP_\uba54\uc778")
                .addAction("\ub9ac\ubdf0\uc720\ub3c4_\ud074\ub9ad")
                .addLabel(firstChoice(true) + "_" + view.text.toString())
                .send()
        }
    }

    private fun firstChoice(left: Boolean): String? {
        val step1 = ApiWizard.getInstance().appInitInfo.notification.appReviewInduction?.main?.step1
        // The stored label wins. When it is null, left picks step1.button1 and right picks
        // button2. handleSuggestClick always passes true and handleCloseClick always passes false,
        // whichever button was tapped.
        return label ?: (if (left) step1?.button1 else step1?.button2)?.toString()
    }

    private fun handleCloseClick(view: View) {
        // Left ends the guide with status 4. Right opens the store page for this app's own
        // package, saves status 5 and payment preference 2, and then removes the cell.
        if (view.id == R.id.btnLeft) {
            ReviewGuide.setGuideDisplayStatus(4)
            removeListener?.onRemove()
        } else {
            AppUtils.googlePlay(context, context.packageName)
            ReviewGuide.setGuideDisplayStatus(5)
            ReviewGuide.setGuidePaymentPreference(2)
            removeListener?.onRemove()
        }
        if (view is TextView) {
            ActionEventBuilder("APP_\uba54\uc778")
                .addAction("\ub9ac\ubdf0\uc720\ub3c4_\ud074\ub9ad")
                .addLabel(firstChoice(false) + "_" + view.text.toString())
                .send()
        }
    }

    /**
     * Replaces the kept holder with the one being bound. It then binds the stored step, or hides
     * the guide and both margin views when ReviewGuide.isShowGuideView returns false.
     */
    override fun setViewInfo(view: View?, viewHolder: Any?, position: Int, firstVisibleItem: Int) {
        if (viewHolder is ReviewGuideViewHolder) {
            this.viewHolder = viewHolder
            if (ReviewGuide.isShowGuideView(context)) {
                bindReviewStep()
            } else {
                this.viewHolder?.layout?.visibility = View.GONE
                this.viewHolder?.topMargin?.visibility = View.GONE
                this.viewHolder?.bottomMargin?.visibility = View.GONE
            }
        }
    }

    /**
     * The sticky copy of this cell gets no content.
     */
    override fun setStickyViewInfo(view: View?, viewHolder: Any?, position: Int, firstVisibleItem: Int) {}
}
