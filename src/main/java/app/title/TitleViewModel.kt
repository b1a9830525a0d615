/*
 * Holds title-bar state as LiveData and rebuilds the left and right button rows whenever their
 * name lists change. setTitleInfo fills that state from a TitleInfoData or its JSON text. It also
 * takes the environment from the application and the click listeners from the activity-scoped
 * instance. addButtonObserve wires the binding and adds the observers that render buttons. Those
 * observers also register or unregister the cart view when the activity is a CartViewRegistrar.
 * Names that match no TitleButtonType produce no button.
 */
package app.title

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding2.WmpTitleLayoutBinding
import app.titlebar.TitleButtonType
import cart.CartViewRegistrar
import com.google.gson.Gson
import com.renrito.android.data.TitleInfoData

class TitleViewModel : ViewModel() {

    private var environment: TitleEnvironment? = null
    /**
     * Gives TitleButtonClickListener read and write access to the private environment.
     */
    internal var titleEnvironmentSetup: TitleEnvironment?
        get() = environment
        set(value) {
            environment = value
        }

    /**
     * Null until something is put. setTitleInfo overwrites it with the activity-scoped instance's
     * map, which replaces any map put here earlier.
     */
    internal var buttonClickEventMap: MutableMap<TitleButtonType, View.OnClickListener?>? = null
    private val leftButtonList = MutableLiveData<List<String>>()
    private val rightButtonList = MutableLiveData<List<String>>()
    val activeTitle = MutableLiveData<Boolean>(false)
    val titleName = MutableLiveData<String?>()
    val cartCount = MutableLiveData<Int>()
    /**
     * Remembers whether the cart view is registered, so each register or unregister call happens
     * once per change.
     */
    private var cartRegistered: Boolean = false

    private fun bindTitleInfo(data: TitleInfoData) {
        // A null field leaves the previous value in place.
        data.titleName?.let { titleName.value = it }
        data.leftButtonList?.let { leftButtonList.value = it }
        data.rightButtonList?.let { rightButtonList.value = it }
        // activeTitle follows the incoming name even when it is null. For example, a null
        // titleName keeps the old text shown in titleName but sets activeTitle to false.
        activeTitle.value = !TextUtils.isEmpty(data.titleName)
    }

    private fun createButton(
        activity: FragmentActivity,
        fragment: Fragment?,
        titleViewModel: TitleViewModel,
        wmpTitleLayoutBinding: WmpTitleLayoutBinding,
        layout: LinearLayout,
        list: List<String>?
    ) {
        // Clearing first makes each emission replace the row instead of appending to it.
        layout.removeAllViews()
        list?.forEach {
            try {
                // valueOf throws for an unknown name. The inner catch drops only that entry, and
                // the loop goes on.
                val buttonType = TitleButtonType.valueOf(it)
                // If createButton returns null, nothing is inflated for this entry.
                buttonType.createButton()?.inflate(
                    activity,
                    fragment,
                    buttonType,
                    titleViewModel,
                    wmpTitleLayoutBinding,
                    layout
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Registers the cart view when the title is active and either list names Cart, and unregisters
     * it once that stops holding. An unknown name in either list throws from valueOf into the
     * outer catch. That aborts the whole check and leaves registration unchanged.
     */
    private fun hasCartButton(activity: FragmentActivity, fragment: Fragment?) {
        try {
            var hasCartButton = false
            leftButtonList.value?.forEach {
                if (TitleButtonType.Cart == TitleButtonType.valueOf(it))
                    hasCartButton = true
            }
            rightButtonList.value?.forEach {
                if (TitleButtonType.Cart == TitleButtonType.valueOf(it))
                    hasCartButton = true
            }
            (activity as? CartViewRegistrar)?.let {
                val active = activeTitle.value ?: false
                if (active && hasCartButton) {
                    if (!cartRegistered) {
                        it.registerCartView(activity, fragment)
                        cartRegistered = true
                    }
                } else if (cartRegistered) {
                    it.unregisterCartView(activity, fragment)
                    cartRegistered = false
                }
            }
        } catch (e: Exception) {
        }
    }

    fun addButtonObserve(
        fragmentActivity: FragmentActivity,
        fragment: Fragment? = null,
        titleViewModel: TitleViewModel,
        wmpTitleLayoutBinding: WmpTitleLayoutBinding
    ) {
        // With a fragment, its view lifecycle owns the observers, so they stop with its view.
        // viewLifecycleOwner throws if the fragment has no view yet, so this must run after the
        // view is created.
        val owner: LifecycleOwner = fragment?.viewLifecycleOwner ?: fragmentActivity
        wmpTitleLayoutBinding.lifecycleOwner = owner
        wmpTitleLayoutBinding.titleViewModel = this
        // The cart decision depends on activeTitle, so it is rechecked here as well as after each
        // row rebuild.
        activeTitle.observe(owner) {
            hasCartButton(fragmentActivity, fragment)
        }
        leftButtonList.observe(owner) {
            createButton(
                fragmentActivity,
                fragment,
                titleViewModel,
                wmpTitleLayoutBinding,
                wmpTitleLayoutBinding.llTitleLeft,
                leftButtonList.value
            )
            hasCartButton(fragmentActivity, fragment)
        }
        rightButtonList.observe(owner) {
            createButton(
                fragmentActivity,
                fragment,
                titleViewModel,
                wmpTitleLayoutBinding,
                wmpTitleLayoutBinding.llTitleRight,
                rightButtonList.value
            )
            hasCartButton(fragmentActivity, fragment)
        }
    }

    /**
     * Creates the map lazily on first use. A null listener is still stored, but the click listener
     * treats it like a missing entry and falls through to the hook.
     */
    fun putButtonClickEvent(buttonTypeEnum: TitleButtonType, listener: View.OnClickListener?) {
        (buttonClickEventMap ?: mutableMapOf<TitleButtonType, View.OnClickListener?>().also {
            buttonClickEventMap = it
        })[buttonTypeEnum] = listener
    }

    fun setTitleInfo(
        fragmentActivity: FragmentActivity,
        fragment: Fragment? = null,
        data: TitleInfoData? = null,
        s: String? = null
    ) {
        // environment is null unless the application implements TitleEnvironmentFactory, and a
        // fresh one is created on every call. Called on the activity-scoped instance, the map
        // assignment below reads back its own map unchanged.
        environment = fragmentActivity.applicationContext.let {
            it as? TitleEnvironmentFactory
        }?.create()
        // Click handlers are shared through the activity-scoped instance
        buttonClickEventMap = ViewModelProvider(fragmentActivity).get(TitleViewModel::class.java)
            .buttonClickEventMap

        // A non-null data wins and s is ignored. A null s, or JSON that fails to parse, gives
        // null, so nothing is bound.
        val localData =
            if (data != null) data
            else try {
                Gson().fromJson(s, TitleInfoData::class.java)?.also { bindTitleInfo(it) }
            } catch (e: Exception) {
                null
            }

        localData?.let {
            bindTitleInfo(it)
        }
    }
}
