/*
 * Binds an ad banner row's views to three variables: a view model whose observable fields drive
 * visibility, the index text and the play and volume icons; an item that supplies the cover and
 * left and right banner image URLs; and a controller that receives clicks. Setters and
 * field-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and touches only the views whose masks meet them. Every mask
 * includes 0x4000, so invalidateAll, called by the constructor, refreshes every view and installs
 * the four click listeners, which route through _internalCallbackOnClick to the controller with
 * the current item.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.videoplayer.data.AdBannerItem;
import com.renrito.videoplayer.data.AdBannerVM;
import com.renrito.videoplayer.widget.AdBannerExoPlayerView;
import com.renrito.videoplayer.widget.AdBannerVH;
import com.renrito.videoplayer.widget.ConverImageView;

import callback.ClickCallback;
import app.imageload.ImageBindingAdapters;

public final class AdBannerVideoBinding extends AdBannerBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // One bit per observed field and variable; 0x4000 requests a full rebind.
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final ClickCallback replayListener;
    @Nullable
    private final ClickCallback volumeListener;
    @Nullable
    private final ClickCallback rootClickListener;
    @Nullable
    private final ClickCallback playListener;

    static {
        // Views without a binding tag are found by id and placed in slots 10 and 11 of the array
        // mapBindings fills; the constructor casts those slots to the player view and the
        // play-state text.
        VIEW_IDS.put(R.id.video_player, 10);
        VIEW_IDS.put(R.id.play_state_tv, 11);
    }

    public AdBannerVideoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 12 is the slot count: tagged views fill slots 0 to 9 and VIEW_IDS supplies 10 and 11.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    private AdBannerVideoBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Each cast picks its view by slot index, so the indices must agree with the layout's tags
        // and VIEW_IDS, and the order must match the superclass constructor's parameters.
        super(component, root, (TextView) bindings[5], (ConverImageView) bindings[1], (TextView) bindings[2],
                (ImageView) bindings[8], (ImageView) bindings[3], (TextView) bindings[11], (TextView) bindings[6],
                (TextView) bindings[4], (ImageView) bindings[9], (AdBannerExoPlayerView) bindings[10],
                (ImageView) bindings[7]);
        // The binding tags were only needed by mapBindings to find these views; clearing them
        // leaves each view's tag free for other code.
        this.advertTv.setTag(null);
        this.converIv.setTag(null);
        this.indexTv.setTag(null);
        this.leftBannerIv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playIv.setTag(null);
        this.playTimeTv.setTag(null);
        this.replayTv.setTag(null);
        this.rightBannerIv.setTag(null);
        this.volumeIv.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        this.setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 root,
        // 2 play, 3 replay, 4 volume. The callbacks are created once here and attached in
        // executeBindings when the full-rebind bit is set.
        this.replayListener = new ClickCallback(this, 3);
        this.volumeListener = new ClickCallback(this, 4);
        this.rootClickListener = new ClickCallback(this, 1);
        this.playListener = new ClickCallback(this, 2);
        // Must come after the views and callbacks are set, because the first executeBindings reads
        // all of them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x4000 lies in every mask executeBindings
            // tests, so any other pending bit adds nothing.
            this.dirtyFlags = 16384L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 18 sets the controller, 124 the view model and 28 the item; any other id returns false
        // so the caller knows this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (18 == variableId) {
            this.setCtrl((AdBannerVH) variable);
        } else if (124 == variableId) {
            this.setVm((AdBannerVM) variable);
        } else {
            if (28 != variableId) {
                return false;
            }

            this.setDto((AdBannerItem) variable);
        }

        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, 0 for cover
        // visibility through 10 for advert visibility, and each handler sets bit 1 shifted left by
        // that slot, so slot 3 (mute) sets 8 and slot 10 sets 1024.
        switch (localFieldId) {
            case 0:
                return this.onChangeVmCoverIvVisibility(fieldId);
            case 1:
                return this.onChangeVmPlayTimeTvVisiblity(fieldId);
            case 2:
                return this.onChangeVmIndexOnList(fieldId);
            case 3:
                return this.onChangeVmMute(fieldId);
            case 4:
                return this.onChangeVmPlaying(fieldId);
            case 5:
                return this.onChangeVmPlayIvVisiblity(fieldId);
            case 6:
                return this.onChangeVmLeftBannerIvVisibility(fieldId);
            case 7:
                return this.onChangeVmVolumeIvVisiblity(fieldId);
            case 8:
                return this.onChangeVmRightBannerIvVisibility(fieldId);
            case 9:
                return this.onChangeVmReplayTvVisiblity(fieldId);
            case 10:
                return this.onChangeVmAdvertTvVisiblity(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmCoverIvVisibility(int fieldId) {
        // Only fieldId 0, the id ObservableField.set reports for a whole-value change, marks the
        // slot dirty; returning true makes the framework schedule a rebind, while false leaves the
        // views alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmPlayTimeTvVisiblity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmIndexOnList(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmMute(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Example: toggling mute sets bit 8, and on the next pass only the 0x5008 mask
                // meets it, so only the volume icon is redrawn.
                this.dirtyFlags |= 8L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmPlaying(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmPlayIvVisiblity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmLeftBannerIvVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmVolumeIvVisiblity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmRightBannerIvVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmReplayTvVisiblity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeVmAdvertTvVisiblity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
                return true;
            }
        }

        return false;
    }

    @Override
    public void setCtrl(@Nullable AdBannerVH ctrl) {
        // Bit 0x800 appears in no mask in executeBindings, so a new controller changes no view; it
        // is read only when a click arrives. notifyPropertyChanged(18) tells listeners on this
        // binding that the variable changed.
        this.ctrl = ctrl;
        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable AdBannerVM vm) {
        // Bit 0x1000 is in all eleven view-model masks, so a new view model re-reads, re-registers
        // and reapplies every field. With a null view model each Integer unboxes to 0, the index
        // text becomes "0" and both booleans read false.
        this.vm = vm;
        synchronized (this) {
            this.dirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setDto(@Nullable AdBannerItem dto) {
        // Bit 0x2000 meets only the 0x6000 mask, so a new item reloads the three images and
        // updates no other view.
        this.dto = dto;
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        // Taking and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reading the fields once into locals keeps the whole pass on one view model and one item
        // even if a setter runs meanwhile.
        AdBannerVM vm = this.vm;
        AdBannerItem dto = this.dto;
        int coverVisibility;
        int playTimeVisibility;
        String indexText;
        Drawable playDrawable;
        int playVisibility;
        int leftBannerVisibility;
        int rightBannerVisibility;
        int replayVisibility;
        int advertVisibility;
        Drawable volumeDrawable;
        int volumeVisibility;
        // 0x57ff is the union of the full-rebind bit, the view-model bit and the eleven field
        // bits; when none is set, every view-model value takes a default that no later guarded
        // setter uses.
        if ((0x57ffL & dirty) != 0L) {
            if ((dirty & 0x5001L) != 0L) {
                ObservableField<Integer> coverIvVisibility;
                if (vm != null) {
                    coverIvVisibility = vm.getCoverIvVisibility();
                } else {
                    coverIvVisibility = null;
                }
                // Registering on each pass moves the listener for slot 0 to the current view
                // model's field, or drops it when that field is null, so onFieldChange follows
                // whichever view model is bound now.
                this.updateRegistration(0, coverIvVisibility);
                // safeUnbox turns a null Integer into 0.
                coverVisibility = ViewDataBinding.safeUnbox(coverIvVisibility != null ? coverIvVisibility.get() : null);
            } else {
                coverVisibility = 0;
            }
            if ((dirty & 0x5002L) != 0L) {
                ObservableField<Integer> playTimeTvVisiblity;
                if (vm != null) {
                    playTimeTvVisiblity = vm.getPlayTimeTvVisiblity();
                } else {
                    playTimeTvVisiblity = null;
                }
                this.updateRegistration(1, playTimeTvVisiblity);
                playTimeVisibility = ViewDataBinding.safeUnbox(playTimeTvVisiblity != null ? playTimeTvVisiblity.get() : null);
            } else {
                playTimeVisibility = 0;
            }
            if ((dirty & 0x5004L) != 0L) {
                ObservableField<Integer> indexOnList;
                if (vm != null) {
                    indexOnList = vm.getIndexOnList();
                } else {
                    indexOnList = null;
                }
                this.updateRegistration(2, indexOnList);
                // A null field or null value shows as "0", since safeUnbox yields 0 before
                // String.valueOf.
                indexText = String.valueOf(ViewDataBinding.safeUnbox(indexOnList != null ? indexOnList.get() : null));
            } else {
                indexText = null;
            }
            long muteDirty = dirty & 0x5008L;
            if (muteDirty != 0L) {
                ObservableField<Boolean> mute;
                if (vm != null) {
                    mute = vm.getMute();
                } else {
                    mute = null;
                }
                this.updateRegistration(3, mute);
                boolean muted = ViewDataBinding.safeUnbox(mute != null ? mute.get() : null);
                if (muteDirty != 0L) {
                    dirty |= muted ? 65536L : 32768L;
                }
                // Example: mute true picks video_vol_off, while false or null picks video_vol_on;
                // the drawable is resolved with the volume icon's own context.
                volumeDrawable = AppCompatResources.getDrawable(this.volumeIv.getContext(), muted ? R.drawable.video_vol_off : R.drawable.video_vol_on);
            } else {
                volumeDrawable = null;
            }
            long playingDirty = dirty & 0x5010L;
            if (playingDirty != 0L) {
                ObservableField<Boolean> playing;
                if (vm != null) {
                    playing = vm.getPlaying();
                } else {
                    playing = null;
                }
                this.updateRegistration(4, playing);
                boolean isPlaying = ViewDataBinding.safeUnbox(playing != null ? playing.get() : null);
                if (playingDirty != 0L) {
                    dirty |= isPlaying ? 1048576L : 524288L;
                }
                // Example: playing true shows video_pause, while false or null shows video_play.
                playDrawable = AppCompatResources.getDrawable(this.playIv.getContext(), isPlaying ? R.drawable.video_pause : R.drawable.video_play);
            } else {
                playDrawable = null;
            }
            if ((dirty & 0x5020L) != 0L) {
                ObservableField<Integer> playIvVisiblity;
                if (vm != null) {
                    playIvVisiblity = vm.getPlayIvVisiblity();
                } else {
                    playIvVisiblity = null;
                }
                this.updateRegistration(5, playIvVisiblity);
                playVisibility = ViewDataBinding.safeUnbox(playIvVisiblity != null ? playIvVisiblity.get() : null);
            } else {
                playVisibility = 0;
            }
            if ((dirty & 0x5040L) != 0L) {
                ObservableField<Integer> leftBannerIvVisibility;
                if (vm != null) {
                    leftBannerIvVisibility = vm.getLeftBannerIvVisibility();
                } else {
                    leftBannerIvVisibility = null;
                }
                this.updateRegistration(6, leftBannerIvVisibility);
                leftBannerVisibility = ViewDataBinding.safeUnbox(leftBannerIvVisibility != null ? leftBannerIvVisibility.get()
                        : null);
            } else {
                leftBannerVisibility = 0;
            }
            if ((dirty & 0x5080L) != 0L) {
                ObservableField<Integer> volumeIvVisiblity;
                if (vm != null) {
                    volumeIvVisiblity = vm.getVolumeIvVisiblity();
                } else {
                    volumeIvVisiblity = null;
                }
                this.updateRegistration(7, volumeIvVisiblity);
                volumeVisibility = ViewDataBinding.safeUnbox(volumeIvVisiblity != null ? volumeIvVisiblity.get() : null);
            } else {
                volumeVisibility = 0;
            }
            if ((dirty & 0x5100L) != 0L) {
                ObservableField<Integer> rightBannerIvVisibility;
                if (vm != null) {
                    rightBannerIvVisibility = vm.getRightBannerIvVisibility();
                } else {
                    rightBannerIvVisibility = null;
                }
                this.updateRegistration(8, rightBannerIvVisibility);
                rightBannerVisibility = ViewDataBinding.safeUnbox(rightBannerIvVisibility != null ? rightBannerIvVisibility.get()
                        : null);
            } else {
                rightBannerVisibility = 0;
            }
            if ((dirty & 0x5200L) != 0L) {
                ObservableField<Integer> replayTvVisiblity;
                if (vm != null) {
                    replayTvVisiblity = vm.getReplayTvVisiblity();
                } else {
                    replayTvVisiblity = null;
                }
                this.updateRegistration(9, replayTvVisiblity);
                replayVisibility = ViewDataBinding.safeUnbox(replayTvVisiblity != null ? replayTvVisiblity.get() : null);
            } else {
                replayVisibility = 0;
            }
            if ((dirty & 0x5400L) != 0L) {
                ObservableField<Integer> advertTvVisiblity;
                if (vm != null) {
                    advertTvVisiblity = vm.getAdvertTvVisiblity();
                } else {
                    advertTvVisiblity = null;
                }
                this.updateRegistration(10, advertTvVisiblity);
                advertVisibility = ViewDataBinding.safeUnbox(advertTvVisiblity != null ? advertTvVisiblity.get() : null);
            } else {
                advertVisibility = 0;
            }
        } else {
            indexText = null;
            volumeDrawable = null;
            playDrawable = null;
            advertVisibility = 0;
            rightBannerVisibility = 0;
            replayVisibility = 0;
            coverVisibility = 0;
            playTimeVisibility = 0;
            playVisibility = 0;
            leftBannerVisibility = 0;
            volumeVisibility = 0;
        }
        // 0x6000 is the item bit plus the full-rebind bit; only then are the item's URLs read.
        long dtoDirty = dirty & 0x6000L;
        String rightUrl;
        String leftUrl;
        boolean rightUrlMissing;
        boolean leftUrlMissing;
        String coverImageUrl;
        if (dtoDirty != 0L) {
            AdBannerItem.BannerEvent rightBannerEvent;
            AdBannerItem.BannerEvent leftBannerEvent;
            if (dto != null) {
                coverImageUrl = dto.getCoverImageUrl();
                rightBannerEvent = dto.mRightBannerEvent;
                leftBannerEvent = dto.mLeftBannerEvent;
            } else {
                leftBannerEvent = null;
                rightBannerEvent = null;
                coverImageUrl = null;
            }
            if (rightBannerEvent != null) {
                rightUrl = rightBannerEvent.url;
            } else {
                rightUrl = null;
            }
            if (leftBannerEvent != null) {
                leftUrl = leftBannerEvent.url;
            } else {
                leftUrl = null;
            }
            // The missing flags are recorded so that a null URL can be replaced by an empty string
            // before loading.
            rightUrlMissing = rightUrl == null;
            leftUrlMissing = leftUrl == null;
            if (dtoDirty != 0L) {
                dirty |= rightUrlMissing ? 262144L : 131072L;
            }
            if ((dirty & 0x6000L) != 0L) {
                dirty |= leftUrlMissing ? 4194304L : 2097152L;
            }
        } else {
            leftUrl = null;
            rightUrl = null;
            coverImageUrl = null;
            leftUrlMissing = false;
            rightUrlMissing = false;
        }
        long imagesDirty = dirty & 0x6000L;
        String rightImageUrl;
        if (imagesDirty != 0L) {
            // Example: a right banner event whose url is null, or no event at all, passes "" to
            // the loader, while a non-null url passes unchanged. The left URL is treated the same
            // way in place, but the cover URL gets no substitution and may reach the loader as
            // null.
            rightImageUrl = rightUrlMissing ? "" : rightUrl;
            if (leftUrlMissing) {
                leftUrl = "";
            }
        } else {
            leftUrl = null;
            rightImageUrl = null;
        }
        // Each view below is updated only when its own mask meets the taken bits, so a single
        // field change touches only its one view.
        if ((dirty & 0x5400L) != 0L) {
            this.advertTv.setVisibility(advertVisibility);
        }
        if (imagesDirty != 0L) {
            // All three images are reloaded together whenever the item or a full rebind is
            // pending, with null as the third argument for each.
            ImageBindingAdapters.loadUrlAsync(this.converIv, coverImageUrl, null);
            ImageBindingAdapters.loadUrlAsync(this.leftBannerIv, leftUrl, null);
            ImageBindingAdapters.loadUrlAsync(this.rightBannerIv, rightImageUrl, null);
        }
        if ((dirty & 0x5001L) != 0L) {
            this.converIv.setVisibility(coverVisibility);
        }
        if ((dirty & 0x5004L) != 0L) {
            TextViewBindingAdapter.setText(this.indexTv, indexText);
        }
        if ((dirty & 0x5040L) != 0L) {
            this.leftBannerIv.setVisibility(leftBannerVisibility);
        }
        // The listeners are set only on a full rebind; they are the same final instances each
        // time, so repeating this after a later invalidateAll only attaches them again.
        if ((dirty & 0x4000L) != 0L) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.playIv.setOnClickListener(this.playListener);
            this.replayTv.setOnClickListener(this.replayListener);
            this.volumeIv.setOnClickListener(this.volumeListener);
        }
        if ((dirty & 0x5020L) != 0L) {
            this.playIv.setVisibility(playVisibility);
        }
        if ((dirty & 0x5010L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.playIv, playDrawable);
        }
        if ((dirty & 0x5002L) != 0L) {
            this.playTimeTv.setVisibility(playTimeVisibility);
        }
        if ((dirty & 0x5200L) != 0L) {
            this.replayTv.setVisibility(replayVisibility);
        }
        if ((dirty & 0x5100L) != 0L) {
            this.rightBannerIv.setVisibility(rightBannerVisibility);
        }
        if ((dirty & 0x5080L) != 0L) {
            this.volumeIv.setVisibility(volumeVisibility);
        }
        if ((dirty & 0x5008L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.volumeIv, volumeDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each branch copies the item and controller into locals before the null check. With no
        // controller a click does nothing, a null item is passed to the controller as is, and any
        // other source id is ignored.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        AdBannerItem dto = this.dto;
                        AdBannerVH ctrl = this.ctrl;
                        if (ctrl != null) {
                            ctrl.onClickVolume(dto);
                        }
                    }
                } else {
                    AdBannerItem dto = this.dto;
                    AdBannerVH ctrl = this.ctrl;
                    if (ctrl != null) {
                        ctrl.onClickReplay(dto);
                    }
                }
            } else {
                AdBannerItem dto = this.dto;
                AdBannerVH ctrl = this.ctrl;
                if (ctrl != null) {
                    ctrl.onClickPlay(dto);
                }
            }
        } else {
            AdBannerItem dto = this.dto;
            AdBannerVH ctrl = this.ctrl;
            if (ctrl != null) {
                ctrl.onClickRootView(dto);
            }
        }
    }
}
