package log

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Puts the fragment into the activity's container view frameId, replacing what it holds.
 */
fun replaceFragmentInActivity(activity: AppCompatActivity, fragment: Fragment, frameId: Int) {
    activity.supportFragmentManager.beginTransaction().replace(frameId, fragment).commit()
}

/**
 * Makes the layout's toolbar the activity's action bar and lets action set it up.
 */
fun setupActionBar(activity: AppCompatActivity, toolbarId: Int, action: (ActionBar) -> Unit) {
    activity.setSupportActionBar(activity.findViewById<Toolbar>(toolbarId))
    activity.supportActionBar?.let(action)
}
