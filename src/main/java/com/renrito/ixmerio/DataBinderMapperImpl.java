/*
 * Answers data binding lookups for this package, but every table it reads is empty apart from the
 * name for id 0. tagRequiredIds returns 0 for any layout id, so both getDataBinder overloads skip
 * the tag check and return null. getLayoutId returns 0 for any tag. The base adapters mapper is
 * listed as its only dependency.
 */
package com.renrito.ixmerio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty table, so get returns the SparseIntArray default of 0 for every layout id.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagRequiredId = 0;
    tagRequiredId = tagRequiredIds.get(layoutId);
    if(tagRequiredId > 0) {
      // check if view is tagged
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
        return null;
    }
    int tagRequiredId = 0;
    tagRequiredId = tagRequiredIds.get(layoutId);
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
    // ids is empty, so a non-null tag also yields 0, the same as a null tag.
    Integer tmpVal = LayoutIdHolder.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrNameHolder.names.get(id);
    return tmpVal;
  }

  private static final class LayoutIdHolder {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }

  private static final class BrNameHolder {
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      // Only id 0 has a name, so convertBrIdToString returns null for any other id.
      names.put(0, "_all");
    }
  }
}
