/*
 * Shows the offer list pager and acts on what the launching intent asks for. onCreate installs the
 * custom toolbar and title, then takes one of three branches: a VIEW intent with data goes to
 * DeepLinkRouter, an ERROR_MESSAGE extra opens a dialog, and an EXTRA_VIEW_URL extra is shown
 * through the SDK. After that it places the list fragment and binds a presenter with the tab and
 * tag slugs. onNewIntent repeats the error and URL cases for a running instance.
 */
package co.vellezo.offerwall.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerPresenter
import listpager.BaseOfferWallFragment
import log.replaceFragmentInActivity
import log.setupActionBar
import offerwall.DeepLinkRouter
import offerwall.Gender
import offerwall.IdRes2
import offerwall.LayoutRes2
import offerwall.Offerwall
import offerwall.OfferwallSdk
import offerwall.StyleRes
import org.json.JSONException

class OfwListActivity : BaseActivity() {
    private var actionBarView: View? = null


    fun getFragmentClass(): Class<out BaseOfferWallFragment>? {
        return OfferwallSdk.ofwListPagerFragment
    }

    fun setFragmentClass(fragmentClass: Class<out BaseOfferWallFragment>?) {

    }

    /**
     * Resets the Offerwall user to no uid, UNKNOWN gender and a fixed birth year. Callers must
     * handle the declared JSONException.
     */
    @Throws(JSONException::class)
    open fun clearUser() {
        Offerwall.setUid(null);
        Offerwall.setGender(Gender.UNKNOWN);
        Offerwall.setBirthYear(1800);
    }

    /**
     * Builds and shows the dialog at once, and the submit button gets no listener of its own.
     */
    open fun showError(message:String) {                
        VellezoDialog.Builder(this)                
                .setMessage(message)                
                .setSubmitButton("확인", null)                
                .create()                
                .show();        
    }

    fun setActionBarTitle(title: String?) {
        try {
            val actionBar: ActionBar? = supportActionBar
            val lbl_title = actionBar?.customView?.findViewById<TextView>(IdRes2.lbl_title)
            if (lbl_title != null) {
                lbl_title.text = title
            }
        } catch (ignore: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        setTheme(StyleRes.Vellezo_AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes2.vellezo_activity_placement)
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

        // Set after the custom view is installed, since setActionBarTitle looks the label up
        // inside that view.
        setActionBarTitle(OfferwallSdk.config.offerwallListTitle)

        // Load the fragment
        var tabsFragment: BaseOfferWallFragment? = null
        // Defaults to false. The error branch below sets it to true, and the final value reaches
        // the fragment through setSplashShown.
        var isShown:Boolean = intent.getBooleanExtra("IS_SPLASH_SHOWN", false);
        try {
            var fromAppLink: Boolean = false
            // Counts as an app link only when the intent carries data and its action equals
            // ACTION_VIEW; compareTo returning 0 means the two strings match.
            if(intent.getData() != null){
                var action: String? = intent.getAction()
                if(action != null){
                    fromAppLink =  action.compareTo(Intent.ACTION_VIEW) == 0
                }
            }
            if (fromAppLink) {
                val uri: Uri? = intent.getData()

                // This local intent shadows the activity's own. The router may return null, in
                // which case nothing is started and this screen stays open.
                var intent: Intent? = uri?.let { link -> DeepLinkRouter.process(this, link) }
                if (intent != null) {
                    startActivity(intent);
                }
            }else if(intent.hasExtra("ERROR_MESSAGE")) {
                    val errorMessage =intent.getStringExtra("ERROR_MESSAGE") ?: ""
                    this.showError(errorMessage)
                    isShown = true;
            }
            else {
                if (intent.hasExtra("EXTRA_VIEW_URL")) {

                    var url: String? = null
                    var title: String? = null

                    if (intent.hasExtra("EXTRA_VIEW_URL")) {

                        url = intent.getStringExtra("EXTRA_VIEW_URL")
                    }

                    if (intent.hasExtra("EXTRA_DETAIL_TITLE")) {
                        title = intent.getStringExtra("EXTRA_DETAIL_TITLE")
                    }

                    if (url != null) {
                        // Only this launch path opens a session request before showing the URL;
                        // onNewIntent shows the URL without one.
                        OfferwallSdk.session.openRequest(null, null)

                        OfferwallSdk.shared?.show(url, title)

                    }


                    // When EXTRA_KEEP_PARENT is false the activity finishes, yet onCreate still
                    // runs to the end and builds the fragment. A missing extra, or true, keeps the
                    // activity open.
                    if (intent.hasExtra("EXTRA_KEEP_PARENT")) {
                        if (!intent.getBooleanExtra("EXTRA_KEEP_PARENT", true)) {

                            finish()
                        }
                    }
                }

            }
        } catch (e:Exception) {

        }

        // Without the extra, or if it holds null, the tab slug is "all". The tag slug has no
        // default and may stay null.
        var tabSlug = "all"

        if (intent.hasExtra("EXTRA_TAB_SLUG")) {
            tabSlug = intent.getStringExtra("EXTRA_TAB_SLUG") ?: "all"
        }
        var tagSlug = intent.getStringExtra("EXTRA_TAG_SLUG")

        tabsFragment =
            supportFragmentManager.findFragmentById(IdRes2.contentFrame) as BaseOfferWallFragment?
        if (tabsFragment == null || savedInstanceState != null) {
            tabsFragment = getFragmentClass()!!.newInstance()
            replaceFragmentInActivity(this, tabsFragment, IdRes2.contentFrame)
        }

        val presenter = DefaultOfwListPagerPresenter(
            OfferwallSdk.repository,
            tabsFragment!!,
            applicationContext
        )
        presenter.selectedTabSlug = tabSlug
        presenter.selectedTagSlug = tagSlug
        tabsFragment.setSplashShown(isShown)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.apply {
            try {

                // Reads the intent passed in, not the launch intent, and handles only the error
                // and URL extras. Deep links and EXTRA_KEEP_PARENT are not checked here, and the
                // splash flag is not changed.
                if(intent.hasExtra("ERROR_MESSAGE")) {
                    val errorMessage =intent.getStringExtra("ERROR_MESSAGE") ?: ""
                    this@OfwListActivity.showError(errorMessage)
                }
                else {
                    if (intent.hasExtra("EXTRA_VIEW_URL")) {

                        var url: String? = null
                        var title: String? = null

                        if (intent.hasExtra("EXTRA_VIEW_URL")) {

                            url = intent.getStringExtra("EXTRA_VIEW_URL")
                        }

                        if (intent.hasExtra("EXTRA_DETAIL_TITLE")) {
                            title = intent.getStringExtra("EXTRA_DETAIL_TITLE")
                        }

                        if (url != null) {

                            OfferwallSdk.shared?.show(url, title)

                        }


                    }
                }
            } catch (ignore:Exception) {}
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
        // Reapplied each time the screen becomes visible, so a title changed in the SDK config
        // shows after returning here.
        setActionBarTitle(OfferwallSdk.config.offerwallListTitle)
    }

    override fun onStop() {
        super.onStop()
        // isFinishing separates a final close from merely leaving the foreground, so the listener
        // is told only when the screen is going away; a null listener is skipped.
        if (isFinishing) {
            val listener = OfferwallSdk.lifeCycleListener
            listener?.offerwallClosed()
        }
    }
}
