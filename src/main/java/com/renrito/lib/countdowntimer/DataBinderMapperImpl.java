/*
 * Maps data-binding layout ids and tags to binding classes for two layouts, view_imageview and
 * view_textview, and lists the other mappers it depends on. A layout id is first turned into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then match the expected
 * string before a ClockImageBindingImpl or ClockTextBindingImpl is built. getLayoutId goes the
 * other way, from tag to layout id.
 */
package com.renrito.lib.countdowntimer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.clock.databinding.ClockImageBindingImpl;
import app.clock.databinding.ClockTextBindingImpl;

import layouts.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_VIEWIMAGEVIEW = 1;

  private static final int LAYOUT_VIEWTEXTVIEW = 2;

  /**
   * Layout ids missing from this map read back as 0 from SparseIntArray.get, which both
   * getDataBinder methods treat as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ViewIds.view_imageview, LAYOUT_VIEWIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ViewIds.view_textview, LAYOUT_VIEWTEXTVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrito.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; any other id gives null.
    String localizedName = BrIdNameMap.brNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts return null. Known ones require a tag, and a wrong tag throws rather than
    // returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWIMAGEVIEW: {
          if("layout/view_imageview_0".equals(tag)) {
            return new ClockImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTVIEW: {
          if("layout/view_textview_0".equals(tag)) {
            return new ClockTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_textview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unrecognised tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Every path here that does not throw returns null, including known layouts whose first view
    // has a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/view_imageview_0", ViewIds.view_imageview);
      sKeys.put("layout/view_textview_0", ViewIds.view_textview);
    }
  }

  private static final class BrIdNameMap {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }
}
