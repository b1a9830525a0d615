/*
 * Maps the media module's layout resource ids to data-binding classes and resolves
 * binding-variable ids to names. A layout id is first converted through layoutCodes into a local
 * code from 1 to 25; getDataBinder then switches on that code, checks the root view's tag against
 * the one string expected for that layout, and builds the matching binding. getLayoutId runs the
 * other way, from a tag string back to a layout id, using InnerLayoutIdLookup. Any id or tag this
 * class does not know yields 0 or null rather than an exception, and collectDependencies names
 * three more mappers from other modules and libraries.
 */
package com.renrito.media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources4.LayoutIds;

import app.media.binding.VideoEditorTrimmerBindingImpl;
import app.media.binding.VideoAudioMuteBinding;
import app.media.binding.ThumbnailItemBindingImpl;
import app.media.binding.TrimmerLayoutBindingImpl;
import app.media.binding.FilterControlsBindingImpl;
import app.media.binding.VideoItemBindingImpl;
import app.media.binding.ApplyCommonFilterBindingImpl;
import app.media.binding.MediaBucketListItemBindingImpl;
import app.media.binding.MediaBucketPickerBindingImpl;
import app.media.binding.MediaChoiceDialogListItemBindingImpl;
import app.media.binding.CompleteBarBindingImpl;
import app.media.binding.ListFooterLoadingBindingImpl;
import app.media.binding.PhotoEditorBindingImpl;
import app.media.binding.FilterIncludeViewBindingImpl;
import app.media.binding.ModifyIncludeViewBindingImpl;
import app.media.binding.PhotoEditorStickerIncludeBindingImpl;
import app.media.binding.PhotoEditorValueEditorBindingImpl;
import app.media.binding.MediaPickerBindingImpl;
import app.media.binding.UploadBarBinding;
import app.media.binding.MediaPickerListItemBindingImpl;
import app.media.binding.MediaPickerPreviewBindingImpl;
import app.media.binding.PopupDialogBindingImpl;
import app.media.binding.ProgressDialogBindingImpl;
import app.media.binding.ProgressExecutorDialogBindingImpl;
import app.media.binding.VideoEditorPagerBinding;

