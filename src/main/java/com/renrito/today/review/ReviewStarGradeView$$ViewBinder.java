/*
 * Generated Butter Knife binder for ReviewStarGradeView, called through ButterKnife.bind in that
 * view's constructor. It assigns seven fields (five star images, the score text and the count
 * text) and clears the same seven in unbind.
 */
package com.renrito.today.review;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class ReviewStarGradeView$$ViewBinder<T extends ReviewStarGradeView> implements ViewBinder<T> {
  /**
   * source is the ReviewStarGradeView itself, since the view binds to its own inflated children.
   * Each lookup throws if the id is missing from the layout, and each cast throws if the view's
   * type differs from the field's type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_1, "field 'detail_iv_review_star_1'");
    target.detail_iv_review_star_1 = finder.castView(view, R.id.detail_iv_review_star_1, "field 'detail_iv_review_star_1'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_2, "field 'detail_iv_review_star_2'");
    target.detail_iv_review_star_2 = finder.castView(view, R.id.detail_iv_review_star_2, "field 'detail_iv_review_star_2'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_3, "field 'detail_iv_review_star_3'");
    target.detail_iv_review_star_3 = finder.castView(view, R.id.detail_iv_review_star_3, "field 'detail_iv_review_star_3'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_4, "field 'detail_iv_review_star_4'");
    target.detail_iv_review_star_4 = finder.castView(view, R.id.detail_iv_review_star_4, "field 'detail_iv_review_star_4'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_5, "field 'detail_iv_review_star_5'");
    target.detail_iv_review_star_5 = finder.castView(view, R.id.detail_iv_review_star_5, "field 'detail_iv_review_star_5'");
    view = finder.findRequiredView(source, R.id.detail_tv_review_score, "field 'detail_tv_review_score'");
    target.detail_tv_review_score = finder.castView(view, R.id.detail_tv_review_score, "field 'detail_tv_review_score'");
    view = finder.findRequiredView(source, R.id.detail_tv_review_count, "field 'detail_tv_review_count'");
    target.detail_tv_review_count = finder.castView(view, R.id.detail_tv_review_count, "field 'detail_tv_review_count'");
  }

  /**
   * Nulls every field that bind assigned, so no references to the child views remain until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.detail_iv_review_star_1 = null;
    target.detail_iv_review_star_2 = null;
    target.detail_iv_review_star_3 = null;
    target.detail_iv_review_star_4 = null;
    target.detail_iv_review_star_5 = null;
    target.detail_tv_review_score = null;
    target.detail_tv_review_count = null;
  }
}
