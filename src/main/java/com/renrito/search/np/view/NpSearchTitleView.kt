/*
 * A search header bar that validates a typed keyword, passes it to a listener, and logs analytics
 * for each header tap. Both constructors inflate the same binding and attach the same listeners to
 * the keyword field, the delete icon, the search icon, the back button and the cart button. The
 * stateIfEditMode flag is shared by every handler and picks which screen label each analytics
 * event carries. After construction, callers attach onEventListener, can push a keyword through
 * setItems and can hook the cart badge to cart changes through setLifecycleOwner. The companion
 * helpers take the view as an argument, so outside objects can update the badge and focus and log
 * touches.
 */
package com.renrito.search.np.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.renrito.CartChangeListener
import com.renrito.EventParams
import com.renrito.wmpwebmanager.cart.CartManager
import log.Logger
import app.util4.DebouncedClickListener
import h9.DpUtil
import h9.KeyboardUtil
import na.ConfirmDialog
import app.login.AppSession as UserAgentProvider
import v4.NpSearchTitleBinding
import w8.ClearKeywordRunnable
import w8.TouchListener
import za.AppVersionHelper
import a1.OnSuccessTask

class NpSearchTitleView : LinearLayout {
    /**
     * Assigned at the start of each constructor, before any listener is attached, because every
     * handler and helper reaches the child views through it.
     */
    private val binding: NpSearchTitleBinding

    /**
     * Copied into the field only once, in the constructors, so assigning it later does not change
     * the text shown; use setItems for that.
     */
    var keyword: String = ""
    /**
     * True selects the edit-mode screen label and false selects the results label, for every event
     * this view sends.
     */
    var stateIfEditMode: Boolean = true
    /**
     * Called only with a trimmed keyword that passed the checks in checkKeywordSearch; when it is
     * null, a valid search is logged and then dropped.
     */
    var onEventListener: OnSearchClickListener? = null

    /**
     * Used for views built in code; the wiring is the same as in the attribute-set constructor, so
     * a change here must be repeated there.
     */
    constructor(context: Context) : super(context) {
        this.binding = NpSearchTitleBinding.inflate(LayoutInflater.from(context), this)

        binding.etNpSearchTitleKeyword.setText(keyword, TextView.BufferType.EDITABLE)
        // Consumes only the keyboard's search action; returning false for other actions leaves
        // them to the field's default handling.
        binding.etNpSearchTitleKeyword.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    checkKeywordSearch(binding.etNpSearchTitleKeyword)
                    true
                }

