/*
 * Wires the five view fields of ReviewView to views in its inflated layout, and releases them
 * again. bind looks up each id with findRequiredView and casts the result to the field's declared
 * type. unbind sets the same five fields back to null, so both methods must list the same fields.
 */
package com.renrito.today.review;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class ReviewView$$ViewBinder<T extends com.renrito.today.review.ReviewView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_rv_review, "field 'detail_rv_review'");
    target.detail_rv_review = finder.castView(view, R.id.detail_rv_review, "field 'detail_rv_review'");
    view = finder.findRequiredView(source, R.id.detail_refreshLayout, "field 'detail_refreshLayout'");
    target.detail_refreshLayout = finder.castView(view, R.id.detail_refreshLayout, "field 'detail_refreshLayout'");
    view = finder.findRequiredView(source, R.id.detail_ib_top, "field 'detail_ib_top'");
    target.detail_ib_top = finder.castView(view, R.id.detail_ib_top, "field 'detail_ib_top'");
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'iv_title_bg'");
    target.iv_title_bg = finder.castView(view, R.id.iv_title_bg, "field 'iv_title_bg'");
    view = finder.findRequiredView(source, R.id.detail_pb_review_loading, "field 'detail_pb_review_loading'");
    target.detail_pb_review_loading = finder.castView(view, R.id.detail_pb_review_loading, "field 'detail_pb_review_loading'");
  }

  /**
   * Drops the view references. After this call, any use of these fields on the target sees null.
   */
  @Override public void unbind(T target) {
    target.detail_rv_review = null;
    target.detail_refreshLayout = null;
    target.detail_ib_top = null;
    target.iv_title_bg = null;
    target.detail_pb_review_loading = null;
  }
}
