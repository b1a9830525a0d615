/*
 * Hosts the offer detail screen. onCreate applies the theme and installs a custom toolbar whose
 * back button finishes the activity. It then places the SDK-configured detail fragment in the
 * content frame and binds a presenter to it. The AD_ID intent extra reaches both the fragment's
 * arguments and the presenter, and setActionBarTitle only has an effect once that custom toolbar
 * exists.
 */
package co.vellezo.offerwall.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.detail.DefaultOfwDetailPresenter
import detail.OfferwallFragment
import log.replaceFragmentInActivity
import log.setupActionBar
import offerwall.IdRes2
import offerwall.LayoutRes2
import offerwall.OfferwallSdk
import offerwall.StyleRes

class OfwDetailActivity : BaseActivity() {

    private var actionBarView: View? = null

    fun getFragment(): Class<out OfferwallFragment>? {
        // Returns whatever fragment class the SDK holds. onCreate calls newInstance on it with !!,
        // so it must be set whenever this screen starts without a fragment already in the frame.
        return OfferwallSdk.ofwDetailFragment
    }

    fun setFragment(c: Class<out OfferwallFragment>?) {

    }

    override fun onSupportNavigateUp(): Boolean {
        // Toolbar up navigation goes through the normal back handling, and returning true marks it
        // as handled.
        onBackPressed()
        return true
    }

    fun setActionBarTitle(title: String?) {
        try {
            val actionBar: ActionBar? = supportActionBar
            // The label lives in the custom view inflated in onCreate. Before that view is set, or
            // without an action bar, the safe calls yield null and the title stays unchanged.
            val lbl_title = actionBar?.customView?.findViewById<TextView>(IdRes2.lbl_title)
            if (lbl_title != null) {
                lbl_title.text = title
            }
        } catch (ignore: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that it applies when the window and views are
        // created.
        setTheme(StyleRes.Vellezo_AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes2.vellezo_activity_offerwall_detail)

        // A missing extra gives 0, which is passed unchanged to both the fragment and the
        // presenter.
        val adId = intent.getIntExtra("AD_ID", 0)
        // Set up the ActionBar.
        setupActionBar(this, IdRes2.toolbar) { actionBar ->
            actionBar.apply {
                setDisplayShowCustomEnabled(true);
                setDisplayHomeAsUpEnabled(false);
                setDisplayShowTitleEnabled(false);

                actionBarView = layoutInflater.inflate(LayoutRes2.toolbar_base, null)

                actionBarView?.apply {
                    val btnBack = (findViewById<ImageButton>(IdRes2.btn_back))
                    btnBack.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            finish()
                        }
                    })
                    val customBackButtonDrawable = OfferwallSdk.customActionbarBackButtonDrawable
                    if (customBackButtonDrawable != null) {
                        btnBack.setImageDrawable(customBackButtonDrawable)
                    }
                }
                setCustomView(actionBarView, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER))
            }
        }

        // Load the fragment
        var tabsFragment: OfferwallFragment? =
            supportFragmentManager.findFragmentById(IdRes2.contentFrame) as OfferwallFragment?
        if (tabsFragment == null) {
            // Runs only when the content frame holds no fragment yet. A restored fragment keeps
            // the arguments it was created with.
            tabsFragment = getFragment()!!.newInstance()
            val bundle = Bundle()
            bundle.putInt("AD_ID", adId)
            tabsFragment.arguments = bundle
            replaceFragmentInActivity(this, tabsFragment, IdRes2.contentFrame)
        }
        DefaultOfwDetailPresenter(adId, OfferwallSdk.repository, tabsFragment!!, applicationContext)

    }
}
