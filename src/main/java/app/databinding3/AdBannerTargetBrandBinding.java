/*
 * Binds a video ad banner layout to three inputs and sends its clicks to a controller. The inputs
 * are a view model made of observable fields, an ad item and an expanded flag. Each setter and
 * each field-change callback ORs a bit into the shared mDirtyFlags mask under the instance lock,
 * and then a rebind is requested. executeBindings takes a snapshot of that mask and clears it. It
 * reads only the inputs whose bits are set, and pushes visibilities, colors, drawables, text and
 * image URLs onto the views. The expanded flag chooses the cover image URL and whether the two
 * banner images follow their view-model visibility or stay GONE. Clicks on five views arrive as
 * numbered ClickCallback ids and are forwarded to ctrl together with the current dto.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.renrito.videoplayer.data.AdBannerItem;
import com.renrito.videoplayer.data.TargetBrandVideoAdBannerVM;
import com.renrito.videoplayer.widget.AdBannerTargetBrandVH;
import com.renrito.videoplayer.widget.ConverImageView;

/**
 * Acts as its own click listener: every ClickCallback built in the constructor points back here,
 * and its source id selects the controller method in _internalCallbackOnClick.
 */
public final class AdBannerTargetBrandBinding extends TargetBrandVideoAdBannerBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps the ids of views that need no binding expressions to their slots in the bindings array,
     * so mapBindings can still place them. Here the player view goes to slot 18 and the play-state
     * text to slot 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views that have ids but no bindings, mapped to their binding slots
    static {
        // Slots 18 and 19 are the last two of the 20 slots requested in the public constructor,
        // after the tagged views in slots 0 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player, 18);
        sViewsWithIds.put(R.id.play_state_tv, 19);
    }

    /**
     * There are five click callbacks, one per clickable view. The number in a field's name is not
     * its source id: mCallback2 carries 4 (replay), mCallback5 carries 5 (volume), mCallback3
     * carries 2 (expand), mCallback6 carries 3 (play) and mCallback4 carries 1 (root view).
     */
    @Nullable
    private final ClickCallback mCallback2;
    @Nullable
    private final ClickCallback mCallback5;
    @Nullable
    private final ClickCallback mCallback3;
    @Nullable
    private final ClickCallback mCallback6;
    @Nullable
    private final ClickCallback mCallback4;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Routes a generic variable id to its typed setter: 18 goes to ctrl, 124 to vm, 28 to dto
        // and 50 to isExpanded. Any other id returns false, which reports that this layout has no
        // such variable. The casts throw ClassCastException if the value has the wrong type.
        if (18 == variableId) {
            this.setCtrl((AdBannerTargetBrandVH) value);
        } else if (124 == variableId) {
            this.setVm((TargetBrandVideoAdBannerVM) value);
        } else if (28 == variableId) {
            this.setDto((AdBannerItem) value);
        } else if (50 == variableId) {
            this.setIsExpanded((Boolean) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the controller and sets bit 24 (16777216). No mask tested in executeBindings contains
     * bit 24, so the rebind this triggers changes no view. ctrl is read only when a click arrives,
     * so a new controller takes effect on the next click.
     */
    @Override
    public void setCtrl(@Nullable AdBannerTargetBrandVH ctrl) {
        this.ctrl = ctrl;
        synchronized (this) {
            this.mDirtyFlags |= 16777216;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Asks mapBindings for 20 slots. These are filled from the layout's binding tags plus the two
     * ids in sViewsWithIds, and the result is passed to the private constructor, which casts each
     * slot to its view type.
     */
    public AdBannerTargetBrandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    /**
     * Slot 0 is the root ConstraintLayout. Slots 18 and 19 hold the player view and the play-state
     * text, which go to the superclass but receive no bindings here.
     */
    private AdBannerTargetBrandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[6], (TextView) bindings[11], (View) bindings[16], (View) bindings[2], (ConstraintLayout) bindings[0], (ConverImageView) bindings[3], (ImageButton) bindings[7], (TextView) bindings[4], (ImageView) bindings[14], (View) bindings[17], (View) bindings[1], (LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[19], (TextView) bindings[12], (TextView) bindings[10], (ImageView) bindings[15], (ImageView) bindings[5], (StyledPlayerView) bindings[18], (ImageView) bindings[13]);
        // Clears the tags that mapBindings used to find each bound view, so those views carry no
        // leftover binding tag.
        admarkIv.setTag((Object) null);
        advertTv.setTag((Object) null);
        barBottom.setTag((Object) null);
        barTop.setTag((Object) null);
        constraintLayout.setTag((Object) null);
        converIv.setTag((Object) null);
        expandBtn.setTag((Object) null);
        indexTv.setTag((Object) null);
        leftBannerIv.setTag((Object) null);
        lineBottom.setTag((Object) null);
        lineTop.setTag((Object) null);
        linearLayout.setTag((Object) null);
        playIv.setTag((Object) null);
        playTimeTv.setTag((Object) null);
        replayTv.setTag((Object) null);
        rightBannerIv.setTag((Object) null);
        shortcutIv.setTag((Object) null);
        volumeIv.setTag((Object) null);
        // Links this binding to the root view, so the binding can later be looked up from that
        // view.
        this.setRootTag(root);
        // The callbacks are created once and are final. The listeners are attached only on the
        // invalidateAll pass, so they never need to be rebuilt.
        this.mCallback2 = new ClickCallback(this, 4);
        this.mCallback5 = new ClickCallback(this, 5);
        this.mCallback3 = new ClickCallback(this, 2);
        this.mCallback6 = new ClickCallback(this, 3);
        this.mCallback4 = new ClickCallback(this, 1);
        // Marks everything dirty so that the first executeBindings computes every view property
        // and attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with bit 28 alone instead of ORing it in. Every mask tested
            // in executeBindings either contains bit 28 or depends on one that does, so this
            // single bit forces a full recompute.
            this.mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters and field callbacks use, so a bit set on
        // another thread is seen. Any nonzero value means a pass is still owed.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setVm(@Nullable TargetBrandVideoAdBannerVM vm) {
        // Setting vm makes executeBindings re-fetch every vm field through its getter and move
        // each registration to the new field. For example, a null vm leaves all fields null:
        // boolean flags unbox to false, which gives GONE, colors become 0, the index text becomes
        // "0", and Integer visibilities unbox to 0, which is View.VISIBLE.
        this.vm = vm;
        synchronized (this) {
            // 33554432 is bit 25, the vm bit. It is part of every 0x12... mask in executeBindings
            // and of the isExpanded masks that also read vm.
            this.mDirtyFlags |= 33554432;
        }
        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setDto(@Nullable AdBannerItem dto) {
        // Bit 26 (67108864) triggers the dto-based work: the left and right banner URLs and,
        // together with the expanded flag, the choice of cover image URL.
        this.dto = dto;
        synchronized (this) {
            this.mDirtyFlags |= 67108864;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setIsExpanded(@Nullable Boolean isExpanded) {
        // Bit 27 (134217728) triggers the expanded-dependent work: the cover URL choice and the
        // visibility of both side banners.
        this.isExpanded = isExpanded;
        synchronized (this) {
            this.mDirtyFlags |= 134217728;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onShowShortcutIconChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onIndexOnListChanged((ObservableField<Integer>) object, fieldId);
            }
            case 2: {
                return this.onShowBottomBarChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 3: {
                return this.onTopLineColorChanged((ObservableField<Integer>) object, fieldId);
            }
            case 4: {
                return this.onPlayingChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 5: {
                return this.onShowTopLineChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 6: {
                return this.onBottomBarColorChanged((ObservableField<Integer>) object, fieldId);
            }
            case 7: {
                return this.onShowButtonLayoutChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 8: {
                return this.onShowTopBarChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 9: {
                return this.onVolumeIvVisiblityChanged((ObservableField<Integer>) object, fieldId);
            }
            case 10: {
                return this.onRightBannerIvVisibilityChanged((ObservableField<Integer>) object, fieldId);
            }
            case 11: {
                return this.onBottomLineColorChanged((ObservableField<Integer>) object, fieldId);
            }
            case 12: {
                return this.onTopBarColorChanged((ObservableField<Integer>) object, fieldId);
            }
            case 13: {
                return this.onAdvertTvVisibilityChanged((ObservableField<Integer>) object, fieldId);
            }
            case 14: {
                return this.onShowAdmarkIconChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 15: {
                return this.onCoverIvVisibilityChanged((ObservableField<Integer>) object, fieldId);
            }
            case 16: {
                return this.onTopBarHeightPxChanged((ObservableField<Integer>) object, fieldId);
            }
            case 17: {
                return this.onPlayTimeTvVisibilityChanged((ObservableField<Integer>) object, fieldId);
            }
            case 18: {
                return this.onMuteChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 19: {
                return this.onPlayIvVisibilityChanged((ObservableField<Integer>) object, fieldId);
            }
            case 20: {
                return this.onLeftBannerIvVisibilityChanged((ObservableField<Integer>) object, fieldId);
            }
            case 21: {
                return this.onShowBottomLineChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 22: {
                return this.onShowExpandButtonChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 23: {
                return this.onReplayTvVisibilityChanged((ObservableField<Integer>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Every handler below follows this pattern. Only fieldId 0, a change to the whole value as
     * ObservableField reports it, is accepted. That sets bit n for slot n, for example slot 0
     * gives 1L and slot 18 (mute) gives 262144 = 1 << 18. Returning true lets the base class
     * schedule a rebind, while any other fieldId is ignored.
     */
    private boolean onShowShortcutIconChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIndexOnListChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowBottomBarChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopLineColorChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlayingChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowTopLineChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomBarColorChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowButtonLayoutChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowTopBarChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 sets bit 9 (512), which executeBindings tests with mask 0x12000200 before re-reading
     * the volume icon's visibility.
     */
    private boolean onVolumeIvVisiblityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 sets bit 10 (1024). This bit is left out of the first big mask, and the right banner
     * field is re-read only when the expanded flag is true.
     */
    private boolean onRightBannerIvVisibilityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomLineColorChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopBarColorChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    private boolean onAdvertTvVisibilityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowAdmarkIconChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoverIvVisibilityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 sets bit 16 (65536), which drives the top bar height update through mask 0x12010000.
     */
    private boolean onTopBarHeightPxChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlayTimeTvVisibilityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    private boolean onMuteChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlayIvVisibilityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 sets bit 20 (1048576). As with slot 10, the left banner field is re-read only when
     * the expanded flag is true.
     */
    private boolean onLeftBannerIvVisibilityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowBottomLineChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowExpandButtonChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304L;
            }
            return true;
        }
        return false;
    }

    private boolean onReplayTvVisibilityChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {

        // Copies and clears the mask in one locked step. A change that arrives while views are
        // being updated sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local copies keep this whole pass on one vm, dto and isExpanded even if a setter runs
        // during it.
        TargetBrandVideoAdBannerVM vm = this.vm;
        AdBannerItem dto = this.dto;
        ObservableField<Boolean> showShortcutIcon = null;
        int showShortcutIconVm0Visibility = 0;
        boolean showShortcutIconVm0Get = false;
        ObservableField<Integer> indexOnList = null;
        String indexOnListVm1GetDelegate = null;
        Integer indexOnListVm1Get = null;
        ObservableField<Boolean> showBottomBar = null;
        int showBottomBarVm2Visibility = 0;
        boolean showBottomBarVm2Get = false;
        ObservableField<Integer> topLineColor = null;
        int topLineColorVm3Color = 0;
        Integer topLineColorVm3Get = null;
        ObservableField<Boolean> playing = null;
        boolean playingVm4Get = false;
        Drawable playIvPlayingDrawable = null;
        ObservableField<Boolean> showTopLine = null;
        int showTopLineVm5Visibility = 0;
        boolean showTopLineVm5Get = false;
        ObservableField<Integer> bottomBarColor = null;
        int bottomBarColorVm6Color = 0;
        Integer bottomBarColorVm6Get = null;
        ObservableField<Boolean> showButtonLayout = null;
        int showButtonLayoutVm7Visibility = 0;
        boolean showButtonLayoutVm7Get = false;
        ObservableField<Boolean> showTopBar = null;
        int showTopBarVm8Visibility = 0;
        boolean showTopBarVm8Get = false;
        ObservableField<Integer> volumeIvVisiblity = null;
        Integer volumeIvVisiblityVm9Get = null;
        ObservableField<Integer> rightBannerIvVisibility = null;
        Integer rightBannerIvVisibilityVm10Get = null;
        ObservableField<Integer> bottomLineColor = null;
        int bottomLineColorVm11Color = 0;
        Integer bottomLineColorVm11Get = null;
        ObservableField<Integer> topBarColor = null;
        int topBarColorVm12Color = 0;
        Integer topBarColorVm12Get = null;
        ObservableField<Integer> advertTvVisiblity = null;
        Integer advertTvVisiblityVm13Get = null;
        ObservableField<Boolean> showAdmarkIcon = null;
        int showAdmarkIconVm14Visibility = 0;
        boolean showAdmarkIconVm14Get = false;
        ObservableField<Integer> coverIvVisibility = null;
        Integer coverIvVisibilityVm15Get = null;
        ObservableField<Integer> topBarHeightPx = null;
        int topBarHeightPxVm16HeightPx = 0;
        Integer topBarHeightPxVm16Get = null;
        ObservableField<Integer> playTimeTvVisiblity = null;
        Integer playTimeTvVisiblityVm17Get = null;
        ObservableField<Boolean> mute = null;
        boolean muteVm18Get = false;
        Drawable volumeIvPlayablePlayingVolumeIvVolumeIconAacIvVolumeIconSoundGetRootViewContextTmp0 = null;
        ObservableField<Integer> playIvVisiblity = null;
        Integer playIvVisiblityVm19Get = null;
        AdBannerItem.BannerEvent rightBannerEvent = null;
        String rightBannerEventUrl = null;
        boolean rightBannerEventUrlNull = false;
        AdBannerItem.BannerEvent leftBannerEvent = null;
        String leftBannerEventUrl = null;
        boolean leftBannerEventUrlNull = false;
        String converSmallImageUrl = null;
        String coverImageUrl = null;
        ObservableField<Integer> leftBannerIvVisibility = null;
        Integer leftBannerIvVisibilityVm20Get = null;
        ObservableField<Boolean> showBottomLine = null;
        int showBottomLineVm21Visibility = 0;
        boolean showBottomLineVm21Get = false;
        ObservableField<Boolean> showExpandButton = null;
        int showExpandButtonVm22Visibility = 0;
        boolean showExpandButtonVm22Get = false;
        ObservableField<Integer> replayTvVisiblity = null;
        Integer replayTvVisiblityVm23Get = null;
        int rightBannerIvInverseVmRightBannerIvVisibilityGetIsExpandedBoolean8Visibility = 0;
        String converIvDtoConverSmallImageUrlCoverIvVmIsExpandedGetDtoCoverImageUrl = null;
        int leftBannerIvInverseVmLeftBannerIvVisibilityGetIsExpandedBoolean8Visibility = 0;
        Boolean isExpanded = this.isExpanded;

        // Mask 0x12effbff covers bits 0 to 23 except 10 and 20, plus the vm and invalidateAll
        // bits. The two side banner visibilities are left out because they are read later, and
        // only when the flag is expanded.
        if ((dirtyFlags & 0x12effbffL) != 0) {
            // Each block tests its field bit together with bits 25 and 28, so the field is re-read
            // when its own value changes, when vm is replaced or when everything is invalidated.
            if ((dirtyFlags & 0x12000001L) != 0) {
                if (vm != null) {
                    showShortcutIcon = vm.getShowShortcutIcon();
                }
                // Registering slot 0 on the current field, or on null, makes that field's later
                // changes call onShowShortcutIconChanged. When vm changes, the registration moves
                // to the new vm's field.
                this.updateRegistration(0, showShortcutIcon);
                showShortcutIconVm0Get = ViewDataBinding.safeUnbox(showShortcutIcon != null ? showShortcutIcon.get() : null);
                // Branch bits at 29 and above record in the local copy which way a condition went
                // during this pass. Only the expanded branches below (bits 32, 35, 36 and 56) are
                // tested afterwards.
                if ((dirtyFlags & 0x12000001L) != 0) {
                    if (showShortcutIconVm0Get) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // A null field or a null value unboxes to false, so the shortcut icon is GONE
                // unless the field holds true.
                showShortcutIconVm0Visibility = showShortcutIconVm0Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12000002L) != 0) {
                if (vm != null) {
                    indexOnList = vm.getIndexOnList();
                }
                this.updateRegistration(1, indexOnList);
                indexOnListVm1Get = indexOnList != null ? indexOnList.get() : null;
                // A null index unboxes to 0, so the text shows "0". An index of 3 shows "3".
                indexOnListVm1GetDelegate = String.valueOf(ViewDataBinding.safeUnbox(indexOnListVm1Get));
            }
            if ((dirtyFlags & 0x12000004L) != 0) {
                if (vm != null) {
                    showBottomBar = vm.getShowBottomBar();
                }
                this.updateRegistration(2, showBottomBar);
                showBottomBarVm2Get = ViewDataBinding.safeUnbox(showBottomBar != null ? showBottomBar.get() : null);
                if ((dirtyFlags & 0x12000004L) != 0) {
                    if (showBottomBarVm2Get) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                showBottomBarVm2Visibility = showBottomBarVm2Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12000008L) != 0) {
                if (vm != null) {
                    topLineColor = vm.getTopLineColor();
                }
                this.updateRegistration(3, topLineColor);
                topLineColorVm3Get = topLineColor != null ? topLineColor.get() : null;
                // The color is unboxed here so a null value becomes 0 before it reaches
                // setBackColor. The bottom bar, top bar and bottom line colors below do the same.
                topLineColorVm3Color = ViewDataBinding.safeUnbox(topLineColorVm3Get);
            }
            if ((dirtyFlags & 0x12000010L) != 0) {
                if (vm != null) {
                    playing = vm.getPlaying();
                }
                this.updateRegistration(4, playing);
                playingVm4Get = ViewDataBinding.safeUnbox(playing != null ? playing.get() : null);
                if ((dirtyFlags & 0x12000010L) != 0) {
                    if (playingVm4Get) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                // Picks the pause drawable while playing is true and the play drawable otherwise,
                // including when the field or its value is null.
                playIvPlayingDrawable = AppCompatResources.getDrawable(this.playIv.getContext(), playingVm4Get ? R.drawable.video_pause : R.drawable.video_play);
            }
            if ((dirtyFlags & 0x12000020L) != 0) {
                if (vm != null) {
                    showTopLine = vm.getShowTopLine();
                }
                this.updateRegistration(5, showTopLine);
                showTopLineVm5Get = ViewDataBinding.safeUnbox(showTopLine != null ? showTopLine.get() : null);
                if ((dirtyFlags & 0x12000020L) != 0) {
                    if (showTopLineVm5Get) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                showTopLineVm5Visibility = showTopLineVm5Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12000040L) != 0) {
                if (vm != null) {
                    bottomBarColor = vm.getBottomBarColor();
                }
                this.updateRegistration(6, bottomBarColor);
                bottomBarColorVm6Get = bottomBarColor != null ? bottomBarColor.get() : null;
                bottomBarColorVm6Color = ViewDataBinding.safeUnbox(bottomBarColorVm6Get);
            }
            if ((dirtyFlags & 0x12000080L) != 0) {
                if (vm != null) {
                    showButtonLayout = vm.getShowButtonLayout();
                }
                this.updateRegistration(7, showButtonLayout);
                showButtonLayoutVm7Get = ViewDataBinding.safeUnbox(showButtonLayout != null ? showButtonLayout.get() : null);
                if ((dirtyFlags & 0x12000080L) != 0) {
                    if (showButtonLayoutVm7Get) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                showButtonLayoutVm7Visibility = showButtonLayoutVm7Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12000100L) != 0) {
                if (vm != null) {
                    showTopBar = vm.getShowTopBar();
                }
                this.updateRegistration(8, showTopBar);
                showTopBarVm8Get = ViewDataBinding.safeUnbox(showTopBar != null ? showTopBar.get() : null);
                if ((dirtyFlags & 0x12000100L) != 0) {
                    if (showTopBarVm8Get) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                showTopBarVm8Visibility = showTopBarVm8Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12000200L) != 0) {
                if (vm != null) {
                    volumeIvVisiblity = vm.getVolumeIvVisiblity();
                }
                this.updateRegistration(9, volumeIvVisiblity);
                // The visibility is kept boxed here and unboxed only when it is applied. A null
                // value then gives 0, which is View.VISIBLE, unlike the boolean flags, which fall
                // back to GONE.
                volumeIvVisiblityVm9Get = volumeIvVisiblity != null ? volumeIvVisiblity.get() : null;
            }
            if ((dirtyFlags & 0x12002000L) != 0) {
                if (vm != null) {
                    advertTvVisiblity = vm.getAdvertTvVisiblity();
                }
                this.updateRegistration(13, advertTvVisiblity);
                advertTvVisiblityVm13Get = advertTvVisiblity != null ? advertTvVisiblity.get() : null;
            }
            if ((dirtyFlags & 0x12000800L) != 0) {
                if (vm != null) {
                    bottomLineColor = vm.getBottomLineColor();
                }
                this.updateRegistration(11, bottomLineColor);
                bottomLineColorVm11Get = bottomLineColor != null ? bottomLineColor.get() : null;
                bottomLineColorVm11Color = ViewDataBinding.safeUnbox(bottomLineColorVm11Get);
            }
            if ((dirtyFlags & 0x12001000L) != 0) {
                if (vm != null) {
                    topBarColor = vm.getTopBarColor();
                }
                this.updateRegistration(12, topBarColor);
                topBarColorVm12Get = topBarColor != null ? topBarColor.get() : null;
                topBarColorVm12Color = ViewDataBinding.safeUnbox(topBarColorVm12Get);
            }
            if ((dirtyFlags & 0x12004000L) != 0) {
                if (vm != null) {
                    showAdmarkIcon = vm.getShowAdmarkIcon();
                }
                this.updateRegistration(14, showAdmarkIcon);
                showAdmarkIconVm14Get = ViewDataBinding.safeUnbox(showAdmarkIcon != null ? showAdmarkIcon.get() : null);
                if ((dirtyFlags & 0x12004000L) != 0) {
                    if (showAdmarkIconVm14Get) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                showAdmarkIconVm14Visibility = showAdmarkIconVm14Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12008000L) != 0) {
                if (vm != null) {
                    coverIvVisibility = vm.getCoverIvVisibility();
                }
                this.updateRegistration(15, coverIvVisibility);
                coverIvVisibilityVm15Get = coverIvVisibility != null ? coverIvVisibility.get() : null;
            }
            if ((dirtyFlags & 0x12010000L) != 0) {
                if (vm != null) {
                    topBarHeightPx = vm.getTopBarHeightPx();
                }
                this.updateRegistration(16, topBarHeightPx);
                topBarHeightPxVm16Get = topBarHeightPx != null ? topBarHeightPx.get() : null;
                // A null height unboxes to 0 before it is passed to setHeightPx.
                topBarHeightPxVm16HeightPx = ViewDataBinding.safeUnbox(topBarHeightPxVm16Get);
            }
            if ((dirtyFlags & 0x12020000L) != 0) {
                if (vm != null) {
                    playTimeTvVisiblity = vm.getPlayTimeTvVisiblity();
                }
                this.updateRegistration(17, playTimeTvVisiblity);
                playTimeTvVisiblityVm17Get = playTimeTvVisiblity != null ? playTimeTvVisiblity.get() : null;
            }
            if ((dirtyFlags & 0x12040000L) != 0) {
                if (vm != null) {
                    mute = vm.getMute();
                }
                this.updateRegistration(18, mute);
                muteVm18Get = ViewDataBinding.safeUnbox(mute != null ? mute.get() : null);
                if ((dirtyFlags & 0x12040000L) != 0) {
                    if (muteVm18Get) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // Muted shows video_vol_off and anything else shows video_vol_on. A null mute
                // field or value counts as not muted.
                volumeIvPlayablePlayingVolumeIvVolumeIconAacIvVolumeIconSoundGetRootViewContextTmp0 = muteVm18Get ? AppCompatResources.getDrawable(this.volumeIv.getContext(), R.drawable.video_vol_off) : AppCompatResources.getDrawable(this.volumeIv.getContext(), R.drawable.video_vol_on);
            }
            if ((dirtyFlags & 0x12080000L) != 0) {
                if (vm != null) {
                    playIvVisiblity = vm.getPlayIvVisiblity();
                }
                this.updateRegistration(19, playIvVisiblity);
                playIvVisiblityVm19Get = playIvVisiblity != null ? playIvVisiblity.get() : null;
            }
            if ((dirtyFlags & 0x12200000L) != 0) {
                if (vm != null) {
                    showBottomLine = vm.getShowBottomLine();
                }
                this.updateRegistration(21, showBottomLine);
                showBottomLineVm21Get = ViewDataBinding.safeUnbox(showBottomLine != null ? showBottomLine.get() : null);
                if ((dirtyFlags & 0x12200000L) != 0) {
                    if (showBottomLineVm21Get) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                showBottomLineVm21Visibility = showBottomLineVm21Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12400000L) != 0) {
                if (vm != null) {
                    showExpandButton = vm.getShowExpandButton();
                }
                this.updateRegistration(22, showExpandButton);
                showExpandButtonVm22Get = ViewDataBinding.safeUnbox(showExpandButton != null ? showExpandButton.get() : null);
                if ((dirtyFlags & 0x12400000L) != 0) {
                    if (showExpandButtonVm22Get) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                showExpandButtonVm22Visibility = showExpandButtonVm22Get ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12800000L) != 0) {
                if (vm != null) {
                    replayTvVisiblity = vm.getReplayTvVisiblity();
                }
                this.updateRegistration(23, replayTvVisiblity);
                replayTvVisiblityVm23Get = replayTvVisiblity != null ? replayTvVisiblity.get() : null;
            }
        }
        // Mask 0x14000000 is dto or invalidateAll. A null dto, a null event or a null url all
        // leave the corresponding URL null.
        if ((dirtyFlags & 0x14000000L) != 0) {
            if (dto != null) {
                rightBannerEvent = dto.mRightBannerEvent;
                leftBannerEvent = dto.mLeftBannerEvent;
            }
            if (rightBannerEvent != null) {
                rightBannerEventUrl = rightBannerEvent.url;
            }
            if (leftBannerEvent != null) {
                leftBannerEventUrl = leftBannerEvent.url;
            }
            // The null checks are stored so the URL substitution further down can reuse them
            // without testing the URLs again.
            rightBannerEventUrlNull = rightBannerEventUrl == null;
            leftBannerEventUrlNull = leftBannerEventUrl == null;
            if ((dirtyFlags & 0x14000000L) != 0) {
                if (rightBannerEventUrlNull) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            if ((dirtyFlags & 0x14000000L) != 0) {
                if (leftBannerEventUrlNull) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        }
        // Stays false unless its block runs. Every later use of it is guarded by a mask that this
        // block also covers, so no stale false is used.
        boolean isExpandedBoolean8 = false;
        // Mask 0x1e100400 joins all three expanded-dependent masks. A null isExpanded unboxes to
        // false.
        if ((dirtyFlags & 0x1e100400L) != 0) {
            isExpandedBoolean8 = ViewDataBinding.safeUnbox(isExpanded);
            // Mask 0x1a000400 (invalidateAll, expanded, vm or right banner field) sets bit 32 when
            // expanded. Bit 32 alone decides whether the right banner field is read below.
            if ((dirtyFlags & 0x1a000400L) != 0) {
                if (isExpandedBoolean8) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            // Mask 0x1c000000 (invalidateAll, expanded or dto) sets bit 36 when expanded and bit
            // 35 otherwise. These two bits choose which single cover URL getter is called.
            if ((dirtyFlags & 0x1c000000L) != 0) {
                if (isExpandedBoolean8) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            // This is the same decision for the left banner, with mask 0x1a100000. Bit 56 is set
            // when expanded.
            if ((dirtyFlags & 0x1a100000L) != 0) {
                if (isExpandedBoolean8) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
        }
        // When the flag is collapsed, neither banner field is read or registered in this pass,
        // because the visibility below is GONE whatever the field holds.
        if ((dirtyFlags & 0x100000100000000L) != 0) {
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (vm != null) {
                    rightBannerIvVisibility = vm.getRightBannerIvVisibility();
                }
                this.updateRegistration(10, rightBannerIvVisibility);
                rightBannerIvVisibilityVm10Get = rightBannerIvVisibility != null ? rightBannerIvVisibility.get() : null;
            }
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                if (vm != null) {
                    leftBannerIvVisibility = vm.getLeftBannerIvVisibility();
                }
                this.updateRegistration(20, leftBannerIvVisibility);
                leftBannerIvVisibilityVm20Get = leftBannerIvVisibility != null ? leftBannerIvVisibility.get() : null;
            }
        }
        String rightBannerEventUrlUrlDelegate = "";
        String leftBannerEventUrlUrlDelegate = "";
        if ((dirtyFlags & 0x14000000L) != 0) {
            // A missing banner URL is replaced with "" before it reaches the image loader, so
            // loadUrlAsync never gets null from here.
            rightBannerEventUrlUrlDelegate = rightBannerEventUrlNull ? "" : rightBannerEventUrl;
            leftBannerEventUrlUrlDelegate = leftBannerEventUrlNull ? "" : leftBannerEventUrl;
        }
        // Only one of the two cover getters runs in a pass: the full cover URL when expanded, the
        // small one when collapsed. A null dto leaves both null.
        if ((dirtyFlags & 0x1800000000L) != 0) {
            if ((dirtyFlags & 0x800000000L) != 0) {
                if (dto != null) {
                    converSmallImageUrl = dto.getConverSmallImageUrl();
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (dto != null) {
                    coverImageUrl = dto.getCoverImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x1a000400L) != 0) {
            // Expanded uses the view model's value, for example View.INVISIBLE (4) gives 4, and a
            // null value gives 0, which is VISIBLE. Collapsed, or a null flag, forces GONE (8).
            rightBannerIvInverseVmRightBannerIvVisibilityGetIsExpandedBoolean8Visibility = isExpandedBoolean8 ? ViewDataBinding.safeUnbox(rightBannerIvVisibilityVm10Get) : View.GONE;
        }
        if ((dirtyFlags & 0x1a100000L) != 0) {
            leftBannerIvInverseVmLeftBannerIvVisibilityGetIsExpandedBoolean8Visibility = isExpandedBoolean8 ? ViewDataBinding.safeUnbox(leftBannerIvVisibilityVm20Get) : View.GONE;
        }
        if ((dirtyFlags & 0x1c000000L) != 0) {
            // With isExpanded true the cover view gets dto.getCoverImageUrl(). With false or null
            // it gets getConverSmallImageUrl(). Toggling the flag therefore swaps the URL handed
            // to the loader.
            converIvDtoConverSmallImageUrlCoverIvVmIsExpandedGetDtoCoverImageUrl = isExpandedBoolean8 ? coverImageUrl : converSmallImageUrl;
        }
        // Views are updated only under the same masks that guarded their values. Each setter runs
        // only in a pass where its value was actually recomputed, and not with the default it was
        // declared with.
        if ((dirtyFlags & 0x12004000L) != 0) {
            this.admarkIv.setVisibility(showAdmarkIconVm14Visibility);
        }
        if ((dirtyFlags & 0x12002000L) != 0) {
            this.advertTv.setVisibility(ViewDataBinding.safeUnbox(advertTvVisiblityVm13Get));
        }
        if ((dirtyFlags & 0x12000004L) != 0) {
            this.barBottom.setVisibility(showBottomBarVm2Visibility);
        }
        if ((dirtyFlags & 0x12000040L) != 0) {
            // The bottom bar's visibility and color come from separate fields with separate bits,
            // so a color change does not touch its visibility.
            ViewBindingAdapters.setBackColor(this.barBottom, bottomBarColorVm6Color);
        }
        if ((dirtyFlags & 0x12000100L) != 0) {
            this.barTop.setVisibility(showTopBarVm8Visibility);
        }
        if ((dirtyFlags & 0x12010000L) != 0) {
            // The top bar has three independent inputs: visibility through bit 8, height through
            // bit 16 and color through bit 12.
            ViewBindingAdapters.setHeightPx(this.barTop, topBarHeightPxVm16HeightPx);
        }
        if ((dirtyFlags & 0x12001000L) != 0) {
            ViewBindingAdapters.setBackColor(this.barTop, topBarColorVm12Color);
        }
        // Listeners are attached only on the invalidateAll pass. The callbacks never change, so a
        // later pass has nothing to re-attach.
        if ((dirtyFlags & 0x10000000L) != 0) {
            this.constraintLayout.setOnClickListener(this.mCallback4);
            this.expandBtn.setOnClickListener(this.mCallback3);
            this.playIv.setOnClickListener(this.mCallback6);
            this.replayTv.setOnClickListener(this.mCallback2);
            this.volumeIv.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 0x12008000L) != 0) {
            this.converIv.setVisibility(ViewDataBinding.safeUnbox(coverIvVisibilityVm15Get));
        }
        if ((dirtyFlags & 0x1c000000L) != 0) {
            // The URL may be null here, for example when dto is null. The third argument passed to
            // the loader is always null.
            ImageBindingAdapters.loadUrlAsync(this.converIv, converIvDtoConverSmallImageUrlCoverIvVmIsExpandedGetDtoCoverImageUrl, null);
        }
        if ((dirtyFlags & 0x12400000L) != 0) {
            this.expandBtn.setVisibility(showExpandButtonVm22Visibility);
        }
        if ((dirtyFlags & 0x12000002L) != 0) {
            // The text comes from the string built at the index step, so a null index appears as
            // "0".
            TextViewBindingAdapter.setText(this.indexTv, indexOnListVm1GetDelegate);
        }
        if ((dirtyFlags & 0x1a100000L) != 0) {
            this.leftBannerIv.setVisibility(leftBannerIvInverseVmLeftBannerIvVisibilityGetIsExpandedBoolean8Visibility);
        }
        if ((dirtyFlags & 0x14000000L) != 0) {
            // Both banner URLs are refreshed together whenever dto changes, even if only one of
            // them differs.
            ImageBindingAdapters.loadUrlAsync(this.leftBannerIv, leftBannerEventUrlUrlDelegate, null);
            ImageBindingAdapters.loadUrlAsync(this.rightBannerIv, rightBannerEventUrlUrlDelegate, null);
        }
        if ((dirtyFlags & 0x12200000L) != 0) {
            this.lineBottom.setVisibility(showBottomLineVm21Visibility);
        }
        if ((dirtyFlags & 0x12000800L) != 0) {
            ViewBindingAdapters.setBackColor(this.lineBottom, bottomLineColorVm11Color);
        }
        if ((dirtyFlags & 0x12000020L) != 0) {
            this.lineTop.setVisibility(showTopLineVm5Visibility);
        }
        if ((dirtyFlags & 0x12000008L) != 0) {
            ViewBindingAdapters.setBackColor(this.lineTop, topLineColorVm3Color);
        }
        if ((dirtyFlags & 0x12000080L) != 0) {
            this.linearLayout.setVisibility(showButtonLayoutVm7Visibility);
        }
        if ((dirtyFlags & 0x12000010L) != 0) {
            // This drawable and the play button's visibility below depend on different fields,
            // playing (bit 4) and playIvVisiblity (bit 19), so each updates on its own.
            ImageViewBindingAdapter.setImageDrawable(this.playIv, playIvPlayingDrawable);
        }
        if ((dirtyFlags & 0x12080000L) != 0) {
            this.playIv.setVisibility(ViewDataBinding.safeUnbox(playIvVisiblityVm19Get));
        }
        if ((dirtyFlags & 0x12020000L) != 0) {
            this.playTimeTv.setVisibility(ViewDataBinding.safeUnbox(playTimeTvVisiblityVm17Get));
        }
        if ((dirtyFlags & 0x12800000L) != 0) {
            this.replayTv.setVisibility(ViewDataBinding.safeUnbox(replayTvVisiblityVm23Get));
        }
        if ((dirtyFlags & 0x1a000400L) != 0) {
            // Applies the value chosen from the expanded flag. A change in the view model's right
            // banner field alone reaches this line through bit 10 in mask 0x1a000400.
            this.rightBannerIv.setVisibility(rightBannerIvInverseVmRightBannerIvVisibilityGetIsExpandedBoolean8Visibility);
        }
        if ((dirtyFlags & 0x12000001L) != 0) {
            this.shortcutIv.setVisibility(showShortcutIconVm0Visibility);
        }
        if ((dirtyFlags & 0x12040000L) != 0) {
            // The volume icon's drawable follows mute (bit 18), while its visibility below follows
            // a separate field (bit 9).
            ImageViewBindingAdapter.setImageDrawable(this.volumeIv, volumeIvPlayablePlayingVolumeIvVolumeIconAacIvVolumeIconSoundGetRootViewContextTmp0);
        }
        if ((dirtyFlags & 0x12000200L) != 0) {
            this.volumeIv.setVisibility(ViewDataBinding.safeUnbox(volumeIvVisiblityVm9Get));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each ClickCallback passes the id it was built with: 1 is the root layout, 2 the expand
        // button, 3 play, 4 replay and 5 volume. An unknown id does nothing.
        switch (sourceId) {
            case 1: {
                // ctrl and dto are read at click time, so a controller or item set after the last
                // bind is still the one used. When ctrl is null the click is dropped, while a null
                // dto is passed through unchanged.
                AdBannerItem dto = this.dto;
                AdBannerTargetBrandVH ctrl = this.ctrl;
                boolean ctrlNull = (ctrl) != (null);
                if (ctrlNull) {
                    ctrl.onClickRootView(dto);
                }
                break;
            }
            case 2: {
                AdBannerItem dto = this.dto;
                AdBannerTargetBrandVH ctrl = this.ctrl;
                boolean ctrlNull = (ctrl) != (null);
                if (ctrlNull) {
                    // The expand button reports to the controller only. The isExpanded variable
                    // changes only when a caller sets it, which then rebinds the cover and
                    // banners.
                    ctrl.onClickExpand(dto);
                }
                break;
            }
            case 3: {
                AdBannerItem dto = this.dto;
                AdBannerTargetBrandVH ctrl = this.ctrl;
                boolean ctrlNull = (ctrl) != (null);
                if (ctrlNull) {
                    ctrl.onClickPlay(dto);
                }
                break;
            }
            case 4: {
                AdBannerItem dto = this.dto;
                AdBannerTargetBrandVH ctrl = this.ctrl;
                boolean ctrlNull = (ctrl) != (null);
                if (ctrlNull) {
                    // The replay text's listener is mCallback2, whose source id is 4.
                    ctrl.onClickReplay(dto);
                }
                break;
            }
            case 5: {
                AdBannerItem dto = this.dto;
                AdBannerTargetBrandVH ctrl = this.ctrl;
                boolean ctrlNull = (ctrl) != (null);
                if (ctrlNull) {
                    // The volume icon's listener is mCallback5, whose source id is 5.
                    ctrl.onClickVolume(dto);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showShortcutIcon
        flag 1 (0x2L): vm.indexOnList
        flag 2 (0x4L): vm.showBottomBar
        flag 3 (0x8L): vm.topLineColor
        flag 4 (0x10L): vm.playing
        flag 5 (0x20L): vm.showTopLine
        flag 6 (0x40L): vm.bottomBarColor
        flag 7 (0x80L): vm.showButtonLayout
        flag 8 (0x100L): vm.showTopBar
        flag 9 (0x200L): vm.volumeIvVisiblity
        flag 10 (0x400L): vm.rightBannerIvVisibility
        flag 11 (0x800L): vm.bottomLineColor
        flag 12 (0x1000L): vm.topBarColor
        flag 13 (0x2000L): vm.advertTvVisiblity
        flag 14 (0x4000L): vm.showAdmarkIcon
        flag 15 (0x8000L): vm.coverIvVisibility
        flag 16 (0x10000L): vm.topBarHeightPx
        flag 17 (0x20000L): vm.playTimeTvVisiblity
        flag 18 (0x40000L): vm.mute
        flag 19 (0x80000L): vm.playIvVisiblity
        flag 20 (0x100000L): vm.leftBannerIvVisibility
        flag 21 (0x200000L): vm.showBottomLine
        flag 22 (0x400000L): vm.showExpandButton
        flag 23 (0x800000L): vm.replayTvVisiblity
        flag 24 (0x1000000L): ctrl
        flag 25 (0x2000000L): vm
        flag 26 (0x4000000L): dto
        flag 27 (0x8000000L): isExpanded
        flag 28 (0x10000000L): invalidateAll
    flag mapping end*/
}
