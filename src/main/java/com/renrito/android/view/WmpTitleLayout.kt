/*
 * Inflates the title layout with data binding straight into this ConstraintLayout and hands that
 * binding to a TitleViewModel through addButtonObserve. The view model is scoped to an activity or
 * to a fragment, depending on which setter is called. The binding is only passed on once one of
 * the setters runs.
 */
package com.renrito.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding2.WmpTitleLayoutBinding
import app.res.LayoutIds
import app.res.StyleableIds
import app.title.TitleViewModel

class WmpTitleLayout : ConstraintLayout{

    private val binding: WmpTitleLayoutBinding

    val titleLayoutBinding: WmpTitleLayoutBinding
        get() = binding

    constructor(context: Context) : super(context) {
        // attachToParent is true, so the inflated views become children of this layout; the cast
        // throws ClassCastException if the layout produces another binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), LayoutIds.wmp_title_layout, this, true)
        this.binding = binding as WmpTitleLayoutBinding
    }

    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), LayoutIds.wmp_title_layout, this, true)
        this.binding = binding as WmpTitleLayoutBinding
        // The styled attributes are obtained and recycled at once; no attribute value is read.
        context.obtainStyledAttributes(attrs, StyleableIds.WmpTitleLayout).recycle()
    }

    fun setActivity(activity: FragmentActivity) {
        // ViewModelProvider returns the same instance on repeated calls for one activity.
        val viewModel = ViewModelProvider(activity).get(TitleViewModel::class.java)
        // The fragment argument is left at its default value
        viewModel.addButtonObserve(activity, titleViewModel = viewModel, wmpTitleLayoutBinding = binding)
    }

    fun setFragment(fragment: Fragment) {
        // Scoped to the fragment, so this is a separate instance from the activity-scoped one.
        val viewModel = ViewModelProvider(fragment).get(TitleViewModel::class.java)
        viewModel.addButtonObserve(fragment.requireActivity(), fragment, viewModel, binding)
    }
}
