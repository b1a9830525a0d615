/*
 * Binds one SNS link row and handles its input. Typed text is filtered and reported through
 * OnSnsChangeListener, and focus switches the row between an editing look and a display look. Done
 * hides the keyboard, and a press on the drag icon reaches onMove through HolderTouchListener mode
 * 0. EventHandler is placed in the layout binding as innerEventHandler.
 */
package app.review.adapter

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.Review3ProfileSnsBinding
import app.touch.DragStartListener
import app.ui.common.ParamClickHandler
import app.util3.AppUtils
import app.util4.ItemDecorationUtil
import app.util5.isNotNullEmpty
import com.renrito.R
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel
import toast.toastInfoIcon

//-- sns 연동 관련
@StabilityInferred(parameters = 0)
class SnsItemViewHolder(
    private val binding: Review3ProfileSnsBinding,
    private val onChangeInPutValue: OnSnsChangeListener,
    private val onStartDragListener: DragStartListener,
    private val isAbleMove: () -> Boolean,
    removeClickHandler: ParamClickHandler<Review3ProfileSnsUiModel>
): RecyclerView.ViewHolder(binding.root) {
    /**
     * Lazy, so the binding in init and HolderTouchListener share one instance per holder.
     */
    val eventHandler: EventHandler by lazy { EventHandler() }

    init {
        binding.innerEventHandler = eventHandler
        binding.removeClickHandler = removeClickHandler
        binding.vBuggerIcon.setOnTouchListener(HolderTouchListener(this, 0))
    }

    fun bindTo(data: Review3ProfileSnsUiModel) {
        binding.data = data
    }

    fun clearFocus() {
        binding.etInputSnsId.clearFocus()
    }

    fun requestFocus() {
        binding.etInputSnsId.requestFocus()
        ItemDecorationUtil.showIME(binding.etInputSnsId)
    }

    inner class EventHandler {
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only edits made while the field has focus are reported. The setText("") in
            // onFocusChange runs after focus is lost, so it never overwrites the item's value.
            if(binding.etInputSnsId.hasFocus() && s != null) {
                // Surrogate halves, as in most emoji, and other-symbol characters are treated as
                // invalid; for example "ab" followed by one emoji becomes "ab".
                val checkSpace = s.any { c -> Character.getType(c) == Character.SURROGATE.toInt() || Character.getType(c) == Character.OTHER_SYMBOL.toInt() }

                if(checkSpace) {
                    val newString = s.filter { c -> Character.getType(c) != Character.SURROGATE.toInt() && Character.getType(c) != Character.OTHER_SYMBOL.toInt() }.toString()
                    // Replacing the text calls onTextChanged again with the cleaned string. That
                    // call takes the else branch and reports the string a second time.
                    binding.etInputSnsId.setText(newString)
                    binding.etInputSnsId.setSelection(newString.length)
                    // binding.data must already be set by bindTo, or the !! throws.
                    onChangeInPutValue.onChanged(binding.data!!, newString)
                    AppUtils.appContext.toastInfoIcon("웹사이트 및 소셜 링크 입력 내용이 유효하지 않습니다.")
                } else {
                    onChangeInPutValue.onChanged(binding.data!!, s.toString())
                }
            }
        }

        fun onFocusChange(v: View?, hasFocus: Boolean) {
            when(hasFocus) {
                true -> {
                    binding.vInfoBg.setBackgroundResource(R.drawable.bg_review_profile_edit_text)
                    binding.tvSnsName.visibility = View.GONE
                    binding.vDot.visibility = View.GONE
                }
                else -> {
                    // The typed text moves into the hint and the field is cleared, so the
                    // unfocused row shows the value as a hint. The value already reported stays on
                    // the item.
                    val txt = binding.etInputSnsId.text?.toString()

                    if(txt.isNotNullEmpty()) {
                        binding.etInputSnsId.hint = txt
                        binding.etInputSnsId.setText("")
                    }

                    binding.vInfoBg.setBackgroundResource(R.drawable.bg_review_snsitem_view_not_focus)
                    binding.tvSnsName.visibility = View.VISIBLE
                    binding.vDot.visibility = View.VISIBLE
                }
            }
        }

        fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            when(actionId) {
                // Returning true consumes Done; any other action returns false and gets the
                // default handling.
                EditorInfo.IME_ACTION_DONE -> {
                    ItemDecorationUtil.hideIME(binding.etInputSnsId)
                    return true
                }

                else -> return false
            }
        }

        fun onMove(): Boolean {
            // Returns false after a drag starts and true when the drag is refused;
            // HolderTouchListener ignores this result.
            return when(isAbleMove()) {
                true -> {
                    onStartDragListener.onStartDrag(this@SnsItemViewHolder)
                    false
                }
                else -> true
            }
        }
    }
}
