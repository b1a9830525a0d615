/*
 * Links the six web layouts to their binding classes. A static table turns a resource layout id
 * into a private index from 1 to 6. getDataBinder uses that index, then checks the root view's tag
 * string before building the binding, so a view from another layout variant throws instead of
 * binding wrongly. getLayoutId runs the reverse lookup from tag to resource id,
 * convertBrIdToString names binding variable ids, and collectDependencies lists three more mappers
 * for layouts this one does not hold.
 */
package com.renrito.webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.web.binding.ProgressViewBindingImpl;
import app.web.binding.WebDialogFragmentBindingImpl;
import app.web.binding.WebFragmentContainerBindingImpl;
import app.web.binding.WmpWebViewBindingImpl;
import app.web.binding.WebViewpagerAppbarFragmentBindingImpl;
import app.web.binding.WebViewpagerFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DEFAULTPROGRESSVIEW = 1;

  private static final int LAYOUT_WEBDIALOGFRAGMENT = 2;

  private static final int LAYOUT_WEBFRAGMENTCONTAINER = 3;

  private static final int LAYOUT_WEBVIEWFRAGMENT = 4;

  private static final int LAYOUT_WEBVIEWPAGERAPPBARFRAGMENT = 5;

  private static final int LAYOUT_WEBVIEWPAGERFRAGMENT = 6;

  /**
   * Keyed by resource layout id. SparseIntArray.get returns 0 for a missing key, which is why the
   * indices start at 1 and callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources3.LayoutIds.default_progress_view, LAYOUT_DEFAULTPROGRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources3.LayoutIds.web_dialog_fragment, LAYOUT_WEBDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources3.LayoutIds.web_fragment_container, LAYOUT_WEBFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources3.LayoutIds.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources3.LayoutIds.web_viewpager_appbar_fragment, LAYOUT_WEBVIEWPAGERAPPBARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources3.LayoutIds.web_viewpager_fragment, LAYOUT_WEBVIEWPAGERFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, skips the switch and ends in the null return, leaving
    // the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with a null tag throws at once rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEFAULTPROGRESSVIEW: {
          // The "_0" suffix is the only variant accepted; any other tag throws and names the
          // received value in the message.
          if("layout/default_progress_view_0".equals(tag)) {
            return new ProgressViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_progress_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBDIALOGFRAGMENT: {
          if("layout/web_dialog_fragment_0".equals(tag)) {
            return new WebDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBFRAGMENTCONTAINER: {
          if("layout/web_fragment_container_0".equals(tag)) {
            return new WebFragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if("layout/web_view_fragment_0".equals(tag)) {
            // Binding class names need not follow the layout name: web_view_fragment with tag
            // "layout/web_view_fragment_0" builds WmpWebViewBindingImpl.
            return new WmpWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWPAGERAPPBARFRAGMENT: {
          if("layout/web_viewpager_appbar_fragment_0".equals(tag)) {
            return new WebViewpagerAppbarFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_viewpager_appbar_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWPAGERFRAGMENT: {
          if("layout/web_viewpager_fragment_0".equals(tag)) {
            return new WebViewpagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_viewpager_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root lookup; a null or empty array returns null before any table access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked; after that the result is null for every layout id,
    // known or not.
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
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Absent keys give null from the HashMap, mapped to 0 here; present values are unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 9 return null, since SparseArray.get yields null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below, returned in list order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrito.android.DataBinderMapperImpl());
    result.add(new com.renrito.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for binding variables, sorted by name after "_all" at index 0.
   */
  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertDialogFragment");
      sKeys.put(2, "alertParams");
      sKeys.put(3, "navigationModel");
      sKeys.put(4, "navigationViewModel");
      sKeys.put(5, "titleViewModel");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "webViewModel");
      sKeys.put(8, "wmpErrorDialogFragment");
      sKeys.put(9, "wmpWebViewFragment");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: the same six tag strings map back to resource
   * layout ids.
   */
  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/default_progress_view_0", app.resources3.LayoutIds.default_progress_view);
      sKeys.put("layout/web_dialog_fragment_0", app.resources3.LayoutIds.web_dialog_fragment);
      sKeys.put("layout/web_fragment_container_0", app.resources3.LayoutIds.web_fragment_container);
      sKeys.put("layout/web_view_fragment_0", app.resources3.LayoutIds.web_view_fragment);
      sKeys.put("layout/web_viewpager_appbar_fragment_0", app.resources3.LayoutIds.web_viewpager_appbar_fragment);
      sKeys.put("layout/web_viewpager_fragment_0", app.resources3.LayoutIds.web_viewpager_fragment);
    }
  }
}
