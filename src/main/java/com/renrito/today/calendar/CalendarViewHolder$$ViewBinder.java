/*
 * Fills CalendarViewHolder's four annotated fields from a date cell's item view via ButterKnife's
 * ViewBinder. bind finds each required id under source and casts it to the field type, and unbind
 * nulls the same four fields. The holder's constructor binds against its itemView, so source is
 * that row view.
 */
package com.renrito.today.calendar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class CalendarViewHolder$$ViewBinder<T extends CalendarViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail the whole bind, naming the field in its message.
    view = finder.findRequiredView(source, R.id.calendar_tv_date, "field 'calendar_tv_date'");
    target.calendar_tv_date = finder.castView(view, R.id.calendar_tv_date, "field 'calendar_tv_date'");
    view = finder.findRequiredView(source, R.id.calendar_tv_today, "field 'calendar_tv_today'");
    target.calendar_tv_today = finder.castView(view, R.id.calendar_tv_today, "field 'calendar_tv_today'");
    view = finder.findRequiredView(source, R.id.calendar_rl_date, "field 'calendar_rl_date'");
    target.calendar_rl_date = finder.castView(view, R.id.calendar_rl_date, "field 'calendar_rl_date'");
    view = finder.findRequiredView(source, R.id.calendar_tv_bg, "field 'calendar_tv_bg'");
    target.calendar_tv_bg = finder.castView(view, R.id.calendar_tv_bg, "field 'calendar_tv_bg'");
  }

  @Override public void unbind(T target) {
    target.calendar_tv_date = null;
    target.calendar_tv_today = null;
    target.calendar_rl_date = null;
    target.calendar_tv_bg = null;
  }
}
