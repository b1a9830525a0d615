package com.braroto.oss.barista.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.annotation.IdRes
import offerwall.LayoutRes2

/**
 * A FrameLayout that keeps at most one RadioButton checked among its direct children, and inflates
 * its own content on creation.
 */
class RadioGroup @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr) {

  // when true, childCheckedListener discards events
  private var ignoreCheckChange = false

  // holds the checked id; the selection is empty by default
  private var checkedId = View.NO_ID
  // tracks children radio buttons checked state
  private var childCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedChangeListener()
  // the hierarchy change listener
  private var hierarchyListener: HierarchyChangeListener? = HierarchyChangeListener()

  // listener for child radio button checked change event
  private var checkedChangeListener: OnCheckedChangeListener? = null

  /**
   * Returns the identifier of the selected radio button in this group.
   * Upon empty selection, the returned value is [.NO_ID].
   *
   * @return the unique id of the selected radio button in this group
   * @see .check
   *
   * @see .clearCheck
   */
  @get:IdRes
  val checkedRadioButtonId: Int
    get() = checkedId

  /**
   *
   * Sets the currently selected radio button by id. Either the
   * radio button corresponding to the given id if the id is valid—or
   * none when the id is [NO_ID]—will be selected.
   *
   * This will trigger an onCheckedChanged on the
   * [OnCheckedChangeListener][.setOnCheckedChangeListener]—unless the id is
   * already checked.
   *
   * @param id the unique id of the radio button to select in this group.
   *
   * @see .getCheckedRadioButtonId
   *
   * @see .clearCheck
   */
  fun check(@IdRes id: Int) {
    // don't even bother
    if (id != -1 && id == checkedId) {
      // -1 is never treated as "already checked", so clearCheck always notifies the listener.
      return
    }
    if (checkedId != -1) {
      setChildChecked(checkedId, false)
    }
    if (id != -1) {
      setChildChecked(id, true)
    }
    notifyCheckedChanged(id)
  }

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
  fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
    checkedChangeListener = listener
  }

  protected override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
    return FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
  }

  protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
  override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
    return FrameLayout.LayoutParams(context, attrs)
  }

  protected override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
    return p is FrameLayout.LayoutParams
  }

  override fun getAccessibilityClassName(): CharSequence {
    return RadioGroup::class.java.name
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // checks the appropriate radio button as requested in the XML file
    if (checkedId != -1) {
      // The guard stops CheckedChangeListener from reacting, so the listener is notified exactly
      // once.
      ignoreCheckChange = true
      setChildChecked(checkedId, true)
      ignoreCheckChange = false
      notifyCheckedChanged(checkedId)
    }
  }

  /**
   * The caller's listener is wrapped instead of replaced, so RadioButton wiring keeps working.
   * hierarchyListener is assigned at declaration and never cleared.
   */
  override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
    // the user listener is delegated to our pass-through listener
    hierarchyListener!!.delegate = listener
  }

  private fun notifyCheckedChanged(@IdRes id: Int) {
    // Set before the callback, so a listener that reads checkedRadioButtonId sees the new id.
    checkedId = id
    checkedChangeListener?.onCheckedChanged(this, checkedId)
  }

  /**
   *
   * Interface definition for a callback to be invoked when the checked
   * radio button changed in this group.
   */
  fun interface OnCheckedChangeListener {
    fun onCheckedChanged(group: RadioGroup, @IdRes checkedId: Int)
  }

  /**
   * <p>Unchecks the previously checked button when a child radio button changes state</p>
   */
  private inner class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    /**
     * Runs for both check and uncheck. It unchecks the recorded button under the guard so that
     * nested callback is dropped, then records buttonView's id.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      if (ignoreCheckChange) {
        return
      }
      ignoreCheckChange = true
      if (checkedRadioButtonId != -1) {
        setChildChecked(checkedRadioButtonId, false)
      }
      ignoreCheckChange = false
      notifyCheckedChanged(buttonView.id)
    }
  }

  private inner class HierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
    var delegate: ViewGroup.OnHierarchyChangeListener? = null
    override fun onChildViewAdded(parent: View, child: View) {
      if (parent === this@RadioGroup && child is RadioButton) {
        // A real id lets setChildChecked find the button with findViewById and gives listeners a
        // usable id.
        if (child.id == View.NO_ID) {
          child.id = View.generateViewId()
        }
        child.setOnCheckedChangeListener(childCheckedListener)
      }
      delegate?.onChildViewAdded(parent, child)
    }

    override fun onChildViewRemoved(parent: View, child: View?) {
      if (parent === this@RadioGroup && child is RadioButton) {
        // A removed button no longer drives the group's state.
        child.setOnCheckedChangeListener(null)
      }
      delegate?.onChildViewRemoved(parent, child)
    }
  }

  /**
   *
   * Sets the checked state of the radio button with the given id.
   *
   */
  private fun setChildChecked(viewId: Int, checked: Boolean) {
    // Searches this view's whole subtree. Ids that resolve to a non-RadioButton, or to nothing,
    // are ignored.
    val child = findViewById<View>(viewId)
    if (child is RadioButton) {
      child.setChecked(checked)
    }
  }

  /*
   * Takes over the checked state of a checked radio button, unchecking the
   * previously checked one.
   */
  fun addChildView(child: View, index: Int = 0, params: ViewGroup.LayoutParams? = null) {
    if (child is RadioButton) {
      if (child.isChecked) {
        ignoreCheckChange = true
        if (checkedId != -1) {
          setChildChecked(checkedId, false)
        }
        ignoreCheckChange = false
        notifyCheckedChanged(child.getId())
      }
    }
    if (params == null) addView(child, index) else addView(child, index, params)
  }

  /**
   * Declared after every property, so the listeners already exist when it runs. super is called
   * because the override only sets the delegate.
   */
  init {
    super.setOnHierarchyChangeListener(hierarchyListener)
    setBackgroundColor(Color.GREEN)
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflated without attaching, then added with match-parent params, so it passes through the
    // hierarchy listener.
    val v = inflater.inflate(LayoutRes2.baristar_radio_group, this, false)
    v.setBackgroundColor(Color.RED)
    addView(v, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT))
  }

  companion object
}