                else -> {
                    false
                }
            }
        }

        binding.etNpSearchTitleKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Reads the whole field instead of the changed slice, so whitespace-only text
                    // such as three spaces counts as empty and hides the delete icon.
                    val kkw: String = binding.etNpSearchTitleKeyword.getText().toString().trim()
                    if (kkw.isEmpty()) {
                        binding.ivNpSearchIconDelete.setVisibility(GONE)
                    } else {
                        binding.ivNpSearchIconDelete.setVisibility(VISIBLE)
                    }

                    // Cut the trimmed keyword back to 80 characters and tell the user
                    if (kkw.length > 80) {
                        // This setText runs the watcher again, but the trimmed 80-character text
                        // no longer exceeds the limit, so the second pass stops there; pasting 85
                        // characters keeps the first 80 and drops any leading spaces.
                        binding.etNpSearchTitleKeyword.setText(kkw.subSequence(0, 80), TextView.BufferType.EDITABLE)
                        // Index 80 is valid because the text was just set to exactly 80
                        // characters; it puts the caret at the end.
                        binding.etNpSearchTitleKeyword.setSelection(80)

                        val confirmDialog: ConfirmDialog = AppVersionHelper.createConfirmDialog(context, "검색어는 80글자까지 입력 가능합니다", null)

                        // The host context is cast to Activity, and the dialog is skipped while
                        // that activity is finishing; a failed cast is caught below and only
                        // logged.
                        if (!(context as Activity).isFinishing) {
                            confirmDialog.show()
                        }
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }

            override fun afterTextChanged(text: Editable?) {}
        })

        binding.etNpSearchTitleKeyword.setOnTouchListener(
            TouchListener(
                this,
                1
            )
        )

        binding.ivNpSearchIconDelete.setOnClickListener(
            DebouncedClickListener {
                // Clearing the text runs the watcher, which hides this delete icon again.
                binding.etNpSearchTitleKeyword.setText("", TextView.BufferType.EDITABLE)
                // A zero delay still queues the runnable on the field's message queue, so it runs
                // after this click handler returns.
                binding.etNpSearchTitleKeyword.postDelayed(
                    ClearKeywordRunnable(this@NpSearchTitleView),
                    0
                )
                EventParams.build(
                    if (stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "검색창검색어삭제"
                ).send()
            }
        )
        binding.ivNpSearchIcon.setOnClickListener(
            DebouncedClickListener {
                checkKeywordSearch(binding.etNpSearchTitleKeyword)
            }
        )
        binding.back.setOnClickListener(
            DebouncedClickListener {
                EventParams.build(
                    if (stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "뒤로가기"
                ).send()
                (context as Activity).onBackPressed()
            }
        )
        binding.cartButton.setOnClickListener(
            DebouncedClickListener {
                EventParams.build(
                    if (stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "장바구니"
                ).send()
                // When the session has no action executor, a cart tap only sends the analytics
                // event.
                val aAe = UserAgentProvider.getInstance().appActionExecute
                aAe?.onStartCart(context)
            }
        )
    }

    /**
     * Used when the view is inflated from XML; apart from the value passed to TouchListener, it
     * repeats the wiring of the first constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = NpSearchTitleBinding.inflate(LayoutInflater.from(context), this)

        binding.etNpSearchTitleKeyword.setText(keyword, TextView.BufferType.EDITABLE)
        binding.etNpSearchTitleKeyword.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    checkKeywordSearch(binding.etNpSearchTitleKeyword)
                    true
                }

                else -> {
                    false
                }
            }
        }

        binding.etNpSearchTitleKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                try {
                    val kkw: String = binding.etNpSearchTitleKeyword.getText().toString().trim()
                    if (kkw.isEmpty()) {
                        binding.ivNpSearchIconDelete.visibility = GONE
                    } else {
                        binding.ivNpSearchIconDelete.visibility = VISIBLE
                    }

                    // Cut the trimmed keyword back to 80 characters and tell the user
                    if (kkw.length > 80) {
                        binding.etNpSearchTitleKeyword.setText(
                            kkw.subSequence(
                                0,
                                80
                            ), TextView.BufferType.EDITABLE
                        )
                        binding.etNpSearchTitleKeyword.setSelection(80)
                        val confirmDialog: ConfirmDialog =
                            AppVersionHelper.createConfirmDialog(
                                context,
                                "검색어는 80글자까지 입력 가능합니다",
                                null
                            )

                        if (!(context as Activity).isFinishing) {
                            confirmDialog.show()
                        }
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.etNpSearchTitleKeyword.setOnTouchListener(
            TouchListener(
                this,
                0
            )
        )

        binding.ivNpSearchIconDelete.setOnClickListener(
            DebouncedClickListener {
                binding.etNpSearchTitleKeyword.setText("", TextView.BufferType.EDITABLE)
                binding.etNpSearchTitleKeyword.postDelayed(
                    ClearKeywordRunnable(this@NpSearchTitleView),
                    0
                )
                EventParams.build(
                    if (stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "검색창검색어삭제"
                ).send()
            }
        )
        binding.ivNpSearchIcon.setOnClickListener(
            DebouncedClickListener {
                checkKeywordSearch(binding.etNpSearchTitleKeyword)
            }
        )
        binding.back.setOnClickListener(
            DebouncedClickListener {
                EventParams.build(
                    if (stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "뒤로가기"
                ).send()
                (context as Activity).onBackPressed()
            }
        )
        binding.cartButton.setOnClickListener(
            DebouncedClickListener {
                EventParams.build(
                    if (stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "장바구니"
                ).send()
                val aAe = UserAgentProvider.getInstance().appActionExecute
                aAe?.onStartCart(context)
            }
        )
    }

    /**
     * Hides the keyboard before any check, so it closes even when a dialog follows. Text that is
     * empty after trimming gets the input prompt, text over 80 characters gets the length dialog,
     * and anything else is logged and forwarded. This path has no try block, so the context must
     * be an Activity here.
     */
    fun checkKeywordSearch(editText: EditText) {
        KeyboardUtil.hideIME(editText)
        val kkw = editText.getText().toString().trim()

        if (kkw.isEmpty()) {
            val confirmDialog: ConfirmDialog =
                AppVersionHelper.createConfirmDialog(
                    context,
                    "검색어를 입력해주세요.",
                    null
                )
            if (!(context as Activity).isFinishing) {
                confirmDialog.show()
            }
        } else if (kkw.length > 80) {
            val confirmDialog: ConfirmDialog =
                AppVersionHelper.createConfirmDialog(
                    context,
                    "검색어는 80글자까지 입력 가능합니다",
                    null
                )
            if (!(context as Activity).isFinishing) {
                confirmDialog.show()
            }
        } else {
            EventParams.build(
                if (stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "검색창돋보기버튼"
            ).send()

            onEventListener?.onSearchClick(kkw)
        }
    }

    /**
     * Implemented by the host to run a search for the validated, trimmed keyword.
     */
    interface OnSearchClickListener {
        fun onSearchClick(kkw: String)
    }

    fun isBottomLine(buttomLine: Boolean) {
        // GONE also removes the line's space from the layout, not just its drawing.
        binding.vwBottomLine.setVisibility(if (buttomLine) VISIBLE else GONE)
    }

    /**
     * Rewrites the field only when its trimmed text differs from kkw or is empty; a field holding
     * " shoes " with kkw "shoes" is left as is and no task is posted.
     */
    fun setItems(kkw: String) {
        val ck = binding.etNpSearchTitleKeyword.getText().toString().trim()
        if (ck.isEmpty() || ck != kkw) {
            // Runs the watcher too, so a keyword over 80 characters is cut and triggers the limit
            // dialog.
            binding.etNpSearchTitleKeyword.setText(kkw, TextView.BufferType.EDITABLE)
            binding.etNpSearchTitleKeyword.setSelection(binding.etNpSearchTitleKeyword.getText().length)
            // Posts OnSuccessTask on the main looper 300 ms after the text is set.
            Handler(Looper.getMainLooper())
                .postDelayed(
                    OnSuccessTask(this, kkw),
                    300
                )
        }
    }

    fun setLifecycleOwner(fa: FragmentActivity) {
        // Passes the activity and a CartChangeListener that wraps this view to CartManager.
        CartManager.register(fa, CartChangeListener(this))
    }

    companion object {

        fun updateCartCountBadge(mvv: NpSearchTitleView, cartCount: Int) {
            // A count of zero or less hides the badge and leaves its old text in place.
            mvv.binding.cartCountTextview.visibility = if (cartCount > 0) VISIBLE else GONE
            if (cartCount > 0) {
                mvv.binding.cartCountTextview.text = cartCount.toString()
                // Wider padding for two or more digits: 12 shows "12" with 7 dp on each side, and
                // 3 shows "3" with 5 dp.
                val padding = if (cartCount > 9)
                    DpUtil.getPx(7)
                else
                    DpUtil.getPx(5)
                mvv.binding.cartCountTextview.setPadding(
                    padding, 0, padding, 0
                )
            }
        }

        fun updateKeywordFocus(mvv: NpSearchTitleView, kkw: String) {
            // Focus is requested in both cases; only the keyboard state depends on whether kkw is
            // empty.
            mvv.binding.etNpSearchTitleKeyword.requestFocus()
            // An empty keyword opens the keyboard so the user can type, while a filled keyword
            // hides it so the results stay visible.
            if (kkw.isEmpty()) {
                mvv.binding
                    .etNpSearchTitleKeyword
                    .let {
                        KeyboardUtil.showIME(it, 1)
                    }
            } else {
                mvv.binding
                    .etNpSearchTitleKeyword
                    .let {
                        KeyboardUtil.hideIME(it)
                    }
            }
        }

        // Logs a tap on the already focused keyword field; never consumes the event
        fun logKeywordTouch(vv: NpSearchTitleView, v: View, event: MotionEvent): Boolean {
            val action: Int = event.action
            if (
                action == MotionEvent.ACTION_UP
                && v.hasFocus()
            ) {
                EventParams.build(
                    if (vv.stateIfEditMode) "APP_검색창" else "APP_검색결과", "상단메뉴바_클릭", "검색어입력창"
                ).send()
            }
            // Returning false lets the EditText still handle the touch itself, for caret placement
            // and focus.
            return false
        }

    }

    /**
     * Gives callers direct access to the keyword field, for example to read its text or change its
     * focus.
     */
    val searchTitleKeywordEditText: EditText
        get() = binding.etNpSearchTitleKeyword
}
