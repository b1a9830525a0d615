/*
 * Shows a debug dialog that lists three menu rows in a RecyclerView and runs a maintenance action
 * when a row is used. onCreateView fills the shared listItems and hands it to MenuAdapter. Each
 * MenuViewHolder binds a row by its type and forwards taps or checkbox changes to the fragment's
 * inner MenuClickHandler, keyed by the row's index. The handler opens ABTestOverrideActivity,
 * clears cookies and logs out, or wipes two SharedPreferences stores. showDialog adds the fragment
 * only when no fragment with TAG is attached, and the back key's up event dismisses it.
 */
package app.debug

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CheckableItemBinding
import app.databinding3.ChooseModeBinding
import log.Logger
import app.login.AppLoginManager
import com.renrito.R
import com.renrito.RenritoApplication
import com.renrito.setup.SetupActivity
import com.renrito.setup.debug.ABTestOverrideActivity
import toast.showToast

/**
 * DebugMenu를 표시하는 Dialog
 */
class DebugMenuSelectDialog : DialogFragment() {
    /**
     * Inner-class instance, so its branches can reach this fragment's activity and
     * requireContext().
     */
    private val clickHandler = MenuClickHandler()
    
    companion object {
        const val TAG = "DebugMenuSelectDialog"

        // Held in the companion, so every instance shares one list, and each onCreateView replaces
        // it.
        var listItems: MutableList<ListItem>? = null

        @JvmStatic
        fun newInstance(): DebugMenuSelectDialog {
            return DebugMenuSelectDialog()
        }
    }

    // ★★★ 투명 BG 로직
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        try {
            // A transparent window background lets the inflated layout's own background and shape
            // show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
                    if (event != null) {
                        // Acting only on ACTION_UP dismisses once per press rather than on both
                        // down and up.
                        if (event.action == KeyEvent.ACTION_UP) {
                            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                                dismissAllowingStateLoss()
                                // Consuming the key here makes back close the dialog even though
                                // showDialog marks it non-cancelable.
                                return true
                            }
                        }
                    }

