/*
 * Binds a review-writing screen's layout to a view model. It maps eighteen view and
 * included-layout slots, observes the model's LiveData values, and pushes them into views and
 * seven included bindings. Setters and LiveData callbacks only set bits in dirtyFlags under the
 * object's lock and then request a rebind. executeBindings later snapshots and clears those bits
 * and updates just the views whose masks match. The content EditText is two-way: its text watcher
 * feeds edits back into the model's content LiveData through contentListener, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to each included binding so they refresh
 * with this one.
 */
package app.databinding3;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;

import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.write.Review3WriteBindings;
import com.renrito.review3.write.Review3WriteFragment;
import com.renrito.review3.write.Review3WriteVM;
import com.renrito.review3.write.attach.Review3AttachThumbView;
import com.renrito.utils.wigdet.CircleImageView;

import java.util.List;

/**
 * Fills in the views declared by ReviewWriteBinding2 and keeps the bookkeeping that decides which
 * of them a rebind touches.
 */
public final class Review3WriteBinding extends ReviewWriteBinding2 {

    /**
     * Describes which included layouts sit inside which parent slot, so mapBindings can bind them
     * into the slots listed in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Notice pop-up binding taken from slot 17; it receives the view model and the notice margin
     * during binding.
     */
    @Nullable
    private final ReviewWriteBinding3 noticePopUp;
    /**
     * Slot 10; shown only while the model's progress LiveData holds true.
     */
    @NonNull
    private final RelativeLayout progressContainer;
    /**
     * Slot 9; its height in pixels follows the model's fixBtnDummyHeight value, and a null value
     * gives 0.
     */
    @NonNull
    private final View fixBtnDummy;
    /**
     * Bitmask of pending changes guarded by synchronized(this). Bits 0x1 to 0x20000 match local
     * field ids 0 to 17 in onFieldChange, 0x40000 is vm, 0x80000 is onTitleEvent, 0x100000 is
     * noticeMargin and 0x200000 is a full refresh.
     */
    private long dirtyFlags;
    /**
     * Two-way listener for the content EditText, installed only on a full refresh in
     * executeBindings.
     */
    private InverseBindingListener contentListener;

    static {
        // Eighteen slots match the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 0, the root, hosts the header, bottom and notice pop-up layouts in slots 11, 16 and
        // 17; the name, slot and layout arrays must stay in the same order.
        sIncludes.setIncludes(0, new String[]{"review3_header_bar_close_and_delete_view", "review3_write_bottom_view", "review3_write_notice_pop_up_view"},
                new int[]{11, 16, 17},
                new int[]{R.layout.review3_header_bar_close_and_delete_view, R.layout.review3_write_bottom_view, R.layout.review3_write_notice_pop_up_view});
        // Slot 4, the LinearLayout, hosts the product, tag, attach-button and purchased-link
        // layouts in slots 12 to 15.
        sIncludes.setIncludes(4, new String[]{"review3_write_prod_view", "review3_write_og_tag_view", "review3_write_attach_btn_view", "review3_write_purchased_link_view"},
                new int[]{12, 13, 14, 15},
                new int[]{R.layout.review3_write_prod_view, R.layout.review3_write_og_tag_view, R.layout.review3_write_attach_btn_view, R.layout.review3_write_purchased_link_view});
    }