/**
 * Holds no instance state; every lookup table is static and filled once when its class is
 * initialized, so instances can be created freely and share the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Layout id to local switch code. The capacity of 25 matches the number of entries put below, so
   * the array should not need to grow when it is filled.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(25);
  
  static {
    // Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder treats any code above 0 as a layout this class owns. A new layout needs an
    // entry here, a case in both places that switch on the code, and a tag in InnerLayoutIdLookup.
    layoutCodes.put(LayoutIds.video_editor_fragment, 1);
    layoutCodes.put(LayoutIds.video_header_layout, 2);
    layoutCodes.put(LayoutIds.video_preview_thumbnail_item_layout, 3);
    layoutCodes.put(LayoutIds.video_trimmer_layout, 4);
    layoutCodes.put(LayoutIds.wmp_media_apply_common_filter_header_view, 5);
    layoutCodes.put(LayoutIds.wmp_media_apply_common_filter_media_view_video_item, 6);
    layoutCodes.put(LayoutIds.wmp_media_apply_common_fliter, 7);
    layoutCodes.put(LayoutIds.wmp_media_bucket_list_item, 8);
    layoutCodes.put(LayoutIds.wmp_media_bucket_picker, 9);
    layoutCodes.put(LayoutIds.wmp_media_choice_dialog_list_item, 10);
    layoutCodes.put(LayoutIds.wmp_media_editor_header_view, 11);
    layoutCodes.put(LayoutIds.wmp_media_list_footer_loading, 12);
    layoutCodes.put(LayoutIds.wmp_media_photo_editor, 13);
    layoutCodes.put(LayoutIds.wmp_media_photo_editor_filter_include_view, 14);
    layoutCodes.put(LayoutIds.wmp_media_photo_editor_modify_include_view, 15);
    layoutCodes.put(LayoutIds.wmp_media_photo_editor_sticker_include_view, 16);
    layoutCodes.put(LayoutIds.wmp_media_photo_editor_value_editor, 17);
    layoutCodes.put(LayoutIds.wmp_media_picker, 18);
    layoutCodes.put(LayoutIds.wmp_media_picker_header_view, 19);
    layoutCodes.put(LayoutIds.wmp_media_picker_list_item, 20);
    layoutCodes.put(LayoutIds.wmp_media_picker_preview_view, 21);
    layoutCodes.put(LayoutIds.wmp_media_popup_dialog_view, 22);
    layoutCodes.put(LayoutIds.wmp_media_progress_dialog_fragment, 23);
    layoutCodes.put(LayoutIds.wmp_media_progress_executor_dialog_fragment, 24);
    layoutCodes.put(LayoutIds.wmp_media_video_editor, 25);
  }
  
  /**
   * Returns a new list on each call holding three other mappers: the library's base adapters and
   * the com.renrito.android and com.renrito.utils modules. Their layouts and ids are not resolved
   * by this class, so a caller wanting full coverage has to consult them as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrito.android.DataBinderMapperImpl());
    result.add(new com.renrito.utils.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Resolves a binding-variable id to its name through InnerBrLookup; an id with no entry gives
   * null, since SparseArray.get returns null for a missing key. For example, 10 gives "isMute" and
   * 24 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }
  
  /**
   * Builds the binding for a single inflated root view. The layout id must be one of the 25 in
   * layoutCodes, or the method returns null; for a known id, the view must carry a non-null tag
   * equal to the exact string listed for that layout, or an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown layout ids come back as 0 here, which skips the whole block and falls through to the
    // final null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag is read from the view; the view itself is passed unchanged to the binding
      // constructor.
      final Object tag = view.getTag();
      // A known layout whose view has no tag fails with a RuntimeException, not the
      // IllegalArgumentException that a wrong tag produces, so callers can tell the two cases
      // apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts just one tag string. Trace for layoutId = LayoutIds.wmp_media_picker:
      // layoutCodes gives 18, case 18 compares the tag with "layout/wmp_media_picker_0", and on a
      // match a MediaPickerBindingImpl is returned; any other tag, such as
      // "layout/wmp_media_picker_1", throws and reports the tag it received.
      switch(localizedLayoutId) {
        case  1: {
          // The string literal sits on the left of equals, so the comparison is done with
          // String.equals against the tag object; a non-String tag never matches and reaches the
          // throw.
          if ("layout/video_editor_fragment_0".equals(tag)) {
            return new VideoEditorTrimmerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_editor_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/video_header_layout_0".equals(tag)) {
            return new VideoAudioMuteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_header_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/video_preview_thumbnail_item_layout_0".equals(tag)) {
            return new ThumbnailItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_preview_thumbnail_item_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/video_trimmer_layout_0".equals(tag)) {
            return new TrimmerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_trimmer_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/wmp_media_apply_common_filter_header_view_0".equals(tag)) {
            return new FilterControlsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_apply_common_filter_header_view is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/wmp_media_apply_common_filter_media_view_video_item_0".equals(tag)) {
            return new VideoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_apply_common_filter_media_view_video_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/wmp_media_apply_common_fliter_0".equals(tag)) {
            return new ApplyCommonFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_apply_common_fliter is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/wmp_media_bucket_list_item_0".equals(tag)) {
            return new MediaBucketListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_bucket_list_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/wmp_media_bucket_picker_0".equals(tag)) {
            return new MediaBucketPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_bucket_picker is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/wmp_media_choice_dialog_list_item_0".equals(tag)) {
            return new MediaChoiceDialogListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_choice_dialog_list_item is invalid. Received: " + tag);
        }
        // The binding class for this layout is CompleteBarBindingImpl, not a class named after the
        // layout, so a layout's name does not predict its binding class here.
        case  11: {
          if ("layout/wmp_media_editor_header_view_0".equals(tag)) {
            return new CompleteBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_editor_header_view is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/wmp_media_list_footer_loading_0".equals(tag)) {
            return new ListFooterLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_list_footer_loading is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/wmp_media_photo_editor_0".equals(tag)) {
            return new PhotoEditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_photo_editor is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/wmp_media_photo_editor_filter_include_view_0".equals(tag)) {
            return new FilterIncludeViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_photo_editor_filter_include_view is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/wmp_media_photo_editor_modify_include_view_0".equals(tag)) {
            return new ModifyIncludeViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_photo_editor_modify_include_view is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/wmp_media_photo_editor_sticker_include_view_0".equals(tag)) {
            return new PhotoEditorStickerIncludeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_photo_editor_sticker_include_view is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/wmp_media_photo_editor_value_editor_0".equals(tag)) {
            return new PhotoEditorValueEditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_photo_editor_value_editor is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/wmp_media_picker_0".equals(tag)) {
            return new MediaPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_picker is invalid. Received: " + tag);
        }
        // This case and cases 1, 2 and 25 build classes without the Impl suffix used by the other
        // cases; the import list must keep these exact names.
        case  19: {
          if ("layout/wmp_media_picker_header_view_0".equals(tag)) {
            return new UploadBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_picker_header_view is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/wmp_media_picker_list_item_0".equals(tag)) {
            return new MediaPickerListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_picker_list_item is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/wmp_media_picker_preview_view_0".equals(tag)) {
            return new MediaPickerPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_picker_preview_view is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/wmp_media_popup_dialog_view_0".equals(tag)) {
            return new PopupDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_popup_dialog_view is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/wmp_media_progress_dialog_fragment_0".equals(tag)) {
            return new ProgressDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_progress_dialog_fragment is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/wmp_media_progress_executor_dialog_fragment_0".equals(tag)) {
            return new ProgressExecutorDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_progress_executor_dialog_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/wmp_media_video_editor_0".equals(tag)) {
            return new VideoEditorPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wmp_media_video_editor is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layout ids outside layoutCodes, which tells the caller this mapper does not
    // handle that layout.
    return null;
  }
  
  /**
   * Inverse of the tag check in getDataBinder: turns a tag such as "layout/wmp_media_picker_0"
   * into LayoutIds.wmp_media_picker. Both a null tag and an unknown tag give 0, the same not-found
   * value layoutCodes uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so an absent key gives null; that is checked before unboxing,
    // which would otherwise throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  /**
   * Variant for a layout whose root is made of several views. An empty or null array returns null
   * at once. Otherwise, for a known layout id, only views[0] is inspected, and only for having a
   * tag; in every case that does not throw, the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same layoutCodes table as the single-view variant, so an unknown id again gives 0
    // and skips the tag check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] is safe here because the length check above already returned for an
      // empty array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  /**
   * Nested holder class: under Java's class-initialization rules its static block runs the first
   * time sKeys is read, so the 26 names are built only if convertBrIdToString is called.
   */
  private static final class InnerBrLookup {
    /**
     * Keys are dense from 0 to 25, which matches the capacity of 26; any id outside that range is
     * absent and looks up as null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);
    
    static {
      // Id 0 is mapped to "_all", so 0 is a real key here, unlike in layoutCodes where 0 means not
      // found.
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
      sKeys.put(20, "navigationViewModel");
      sKeys.put(21, "status");
      sKeys.put(22, "titleViewModel");
      sKeys.put(23, "toolName");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "wmpErrorDialogFragment");
    }
  }
  
  /**
   * Second holder class, initialized on the first getLayoutId call that has a non-null tag; it
   * keeps the tag-to-id table out of memory until it is needed.
   */
  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);
    
    static {
      // Every key here must be the exact string the matching getDataBinder case compares against,
      // and every value a layout id that layoutCodes contains, or getLayoutId and getDataBinder
      // will disagree about which layouts exist.
      sKeys.put("layout/video_editor_fragment_0", LayoutIds.video_editor_fragment);
      sKeys.put("layout/video_header_layout_0", LayoutIds.video_header_layout);
      sKeys.put("layout/video_preview_thumbnail_item_layout_0", LayoutIds.video_preview_thumbnail_item_layout);
      sKeys.put("layout/video_trimmer_layout_0", LayoutIds.video_trimmer_layout);
      sKeys.put("layout/wmp_media_apply_common_filter_header_view_0", LayoutIds.wmp_media_apply_common_filter_header_view);
      sKeys.put("layout/wmp_media_apply_common_filter_media_view_video_item_0", LayoutIds.wmp_media_apply_common_filter_media_view_video_item);
      sKeys.put("layout/wmp_media_apply_common_fliter_0", LayoutIds.wmp_media_apply_common_fliter);
      sKeys.put("layout/wmp_media_bucket_list_item_0", LayoutIds.wmp_media_bucket_list_item);
      sKeys.put("layout/wmp_media_bucket_picker_0", LayoutIds.wmp_media_bucket_picker);
      sKeys.put("layout/wmp_media_choice_dialog_list_item_0", LayoutIds.wmp_media_choice_dialog_list_item);
      sKeys.put("layout/wmp_media_editor_header_view_0", LayoutIds.wmp_media_editor_header_view);
      sKeys.put("layout/wmp_media_list_footer_loading_0", LayoutIds.wmp_media_list_footer_loading);
      sKeys.put("layout/wmp_media_photo_editor_0", LayoutIds.wmp_media_photo_editor);
      sKeys.put("layout/wmp_media_photo_editor_filter_include_view_0", LayoutIds.wmp_media_photo_editor_filter_include_view);
      sKeys.put("layout/wmp_media_photo_editor_modify_include_view_0", LayoutIds.wmp_media_photo_editor_modify_include_view);
      sKeys.put("layout/wmp_media_photo_editor_sticker_include_view_0", LayoutIds.wmp_media_photo_editor_sticker_include_view);
      sKeys.put("layout/wmp_media_photo_editor_value_editor_0", LayoutIds.wmp_media_photo_editor_value_editor);
      sKeys.put("layout/wmp_media_picker_0", LayoutIds.wmp_media_picker);
      sKeys.put("layout/wmp_media_picker_header_view_0", LayoutIds.wmp_media_picker_header_view);
      sKeys.put("layout/wmp_media_picker_list_item_0", LayoutIds.wmp_media_picker_list_item);
      sKeys.put("layout/wmp_media_picker_preview_view_0", LayoutIds.wmp_media_picker_preview_view);
      sKeys.put("layout/wmp_media_popup_dialog_view_0", LayoutIds.wmp_media_popup_dialog_view);
      sKeys.put("layout/wmp_media_progress_dialog_fragment_0", LayoutIds.wmp_media_progress_dialog_fragment);
      sKeys.put("layout/wmp_media_progress_executor_dialog_fragment_0", LayoutIds.wmp_media_progress_executor_dialog_fragment);
      sKeys.put("layout/wmp_media_video_editor_0", LayoutIds.wmp_media_video_editor);
    }
  }
}
