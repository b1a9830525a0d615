/*
 * Scrolls a RecyclerView so a row already laid out has its bottom at the list's bottom: a 1000 px
 * list and a 300 px row give offset 700. Rows without a view are left alone; the manager must be a
 * LinearLayoutManager.
 */
package com.renrito.manager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

final class ScrollToPositionTask implements Runnable {

	final RecyclerView.LayoutManager manager;
	final int position;
	final RecyclerView view;


	ScrollToPositionTask(final RecyclerView.LayoutManager manager, final int position, final RecyclerView view) {
		this.manager = manager;
		this.position = position;
		this.view = view;
	}

	@Override
	public void run() {
		final View target = this.manager.findViewByPosition(this.position);


		if (target != null) {
			final int top = this.view.getMeasuredHeight() - target.getMeasuredHeight();
			((LinearLayoutManager) this.manager).scrollToPositionWithOffset(this.position, top);
		}
	}
}
