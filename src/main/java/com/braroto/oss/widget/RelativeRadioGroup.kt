package com.braroto.oss.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.annotation.IdRes

/**
 *Desc：这是 RadioGroup 的实现方式。只是将 LinearLayout 换为了 RelativeLayout
 */
class RelativeRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    // holds the checked id; the selection is empty by default
    private var checkedId = View.NO_ID

    // notified when the checked radio button of this group changes
    private var checkedChangeListener: OnCheckedChangedListener? = null

    // when true, childCheckedChangeListener discards events
    private var ignoreCheckChanges = false

    // tracks children radio buttons checked state
    private var childCheckedChangeListener: CompoundButton.OnCheckedChangeListener = InternalCheckedChangeListener()

    private val hierarchyChangeForwarder: HierarchyChangeForwarder = HierarchyChangeForwarder()

    /**
     * Calls super directly because the override only stores the listener and would never install
     * the forwarder.
     */
    init {
        // routes hierarchy events through the forwarder so added radio buttons get wired up
        super.setOnHierarchyChangeListener(hierarchyChangeForwarder)
    }

    /**
     * Stores the caller's listener in the forwarder instead of replacing it, so radio buttons
     * added later still get the internal listener.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        hierarchyChangeForwarder.mOnHierarchyChangeListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            // The flag keeps the child listener from reacting while the button is re-checked; the
            // group listener is then told once through notifyCheckedChanged.
            ignoreCheckChanges = true
            setButtonChecked(checkedId, true)
            ignoreCheckChanges = false
            notifyCheckedChanged(checkedId)
        }
    }

    /**
     * Runs before super.addView, so the child has not yet received the internal listener from the
     * forwarder and its checked state must be handled here.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is RadioButton) {
            val button = child

            if (button.isChecked) {
                ignoreCheckChanges = true
                // Unchecks the current selection so that the newly added checked button is the
                // only checked one.
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false)
                }
                ignoreCheckChanges = false
                notifyCheckedChanged(button.id)
            }
        }

        super.addView(child, index, params)
    }

    /**
     * Sets the selection to the radio button whose identifier is passed in parameter.
     * Using -1 as the selection identifier clears the selection; such an operation is
     * equivalent to invoking [.clearCheck].
     *
     * @param id the unique id of the radio button to select in this group
     *
     * @see .getCheckedRadioButtonId
     * @see .clearCheck
     */
    fun check(@IdRes id: Int) {
        // don't even bother
        if (id != -1 && id == checkedId) {
            // Skips notifying when the button is already selected; -1 always passes, so clearCheck
            // notifies even when nothing was selected.
            return
        }

        if (checkedId != -1) {
            setButtonChecked(checkedId, false)
        }

        if (id != -1) {
            setButtonChecked(id, true)
        }

        notifyCheckedChanged(id)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        // Layout params that fail this check are converted by the base ViewGroup when the child is
        // added.
        return p is RelativeLayout.LayoutParams
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @see .check
     */
    @get:IdRes
    val checkedRadioButtonId: Int
        get() = checkedId

    /**
     *
     * Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and [.getCheckedRadioButtonId] returns
     * -1.
     *
     * @see .check
     * @see .getCheckedRadioButtonId
     */
    fun clearCheck() {
        check(-1)
    }

    /**
     *
     * Register a callback to be invoked when the checked radio button
     * changes in this group.
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangedListener?) {
        checkedChangeListener = listener
    }

    public override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Accessibility services report this view as a RadioGroup.
        return RadioGroup::class.java.name
    }

    override fun generateLayoutParams(attrs: AttributeSet?): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(getContext(), attrs)
    }

    // changes the checked state of the given radio button
    private fun setButtonChecked(id: Int, checked: Boolean) {
        // Missing ids and views that are not RadioButtons are ignored.
        val checkedButton = findViewById<View>(id)
        if (checkedButton != null && checkedButton is RadioButton) {
            checkedButton.isChecked = checked
        }
    }

    private fun notifyCheckedChanged(@IdRes newId: Int) {
        // The id is stored before the callback runs, so a listener reading checkedRadioButtonId
        // sees the new value.
        checkedId = newId
        if (checkedChangeListener != null) {
            checkedChangeListener!!.onCheckedChanged(this, checkedId)
        }
    }

    interface OnCheckedChangedListener {
        /**
         *
         * <p>Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is -1.</p>
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        fun onCheckedChanged(group: RelativeRadioGroup?, @IdRes checkedId: Int)
    }

    private inner class InternalCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (ignoreCheckChanges) {
                return
            }
            // Unchecking the previous button fires this listener again, so the flag stays set
            // until it is unchecked; otherwise that nested call would itself update the selection.
            ignoreCheckChanges = true
            if (this@RelativeRadioGroup.checkedRadioButtonId != -1) {
                setButtonChecked(this@RelativeRadioGroup.checkedRadioButtonId, false)
            }
            ignoreCheckChanges = false
            notifyCheckedChanged(buttonView.id)
        }
    }

    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows this group to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     */
    private inner class HierarchyChangeForwarder() : OnHierarchyChangeListener {
        var mOnHierarchyChangeListener: OnHierarchyChangeListener? = null
        override fun onChildViewAdded(parent: View, child: View) {
            if (parent === this@RelativeRadioGroup && child is RadioButton) {
                var id = child.id
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    // Selection is tracked and looked up by id, so a button without one is given a
                    // generated id.
                    id = View.generateViewId()
                    child.id = id
                }
                child.setOnCheckedChangeListener(
                    childCheckedChangeListener)
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View?) {
            if (parent === this@RelativeRadioGroup && child is RadioButton) {
                child.setOnCheckedChangeListener(null)
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewRemoved(parent, child)
            }
        }
    }

    companion object

}
