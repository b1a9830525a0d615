/*
 * Binds a list section that shows a YouTube deal, with a title and a subtitle, and passes the same
 * deal into an included player layout. setYoutubeDeal stores the deal, sets a dirty bit and
 * requests a rebind. executeBindings then reads the two titles from the deal and pushes the deal
 * into the child. Invalidation, pending checks and the lifecycle owner are all passed on to the
 * included binding, so it rebinds together with this one.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.R;
import com.renrito.network.api.data.wpick.WPickYoutube;
import com.renrito.utils.ui.LineFeedCharTextView;

public final class DealYoutubeBinding extends YoutubeDealBinding2  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  static {
    sIncludes.setIncludes(1, 
        new String[] {"include_deal_youtube_view"},
        new int[] {4},
        new int[] {R.layout.include_deal_youtube_view});
  }

  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    // The header, menu image, footer and list title are found only by id, in slots 5 to 8.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.deal_list_ll_header, 5);
    sViewIds.put(R.id.img_menu, 6);
    sViewIds.put(R.id.deal_list_ll_footer, 7);
    sViewIds.put(R.id.txt_list_title, 8);
  }

  /**
   * Bit 0x1 is set when the included binding reports field 0, 0x2 when the deal is set, and 0x4 on
   * a full rebind.
   */
  private long mDirtyFlags = -1;

  public DealYoutubeBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
  }

  private DealYoutubeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout)bindings[6]
        ,(LineFeedCharTextView)bindings[3]
        ,(LineFeedCharTextView)bindings[2]
        ,(LinearLayout)bindings[0]
        ,(RelativeLayout)bindings[5]
        ,(RelativeLayout)bindings[7]
        ,(TextView)bindings[8]
        ,(YoutubePlayerDealBinding)bindings[4]);
    this.dealListSubTitle.setTag(null);
    this.dealListTitle.setTag(null);
    this.listLlDeal.setTag(null);
    ((LinearLayout)bindings[1]).setTag(null);
    // Registers the player binding as a child so its rebinds follow this binding.
    setContainedBinding(this.vYoutube);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is inside the 0x6 mask, so a full rebind re-applies both titles and the child's deal.
      mDirtyFlags = 0x4L;
    }
    vYoutube.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (vYoutube.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 131 is accepted; a value that is not a WPickYoutube fails the cast.
    if (131 == variableId) {
      setYoutubeDeal((WPickYoutube) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setYoutubeDeal(@Nullable WPickYoutube YoutubeDeal) {
    this.mYoutubeDeal = YoutubeDeal;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(131);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    vYoutube.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return vYoutube((YoutubePlayerDealBinding) object, fieldId);
    }
    return false;
  }
  private boolean vYoutube(YoutubePlayerDealBinding VYoutube, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WPickYoutube youtubeDeal = mYoutubeDeal;
    String youtubeDealMainTitle = null;
    String youtubeDealSubTitle = null;

    // Example: after setYoutubeDeal, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the titles
    // are read. A change from the child alone (0x1) gives 0x1 & 0x6 = 0, so the titles are left as
    // they are.
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null deal both strings stay null, and null is what setText receives for both text
        // views.
        if (youtubeDeal != null) {
            // read youtubeDeal.mainTitle
            youtubeDealMainTitle = youtubeDeal.getMainTitle();
            // read youtubeDeal.subTitle
            youtubeDealSubTitle = youtubeDeal.getSubTitle();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealListSubTitle, youtubeDealSubTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealListTitle, youtubeDealMainTitle);
      // The child gets the same deal object under the same condition as the titles.
      this.vYoutube.setYoutubeDeal(youtubeDeal);
    }
    // The child's own pending bindings run on every pass, even when nothing here changed.
    executeBindingsOn(vYoutube);
  }
}