                    // Other keys fall through to the dialog's default handling.
                    return false
                }
            })

            dialog.setCanceledOnTouchOutside(true)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // DataBinding
        val binding = ChooseModeBinding.inflate(inflater, container, false)

        // 테스트 리스트 표시용 ListItem 설정
        listItems = ArrayList()
        // The second value is the index that MenuClickHandler switches on; all three rows are type
        // 0, so each shows an arrow and reacts to a tap.
        listItems?.add(ListItem(0, 0, "A/B Test Override"))
        listItems?.add(ListItem(0, 2, "Cookie Clear"))
        listItems?.add(ListItem(0, 3, "APP Data Clear"))

        // The adapter keeps a reference to the companion list, not a copy made here.
        binding.rvTestList.adapter = MenuAdapter(inflater.context, listItems, clickHandler)

        return binding.root
    }

    fun restartApp(context: Context) {
        // Null when the package has no launcher activity, in which case nothing is restarted.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launchIntent != null) {
            // makeRestartActivityTask clears the task and starts the launch component as its new
            // root.
            val restartIntent = Intent.makeRestartActivityTask(launchIntent.component)
            context.startActivity(restartIntent)
        }
    }


    fun showDialog(context: Context) {
        // A context that is not a FragmentActivity has no supportFragmentManager, so the call
        // returns silently.
        if (context !is FragmentActivity) return

        try {
            if (!context.isFinishing) {
                val fm = (context as FragmentActivity?)!!.supportFragmentManager
                val transaction = fm.beginTransaction()

                // The simple class name used as the tag in add() equals TAG, so this lookup finds
                // an already shown dialog and prevents a second copy.
                val prev = fm.findFragmentByTag(TAG)
                if (prev == null) {
                    isCancelable = false

                    transaction.add(this, DebugMenuSelectDialog::class.java.getSimpleName())
                    // Allows committing after the activity saved its state, at the cost of losing
                    // the transaction if that state is restored.
                    transaction.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    class MenuAdapter(val context: Context, private val items: List<ListItem>?, val clickHandler: MenuClickHandler) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder?>() {

        override fun getItemCount(): Int {
            // A null list shows an empty menu.
            if (items == null) {
                return 0
            }

            return items.size
        }

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            return MenuViewHolder.create(parent, clickHandler)
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            if (items != null) {
                // Guards against a position beyond a list that shrank after the adapter was last
                // notified.
                if (position < items.size) {
                    val item = items[position]
                    holder.bindTo(item)
                }
            }
        }

        class MenuViewHolder(private val binding: CheckableItemBinding, private val clickHandler: MenuClickHandler) : RecyclerView.ViewHolder(binding.getRoot()) {
            // type 0 : 화살표 메뉴, 1 : 체크박스 메뉴
            fun bindTo(item: ListItem?) {
                // With a null item the label is set to null and both icons are hidden below.
                binding.tvLabel.setText(item?.label)

                binding.ivArrow.setVisibility(if (item?.type == 0) View.VISIBLE else View.GONE)
                binding.cbCheck.setVisibility(if (item?.type == 1) View.VISIBLE else View.GONE)

                // Type 0 rows react to a tap on the whole row; type 1 rows report the new checkbox
                // state instead. Other types get no listener.
                if (item != null && item.type == 0) {
                    binding.getRoot().setOnClickListener { clickHandler.onClickMenu(item.index) }
                } else if (item != null && item.type == 1) {
                    binding.cbCheck.setChecked(item.checked)
                    binding.cbCheck.setOnCheckedChangeListener { _, checked -> clickHandler.onClickMenu(item.index, checked) }
                }
            }

            companion object {
                /**
                 * Creates a ViewHolder by inflating a CheckableItemBinding.
                 *
                 * @param parent Parent to which the new views will be attached.
                 * @param clickHandler The click callback attached to the item.
                 * @return new MenuViewHolder instance inflated with a CheckableItemBinding.
                 */
                fun create(parent: ViewGroup, clickHandler: MenuClickHandler): MenuViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    // Inflates debug_menu_item_layout through CheckableItemBinding; the
                    // RecyclerView attaches the view, so attachToParent is false.
                    val binding = DataBindingUtil.inflate<CheckableItemBinding>(inflater, R.layout.debug_menu_item_layout, parent, false)
                    return MenuViewHolder(binding, clickHandler)
                }
            }
        }
    }

    /**
     * Data Class definition for Menu Item
     */
    data class ListItem(val type: Int, val index: Int, val label: String, val checked: Boolean = false)

    inner class MenuClickHandler {
        // index 0 : A/B Test Override, 2 : Cookie Clear, 3 : APP Data Clear
        fun onClickMenu(index: Int?, checked: Boolean? = false) {
            // Indexes 1 and 4 perform no action, and any other index returns.
            when (index) {
                0 -> {
                    val activity = activity
                    if (activity != null) {
                        // Skips launching when the host activity is already finishing.
                        if (!activity.isFinishing) {
                            val act = Intent(activity, ABTestOverrideActivity::class.java)
                            activity.startActivity(act)
                        }
                    }
                }
                1 -> {
                    val activity = activity
                    if (activity != null) {
                        activity.isFinishing
                    }
                }
                2 -> {
                    val activity = activity
                    if (activity != null) {
                        if (!activity.isFinishing) {
                            val cookieManager = CookieManager.getInstance()
                            cookieManager.removeAllCookie()
                            // flush() writes the cleared cookie store to persistent storage
                            // instead of waiting for the next automatic sync.
                            cookieManager.flush()

                            // Logout and the header refresh happen only when the host is
                            // SetupActivity; elsewhere only cookies are cleared.
                            if (activity is SetupActivity) {
                                val loginManager = AppLoginManager.getInstance()
                                loginManager.logOut(activity)

                                // 상단에 다시 로그인 상태 표시되도록
                                activity.updateLoginInfo()
                            }
                        }
                    }
                }
                3 -> {
                    // PreferenceManager로 관리되는 sp
                    var sp = PreferenceManager.getDefaultSharedPreferences(RenritoApplication.getContext())
                    // apply() clears the in-memory values at once and writes to disk in the
                    // background.
                    sp.edit().clear().apply()

                    // Application에서 관리되는 sp
                    sp = RenritoApplication.getContext().getSharedPreferences("PrefSpace", Context.MODE_PRIVATE)
                    sp.edit().clear().apply()

                    // requireContext() throws if the fragment is no longer attached when the click
                    // arrives.
                    showToast(requireContext(), "remove success app data")
                }
                4 -> {
                }
                else -> return
            }
        }
    }
}
