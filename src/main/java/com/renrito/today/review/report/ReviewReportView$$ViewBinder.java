/*
 * Wires the twelve view fields of ReviewReportView to views in its inflated layout, and releases
 * them again. bind finds each id with findRequiredView and, for every field except
 * vw_scroll_dummy, casts the found view to the field's declared type. unbind sets the same twelve
 * fields to null, so both methods must name the same fields or a reference would outlive unbind.
 */
package com.renrito.today.review.report;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class ReviewReportView$$ViewBinder<T extends com.renrito.today.review.report.ReviewReportView> implements ViewBinder<T> {
  /**
   * findRequiredView fails, with the quoted field name in its message, when an id is absent, so
   * the layout must contain all twelve ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_tv_review_report_notice, "field 'detail_tv_review_report_notice'");
    target.detail_tv_review_report_notice = finder.castView(view, R.id.detail_tv_review_report_notice, "field 'detail_tv_review_report_notice'");
    view = finder.findRequiredView(source, R.id.detail_ll_review_report_item, "field 'detail_ll_review_report_item'");
    target.detail_ll_review_report_item = finder.castView(view, R.id.detail_ll_review_report_item, "field 'detail_ll_review_report_item'");
    view = finder.findRequiredView(source, R.id.detail_et_report_contents, "field 'detail_et_report_contents'");
    target.detail_et_report_contents = finder.castView(view, R.id.detail_et_report_contents, "field 'detail_et_report_contents'");
    view = finder.findRequiredView(source, R.id.detail_bt_report_cancel, "field 'detail_bt_report_cancel'");
    target.detail_bt_report_cancel = finder.castView(view, R.id.detail_bt_report_cancel, "field 'detail_bt_report_cancel'");
    view = finder.findRequiredView(source, R.id.detail_bt_report_ok, "field 'detail_bt_report_ok'");
    target.detail_bt_report_ok = finder.castView(view, R.id.detail_bt_report_ok, "field 'detail_bt_report_ok'");
    view = finder.findRequiredView(source, R.id.commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'iv_title_bg'");
    target.iv_title_bg = finder.castView(view, R.id.iv_title_bg, "field 'iv_title_bg'");
    view = finder.findRequiredView(source, R.id.detail_pb_review_loading, "field 'detail_pb_review_loading'");
    target.detail_pb_review_loading = finder.castView(view, R.id.detail_pb_review_loading, "field 'detail_pb_review_loading'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_sv_bg, "field 'll_sv_bg'");
    target.ll_sv_bg = finder.castView(view, R.id.ll_sv_bg, "field 'll_sv_bg'");
    view = finder.findRequiredView(source, R.id.ll_bt_bg, "field 'll_bt_bg'");
    target.ll_bt_bg = finder.castView(view, R.id.ll_bt_bg, "field 'll_bt_bg'");
    // vw_scroll_dummy is declared as a plain View, so the found view is assigned directly without
    // a cast.
    view = finder.findRequiredView(source, R.id.vw_scroll_dummy, "field 'vw_scroll_dummy'");
    target.vw_scroll_dummy = view;
  }

  /**
   * Clears every bound field. Code that uses them after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.detail_tv_review_report_notice = null;
    target.detail_ll_review_report_item = null;
    target.detail_et_report_contents = null;
    target.detail_bt_report_cancel = null;
    target.detail_bt_report_ok = null;
    target.commonTitleView = null;
    target.iv_title_bg = null;
    target.detail_pb_review_loading = null;
    target.scrollView = null;
    target.ll_sv_bg = null;
    target.ll_bt_bg = null;
    target.vw_scroll_dummy = null;
  }
}
