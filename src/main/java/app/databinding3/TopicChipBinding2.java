/*
 * Binds one topic chip to a Review3TopicStateItem. The item's selected flag picks which of two
 * frames is shown. Both frames get the same prefix and chip-name text. Setters set dirty bits that
 * executeBindings tests. A ClickCallback attached to the root sends clicks to
 * _internalCallbackOnClick. That method passes the current item and position to the click handler,
 * reading them when the click happens.
 */
package app.databinding3;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import com.renrito.review3.channel.net.Review3Topic;
import com.renrito.review3.common.Review3TopicClickHandlerI;
import review3.topic.Review3TopicStateItem;

public final class TopicChipBinding2 extends ReviewTopicBinding implements ClickCallback.ClickCallbackListener {

    /**
     * All seven views come from tagged slots 0–6, because mapBindings received no id map.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;
    @NonNull
    private final AppCompatTextView mboundView6;
    /**
     * The only click source, with id 1, so _internalCallbackOnClick does not check sourceId.
     */
    @Nullable
    private final ClickCallback mCallback265;

    /**
     * Bits: 0x1 position, 0x2 click handler, 0x4 data, 0x8 full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public TopicChipBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private TopicChipBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, because the first binding pass attaches it under bit 0x8.
        mCallback265 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks of executeBindings (0xc and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 98, 16 and 21 map to the three setters; any other id returns false, and a mistyped
        // value throws ClassCastException.
        if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else if (16 == variableId) {
            setClickHandler((Review3TopicClickHandlerI) variable);
        }
        else if (21 == variableId) {
            setData((Review3TopicStateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Bit 0x1 is in no binding mask; the position is only read when a click happens.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable Review3TopicClickHandlerI ClickHandler) {
        // Bit 0x2 is likewise unused by executeBindings, since the handler is read at click time.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable Review3TopicStateItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits that setters set during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review3TopicStateItem data = mData;
        boolean dataSelected = false;
        String dataPrefix = null;
        boolean dataNotSelected = false;
        Review3Topic dataTopic = null;
        String dataTopicChipNm = null;

        // 0xc covers data changes and full rebinds.
        if ((dirtyFlags & 0xcL) != 0) {
            // With null data, dataSelected stays false, so dataNotSelected is true and every text
            // is set to null.
            if (data != null) {
                // read data.selected
                dataSelected = data.isSelected();
                // read data.prefix
                dataPrefix = data.getPrefix();
                // read data.topic
                dataTopic = data.getTopic();
            }

            // read !data.selected
            dataNotSelected = !dataSelected;

            // A null topic leaves the chip name null while the prefix is still shown.
            if (dataTopic != null) {
                // read data.topic.chipNm
                dataTopicChipNm = dataTopic.getChipNm();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback never changes, so it is attached only on a full rebind.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, mCallback265);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The animation is loaded from the context on every pass that sets the visibility. It
            // is passed only for the selected frame; mboundView4 gets the negated flag with no
            // animation.
            ViewBindingAdapters.setVisibleIf(this.mboundView1, dataSelected,
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004), null);
            TextViewBindingAdapter.setText(this.mboundView2, dataPrefix);
            TextViewBindingAdapter.setText(this.mboundView3, dataTopicChipNm);
            ViewBindingAdapters.setVisibleIf(this.mboundView4, dataNotSelected, null, null);
            TextViewBindingAdapter.setText(this.mboundView5, dataPrefix);
            TextViewBindingAdapter.setText(this.mboundView6, dataTopicChipNm);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // All three fields are read at click time, so the handler gets the current data and
        // position, either possibly null; with no handler the click does nothing.
        Integer position = mPosition;
        Review3TopicClickHandlerI clickHandler = mClickHandler;
        Review3TopicStateItem data = mData;

        if (clickHandler != null) {
            clickHandler.onClickTopic(data, position, true);
        }
    }
}
