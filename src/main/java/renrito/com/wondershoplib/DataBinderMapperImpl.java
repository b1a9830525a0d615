/*
 * Builds data-binding objects for the failed-webpage dialog layout, the only layout this module's
 * tables know. getLayoutId turns a tag string into a layout resource id. The getDataBinder
 * overloads map that id through layoutTypes to a small local index, check the root view's tag, and
 * then create the binding. collectDependencies lists the other mappers to consult for layouts
 * missing here, and convertBrIdToString turns binding variable ids back into names.
 */
package renrito.com.wondershoplib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DialogFailedLoadWebpageNewBindingImpl;
import res.ToastLayouts;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource ids to local indices starting at 1; SparseIntArray.get returns 0 for an
   * unknown id, which both getDataBinder overloads treat as not handled and answer with null.
   */
  private static final SparseIntArray layoutTypes = new SparseIntArray(1);

  static {
    layoutTypes.put(ToastLayouts.dialog_failed_load_webpage_new, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> currentResult = new ArrayList<DataBinderMapper>(2);
    currentResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    currentResult.add(new com.renrito.utils.DataBinderMapperImpl());
    return currentResult;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdMap.brIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // An unknown layout id yields null, but a known id with a tag other than this exact
          // string throws, so a mismatched tag is never silently ignored.
          if ("layout/dialog_failed_load_webpage_new_0".equals(tag)) {
            return new DialogFailedLoadWebpageNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_failed_load_webpage_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
		int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in these tables has several root views, so the switch has no cases and a known
      // id still ends in null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static final class LayoutIdMap {

    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);
    static {
      layoutIds.put("layout/dialog_failed_load_webpage_new_0", ToastLayouts.dialog_failed_load_webpage_new);
    }
  }

  private static final class BrIdMap {

    static final SparseArray<String> brIdNames = new SparseArray<String>(2);
    static {
      // Ids other than 0 and 1 are absent, so convertBrIdToString returns null for them.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "vm");
    }
  }

}
