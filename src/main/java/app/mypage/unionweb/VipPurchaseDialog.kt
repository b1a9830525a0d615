/*
 * Shows a pop-up that reads membership data from an activity-scoped MyPageViewModel and renders a
 * monthly purchase breakdown, a purchase-count progress line, an amount section with a tier
 * background, and tooltip texts. onAttach fetches the view model before onCreateView reads it.
 * When the model or its membership is null, the safe-call chains skip those sections or hide their
 * views. onCreateDialog only styles the window. show adds the fragment to the activity under its
 * class simple name and skips the add when a fragment with that tag already exists.
 */
package app.mypage.unionweb

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.R
import app.databinding3.VipInfoPopupBinding
import log.Logger
import app.util5.StringUtils
import com.renrito.network.api.data.mypage.Menu

class VipPurchaseDialog:DialogFragment() {

    companion object {
        /**
         * Takes no arguments, because every displayed value is read from the shared view model
         * when the view is built.
         */
        fun newInstance(): VipPurchaseDialog {
            return VipPurchaseDialog()
        }

        /**
         * Visibility follows StringUtils.isNotNullEmpty. The text is assigned either way, so a
         * hidden view still holds the latest value.
         */
        private fun setTextOrHide(textView: TextView, string: String?) {
            textView.visibility =  if (StringUtils.isNotNullEmpty(string)) View.VISIBLE else View.GONE
            textView.text = string
        }
    }

    /**
     * The instance is scoped to the hosting activity through ViewModelProvider(requireActivity()).
     * It stays null until onAttach runs.
     */
    private var mViewModel:MyPageViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(requireActivity()).get(MyPageViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // The window can be null, in which case only the outside-touch setting is applied. Any
        // exception is logged, and the default dialog is still returned.
        try {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.setCanceledOnTouchOutside(true)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val itemBinding = VipInfoPopupBinding.inflate(inflater, container, false)

        // The whole monthly block is shown whenever the monthlyPurchase object exists, even if all
        // three of its rows end up hidden.
        itemBinding.rlMypageMainVipInfoPurchaseCount.visibility = if(mViewModel?.memberShip?.monthlyPurchase != null) View.VISIBLE else View.GONE

        itemBinding.tvMainTitle.visibility =  if (StringUtils.isNotNullEmpty(mViewModel?.memberShip?.monthlyPurchase?.title)) View.VISIBLE else View.GONE

        mViewModel?.memberShip?.monthlyPurchase?.let{ monthlyPurchase->

            itemBinding.tvMainTitle.text = monthlyPurchase.title

            // 월간 구매액 - 마켓
            itemBinding.rlWmpPurchase.visibility =  if (StringUtils.isNotNullEmpty(monthlyPurchase.wmpMonthlyPurchase?.title)) View.VISIBLE else View.GONE
            // Each row's texts are filled even when the row is hidden. A null title leaves just
            // the bullet prefix.
            itemBinding.tvWmpTitle.text = "• " + (monthlyPurchase.wmpMonthlyPurchase?.title ?: "")
            itemBinding.tvWmpPurchaseCount.text = (monthlyPurchase.wmpMonthlyPurchase?.countDescription ?: "") + "회"
            val wmpValueString = SpannableString("${monthlyPurchase.wmpMonthlyPurchase?.amountDescription}원")
            val wmpValueColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.pink_d6006e))
            // The span covers only the amount characters, so the trailing 원 keeps the default
            // color. For example, "12,000원" colors indices 0 to 6.
            wmpValueString.setSpan(wmpValueColorSpan, 0, (monthlyPurchase.wmpMonthlyPurchase?.amountDescription?.length?:0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemBinding.tvWmpPurchaseValue.text = wmpValueString
            // 월간 구매액 - 투어
            itemBinding.rlWtourPurchase.visibility =  if (StringUtils.isNotNullEmpty(monthlyPurchase.tourMonthlyPurchase?.title)) View.VISIBLE else View.GONE
            // Follows the same pattern as the row above, using tourMonthlyPurchase: it is shown
            // only when its title is non-empty, and only the amount is colored.
            itemBinding.tvWtourTitle.text = "• " + (monthlyPurchase.tourMonthlyPurchase?.title ?: "")
            itemBinding.tvWtourPurchaseCount.text = (monthlyPurchase.tourMonthlyPurchase?.countDescription ?: "") + "회"
            val wtourValueString = SpannableString("${monthlyPurchase.tourMonthlyPurchase?.amountDescription}원")
            val wtourValueColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.pink_d6006e))
            wtourValueString.setSpan(wtourValueColorSpan, 0, (monthlyPurchase.tourMonthlyPurchase?.amountDescription?.length?:0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemBinding.tvWtourPurchaseValue.text = wtourValueString
            // 월간 구매액 - 컬쳐
            itemBinding.rlWculturePurchase.visibility =  if (StringUtils.isNotNullEmpty(monthlyPurchase.cultureMonthlyPurchase?.title)) View.VISIBLE else View.GONE
            // Follows the same pattern again, using cultureMonthlyPurchase.
            itemBinding.tvWcultureTitle.text = "• " + (monthlyPurchase.cultureMonthlyPurchase?.title ?: "")
            itemBinding.tvWculturePurchaseCount.text = (monthlyPurchase.cultureMonthlyPurchase?.countDescription ?: "") + "회"
            val wcultureValueString = SpannableString("${monthlyPurchase.cultureMonthlyPurchase?.amountDescription}원")
            val wcultureValueColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.pink_d6006e))
            wcultureValueString.setSpan(wcultureValueColorSpan, 0, (monthlyPurchase.cultureMonthlyPurchase?.amountDescription?.length?:0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemBinding.tvWculturePurchaseValue.text = wcultureValueString
        }

        // VIP_REQUIREMENTS_COUNT, CURRENT_COUNT
        val visibility = if (StringUtils.isNotNullEmpty(mViewModel?.memberShip?.purchase?.count?.vipRequirementsCount) || StringUtils.isNotNullEmpty(mViewModel?.memberShip?.purchase?.count?.currentCount)) View.VISIBLE else View.GONE
        itemBinding.tvMypageMainVipInfoPurchaseCountDetail.visibility = visibility
        itemBinding.tvMypageMainVipInfoPurchaseCountDetailPostfix.visibility = visibility

        mViewModel?.memberShip?.purchase?.let{ purchase ->
            itemBinding.tvMypageMainVipInfoTitle.text = mViewModel?.memberShip?.summary
            itemBinding.tvMypageMainVipInfoPurchaseCount.text = purchase.count?.title

            // Worked example: a requirement of "5" and a current count of "3" give "5회 중 " (5
            // characters) plus "3회". A missing count falls back to "0" in both the text and the
            // span length.
            val vipRequirementsCount = (mViewModel?.memberShip?.purchase?.count?.vipRequirementsCount ?: "0") + "회 중 "
            val currentCount = (mViewModel?.memberShip?.purchase?.count?.currentCount ?: "0") + "회"
            val length =  (mViewModel?.memberShip?.purchase?.count?.currentCount ?: "0").length

            itemBinding.tvMypageMainVipInfoPurchaseCountDetail.let { view ->
                val detailNeedStr = SpannableString("$vipRequirementsCount$currentCount")
                val updatedTextColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.pink_d6006e))
                // The span runs from the end of the requirement prefix through the current-count
                // digits. In the example above, that is indices 5 to 6, so only "3" is colored.
                detailNeedStr.setSpan(updatedTextColor, vipRequirementsCount.length, vipRequirementsCount.length + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = detailNeedStr
                itemBinding.tvMypageMainVipInfoPurchaseCountDetailPostfix.text = purchase.count?.description
            }

            itemBinding.tvMypageMainVipInfoPurchase.text = purchase.amount?.title
            itemBinding.tvMypageMainVipInfoPurchaseReqValue.text = purchase.amount?.requirements
            itemBinding.tvMypageMainVipInfoPurchaseValue.text = purchase.amount?.value
            purchase.amount?.let { amount ->
                amount.degree?.let { degree ->
                    val resourceId = getResourceId(itemBinding,(degree.toInt()-1))
                    itemBinding.rlMypageMainVipInfoPurchase.setBackgroundResource(resourceId)
                }

            }
        }

        // These tooltip texts are set whether or not the purchase block above ran. Each view is
        // hidden when its string is null or empty.
        setTextOrHide(itemBinding.tvSummaryTitle,mViewModel?.memberShip?.purchase?.tooltip?.title)
        setTextOrHide(itemBinding.tvSummaryContents,mViewModel?.memberShip?.purchase?.tooltip?.summary)
        setTextOrHide(itemBinding.tvDetailTitle,mViewModel?.memberShip?.purchase?.tooltip?.detail?.title)
        setTextOrHide(itemBinding.tvDetailContents,mViewModel?.memberShip?.purchase?.tooltip?.detail?.contents)

        // Closing is the confirm button's only action. Outside touches also cancel the dialog,
        // through the setting in onCreateDialog.
        itemBinding.bConfirm.setOnClickListener {
            dismiss()
        }

        return itemBinding.root
    }

