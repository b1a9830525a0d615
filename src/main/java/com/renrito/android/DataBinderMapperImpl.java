/*
 * Maps layout resource ids to their data-binding classes for this module. getDataBinder turns a
 * resource id into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag names the matching layout, and then builds the binding. getLayoutId goes the other
 * way, from a tag string to a resource id, and convertBrIdToString turns binding-variable ids into
 * names. collectDependencies returns two further mappers: the base adapters mapper and the utils
 * module mapper.
 */
package com.renrito.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.AlertLayoutBindingImpl;
import app.databinding2.ErrorViewBinding;
import app.databinding2.TitleBackButtonBindingImpl;
import app.databinding2.TitleBarBinding;
import app.databinding2.TitleCartButtonBindingImpl;
import app.databinding2.TitleCloseButtonBindingImpl;
import app.databinding2.TitleSearchButtonBindingImpl;
import app.databinding2.WebNavigationBindingImpl;
import app.res.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ALERTLAYOUT = 1;

  private static final int LAYOUT_ERRORLAYOUT = 2;

  private static final int LAYOUT_TITLEBACKBUTTON = 3;

  private static final int LAYOUT_TITLECARTBUTTON = 4;

  private static final int LAYOUT_TITLECLOSEBUTTON = 5;

  private static final int LAYOUT_TITLESEARCHBUTTON = 6;

  private static final int LAYOUT_WMPTITLELAYOUT = 7;

  private static final int LAYOUT_WMPWEBNAVIGATIONLAYOUT = 8;

  /**
   * Keys are layout resource ids and values are the indexes above; the initial size matches the
   * eight layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.alert_layout, LAYOUT_ALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.error_layout, LAYOUT_ERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.title_back_button, LAYOUT_TITLEBACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.title_cart_button, LAYOUT_TITLECARTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.title_close_button, LAYOUT_TITLECLOSEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.title_search_button, LAYOUT_TITLESEARCHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.wmp_title_layout, LAYOUT_WMPTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.wmp_web_navigation_layout, LAYOUT_WMPWEBNAVIGATIONLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A binding root is matched by its tag, so an untagged view fails at once instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALERTLAYOUT: {
          // The tag must name this same layout with the suffix _0; a view tagged for another
          // layout throws instead of getting the wrong binding.
          if ("layout/alert_layout_0".equals(tag)) {
            return new AlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORLAYOUT: {
          if ("layout/error_layout_0".equals(tag)) {
            // This case builds ErrorViewBinding directly rather than an Impl class, as does the
            // wmp_title_layout case with TitleBarBinding.
            return new ErrorViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBACKBUTTON: {
          if ("layout/title_back_button_0".equals(tag)) {
            return new TitleBackButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLECARTBUTTON: {
          if ("layout/title_cart_button_0".equals(tag)) {
            return new TitleCartButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_cart_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLECLOSEBUTTON: {
          if ("layout/title_close_button_0".equals(tag)) {
            return new TitleCloseButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_close_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLESEARCHBUTTON: {
          if ("layout/title_search_button_0".equals(tag)) {
            return new TitleSearchButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_search_button is invalid. Received: " + tag);
        }
        case  LAYOUT_WMPTITLELAYOUT: {
          if ("layout/wmp_title_layout_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wmp_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WMPWEBNAVIGATIONLAYOUT: {
          if ("layout/wmp_web_navigation_layout_0".equals(tag)) {
            return new WebNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wmp_web_navigation_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This method never builds a binding: a known layout whose first view is tagged still returns
    // null, and an untagged first view throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from the table, gives 0; for example layout/alert_layout_0 gives
    // LayoutIds.alert_layout.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 5 return null, because SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrito.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names by id: 0 is _all, the data-binding name that refers to every property,
   * and the rest follow in alphabetical order.
   */
  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertDialogFragment");
      sKeys.put(2, "alertParams");
      sKeys.put(3, "navigationViewModel");
      sKeys.put(4, "titleViewModel");
      sKeys.put(5, "wmpErrorDialogFragment");
    }
  }

  private static final class InnerLayoutIdLookup {
    /**
     * Reverse table for getLayoutId: each tag with the suffix _0 maps to its layout resource id.
     * It is a HashMap because the keys are strings.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/alert_layout_0", LayoutIds.alert_layout);
      sKeys.put("layout/error_layout_0", LayoutIds.error_layout);
      sKeys.put("layout/title_back_button_0", LayoutIds.title_back_button);
      sKeys.put("layout/title_cart_button_0", LayoutIds.title_cart_button);
      sKeys.put("layout/title_close_button_0", LayoutIds.title_close_button);
      sKeys.put("layout/title_search_button_0", LayoutIds.title_search_button);
      sKeys.put("layout/wmp_title_layout_0", LayoutIds.wmp_title_layout);
      sKeys.put("layout/wmp_web_navigation_layout_0", LayoutIds.wmp_web_navigation_layout);
    }
  }
}
