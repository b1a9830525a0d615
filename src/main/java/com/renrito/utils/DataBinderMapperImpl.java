/*
 * Builds data binding objects for two layouts, toast_popup_layout and wmp_toast_view. viewTypes
 * maps each layout resource id to a case number. The single-view getDataBinder checks the view's
 * tag against the expected string for that case and constructs the matching binding class.
 * getLayoutId maps those same tag strings back to layout ids, and convertBrIdToString maps binding
 * ids to names.
 */
package com.renrito.utils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util4.LayoutIds;

import app.imageload.ToastPopupBindingImpl;
import app.imageload.WmpToastViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout id to case number for the switch in getDataBinder; an unknown id gets the default 0,
   * which means this mapper builds nothing for it.
   */
  private static final SparseIntArray viewTypes = new SparseIntArray(2);

  static {
      viewTypes.put(LayoutIds.toast_popup_layout, 1);
      viewTypes.put(LayoutIds.wmp_toast_view, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagRequiredId = 0;
    // For example, layoutId = LayoutIds.wmp_toast_view gives 2, while an unlisted id gives 0 and
    // falls through to return null.
    tagRequiredId = viewTypes.get(layoutId);
    if(tagRequiredId > 0) {
      final Object tag = view.getTag();
      // check if view is tagged
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case 1 with tag "layout/toast_popup_layout_0" yields a ToastPopupBindingImpl. Case 2 with
      // tag "layout/wmp_toast_view_0" yields a WmpToastViewBindingImpl. A differing tag throws
      // IllegalArgumentException quoting the tag received.
      switch(tagRequiredId) {
        case 1: {
          if (!"layout/toast_popup_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for toast_popup_layout is invalid. Received: " + tag);
          }
          return new ToastPopupBindingImpl(component, view);
        }
        case 2: {
          if (!"layout/wmp_toast_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for wmp_toast_view is invalid. Received: " + tag);
          }
          return new WmpToastViewBindingImpl(component, view);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view overload checks only that views[0] is tagged, then returns null even for the
    // two known layouts.
    if(views == null || views.length == 0) {
        return null;
    }
    int tagRequiredId = 0;
    tagRequiredId = viewTypes.get(layoutId);
    if(tagRequiredId > 0) {
      // check if view is tagged
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same result as a null tag.
    Integer tmpVal = LayoutIdHolder.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrNameHolder.names.get(id);
    return tmpVal;
  }

  private static final class LayoutIdHolder {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(2);

    static {
        // These keys are the exact tag strings that getDataBinder compares against, so the two
        // lookups agree for both layouts.
        ids.put("layout/toast_popup_layout_0", LayoutIds.toast_popup_layout);
        ids.put("layout/wmp_toast_view_0", LayoutIds.wmp_toast_view);
    }
  }

  private static final class BrNameHolder {
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      // Only id 0 is named; convertBrIdToString returns null for every other id.
      names.put(0, "_all");
    }
  }
}
