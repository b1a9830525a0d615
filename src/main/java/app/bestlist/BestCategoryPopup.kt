/*
 * Shows a full-screen popup where the user reorders categories in a draggable grid. The init block
 * inflates the layout, gives the grid a BestCategoryEditAdapter over categoryList, attaches the
 * drag and bitmap listeners, and sends touches on the title strip and the four buttons to onTouch.
 * showPopupView sizes the title strip, refills the adapter and shows the popup. A save stores the
 * grid's id order in EncryptedPrefs, logs names and ids, calls the EditListener and then
 * dismisses.
 */
package app.bestlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.ad.NpBestTitleCell.GnbChecker
import app.recentlyviewed2.DispatchingListener
import app.securestore.EncryptedPrefs
import app.util4.DpPxConverter
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.bestlist.NpBestMain
import com.renrito.view.dynamicgridview.DynamicGridView

class BestCategoryPopup(private val context: Context, private val categoryList: ArrayList<NpBestMain.GroupCategory>, editListener: EditListener?) : PopupWindow(context), View.OnTouchListener {
    private var editListener: EditListener? = null

    private var mLayoutTitle: View? = null
    private var mGridView: DynamicGridView? = null
    fun setList(){

    }
    fun showPopupView(view: View, statusbarheight : Int, gnbChecker: GnbChecker?) {
        // A call while the popup is already showing does nothing, so size, list and position are
        // not reapplied.
        if(!isShowing){

            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            setHeight(WindowManager.LayoutParams.MATCH_PARENT)

            // ab sums the bars above the anchor: the action bar, plus the tab layout when the
            // checker reports the GNB as not gone.
            var ab = context.getResources().getDimensionPixelOffset(R.dimen.default_actionbar_height);
            if(gnbChecker != null && !gnbChecker.checkGnbGone()){
                var tab = context.getResources().getDimensionPixelOffset(R.dimen.tablayout_height_hamburger)
                ab += tab

            }

            val params = mLayoutTitle!!.layoutParams
            if (params != null) {
                // The title strip is made as tall as those bars plus the status bar plus getPx(1),
                // e.g. ab 150 + tab 120 + status bar 75 gives 345 plus that extra.
                params.height = ab + statusbarheight + DpPxConverter.getPx(1);
            }

            val adapter = mGridView!!.adapter as BestCategoryEditAdapter
            adapter.set(categoryList)
            // showAsDropDown places the popup below the anchor, so shifting it up by bars, status
            // bar and anchor height moves its top up to the screen top; e.g. ab 270, status 75,
            // anchor 100 gives a y-offset of -445.
            var heightforGoodsview = ab + statusbarheight + view.height;
            // On API 23 and lower the strip collapses to zero and the offset is zero, so the popup
            // opens right below the anchor.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                val params = mLayoutTitle!!.layoutParams
                if (params != null) {
                    params.height = 0;
                }
                heightforGoodsview = 0;
            }

            showAsDropDown(view, 0, -heightforGoodsview);
        }
    }

    /**
     * No branch checks e's action, so whatever touch event arrives first (normally the down)
     * triggers the button's work; returning false lets the event go on to other handling.
     */
    override fun onTouch(v: View, e: MotionEvent): Boolean {

        when (v.id) {
            R.id.btn_left, R.id.vw_dummy_title ->
                try {
                    dismiss()
                } catch (e: Throwable) {
                    trace.TraceLogger.addTrace("BestCategoryPopup dismiss Exception")
                }

            // Touches on the right button are consumed and nothing else happens.
            R.id.btn_right ->
                return true
            R.id.btn_list_cancel -> {
                try {
                    dismiss()
                } catch (exception: Throwable) {
                    trace.TraceLogger.addTrace("BestCategoryPopup dismiss Exception2")
                }
                HomeLogManager.gaE200611007()
            }
            R.id.btn_list_save -> {
                val adapter = mGridView!!.adapter as BestCategoryEditAdapter
                // The saved order is whatever order the adapter's items are in when save is
                // pressed.
                val list = adapter.items as ArrayList<NpBestMain.GroupCategory>

                val s = EncryptedPrefs.getInstance()
                val idString: ArrayList<String> = ArrayList()
                for (m in list) {
                    idString.add(m.id)
                }
                // Ids are stored one per entry, in grid order, under this key.
                s.setStringList("BEST_LIST_CATEGORY_ORDER", idString);
                val gaName: MutableList<String?> = ArrayList()
                for (m in list) {
                    gaName.add(m.name);
                }
                val gaNameString = TextUtils.join("_", gaName);
                val gaId: MutableList<String> = ArrayList()
                for (m in list) {
                    // Only the logged ids map "-1" to "0"; the stored list keeps "-1". For
                    // example, ids -1, 12, 7 are logged as "0_12_7".
                    gaId.add(if (m.id == "-1") "0" else m.id);
                }
                val gaIdString = TextUtils.join("_", gaId);
                HomeLogManager.gaE200611008(gaNameString, gaIdString)

                // The listener runs before dismiss; with a null listener only the save and logging
                // happen.
                editListener?.onEdit()
                try {
                    dismiss()
                } catch (e: Throwable) {
                    trace.TraceLogger.addTrace("BestCategoryPopup Line 83 dismiss Exception")
                }
                return true
            }
        }
        return false
    }

    fun interface EditListener {
        fun onEdit()
    }

    init {
        this.editListener = editListener


        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_category_list_popup, null)

        mLayoutTitle = view.findViewById(R.id.vw_dummy_title)
        mLayoutTitle!!.setOnTouchListener(this)

        mGridView = view.findViewById<View>(R.id.best_edit_gridview) as DynamicGridView
        // The adapter starts on the same list object that showPopupView later passes to set again;
        // 3 goes to ArrayAdapterBase as cnt.
        mGridView!!.setAdapter(BestCategoryEditAdapter(context, categoryList, 3))
        mGridView!!.setOnDragListener(DragColorListener())
        mGridView!!.setOnTouchDownListener(DispatchingListener(this,2))
        mGridView!!.setOnSelectedItemBitmapCreationListener(BitmapCreationListener())
        // The first category stays first: nothing is moved onto position 0.
        mGridView!!.setOnCheckMovablePosition { position -> position != 0 }
        val btnSave = view.findViewById<View>(R.id.btn_list_save)
        btnSave.setOnTouchListener(this)
        val btnCancel = view.findViewById<View>(R.id.btn_list_cancel)
        btnCancel.setOnTouchListener(this)
        val btnLeft = view.findViewById<View>(R.id.btn_left)
        btnLeft.setOnTouchListener(this)
        val btnRight = view.findViewById<View>(R.id.btn_right)
        btnRight.setOnTouchListener(this)
        contentView = view
        // The transparent background is set together with outside-touchable so that the popup
        // draws nothing of its own behind the inflated layout.
        isOutsideTouchable = true
        animationStyle = 0 // 애니메이션 초기화
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
    }


    /**
     * Position 0 never enters edit mode, matching the grid's rule that nothing is moved onto
     * position 0.
     */
    fun startEditing(position: Int) {
        if (position == 0) return
        mGridView!!.startEditMode(position)
    }
}
