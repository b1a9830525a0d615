/*
 * Container view that inflates the layout named by LayoutResources.progress_layout into itself,
 * whichever of its three constructors is used, and adds no behaviour of its own.
 */
package com.renrito.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.renrito.wmpwebmanager.LayoutResources

class WmpVerticalProgress : RelativeLayout {
	constructor(context: Context) : super(context) {
		val inflater = LayoutInflater.from(context)
		inflater.inflate(LayoutResources.progress_layout, this)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		val inflater = LayoutInflater.from(context)
		inflater.inflate(LayoutResources.progress_layout, this)
	}

	/**
	 * This constructor also passes defStyle to RelativeLayout before inflating.
	 */
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		val inflater = LayoutInflater.from(context)
		inflater.inflate(LayoutResources.progress_layout, this)
	}
}
