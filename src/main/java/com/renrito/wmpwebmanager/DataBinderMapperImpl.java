/*
 * Links one layout, the contact permission dialog, to its binding class and lists seven more
 * mappers through collectDependencies. getDataBinder requires the layout id to be in a one-entry
 * table and the root view tag to match the expected string before building the binding.
 * getLayoutId and convertBrIdToString are plain lookups in the two nested tables.
 */
package com.renrito.wmpwebmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ContactPermissionAgreeDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CONTACTPERMISSIONAGREEDIALOG = 1;

  /**
   * One entry, so any other layout id reads as 0 and getDataBinder returns null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.contact_permission_agree_dialog, LAYOUT_CONTACTPERMISSIONAGREEDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Test against 0 because SparseIntArray.get returns 0 for an unknown key.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTACTPERMISSIONAGREEDIALOG: {
          // Only tag "layout/contact_permission_agree_dialog_0" is accepted; any other tag throws
          // and reports the received value.
          if("layout/contact_permission_agree_dialog_0".equals(tag)) {
            return new ContactPermissionAgreeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_permission_agree_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the table is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A null tag on the first view throws; otherwise this layout has no multi-root form, so the
    // result is null.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown and null tags both map to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seven mappers follow, including the com.renrito.webview mapper shown alongside, for layouts
    // not in this table.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrito.android.DataBinderMapperImpl());
    result.add(new com.renrito.media.DataBinderMapperImpl());
    result.add(new com.renrito.ixmerio.DataBinderMapperImpl());
    result.add(new com.renrito.utils.DataBinderMapperImpl());
    result.add(new com.renrito.webview.DataBinderMapperImpl());
    result.add(new renrito.com.wondershoplib.DataBinderMapperImpl());
    return result;
  }

  private static final class InnerBrLookup {
    /**
     * Thirty variable names, a superset of the web mapper's ten, renumbered: "viewModel" is 25
     * here but 6 there, so ids are only valid within their own mapper.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertDialogFragment");
      sKeys.put(2, "alertParams");
      sKeys.put(3, "appliedFilter");
      sKeys.put(4, "checkedPosition");
      sKeys.put(5, "clickHandler");
      sKeys.put(6, "config");
      sKeys.put(7, "data");
      sKeys.put(8, "imageOption");
      sKeys.put(9, "isMultiSelectMode");
      sKeys.put(10, "isMute");
      sKeys.put(11, "isUploadActivate");
      sKeys.put(12, "isVideoMedia");
      sKeys.put(13, "isVisible");
      sKeys.put(14, "isVisibleCircleLayer");
      sKeys.put(15, "isVisibleCompletedBtn");
      sKeys.put(16, "item");
      sKeys.put(17, "maxCheckCount");
      sKeys.put(18, "mediaData");
      sKeys.put(19, "mode");
      sKeys.put(20, "navigationModel");
      sKeys.put(21, "navigationViewModel");
      sKeys.put(22, "status");
      sKeys.put(23, "titleViewModel");
      sKeys.put(24, "toolName");
      sKeys.put(25, "viewModel");
      sKeys.put(26, "vm");
      sKeys.put(27, "webViewModel");
      sKeys.put(28, "wmpErrorDialogFragment");
      sKeys.put(29, "wmpWebViewFragment");
    }
  }

  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Single tag-to-id entry, the reverse of the tag check in getDataBinder.
      sKeys.put("layout/contact_permission_agree_dialog_0", LayoutResources.contact_permission_agree_dialog);
    }
  }
}
