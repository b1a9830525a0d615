/*
 * Shows a menu list whose items depend on whether the user is logged in. The layout inflates a
 * list view and attaches a MenuAdapter. Each time its window becomes visible, it reads the login
 * state and compares it with the state last loaded. Only a change makes it pick the login or
 * noLogin list from the app init info and pass it to setData.
 */
package com.renrito.category.main.view

import app.category.list.MenuAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.renrito.R
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.mypage.MenuItem
import app.databinding3.MypageListBinding
import app.login.AppLoginManager as AuthHelper

class CategoryMainMyPageLayout : RelativeLayout {
    private var adapter: MenuAdapter
    /**
     * Stays null until getData first runs, so the first visible pass never equals a Boolean and
     * always loads.
     */
    private var lastLogin: Boolean? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val binding = DataBindingUtil.inflate<MypageListBinding>(
            LayoutInflater.from(context),
            R.layout.category_main_mypage_layout, this, true
        )

        adapter = MenuAdapter(context, mutableListOf())
        binding.rvMypage.isFocusableInTouchMode = false

        binding.rvMypage.adapter = adapter
    }

    fun getData(login: Boolean): List<MenuItem>? {
        // Recorded before the lookup, so a null result still counts as loaded for this state and
        // is not retried until the state flips.
        lastLogin = login
        return ApiWizard.getInstance().appInitInfo.category?.mypage?.run {
            if (login) this.login else noLogin
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            val isLogin = AuthHelper.getInstance().isLogin(context)
            if (isLogin != lastLogin) {
                setData(getData(isLogin))
            }
        }
    }

    fun setData(list: List<MenuItem>?) {
        if (list != null) {
            adapter.data = list
        }
        // A null list hides the whole layout but leaves the adapter holding its previous data.
        setVisibility(if (list != null) VISIBLE else GONE)
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val TAG = "#CaMyPage"
    }
}