    public Review3WriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps the inflated view tree into an array of 18 slots, then hands it to the private
        // constructor, which picks views and included bindings out by index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, null));
    }

    private Review3WriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Each cast must match what mapBindings placed in that slot; a wrong index fails with a
        // ClassCastException at construction.
        super(bindingComponent, view, (ReviewWriteBinding) bindings[14],
                (Review3AttachThumbView) bindings[5],
                (WriteBottomBinding) bindings[16],
                (EditText) bindings[8],
                (RelativeLayout) bindings[6],
                (ReviewOgThumbnailBinding) bindings[13],
                (ReviewWriteItemBinding) bindings[12],
                (CircleImageView) bindings[7],
                (ReviewWriteBinding4) bindings[15],
                (ConstraintLayout) bindings[0],
                (ScrollView) bindings[3],
                (Review3HeaderBinding) bindings[11],
                (RecyclerView) bindings[2],
                (RelativeLayout) bindings[1]
        );
        // Runs when the EditText's text changes. A null vm or a null content LiveData drops the
        // edit silently rather than failing.
        contentListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of vm.getContent().getValue()
                String callbackArg = TextViewBindingAdapter.getTextString(content);
                Review3WriteVM vm = Review3WriteBinding.this.mVm;
                MutableLiveData<String> vmContent = null;
                boolean vmContentJavaLangObjectNull = false;
                vmContentJavaLangObjectNull = (vm) != (null);
                if (vmContentJavaLangObjectNull) {
                    vmContent = vm.getContent();

                    vmContentJavaLangObjectNull = (vmContent) != (null);
                    if (vmContentJavaLangObjectNull) {
                        // setValue must run on the main thread, which holds here because text
                        // watcher callbacks arrive on the view's thread.
                        vmContent.setValue(callbackArg);
                    }
                }
            }
        };
        // Overwritten right away by invalidateAll below, which leaves only the full-refresh bit
        // set.
        this.dirtyFlags = -1L;
        // Included bindings are marked as contained before the first rebind so the base class
        // treats them as children of this root.
        this.setContainedBinding(this.attachBtnView);
        // Clears the tags that mapBindings used to locate views while building the slot array.
        this.attachThumb.setTag(null);
        this.setContainedBinding(this.bottomView);
        this.content.setTag(null);
        this.line.setTag(null);
        this.noticePopUp = (ReviewWriteBinding3) bindings[17];
        this.setContainedBinding(this.noticePopUp);
        progressContainer = (RelativeLayout) bindings[10];
        progressContainer.setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        fixBtnDummy = (View) bindings[9];
        fixBtnDummy.setTag(null);
        this.setContainedBinding(this.ogTagView);
        this.setContainedBinding(this.prodView);
        this.profileThumbnail.setTag(null);
        this.setContainedBinding(this.purchasedLinkView);
        this.rootGroup.setTag(null);
        this.scroll.setTag(null);
        this.setContainedBinding(this.title);
        this.topicList.setTag(null);
        this.topicListContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Schedules the first full bind; no view shows model values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The full-refresh bit is part of every mask applied to the
            // stored bits in executeBindings, so older bits would add nothing.
            this.dirtyFlags = 0x200000L;
        }
        // Each included binding is invalidated too, so its next executeBindingsOn call refreshes
        // all its views.
        title.invalidateAll();
        prodView.invalidateAll();
        ogTagView.invalidateAll();
        attachBtnView.invalidateAll();
        purchasedLinkView.invalidateAll();
        bottomView.invalidateAll();
        noticePopUp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own pending bits are checked first under the lock. Included bindings are asked
            // afterwards, and the first one with pending work ends the search.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.title.hasPendingBindings()) {
            return true;
        }
        if (this.prodView.hasPendingBindings()) {
            return true;
        }
        if (this.ogTagView.hasPendingBindings()) {
            return true;
        }
        if (this.attachBtnView.hasPendingBindings()) {
            return true;
        }
        if (this.purchasedLinkView.hasPendingBindings()) {
            return true;
        }
        if (this.bottomView.hasPendingBindings()) {
            return true;
        }
        if (this.noticePopUp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 124, 1 and 90 are the same ids each setter passes to notifyPropertyChanged. Any
        // other id returns false, so the caller knows this layout has no such variable.
        if (124 == variableId) {
            setVm((com.renrito.review3.write.Review3WriteVM) variable);
        } else if (1 == variableId) {
            setOnTitleEvent((com.renrito.review3.write.Review3WriteFragment.CloseAndDeleteClickHandler) variable);
        } else if (90 == variableId) {
            setNoticeMargin((java.lang.Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.renrito.review3.write.Review3WriteVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x40000 is part of every LiveData mask in executeBindings, so a new view model
            // re-reads and re-registers all of its LiveData values.
            this.dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setOnTitleEvent(@Nullable com.renrito.review3.write.Review3WriteFragment.CloseAndDeleteClickHandler OnTitleEvent) {
        this.mOnTitleEvent = OnTitleEvent;
        synchronized (this) {
            // Bit 0x80000 only affects the header's click handler, through the 0x280000 mask.
            this.dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setNoticeMargin(@Nullable java.lang.Float NoticeMargin) {
        this.mNoticeMargin = NoticeMargin;
        synchronized (this) {
            // Bit 0x100000 only reaches noticePopUp.setNoticeMargin, through the 0x300000 mask.
            this.dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each included binding so their LiveData observers start and stop with the
        // same owner as this one's.
        super.setLifecycleOwner(lifecycleOwner);
        this.title.setLifecycleOwner(lifecycleOwner);
        this.prodView.setLifecycleOwner(lifecycleOwner);
        this.ogTagView.setLifecycleOwner(lifecycleOwner);
        this.attachBtnView.setLifecycleOwner(lifecycleOwner);
        this.purchasedLinkView.setLifecycleOwner(lifecycleOwner);
        this.bottomView.setLifecycleOwner(lifecycleOwner);
        this.noticePopUp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so slot
        // 1 is isAttachView, 11 is isProdView, 17 is isProgress, and so on. Returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return onLogChange((ReviewOgThumbnailBinding) object, fieldId);
            }
            case 1: {
                return onAttachViewChange((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onDeleteChange((MutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onTopicsChange((MutableLiveData) object, fieldId);
            }
            case 4: {
                return onTitleCaptionChange((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return onContentChange((MutableLiveData<String>) object, fieldId);
            }
            case 6: {
                return onBottomViewChange((ReviewWriteBinding4) object, fieldId);
            }
            case 7: {
                return onUserUrlChange((MutableLiveData<String>) object, fieldId);
            }
            case 8: {
                return onInitScreenChange((MutableLiveData<Boolean>) object, fieldId);
            }
            case 9: {
                return onOgTagViewChange((ReviewWriteItemBinding) object, fieldId);
            }
            case 10: {
                return onContentHintChange((MutableLiveData<String>) object, fieldId);
            }
            case 11: {
                return onProdViewChange((MutableLiveData<Boolean>) object, fieldId);
            }
            case 12: {
                return onFixBtnDummyHeightChange((MutableLiveData<Integer>) object, fieldId);
            }
            case 13: {
                return onAttachBtnViewChange((ReviewWriteBinding) object, fieldId);
            }
            case 14: {
                return onPurchasedLinkViewChange((WriteBottomBinding) object, fieldId);
            }
            case 15: {
                return onTitleViewChange((Review3HeaderBinding) object, fieldId);
            }
            case 16: {
                return onExposeChange((MutableLiveData<Boolean>) object, fieldId);
            }
            case 17: {
                return onProgressChange((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }

    private boolean onLogChange(ReviewOgThumbnailBinding LocalLog, int fieldId) {
        // Field id 0 stands for a change of the whole observed object; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches the attachThumb visibility through mask 0x240002 and the line visibility
     * through mask 0x240802.
     */
    private boolean onAttachViewChange(MutableLiveData<Boolean> AttachView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives only the header's delete state.
     */
    private boolean onDeleteChange(MutableLiveData<Boolean> Delete, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 rebinds the topic list and its container's visibility.
     */
    private boolean onTopicsChange(MutableLiveData Topics, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 updates only the header title.
     */
    private boolean onTitleCaptionChange(MutableLiveData<String> TitleCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 rewrites the EditText text. It is also set when the change came from
     * contentListener pushing an edit back into the model.
     */
    private boolean onContentChange(MutableLiveData<String> Content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomViewChange(ReviewWriteBinding4 LocalBottomView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 reloads the profile thumbnail from the new URL.
     */
    private boolean onUserUrlChange(MutableLiveData<String> UserUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 toggles the scroll view's visibility with animation.
     */
    private boolean onInitScreenChange(MutableLiveData<Boolean> InitScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onOgTagViewChange(ReviewWriteItemBinding LocalOgTagView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 updates only the EditText hint.
     */
    private boolean onContentHintChange(MutableLiveData<String> ContentHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 re-evaluates the line's visibility, which also depends on the attach view state.
     */
    private boolean onProdViewChange(MutableLiveData<Boolean> ProdView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 resizes the fixBtnDummy view.
     */
    private boolean onFixBtnDummyHeightChange(MutableLiveData<Integer> FixBtnDummyHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onAttachBtnViewChange(ReviewWriteBinding LocalAttachBtnView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPurchasedLinkViewChange(WriteBottomBinding LocalPurchasedLinkView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleViewChange(Review3HeaderBinding LocalTitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 changes the EditText's enabled state and gravity and the profile thumbnail's
     * visibility together.
     */
    private boolean onExposeChange(MutableLiveData<Boolean> Expose, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 toggles the progress container.
     */
    private boolean onProgressChange(MutableLiveData<Boolean> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Setter fields are read once; a setter called mid-pass only affects the next pass.
        Review3WriteVM vm = this.mVm;
        Review3WriteFragment.CloseAndDeleteClickHandler onTitleEvent = this.mOnTitleEvent;
        Float noticeMargin = this.mNoticeMargin;
        Boolean attachViewValue;
        boolean prodViewShown;
        int fixBtnDummyHeight;
        List topics;
        boolean initScreen;
        boolean hasTopics;
        String contentHint;
        String contentText;
        String userUrl;
        LiveData attachViewLiveData;
        int contentGravity;
        boolean expose;
        boolean progress;
        Boolean delete;
        String titleCaption;
        boolean attachViewShown;
        // 0x271dbe is the union of the vm bit, the full-refresh bit and the twelve LiveData bits.
        // When none is set, the else branch fills defaults that no guarded write below applies.
        if ((dirtyFlags & 0x271dbeL) != 0L) {
            if ((dirtyFlags & 0x240002L) != 0L) {
                // Re-registering slot 1 moves the observer to the current vm's LiveData, and a
                // null LiveData drops the observation. safeUnbox turns a null value into false.
                attachViewLiveData = vm != null ? vm.isAttachView() : null;
                updateLiveDataRegistration(1, attachViewLiveData);
                attachViewValue = attachViewLiveData != null ? (Boolean) attachViewLiveData.getValue() : null;
                attachViewShown = ViewDataBinding.safeUnbox(attachViewValue);
            } else {
                attachViewLiveData = null;
                attachViewValue = null;
                attachViewShown = false;
            }
            if ((dirtyFlags & 0x240004L) != 0L) {
                LiveData deleteLiveData = vm != null ? vm.isDelete() : null;
                updateLiveDataRegistration(2, deleteLiveData);
                delete = deleteLiveData != null ? (Boolean) deleteLiveData.getValue() : null;
            } else {
                delete = null;
            }
            if ((dirtyFlags & 0x240008L) != 0L) {
                LiveData topicsLiveData = vm != null ? vm.getTopics() : null;
                updateLiveDataRegistration(3, topicsLiveData);
                topics = topicsLiveData != null ? (List) topicsLiveData.getValue() : null;
                // A null list counts as size 0, so hasTopics is false; a list of three topics
                // gives true.
                hasTopics = (topics != null ? topics.size() : 0) > 0;
            } else {
                topics = null;
                hasTopics = false;
            }
            if ((dirtyFlags & 0x240010L) != 0L) {
                LiveData titleCaptionLiveData = vm != null ? vm.getTitleCaption() : null;
                updateLiveDataRegistration(4, titleCaptionLiveData);
                titleCaption = titleCaptionLiveData != null ? (String) titleCaptionLiveData.getValue() : null;
            } else {
                titleCaption = null;
            }
            if ((dirtyFlags & 0x240020L) != 0L) {
                LiveData contentLiveData = vm != null ? vm.getContent() : null;
                updateLiveDataRegistration(5, contentLiveData);
                contentText = contentLiveData != null ? (String) contentLiveData.getValue() : null;
            } else {
                contentText = null;
            }
            if ((dirtyFlags & 0x240080L) != 0L) {
                LiveData userUrlLiveData = vm != null ? vm.getUserUrl() : null;
                updateLiveDataRegistration(7, userUrlLiveData);
                userUrl = userUrlLiveData != null ? (String) userUrlLiveData.getValue() : null;
            } else {
                userUrl = null;
            }
            if ((dirtyFlags & 0x240100L) != 0L) {
                LiveData initScreenLiveData = vm != null ? vm.isInitScreen() : null;
                updateLiveDataRegistration(8, initScreenLiveData);
                initScreen = ViewDataBinding.safeUnbox(initScreenLiveData != null ? (Boolean) initScreenLiveData.getValue() : null);
            } else {
                initScreen = false;
            }
            if ((dirtyFlags & 0x240400L) != 0L) {
                LiveData contentHintLiveData = vm != null ? vm.getContentHint() : null;
                updateLiveDataRegistration(10, contentHintLiveData);
                contentHint = contentHintLiveData != null ? (String) contentHintLiveData.getValue() : null;
            } else {
                contentHint = null;
            }
            // Same mask as the line's visibility below, because the line depends on both the
            // product and the attach view state.
            long prodViewFlags = dirtyFlags & 0x240802L;
            if (prodViewFlags != 0L) {
                LiveData prodViewLiveData = vm != null ? vm.isProdView() : null;
                updateLiveDataRegistration(11, prodViewLiveData);
                prodViewShown = ViewDataBinding.safeUnbox(prodViewLiveData != null ? (Boolean) prodViewLiveData.getValue() : null);
                if (prodViewFlags != 0L) {
                    // The branch taken is recorded in the local flag copy only. 0x400000 marks the
                    // no-product case, which makes the line block below re-read the attach view
                    // state.
                    if (prodViewShown) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                prodViewShown = false;
            }
            if ((dirtyFlags & 0x241000L) != 0L) {
                LiveData fixBtnDummyHeightLiveData = vm != null ? vm.getFixBtnDummyHeight() : null;
                updateLiveDataRegistration(12, fixBtnDummyHeightLiveData);
                // A null height unboxes to 0, so fixBtnDummy is set to 0 pixels.
                fixBtnDummyHeight = ViewDataBinding.safeUnbox(fixBtnDummyHeightLiveData != null
                        ? (Integer) fixBtnDummyHeightLiveData.getValue() : null);
            } else {
                fixBtnDummyHeight = 0;
            }
            long exposeFlags = dirtyFlags & 0x250000L;
            if (exposeFlags != 0L) {
                LiveData exposeLiveData = vm != null ? vm.isExpose() : null;
                updateLiveDataRegistration(16, exposeLiveData);
                expose = ViewDataBinding.safeUnbox(exposeLiveData != null ? (Boolean) exposeLiveData.getValue() : null);
                if (exposeFlags != 0L) {
                    dirtyFlags |= expose ? 0x2000000L : 0x1000000L;
                }
                // Gravity.TOP | Gravity.START when exposed, otherwise Gravity.TOP | Gravity.CENTER_HORIZONTAL
                if (expose) {
                    contentGravity = 8388659;
                } else {
                    contentGravity = 49;
                }
            } else {
                expose = false;
                // This 0 is never applied: the gravity write uses the same 0x250000 mask that
                // selects the branch above.
                contentGravity = 0;
            }
            if ((dirtyFlags & 0x260000L) != 0L) {
                LiveData progressLiveData = vm != null ? vm.isProgress() : null;
                updateLiveDataRegistration(17, progressLiveData);
                progress = ViewDataBinding.safeUnbox(progressLiveData != null ? (Boolean) progressLiveData.getValue() : null);
            } else {
                progress = false;
            }
        } else {
            // No tracked LiveData, vm or full-refresh bit is set, so only the setter-driven writes
            // below can run.
            progress = false;
            expose = false;
            contentGravity = 0;
            fixBtnDummyHeight = 0;
            initScreen = false;
            contentHint = null;
            delete = null;
            userUrl = null;
            contentText = null;
            titleCaption = null;
            attachViewLiveData = null;
            attachViewValue = null;
            attachViewShown = false;
            hasTopics = false;
            prodViewShown = false;
            topics = null;
        }
        // These two masks depend only on setter bits and the full-refresh bit, so they are
        // computed outside the LiveData block.
        long onTitleEventFlags = dirtyFlags & 0x280000L;
        long noticeMarginFlags = dirtyFlags & 0x300000L;
        boolean lineShown;
        // The attach view state is only needed for the line when no product view is shown
        if ((dirtyFlags & 0x400000L) != 0L) {
            // Falls back to the LiveData and value read above when vm is null. lineShown starts
            // true and is narrowed below.
            LiveData attachView = vm != null ? vm.isAttachView() : attachViewLiveData;
            lineShown = true;
            updateLiveDataRegistration(1, attachView);
            attachViewShown = ViewDataBinding.safeUnbox(attachView != null ? (Boolean) attachView.getValue() : attachViewValue);
        } else {
            lineShown = true;
        }
        // If the product view is shown, the line is visible whatever the attach state. If it is
        // hidden, the line is visible only when isAttachView holds true; false or null hides it.
        long lineFlags = dirtyFlags & 0x240802L;
        if (lineFlags != 0L) {
            if (!prodViewShown) {
                lineShown = attachViewShown;
            }
        } else {
            // This false is never applied, since the visibility write uses the same mask.
            lineShown = false;
        }
        // The view model is handed to six included bindings; the header instead gets the handler,
        // title and delete state below.
        if ((dirtyFlags & 0x240000L) != 0L) {
            attachBtnView.setVm(vm);
            bottomView.setVm(vm);
            noticePopUp.setVm(vm);
            ogTagView.setVm(vm);
            prodView.setVm(vm);
            purchasedLinkView.setVm(vm);
        }
        if ((dirtyFlags & 0x240002L) != 0L) {
            // attachThumb is visible only while isAttachView holds true.
            ViewBindingAdapters.setVisibleIf(attachThumb, attachViewShown, null, null);
        }
        if ((dirtyFlags & 0x250000L) != 0L) {
            // Editing is allowed only while exposed, and the profile thumbnail is shown in that
            // same case.
            content.setEnabled(expose);
            content.setGravity(contentGravity);
            ViewBindingAdapters.setVisibleIf(profileThumbnail, expose, null, null);
        }
        if ((dirtyFlags & 0x240400L) != 0L) {
            content.setHint(contentHint);
        }
        if ((dirtyFlags & 0x240020L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the value contentListener just pushed does not reset the cursor.
            TextViewBindingAdapter.setText(content, contentText);
        }
        if ((dirtyFlags & 0x200000L) != 0L) {
            // Runs only on a full refresh, so the watcher is set once per full refresh rather than
            // on each content change.
            TextViewBindingAdapter.setTextWatcher(content, null, null, null, contentListener);
            CircleImageView thumbnail = profileThumbnail;
            // Loads a placeholder drawable by resource id with no URL. On a full refresh the
            // userUrl load below runs afterwards on the same view.
            ImageBindingAdapters.loadUrlAsync(thumbnail, null,
                    AppCompatResources.getDrawable(thumbnail.getContext(), 2131231963), false, false, false, 0);
        }
        if (lineFlags != 0L) {
            ViewBindingAdapters.setVisibleIf(line, lineShown, null, null);
        }
        if (noticeMarginFlags != 0L) {
            // Passes the margin on even when it is null.
            noticePopUp.setNoticeMargin(noticeMargin);
        }
        if ((dirtyFlags & 0x260000L) != 0L) {
            ViewBindingAdapters.setVisibleIf(progressContainer, progress, null, null);
        }
        if ((dirtyFlags & 0x241000L) != 0L) {
            // The height comes from fixBtnDummyHeight, already unboxed to 0 when it is null.
            ViewBindingAdapters.setHeightPx(fixBtnDummy, fixBtnDummyHeight);
        }
        if ((dirtyFlags & 0x240080L) != 0L) {
            Review3BindingAdapter.loadImageUrl(profileThumbnail, userUrl, null);
        }
        if ((dirtyFlags & 0x240100L) != 0L) {
            // Both animations are loaded by resource id on each change of initScreen and passed to
            // the visibility adapter.
            ViewBindingAdapters.setVisibleIf(scroll, initScreen, AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004),
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
        }
        if (onTitleEventFlags != 0L) {
            // The header receives a handler only when it changed or a full refresh is pending.
            title.setClickHandler(onTitleEvent);
        }
        if ((dirtyFlags & 0x240010L) != 0L) {
            title.setTitle(titleCaption);
        }
        if ((dirtyFlags & 0x240004L) != 0L) {
            title.setIsDelete(delete);
        }
        if ((dirtyFlags & 0x240008L) != 0L) {
            // A null or empty topic list hides the container.
            Review3WriteBindings.bindReview3WriteTopicList(topicList, topics);
            ViewBindingAdapters.setVisibleIf(topicListContainer, hasTopics, null, null);
        }
        // Included bindings run after their inputs were set above, so they show this pass's values
        // rather than waiting for their own scheduled rebind.
        ViewDataBinding.executeBindingsOn(title);
        ViewDataBinding.executeBindingsOn(prodView);
        ViewDataBinding.executeBindingsOn(ogTagView);
        ViewDataBinding.executeBindingsOn(attachBtnView);
        ViewDataBinding.executeBindingsOn(purchasedLinkView);
        ViewDataBinding.executeBindingsOn(bottomView);
        ViewDataBinding.executeBindingsOn(noticePopUp);
    }
}
