/*
 * ButterKnife view binder for Act_Detail_Network. bind looks up the star-grade, review and
 * review-report views by id in the source, then casts each one into its field on the target.
 * unbind sets those three fields back to null.
 */
package com.renrito.today;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renrito.R;
import com.renrito.today.review.ReviewStarGradeView;
import com.renrito.today.review.ReviewView;
import com.renrito.today.review.report.ReviewReportView;

public class Act_Detail_Network$$ViewBinder<T extends Act_Detail_Network> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field description is used in
    // that error message and in a failed cast.
    view = finder.findRequiredView(source, R.id.detail_review_star_grade_view, "field 'detail_review_star_grade_view'");
    target.detail_review_star_grade_view = finder.castView(view, R.id.detail_review_star_grade_view, "field 'detail_review_star_grade_view'");
    view = finder.findRequiredView(source, R.id.detail_vw_review, "field 'reviewView'");
    target.reviewView = finder.castView(view, R.id.detail_vw_review, "field 'reviewView'");
    view = finder.findRequiredView(source, R.id.detail_vw_review_report, "field 'detail_vw_review_report'");
    target.detail_vw_review_report = finder.castView(view, R.id.detail_vw_review_report, "field 'detail_vw_review_report'");
  }

  /**
   * Clearing the fields stops the target from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.detail_review_star_grade_view = null;
    target.reviewView = null;
    target.detail_vw_review_report = null;
  }
}
