/*
 * Binds the holder's horizontal RecyclerView as a required view and the left and right ImageViews
 * as optional views, then clears all three on unbind.
 */
package com.renrito.today.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class HorizontalSelectorDetailViewHolder$$ViewBinder<T extends HorizontalSelectorDetailViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The inner list is required, so binding fails with this description if a layout lacks the id.
    view = finder.findRequiredView(source, R.id.detail_rv_horizontal_selector, "field 'detail_rv_horizontal_selector'");
    target.detail_rv_horizontal_selector = finder.<RecyclerView>castView(view, R.id.detail_rv_horizontal_selector, "field 'detail_rv_horizontal_selector'");
    // findOptionalView takes a null description and returns null when the id is absent. In a
    // layout without these images, the image fields therefore end up null and code using them must
    // check for that.
    view = finder.findOptionalView(source, R.id.detail_iv_left, null);
    target.detail_iv_left = finder.<ImageView>castView(view, R.id.detail_iv_left, "field 'detail_iv_left'");
    view = finder.findOptionalView(source, R.id.detail_iv_right, null);
    target.detail_iv_right = finder.<ImageView>castView(view, R.id.detail_iv_right, "field 'detail_iv_right'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, so the holder keeps no views after unbinding.
    target.detail_rv_horizontal_selector = null;
    target.detail_iv_left = null;
    target.detail_iv_right = null;
  }
}
