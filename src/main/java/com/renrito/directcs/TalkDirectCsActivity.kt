/*
 * Opens the same direct CS screen and marks its result as OK as soon as it is created.
 */
package com.renrito.directcs

import android.app.Activity
import android.os.Bundle

class TalkDirectCsActivity : DirectCsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_OK)
    }
}
