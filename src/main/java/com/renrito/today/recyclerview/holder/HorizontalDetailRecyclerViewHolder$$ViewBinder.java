/*
 * Butter Knife view binder for HorizontalDetailRecyclerViewHolder. bind looks up each of the
 * holder's six annotated views in source by resource id and assigns it to the matching
 * package-visible field. unbind sets the same six fields back to null. findRequiredView fails when
 * an id is absent from the inflated layout, and the quoted field description is what its error
 * message reports.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class HorizontalDetailRecyclerViewHolder$$ViewBinder<T extends HorizontalDetailRecyclerViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is cast to the declared field type by castView, so a layout view of the wrong
   * class fails here at bind time rather than at first use.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.detail_iv_recycler_image_state = finder.castView((View) finder.findRequiredView(source, R.id.detail_iv_recycler_image_state, "field 'detail_iv_recycler_image_state'"), R.id.detail_iv_recycler_image_state, "field 'detail_iv_recycler_image_state'");
    target.detail_iv_recycler_image = finder.castView((View) finder.findRequiredView(source, R.id.detail_iv_recycler_image, "field 'detail_iv_recycler_image'"), R.id.detail_iv_recycler_image, "field 'detail_iv_recycler_image'");
    target.detail_iv_recycler_select_btn = finder.castView((View) finder.findRequiredView(source, R.id.detail_iv_recycler_select_btn, "field 'detail_iv_recycler_select_btn'"), R.id.detail_iv_recycler_select_btn, "field 'detail_iv_recycler_select_btn'");
    target.detail_rl_recycler_horizontal_container = finder.castView((View) finder.findRequiredView(source, R.id.detail_rl_recycler_horizontal_container, "field 'detail_rl_recycler_horizontal_container'"), R.id.detail_rl_recycler_horizontal_container, "field 'detail_rl_recycler_horizontal_container'");
    target.detail_iv_recycler_image_select = finder.castView((View) finder.findRequiredView(source, R.id.detail_iv_recycler_image_select, "field 'detail_iv_recycler_image_select'"), R.id.detail_iv_recycler_image_select, "field 'detail_iv_recycler_image_select'");
    target.detail_rl_recycler_view = finder.castView((View) finder.findRequiredView(source, R.id.detail_rl_recycler_view, "field 'detail_rl_recycler_view'"), R.id.detail_rl_recycler_view, "field 'detail_rl_recycler_view'");
  }

  /**
   * Clears every reference bind set, so the holder no longer holds onto its views.
   */
  @Override public void unbind(T target) {
    target.detail_iv_recycler_image_state = null;
    target.detail_iv_recycler_image = null;
    target.detail_iv_recycler_select_btn = null;
    target.detail_rl_recycler_horizontal_container = null;
    target.detail_iv_recycler_image_select = null;
    target.detail_rl_recycler_view = null;
  }
}
