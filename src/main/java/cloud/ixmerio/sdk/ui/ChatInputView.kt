package cloud.ixmerio.sdk.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import res.IdResources
import res.LayoutResources

/**
 * A chat input bar that inflates view_chat_input and wires an IxmeRioChatEditText to a send
 * button. A TextWatcher enables the button only for non-blank text and reports the bar's height on
 * each change. A button click or an IME send/Enter action passes the raw, untrimmed text to the
 * SendMessageListener. setOnSendMessageListener must be called before the user can send.
 */
internal class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr!!
) {

    private lateinit var chatEditText: IxmeRioChatEditText
    private lateinit var sendButton: Button
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * This is lateinit, so sending before setOnSendMessageListener throws
     * UninitializedPropertyAccessException. The height listener is optional and is skipped when
     * null.
     */
    private lateinit var sendMessageListener: SendMessageListener
    private var heightChangeListener: HeightChangeListener? = null

    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        inflate(context, LayoutResources.view_chat_input, this)
        chatEditText = findViewById(IdResources.etChat)
        sendButton = findViewById(IdResources.btSend)

        sendButton.setOnClickListener { onSendClicked(this@ChatInputView, it) }

        chatEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // The button is disabled for whitespace-only text. For example, "   " trims to
                    // empty, which disables it, while " a " stays enabled.
                    sendButton.isEnabled = s.isNotEmpty() && StringBuilder(s).trim().isNotEmpty()
                }
                // This reports the height from the last layout pass, because it fires during the
                // text change, before any relayout.
                heightChangeListener?.onHeightChanged(this@ChatInputView.height)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        chatEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(this@ChatInputView, v, actionId, event)
        }
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * This checks only this view's own visibility, not its ancestors or whether it is attached,
     * unlike View.isShown.
     */
    override fun isShown(): Boolean {
        return visibility == VISIBLE
    }

    fun setHint(hint: String) {
        chatEditText.hint = hint
    }

    fun setMaxLength(length: Int) {
        // This replaces any existing input filters with a single length limit.
        chatEditText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setOnHeightChangeListener(f: (Int) -> Unit) {
        heightChangeListener = HeightChangeAdapter(f)
    }

    fun setOnSendMessageListener(f: (String) -> Unit) {
        sendMessageListener =
            SendMessageAdapter(
                f
            )
    }

    fun setSendBtnText(text: String) {
        sendButton.text = text
    }

    private class HeightChangeAdapter(private val dx: (Int) -> Unit) : HeightChangeListener {
        override fun onHeightChanged(height: Int) {
            dx(height)
        }
    }

    private class SendMessageAdapter(private val dx: (String) -> Unit) : SendMessageListener {
        override fun onMessageSend(message: String) {
            dx(message)
        }
    }

    companion object {
        private fun onSendClicked(view: ChatInputView, v: View?) {
            // A click sends the full untrimmed text without checking it. The blank check relies on
            // the button's enabled state. The text is not cleared after sending.
            view.sendMessageListener.let { it.onMessageSend(view.chatEditText.text.toString()) }
        }

        private fun onEditorAction(
            view: ChatInputView,
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            val sb = StringBuilder(view.chatEditText.text.toString())
            // Blank text is ignored for every action. Non-blank text is sent only for
            // IME_ACTION_SEND or an Enter key-down, so a key-up does not send a second time.
            if (sb.isNotEmpty() && sb.trim().isNotEmpty()) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                    view.sendMessageListener.let { it.onMessageSend(view.chatEditText.text.toString()) }
                }
            }
            // Returning true consumes every editor action, even ones that send nothing, so the
            // default IME or Enter handling does not run.
            return true
        }

    }

    internal fun interface SendMessageListener {
        fun onMessageSend(message: String)
    }

    internal interface HeightChangeListener {
        fun onHeightChanged(height: Int)
    }

}
