/*
 * Concrete binding for a topic chip made of a clickable ConstraintLayout root and a caption
 * TextView. Each setter stores its value and sets a dirty bit. executeBindings later consumes
 * those bits, writing the caption text and selected state from the item and installing the click
 * listener on a full refresh. Clicks arrive through ClickCallback at _internalCallbackOnClick,
 * which forwards the current position to the handler. Access to dirtyFlags is guarded by
 * synchronizing on the instance.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.renrito.review3.channel.net.Review3Topic;
import com.renrito.review3.write.Review3WriteFragment;

public final class TopicChipBinding extends Review3TopicItemBinding implements ClickCallback.ClickCallbackListener {
    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final ClickCallback callback;

    /**
     * The dirty bits are 0x1 for the handler, 0x2 for the item, 0x4 for the position and 0x8 for
     * everything. The starting value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public TopicChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array whose slot 0 is the root layout and slot 1 is the caption, as
        // the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 2, null, null));
    }

    private TopicChipBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        this.caption.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since 0x8 alone already selects every binding in
                // executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, and a value of the wrong type fails with
        // ClassCastException.
        if (94 == variableId) {
            setOnEvent((Review3WriteFragment.TopicAdapter.TopicClickHandler) variable);
        }
        else if (75 == variableId) {
            setItem((Review3Topic) variable);
        }
        else if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnEvent(@Nullable Review3WriteFragment.TopicAdapter.TopicClickHandler OnEvent) {
        this.onEvent = OnEvent;
        synchronized(this) {
            // Bit 0x1 changes no view in executeBindings, because the handler is read at click
            // time; the same holds for 0x4 and the position.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable Review3Topic Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTopicPrefixCaption = null;
        com.renrito.review3.channel.net.Review3Topic item = this.item;
        java.lang.String captionJavaLangStringNull = null;
        java.lang.String positionInItemHmmPositionInt = null;
        boolean itemUseYn = false;

        // Mask 0xa means the item (0x2) or a full refresh (0x8). The caption is the prefix
        // followed by the chip name, so prefix "#" and name "Food" give "#Food".
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.chipNm
                    itemTopicPrefixCaption = item.getChipNm();
                    // read item.useYn
                    itemUseYn = item.getUseYn();
                    // read item.topicPrefix
                    positionInItemHmmPositionInt = item.getTopicPrefix();
                }


                captionJavaLangStringNull = positionInItemHmmPositionInt + itemTopicPrefixCaption;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, captionJavaLangStringNull);
            ViewBindingAdapters.setSelectedState(this.caption, itemUseYn);
        }
        // The callback is final, so the listener only needs installing on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, callback);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onEvent
        com.renrito.review3.write.Review3WriteFragment.TopicAdapter.TopicClickHandler javaLangObjectNullOnEvent = onEvent;
        // position
        java.lang.Integer position = this.position;
        // onEvent != null
        boolean javaLangObjectNullOnEvent1 = (javaLangObjectNullOnEvent) != (null);



        // Copying the fields to locals first makes the null check and the call use the same
        // handler. When no handler is set, the click is ignored.
        if(javaLangObjectNullOnEvent1) {
            javaLangObjectNullOnEvent.onClickTopic(position);
        }
    }
}
