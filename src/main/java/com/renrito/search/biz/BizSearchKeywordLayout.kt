/*
 * A search box view holding a keyword EditText with delete and search buttons. Both constructors
 * wire the same handlers. The keyboard search action and the search button run checkKeywordSearch,
 * which hides the keyboard and trims the text. It shows a confirm dialog when the text is empty or
 * longer than 80 characters, and otherwise passes it to the listener given to setOnEventListener.
 * Typing toggles the delete button, and setSearchKeyword prefills the text and shows or hides the
 * keyboard.
 */
package com.renrito.search.biz

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renrito.databinding.BizSearchKeywordBinding
import app.util4.ItemDecorationUtil as ImeUtils
import app.ad.id.AppUtils as DialogFactory

class BizSearchKeywordLayout : LinearLayout {
    interface OnSearchListener {
        // 검색 클릭시 발생
        fun onSearchClickListener(keyword: String?)
    }

    /**
     * Only checkKeywordSearch reads this; while it is null, a valid keyword is dropped without any
     * feedback.
     */
    private var eventListener: OnSearchListener? = null

    fun setOnEventListener(onSearchListener: OnSearchListener?) {
        eventListener = onSearchListener
    }

    val onEventListener: OnSearchListener?
        get() = eventListener

    /**
     * Starts empty and is written into the EditText by both constructors; checkKeywordSearch uses
     * its own local trimmed value and does not update it.
     */
    var keyword: String = ""

    /**
     * Property initializers run before a secondary constructor body, so the binding is inflated
     * and attached to this layout before the constructors wire their listeners.
     */
    private var inflatedBinding: BizSearchKeywordBinding? = BizSearchKeywordBinding.inflate(
        LayoutInflater.from(context), this, true)

    val binding by lazy {
        inflatedBinding!!
    }

    /**
     * Used when the view is created in code; the attribute constructor below repeats the same
     * setup, so changes must be made in both.
     */
    constructor(context: Context) : super(context) {
        binding.etKeyword.setText(keyword, TextView.BufferType.EDITABLE)

        binding.etKeyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val editText = binding.etKeyword
                    checkKeywordSearch(editText)
                    // Returning true consumes the search action; other actions return false and
                    // get the default handling.
                    return true
                }
                return false
            }
        })
        binding.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The delete button is shown only while the field has text, so it hides again once
                // the text is cleared.
                if (s == null || s.isEmpty()) binding.vwDelete.visibility =
                    GONE else binding.vwDelete.visibility = VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.vwDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the text fires the watcher above, which hides this delete button.
                binding.etKeyword.setText("", TextView.BufferType.EDITABLE)

                // 입력 내용을 지운 뒤 키보드 다시 보이기
                binding.etKeyword.postDelayed(object : Runnable {
                    override fun run() {
                        ImeUtils.showIME(binding.etKeyword)
                    }
                }, 0)
            }
        })
        binding.vwSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val editText = binding.etKeyword
                checkKeywordSearch(editText)
            }
        })
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding.etKeyword.setText(keyword, TextView.BufferType.EDITABLE)

        binding.etKeyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val editText = binding.etKeyword
                    checkKeywordSearch(editText)
                    return true
                }
                return false
            }
        })
        binding.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) binding.vwDelete.visibility =
                    GONE else binding.vwDelete.visibility = VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.vwDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.etKeyword.setText("", TextView.BufferType.EDITABLE)

                // 입력 내용을 지운 뒤 키보드 다시 보이기
                binding.etKeyword.postDelayed(object : Runnable {
                    override fun run() {
                        ImeUtils.showIME(binding.etKeyword)
                    }
                }, 0)
            }
        })
        binding.vwSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val editText = binding.etKeyword
                checkKeywordSearch(editText)
            }
        })
    }

    fun checkKeywordSearch(editText: EditText) {
        // 키보드 감추기
        ImeUtils.hideIME(editText)

        // 키워드 검색
        val keyword = editText.text.toString().trim()
        if (keyword.isEmpty()) {
            // Whitespace-only input such as "   " trims to empty and lands here.
            val dialog = DialogFactory.createConfirmDialog(context, "검색어를 입력해주세요.", null)

            // The cast assumes the view's context is an Activity and throws otherwise; the
            // isFinishing check skips showing a dialog on an activity that is closing.
            if (!(context as Activity).isFinishing) dialog.show()
        } else if (keyword.length > 80) {
            // The length is counted after trimming: 80 characters pass and 81 are rejected.
            val dialog = DialogFactory.createConfirmDialog(
                context,
                "검색어는 80자까지 입력 가능합니다.",
                null
            )

            if (!(context as Activity).isFinishing) dialog.show()
        } else {
            if (eventListener != null) eventListener!!.onSearchClickListener(keyword)
        }
    }

    fun setSearchKeyword(searchKeyword: String) {
        binding.etKeyword.setText(searchKeyword, TextView.BufferType.EDITABLE)

        // 키워드 없으면 키보드 보이기, 있으면 감추기
        if (searchKeyword.isEmpty()) {
            // Posting with zero delay runs the keyboard change after the current message, once the
            // new text has been set.
            binding.etKeyword.postDelayed(object : Runnable {
                override fun run() {
                    ImeUtils.showIME(binding.etKeyword)
                }
            }, 0)
        } else {
            binding.etKeyword.postDelayed(object : Runnable {
                override fun run() {
                    ImeUtils.hideIME(binding.etKeyword)
                }
            }, 0)
        }
    }
}
