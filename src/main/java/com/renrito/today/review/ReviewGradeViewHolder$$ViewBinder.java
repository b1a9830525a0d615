/*
 * Binds the eighteen views of the review summary header onto a ReviewGradeViewHolder, and unbind
 * releases them. bind finds each id in the source and casts it to the declared field type, failing
 * with the field name if any id is missing from the layout. The fields are the five star images,
 * the score and count texts, the layouts for the star grade, the star container and writing a
 * review, a sort row of layout, image and text for each of two orders, and the total and photo
 * buttons.
 */
package com.renrito.today.review;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renrito.R;

public class ReviewGradeViewHolder$$ViewBinder<T extends ReviewGradeViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The five star images are bound in order 1 to 5. ReviewGradeViewHolder.bind sets each one
    // from a score threshold.
    view = finder.findRequiredView(source, R.id.detail_iv_stars_review_big_1, "field 'detail_iv_stars_review_big_1'");
    target.detail_iv_stars_review_big_1 = finder.castView(view, R.id.detail_iv_stars_review_big_1, "field 'detail_iv_stars_review_big_1'");
    view = finder.findRequiredView(source, R.id.detail_iv_stars_review_big_2, "field 'detail_iv_stars_review_big_2'");
    target.detail_iv_stars_review_big_2 = finder.castView(view, R.id.detail_iv_stars_review_big_2, "field 'detail_iv_stars_review_big_2'");
    view = finder.findRequiredView(source, R.id.detail_iv_stars_review_big_3, "field 'detail_iv_stars_review_big_3'");
    target.detail_iv_stars_review_big_3 = finder.castView(view, R.id.detail_iv_stars_review_big_3, "field 'detail_iv_stars_review_big_3'");
    view = finder.findRequiredView(source, R.id.detail_iv_stars_review_big_4, "field 'detail_iv_stars_review_big_4'");
    target.detail_iv_stars_review_big_4 = finder.castView(view, R.id.detail_iv_stars_review_big_4, "field 'detail_iv_stars_review_big_4'");
    view = finder.findRequiredView(source, R.id.detail_iv_stars_review_big_5, "field 'detail_iv_stars_review_big_5'");
    target.detail_iv_stars_review_big_5 = finder.castView(view, R.id.detail_iv_stars_review_big_5, "field 'detail_iv_stars_review_big_5'");
    view = finder.findRequiredView(source, R.id.detail_tv_stars_review_score, "field 'detail_tv_stars_review_score'");
    target.detail_tv_stars_review_score = finder.castView(view, R.id.detail_tv_stars_review_score, "field 'detail_tv_stars_review_score'");
    view = finder.findRequiredView(source, R.id.detail_ll_star_grade, "field 'detail_ll_star_grade'");
    target.detail_ll_star_grade = finder.castView(view, R.id.detail_ll_star_grade, "field 'detail_ll_star_grade'");
    // The count text and the write layout. The holder attaches a click listener to the write
    // layout on each bind.
    view = finder.findRequiredView(source, R.id.detail_tv_review_count, "field 'detail_tv_review_count'");
    target.detail_tv_review_count = finder.castView(view, R.id.detail_tv_review_count, "field 'detail_tv_review_count'");
    view = finder.findRequiredView(source, R.id.detail_ll_review_write, "field 'detail_ll_review_write'");
    target.detail_ll_review_write = finder.castView(view, R.id.detail_ll_review_write, "field 'detail_ll_review_write'");
    // Each sort option uses a layout, an image and a text view. The holder fills the help row from
    // the first sorting and the new row from the second.
    view = finder.findRequiredView(source, R.id.detail_ll_sort_new, "field 'detail_ll_sort_new'");
    target.detail_ll_sort_new = finder.castView(view, R.id.detail_ll_sort_new, "field 'detail_ll_sort_new'");
    view = finder.findRequiredView(source, R.id.detail_ll_sort_help, "field 'detail_ll_sort_help'");
    target.detail_ll_sort_help = finder.castView(view, R.id.detail_ll_sort_help, "field 'detail_ll_sort_help'");
    view = finder.findRequiredView(source, R.id.detail_iv_sort_help, "field 'detail_iv_sort_help'");
    target.detail_iv_sort_help = finder.castView(view, R.id.detail_iv_sort_help, "field 'detail_iv_sort_help'");
    view = finder.findRequiredView(source, R.id.detail_iv_sort_new, "field 'detail_iv_sort_new'");
    target.detail_iv_sort_new = finder.castView(view, R.id.detail_iv_sort_new, "field 'detail_iv_sort_new'");
    view = finder.findRequiredView(source, R.id.detail_tv_sort_help, "field 'detail_tv_sort_help'");
    target.detail_tv_sort_help = finder.castView(view, R.id.detail_tv_sort_help, "field 'detail_tv_sort_help'");
    view = finder.findRequiredView(source, R.id.detail_tv_sort_new, "field 'detail_tv_sort_new'");
    target.detail_tv_sort_new = finder.castView(view, R.id.detail_tv_sort_new, "field 'detail_tv_sort_new'");
    view = finder.findRequiredView(source, R.id.detail_ll_star_container, "field 'detail_ll_star_container'");
    target.detail_ll_star_container = finder.castView(view, R.id.detail_ll_star_container, "field 'detail_ll_star_container'");
    // The total and photo buttons. The holder sets which of them is selected from the item's grade
    // type.
    view = finder.findRequiredView(source, R.id.bt_grade_total, "field 'bt_grade_total'");
    target.bt_grade_total = finder.castView(view, R.id.bt_grade_total, "field 'bt_grade_total'");
    view = finder.findRequiredView(source, R.id.bt_grade_photo, "field 'bt_grade_photo'");
    target.bt_grade_photo = finder.castView(view, R.id.bt_grade_photo, "field 'bt_grade_photo'");
  }

  /**
   * Sets every field bound above back to null so the holder no longer refers to the views. A later
   * bind on the holder needs them bound again first.
   */
  @Override
  public void unbind(T target) {
    target.detail_iv_stars_review_big_1 = null;
    target.detail_iv_stars_review_big_2 = null;
    target.detail_iv_stars_review_big_3 = null;
    target.detail_iv_stars_review_big_4 = null;
    target.detail_iv_stars_review_big_5 = null;
    target.detail_tv_stars_review_score = null;
    target.detail_ll_star_grade = null;
    target.detail_tv_review_count = null;
    target.detail_ll_review_write = null;
    target.detail_ll_sort_new = null;
    target.detail_ll_sort_help = null;
    target.detail_iv_sort_help = null;
    target.detail_iv_sort_new = null;
    target.detail_tv_sort_help = null;
    target.detail_tv_sort_new = null;
    target.detail_ll_star_container = null;
    target.bt_grade_total = null;
    target.bt_grade_photo = null;
  }
}
