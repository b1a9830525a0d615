/*
 * Connects CalendarView's annotated fields to the views in its inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each id under source, casts the found view to
 * the field's declared type and stores it on target. unbind sets the same seven fields back to
 * null. CalendarView.init calls ButterKnife.bind(this, this), so target and source are the same
 * view.
 */
package com.renrito.today.calendar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class CalendarView$$ViewBinder<T extends CalendarView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when an id is absent from the layout, and its error
    // names the quoted field. Every field here is required, so the detail_calendar layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.calendar_tv_price, "field 'calendar_tv_price'");
    target.calendar_tv_price = finder.castView(view, R.id.calendar_tv_price, "field 'calendar_tv_price'");
    view = finder.findRequiredView(source, R.id.calendar_iv_ticket, "field 'calendar_iv_ticket'");
    target.calendar_iv_ticket = finder.castView(view, R.id.calendar_iv_ticket, "field 'calendar_iv_ticket'");
    view = finder.findRequiredView(source, R.id.calendar_bt_confirm, "field 'calendar_bt_confirm'");
    target.calendar_bt_confirm = finder.castView(view, R.id.calendar_bt_confirm, "field 'calendar_bt_confirm'");
    view = finder.findRequiredView(source, R.id.calendar_tv_remain, "field 'calendar_tv_remain'");
    target.calendar_tv_remain = finder.castView(view, R.id.calendar_tv_remain, "field 'calendar_tv_remain'");
    view = finder.findRequiredView(source, R.id.calendar_rl_background, "field 'calendar_rl_background'");
    target.calendar_rl_background = finder.castView(view, R.id.calendar_rl_background, "field 'calendar_rl_background'");
    view = finder.findRequiredView(source, R.id.calendar_rl_main, "field 'calendar_rl_main'");
    target.calendar_rl_main = finder.castView(view, R.id.calendar_rl_main, "field 'calendar_rl_main'");
    view = finder.findRequiredView(source, R.id.calendar_rl_ani_area, "field 'calendar_rl_ani_area'");
    target.calendar_rl_ani_area = finder.castView(view, R.id.calendar_rl_ani_area, "field 'calendar_rl_ani_area'");
  }

  /**
   * Drops every view reference so the target no longer holds the layout; the fields read null
   * after this call until bind runs again.
   */
  @Override public void unbind(T target) {
    target.calendar_tv_price = null;
    target.calendar_iv_ticket = null;
    target.calendar_bt_confirm = null;
    target.calendar_tv_remain = null;
    target.calendar_rl_background = null;
    target.calendar_rl_main = null;
    target.calendar_rl_ani_area = null;
  }
}
