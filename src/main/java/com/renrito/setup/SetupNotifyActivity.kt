/*
 * Lets the user turn three push categories on or off: shopping/event, information and talk
 * counseling. Each onResume runs updateMenu, which reads the OS notification permission and each
 * type's stored preference, picks a MenuState per type with getMenuState, binds the switches, then
 * lets updateMenuItem hide or disable rows. Changes to the information and talk switches go
 * through onCheckedChanged to setNotifyAndRegister, which saves the preference and sends it to the
 * server. The shopping/event switch is driven by its touch handler and by the agreement dialog's
 * onConfirm and onCancel instead.
 */
package com.renrito.setup

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import com.renrito.R
import com.renrito.data.init.Mypage
import com.renrito.network.ApiWizard
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.WmpPush
import com.renrito.utils.permission.PermissionRequester
import com.renrito.wmpwebmanager.BaseActivity
import app.databinding3.SettingsBinding
import app.dialog.PushAgreeDialogFragment
import log.Logger
import app.login.DeviceIdProvider
import app.util5.StringUtils
import trace.TraceLogger
import app.ad.id.AppUtils

class SetupNotifyActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener,
    PushAgreeDialogFragment.PushAgreeListener, PermissionRequester {

    /**
     * ACTIVE binds the row's switch; INACTIVE hides the information and talk rows but leaves the
     * shopping/event row as it is; NO_DEVICE_ID shows the switch unchecked and disabled.
     */
    enum class MenuState { ACTIVE, INACTIVE, NO_DEVICE_ID }

    /**
     * Set in onCreate, before onResume first calls updateMenu.
     */
    private lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.setting_notify)
        binding.commonTitleView1.setTitleText("푸시 알림 설정")
    }

    /**
     * Built as a property initializer, so it exists before onCreate runs. Its callbacks, in order,
     * refresh the menu, do nothing, and open the system notification settings.
     */
    private val permissionLauncher = getPermissionActivityResultLauncher(
        this,
        { updateMenu() },
        NoOpCallback,
        { PushManager.goToNotificationSettings(this) }
    )

    /**
     * Called from the tvSettings click listener set in updateMenu.
     */
    fun requestNotificationPermission() {
        // Android 13(Tiramisu) 이상에서는 알림 권한을 요청한다
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchPermissionRequest(
                this,
                listOf(Manifest.permission.POST_NOTIFICATIONS),
                permissionLauncher
            )
        } else {
            // 이전 OS 버전에서는 알림 설정 화면으로 이동
            PushManager.goToNotificationSettings(this)
        }
    }

    /**
     * Handles only ACTION_DOWN, and because the touch listener returns true the switch never
     * toggles itself. Turning it on is applied at once with a toast, while turning it off waits
     * for the agreement dialog.
     */
    fun onAdvertisementSwitchTouch(v: View, e: MotionEvent) {
        if (e.action == MotionEvent.ACTION_DOWN) {
            val swt: Switch = v as Switch
            val type: WmpPush.PushType = WmpPush.PushType.ADVERTISEMENT
            // 알림이 꺼져 있으면 바로 켜고, 켜져 있으면 동의 팝업을 띄운다
            val isNotify: Boolean = PushManager.isNotify(this, type)
            if (!isNotify) {
                // This fires onCheckedChanged with true, which does nothing for this switch, so
                // registration happens only in the next line.
                swt.isChecked = true
                setNotifyAndRegister(type, true, "쇼핑/이벤트 소식 알림 서비스")
                return
            }
            TraceLogger.addTrace("PAgreeDlg")
            // The user's answer comes back through onConfirm or onCancel.
            PushAgreeDialogFragment.newInstance().show(this)
        }
    }

    /**
     * Second permission launcher callback; nothing happens in that case.
     */
    private object NoOpCallback : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * Returns INACTIVE for a null or unlisted type. Shopping/event and information need only a
     * non-empty device id; talk also needs the chatbot to exist and be in service. Example:
     * WMP_TALK with a device id but a null chatbot stays INACTIVE, while an empty id gives
     * NO_DEVICE_ID for any listed type.
     */
    private fun getMenuState(type: WmpPush.PushType?): MenuState {
        val deviceId = DeviceIdProvider.getID(this)
        Logger.d("deviceId: $deviceId")

        var state: MenuState = MenuState.INACTIVE // defaultValue

        if (type == null) {
            return state
        }

        if (WmpPush.PushType.ADVERTISEMENT == type
            || WmpPush.PushType.INFORMATION == type
        ) {
            if (TextUtils.isEmpty(deviceId)) {
                state = MenuState.NO_DEVICE_ID
            } else {
                state = MenuState.ACTIVE
            }
        } else if (WmpPush.PushType.WMP_TALK == type) {
            if (TextUtils.isEmpty(deviceId)) {
                state = MenuState.NO_DEVICE_ID
            } else {
                val bot: Mypage.ChatBot? = ApiWizard.getInstance().appInitInfo.mypage.chatbot
                if (bot != null && bot.isService) {
                    state = MenuState.ACTIVE
                }
            }
        }

        Logger.d("state: ${state.ordinal}")

        return state
    }

    /**
     * Refreshes on every return, so a permission granted in system settings is picked up.
     */
    override fun onResume() {
        super.onResume()
        updateMenu()
    }

    /**
     * Each switch is enabled from the permission first and updateMenuItem runs after that, so its
     * NO_DEVICE_ID disabling wins over the permission.
     */
    private fun updateMenu() {
        val pushNotificationPermitted = PushManager.isPermittedNotification(this)
        binding.cvNotPermitted.visibility = if (pushNotificationPermitted) View.GONE else View.VISIBLE
        binding.tvSettings.setOnClickListener { requestNotificationPermission() }

        binding.swDirectCs.isEnabled = pushNotificationPermitted
        binding.swInformation.isEnabled = pushNotificationPermitted
        binding.swShoppingAndEvent.isEnabled = pushNotificationPermitted

        // 쇼핑/이벤트 알림
        val showingType = WmpPush.PushType.ADVERTISEMENT
        val isShoppingAndEventNotify = PushManager.isNotify(this, showingType)
        val shoppingAndEventState = getMenuState(showingType)
        if(MenuState.ACTIVE == shoppingAndEventState) {
            binding.swShoppingAndEvent.isChecked = isShoppingAndEventNotify
            binding.swShoppingAndEvent.setOnCheckedChangeListener(this)
            // Returning true consumes the touch, so only the handler sets the switch state.
            binding.swShoppingAndEvent.setOnTouchListener { v, event ->
                onAdvertisementSwitchTouch(v, event)
                true
            }
        }
        updateMenuItem(showingType, shoppingAndEventState)

        // 소식 알림
        val infoType = WmpPush.PushType.INFORMATION
        val isInfoNotify = PushManager.isNotify(this, infoType)
        val infoState = getMenuState(infoType)
        if(MenuState.ACTIVE == infoState) {
            // From the second call on, the listener from the previous call is still attached, so
            // if the stored value differs from the shown one this fires onCheckedChanged and
            // registers the stored value again.
            binding.swInformation.isChecked = isInfoNotify
            binding.swInformation.setOnCheckedChangeListener(this)
        }
        updateMenuItem(infoType, infoState)

        //톡 상담 알림
        val chatType = WmpPush.PushType.WMP_TALK
        val directCsNotify = PushManager.isNotify(this, chatType)
        val directCsState = getMenuState(chatType)
        if(MenuState.ACTIVE == directCsState) {
            binding.swDirectCs.isChecked = directCsNotify
            binding.swDirectCs.setOnCheckedChangeListener(this)
        }
        updateMenuItem(chatType, directCsState)
    }

    /**
     * Saves the choice locally first, then passes the server the value PushManager.getNotify
     * returns for the type, read after the save.
     */
    private fun setNotifyAndRegister(pushType: WmpPush.PushType, isNotify: Boolean, toastTitle: String?) {
        PushManager.setNotify(this, pushType, isNotify)
        PushManager.registrationToServer(
            this,
            PushManager.getNotify(this, pushType),
            callback = RegistrationSuccessToast(toastTitle, this, isNotify)
        )
    }
    /**
     * Registration success callback; it shows the toast only when StringUtils.isNotNullEmpty
     * accepts the title, and information changes pass a null title.
     */
    private class RegistrationSuccessToast(
        private val toastTitle: String?,
        private val activity: SetupNotifyActivity,
        private val isNotify: Boolean
    ) : Function0<Unit> {
        override fun invoke() {
            Logger.d("registrationToServer onSuccess")
            if (StringUtils.isNotNullEmpty(toastTitle)) {
                PushManager.showAgreeToast(activity, toastTitle, isNotify)
            }
        }
    }

    /**
     * A null type or state does nothing. Example: a talk row in the INACTIVE state becomes GONE,
     * and nothing here sets a row VISIBLE again.
     */
    private fun updateMenuItem(type: WmpPush.PushType?, state: MenuState?) {
        if(type == null || state == null) return
        when(type) {
            WmpPush.PushType.ADVERTISEMENT -> {
                Logger.d("TYPE_SHOPPING_AND_EVENT_NOTIFY updateMenu: ${state.ordinal}")
                if (MenuState.NO_DEVICE_ID == state) {
                    binding.swShoppingAndEvent.isChecked = false
                    binding.swShoppingAndEvent.isEnabled = false
                }
            }
            WmpPush.PushType.INFORMATION -> {
                Logger.d("TYPE_INFORMATION updateMenu: ${state.ordinal}")
                if (MenuState.INACTIVE == state) {
                    binding.rlInformation.visibility = View.GONE
                } else if (MenuState.NO_DEVICE_ID == state) {
                    binding.swInformation.isChecked = false
                    binding.swInformation.isEnabled = false
                }
            }
            WmpPush.PushType.WMP_TALK -> {
                Logger.d("TYPE_DIRECT_CS_NOTIFY updateMenu: ${state.ordinal}")
                if (MenuState.INACTIVE == state) {
                    binding.llDirectCsContainer.visibility = View.GONE
                } else if (MenuState.NO_DEVICE_ID == state) {
                    binding.swDirectCs.isChecked = false
                    binding.swDirectCs.isEnabled = false
                }
            }
            else -> {}
        }
    }

    /**
     * The user kept the agreement, so the shopping/event switch is checked again.
     */
    override fun onCancel() {
        binding.swShoppingAndEvent.isChecked = true
    }

    /**
     * Unchecking fires onCheckedChanged, which resets the badge; then false is saved and
     * registered with a toast.
     */
    override fun onConfirm() {
        binding.swShoppingAndEvent.isChecked = false
        setNotifyAndRegister(WmpPush.PushType.ADVERTISEMENT, false, "쇼핑/이벤트 소식 알림 서비스")
    }

    /**
     * Information and talk changes are saved and registered here; the shopping/event switch is
     * registered from the touch handler and from onConfirm.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id) {
            R.id.swDirectCsNotify -> {
                setNotifyAndRegister(WmpPush.PushType.WMP_TALK, isChecked, "톡 상담 알림이")
            }
            R.id.swInformation -> {
                setNotifyAndRegister(WmpPush.PushType.INFORMATION, isChecked, null)
            }
            R.id.swShoppingAndEvent -> {
                // Turning shopping/event off sets the app icon badge count to 0.
                if (!isChecked) {
                    AppUtils.setAppIconBadger(this, 0)
                }
            }
            else -> {}
        }
    }

}