    /**
     * Looks up a background drawable id in R.array.mypage_purchase_degree. Any index outside the
     * array falls back to entry 0, so degree 0 (index -1) and an index past the end both use the
     * first entry. If the entry is not a resource, the result is 0. The TypedArray must be
     * recycled after it is read.
     */
    private fun getResourceId(itemBinding: VipInfoPopupBinding, degree : Int):Int{
        val typedArray = itemBinding.root.context.resources.obtainTypedArray(R.array.mypage_purchase_degree)
        val resourceId =  typedArray.getResourceId(if(degree < 0 || degree >= typedArray.length()) 0 else  degree, 0)
        typedArray.recycle()
        return resourceId
    }

    /**
     * Does nothing for contexts that are not a FragmentActivity, or when the activity is
     * finishing. If a fragment with this tag already exists, that fragment is only marked
     * cancelable and this instance is never added. commitAllowingStateLoss lets the add go through
     * even after the activity's state has been saved.
     */
    fun show(context: Context) {

        if (context is FragmentActivity) {
            try {
                if (!context.isFinishing) {
                    val fm = context.supportFragmentManager.beginTransaction()
                    val fragment = context.supportFragmentManager.findFragmentByTag(VipPurchaseDialog::class.java.simpleName)
                    if (fragment == null) {
                        isCancelable = true
                        fm.add(this,VipPurchaseDialog::class.java.simpleName)
                        fm.commitAllowingStateLoss()
                    } else if (fragment is VipPurchaseDialog) {
                        fragment.isCancelable = true
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }

    }

}
