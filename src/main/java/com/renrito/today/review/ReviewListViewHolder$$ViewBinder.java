/*
 * Generated Butter Knife binder that connects each annotated view field of ReviewListViewHolder to
 * its view in the inflated row, and clears those fields again. ButterKnife.bind in the holder's
 * constructor finds this class by name and calls bind, so the field names here must match the
 * holder's fields exactly. bind and unbind cover the same 16 fields.
 */
package com.renrito.today.review;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

/**
 * The type bound restricts targets to ReviewListViewHolder and its subclasses, so every assignment
 * below reaches a field declared there.
 */
public class ReviewListViewHolder$$ViewBinder<T extends ReviewListViewHolder> implements ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and throws if it is
   * absent from the layout, then castView casts the view to the field's type and throws if the
   * types do not match. The quoted string names the field in those error messages. Binding stops
   * at the first failure, so fields assigned before it stay set and later ones stay null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The order of lookups does not matter, because each id is resolved on its own against the
    // same source view.
    view = finder.findRequiredView(source, R.id.detail_iv_review_image, "field 'detail_iv_review_image'");
    target.detail_iv_review_image = finder.castView(view, R.id.detail_iv_review_image, "field 'detail_iv_review_image'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_2, "field 'detail_iv_review_star_2'");
    target.detail_iv_review_star_2 = finder.castView(view, R.id.detail_iv_review_star_2, "field 'detail_iv_review_star_2'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_3, "field 'detail_iv_review_star_3'");
    target.detail_iv_review_star_3 = finder.castView(view, R.id.detail_iv_review_star_3, "field 'detail_iv_review_star_3'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_4, "field 'detail_iv_review_star_4'");
    target.detail_iv_review_star_4 = finder.castView(view, R.id.detail_iv_review_star_4, "field 'detail_iv_review_star_4'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_star_5, "field 'detail_iv_review_star_5'");
    target.detail_iv_review_star_5 = finder.castView(view, R.id.detail_iv_review_star_5, "field 'detail_iv_review_star_5'");
    view = finder.findRequiredView(source, R.id.detail_ll_review_list_grade, "field 'detail_ll_review_list_grade'");
    target.detail_ll_review_list_grade = finder.castView(view, R.id.detail_ll_review_list_grade, "field 'detail_ll_review_list_grade'");
    view = finder.findRequiredView(source, R.id.detail_tv_review_id, "field 'detail_tv_review_id'");
    target.detail_tv_review_id = finder.castView(view, R.id.detail_tv_review_id, "field 'detail_tv_review_id'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_option_btn, "field 'detail_iv_review_option_btn'");
    target.detail_iv_review_option_btn = finder.castView(view, R.id.detail_iv_review_option_btn, "field 'detail_iv_review_option_btn'");
    view = finder.findRequiredView(source, R.id.detail_rl_review_list_grade, "field 'detail_rl_review_list_grade'");
    target.detail_rl_review_list_grade = finder.castView(view, R.id.detail_rl_review_list_grade, "field 'detail_rl_review_list_grade'");
    view = finder.findRequiredView(source, R.id.detail_tv_review_option, "field 'detail_tv_review_option'");
    target.detail_tv_review_option = finder.castView(view, R.id.detail_tv_review_option, "field 'detail_tv_review_option'");
    view = finder.findRequiredView(source, R.id.detail_tv_review_contents, "field 'detail_tv_review_contents'");
    target.detail_tv_review_contents = finder.castView(view, R.id.detail_tv_review_contents, "field 'detail_tv_review_contents'");
    view = finder.findRequiredView(source, R.id.detail_rl_review_contents, "field 'detail_rl_review_contents'");
    target.detail_rl_review_contents = finder.castView(view, R.id.detail_rl_review_contents, "field 'detail_rl_review_contents'");
    view = finder.findRequiredView(source, R.id.detail_iv_review_icon_heart, "field 'detail_iv_review_icon_heart'");
    target.detail_iv_review_icon_heart = finder.castView(view, R.id.detail_iv_review_icon_heart, "field 'detail_iv_review_icon_heart'");
    view = finder.findRequiredView(source, R.id.detail_tv_favorite_count, "field 'detail_tv_favorite_count'");
    target.detail_tv_favorite_count = finder.castView(view, R.id.detail_tv_favorite_count, "field 'detail_tv_favorite_count'");
    view = finder.findRequiredView(source, R.id.detail_tv_review_time, "field 'detail_tv_review_time'");
    target.detail_tv_review_time = finder.castView(view, R.id.detail_tv_review_time, "field 'detail_tv_review_time'");
    view = finder.findRequiredView(source, R.id.detail_rl_review_favorite, "field 'detail_rl_review_favorite'");
    target.detail_rl_review_favorite = finder.castView(view, R.id.detail_rl_review_favorite, "field 'detail_rl_review_favorite'");
  }

  /**
   * Sets all 16 fields back to null so the holder no longer holds references to the row's views. A
   * later bind call fills them again.
   */
  @Override public void unbind(T target) {
    target.detail_iv_review_image = null;
    target.detail_iv_review_star_2 = null;
    target.detail_iv_review_star_3 = null;
    target.detail_iv_review_star_4 = null;
    target.detail_iv_review_star_5 = null;
    target.detail_ll_review_list_grade = null;
    target.detail_tv_review_id = null;
    target.detail_iv_review_option_btn = null;
    target.detail_rl_review_list_grade = null;
    target.detail_tv_review_option = null;
    target.detail_tv_review_contents = null;
    target.detail_rl_review_contents = null;
    target.detail_iv_review_icon_heart = null;
    target.detail_tv_favorite_count = null;
    target.detail_tv_review_time = null;
    target.detail_rl_review_favorite = null;
  }
}
