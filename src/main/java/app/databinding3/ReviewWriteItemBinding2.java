/*
 * Connects a review-writing item layout to a Review3WriteVM. It fills the thumbnail, name, option,
 * score text and five star views from eight LiveData values the vm exposes, and it routes clicks
 * on the delete button and the stars back to vm callbacks. Changes are tracked as bits in
 * dirtyFlags: a vm change, a LiveData change or a full invalidation sets a bit, and a rebind is
 * then requested. executeBindings takes and clears the bits and touches only the views tied to
 * them. Click listeners carry a source id that _internalCallbackOnClick maps either to delete or
 * to a star rating from 1 to 5.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import app.imageload.ViewBindingAdapters;

import com.renrito.review3.write.Review3WriteVM;
import com.renrito.review3.write.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReviewWriteItemBinding2 extends ReviewWriteItemBinding implements ClickCallback.ClickCallbackListener {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView optionNameText;
    @Nullable
    private final ClickCallback star1Listener;
    @Nullable
    private final ClickCallback star5Listener;
    @Nullable
    private final ClickCallback star2Listener;
    @Nullable
    private final ClickCallback star3Listener;
    @Nullable
    private final ClickCallback prodDeleteListener;
    @Nullable
    private final ClickCallback star4Listener;
    /**
     * Bit map: 1 thumbnail URL, 2 name, 4 type, 8 satisfaction, 16 option name, 32 prodView, 64
     * writeId and 128 satisfaction text, each matching LiveData slot 0 to 7. 256 marks a new vm
     * and 512 a full invalidation. 1024 and 2048 are set only inside executeBindings, to pick a
     * branch for the delete button.
     */
    private long dirtyFlags;

    public ReviewWriteItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout's 11 views are mapped once and handed on to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ReviewWriteItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Indices 0 and 3 stay in this class as rootLayout and optionNameText; the other nine
        // views go to the superclass.
        super(bindingComponent, root, (Button)bindings[4], (TextView)bindings[2], (TextView)bindings[10], (View)bindings[5], (View)bindings[6], (View)bindings[7], (View)bindings[8], (View)bindings[9], (ImageView)bindings[1]);
        // All bits are set until invalidateAll at the end of the constructor replaces the value
        // with 512.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.optionNameText = (TextView)bindings[3];
        this.optionNameText.setTag(null);
        this.prodDelete.setTag(null);
        this.prodName.setTag(null);
        this.scoreText.setTag(null);
        this.star1.setTag(null);
        this.star2.setTag(null);
        this.star3.setTag(null);
        this.star4.setTag(null);
        this.star5.setTag(null);
        this.thumbnail.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        this.setRootTag(root);
        // The numbers match the sourceId cases in _internalCallbackOnClick: 1 is delete, and 2 to
        // 6 are stars one to five.
        this.star1Listener = new ClickCallback(this, 2);
        this.star5Listener = new ClickCallback(this, 6);
        this.star2Listener = new ClickCallback(this, 3);
        this.star3Listener = new ClickCallback(this, 4);
        this.prodDeleteListener = new ClickCallback(this, 1);
        this.star4Listener = new ClickCallback(this, 5);
        // Runs last, after the listeners exist, so the first pass both fills the views and
        // attaches the click listeners guarded by bit 512.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any pending bits; 512 is in every section mask, so
            // the next pass rebinds everything.
            this.dirtyFlags = 512;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including 512 from invalidateAll, means a pass is still owed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 124 is the only variable id accepted, the same id setVm reports to
        // notifyPropertyChanged; any other id returns false and leaves the binding unchanged.
        if (124 == variableId) {
            this.setVm((Review3WriteVM)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setVm(@Nullable Review3WriteVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 256 is in every section mask of executeBindings, so a new vm makes the next pass
            // read all eight LiveData again and move each observer registration to the new
            // objects.
            this.dirtyFlags |= 256;
        }

        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; each
        // handler sets the bit 1 shifted left by that slot, so slot 3, satisfaction, sets 8.
        switch(localFieldId) {
        case 0:
            return this.onProdThumbnailUrlChanged((MutableLiveData)object, fieldId);
        case 1:
            return this.onProdNameChanged((MutableLiveData)object, fieldId);
        case 2:
            return this.onTypeChanged((MutableLiveData)object, fieldId);
        case 3:
            return this.onSatisfactionChanged((MutableLiveData)object, fieldId);
        case 4:
            return this.onProdOptionNameChanged((MutableLiveData)object, fieldId);
        case 5:
            return this.onProdViewChanged((MutableLiveData)object, fieldId);
        case 6:
            return this.onWriteIdChanged((MutableLiveData)object, fieldId);
        case 7:
            return this.onSatisfactionTextChanged((MutableLiveData)object, fieldId);
        // Unknown slots report no change, so no rebind is requested.
        default:
            return false;
        }
    }

    private boolean onProdThumbnailUrlChanged(MutableLiveData<String> prodThumbnailUrl, int fieldId) {
        // Only fieldId 0 counts as a change; returning true asks the base class to rebind, while
        // false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onProdNameChanged(MutableLiveData<String> prodName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onTypeChanged(MutableLiveData<Type> type, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSatisfactionChanged(MutableLiveData<Integer> satisfaction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onProdOptionNameChanged(MutableLiveData<String> prodOptionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onProdViewChanged(MutableLiveData<Boolean> prodView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onWriteIdChanged(MutableLiveData<Boolean> writeId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSatisfactionTextChanged(MutableLiveData<String> satisfactionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 128;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        Function0<Unit> onProdDelete;
        Function1<Integer, Unit> onStar;
        switch(sourceId) {
        case 1:
            onProdDelete = null;
            // vmNull is true when a vm is present; with no vm or no onProdDelete callback the
            // click does nothing.
            boolean vmNull = this.vm != null;
            if (vmNull) {
                onProdDelete = this.vm.getOnProdDelete();
                boolean star1we = onProdDelete != null;
                if (star1we) {
                    onProdDelete.invoke();
                }
            }
            break;
        // Cases 2 to 6 each pass sourceId minus one to onStar, so star2Listener, with source id 3,
        // invokes onStar(2).
        case 2:
            onStar = null;
            vmNull = this.vm != null;
            if (vmNull) {
                onStar = this.vm.getOnStar();
                boolean star1we = onStar != null;
                if (star1we) {
                    onStar.invoke(1);
                }
            }
            break;
        case 3:
            onStar = null;
            vmNull = this.vm != null;
            if (vmNull) {
                onStar = this.vm.getOnStar();
                boolean star1we = onStar != null;
                if (star1we) {
                    onStar.invoke(2);
                }
            }
            break;
        case 4:
            onStar = null;
            vmNull = this.vm != null;
            if (vmNull) {
                onStar = this.vm.getOnStar();
                boolean star1we = onStar != null;
                if (star1we) {
                    onStar.invoke(3);
                }
            }
            break;
        case 5:
            onStar = null;
            vmNull = this.vm != null;
            if (vmNull) {
                onStar = this.vm.getOnStar();
                boolean star1we = onStar != null;
                if (star1we) {
                    onStar.invoke(4);
                }
            }
            break;
        case 6:
            onStar = null;
            vmNull = this.vm != null;
            if (vmNull) {
                onStar = this.vm.getOnStar();
                boolean star1we = onStar != null;
                if (star1we) {
                    onStar.invoke(5);
                }
            }
        }

    }

    @Override
    protected final void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean star1Selected = false;
        boolean star2Selected = false;
        boolean star3Selected = false;
        boolean star4Selected = false;
        boolean star5Selected = false;
        boolean androidDatabindingBindingAdaptersViewBindingAdaptersSetVisibleIfWriteId = false;
        LiveData satisfactionText = null;
        LiveData prodThumbnailUrl = null;
        boolean writeId = false;
        LiveData prodName1 = null;
        boolean prodView = false;
        Type type = null;
        LiveData satisfaction = null;
        LiveData prodOptionName = null;
        String prodThumbnailUrlGet = null;
        String prodGet = null;
        String scoreTextGet = null;
        String optionNameGet = null;
        boolean booleanScoreTextVisibale = false;
        boolean booleanWriteId = false;
        boolean typeWe = false;
        // The vm is read once into a local so every section in this pass uses the same object.
        Review3WriteVM vm = this.vm;
        // 1023 covers bits 1 through 512, so any vm, LiveData or invalidation change enters this
        // block.
        if ((dirtyFlag & 1023L) != 0L) {
            // Mask 769 is 512, 256 and 1: a full invalidation, a new vm or a thumbnail URL change.
            // The other masks follow the same pattern with their own bit.
            if ((dirtyFlag & 769L) != 0L) {
                if (vm != null) {
                    prodThumbnailUrl = vm.getProdThumbnailUrl();
                }

                // Runs even when vm is null, passing null so slot 0 stops observing the previous
                // LiveData.
                this.updateLiveDataRegistration(0, prodThumbnailUrl);
                if (prodThumbnailUrl != null) {
                    prodThumbnailUrlGet = (String)prodThumbnailUrl.getValue();
                }
            }

            if ((dirtyFlag & 770L) != 0L) {
                if (vm != null) {
                    prodName1 = vm.getProdName();
                }

                this.updateLiveDataRegistration(1, prodName1);
                if (prodName1 != null) {
                    prodGet = (String)prodName1.getValue();
                }
            }

            if ((dirtyFlag & 776L) != 0L) {
                if (vm != null) {
                    satisfaction = vm.getSatisfaction();
                }

                this.updateLiveDataRegistration(3, satisfaction);
                // A missing vm, LiveData or value unboxes to 0, which leaves every star
                // unselected.
                int satisfactionGet = ViewDataBinding.safeUnbox(satisfaction != null ? (Integer)satisfaction.getValue() : null);
                // Star k is selected when satisfaction is at least k; for 3, stars 1 to 3 are
                // selected and 4 and 5 are not.
                star4Selected = satisfactionGet > 3;
                star5Selected = satisfactionGet > 4;
                star1Selected = satisfactionGet > 0;
                star2Selected = satisfactionGet > 1;
                star3Selected = satisfactionGet > 2;
            }

            if ((dirtyFlag & 784L) != 0L) {
                if (vm != null) {
                    prodOptionName = vm.getProdOptionName();
                }

                this.updateLiveDataRegistration(4, prodOptionName);
                if (prodOptionName != null) {
                    optionNameGet = (String)prodOptionName.getValue();
                }
            }

            if ((dirtyFlag & 800L) != 0L) {
                if (vm != null) {
                    // prodName1 is reused to hold the isProdView, isWriteId and getType LiveData
                    // in turn.
                    prodName1 = vm.isProdView();
                }

                this.updateLiveDataRegistration(5, prodName1);
                prodView = ViewDataBinding.safeUnbox(prodName1 != null ? (Boolean)prodName1.getValue() : null);
            }

            // Mask 836 adds the type bit 4 to 512, 256 and 64, since the delete button depends on
            // both type and writeId.
            if ((dirtyFlag & 836L) != 0L) {
                if (vm != null) {
                    prodName1 = vm.isWriteId();
                }

                this.updateLiveDataRegistration(6, prodName1);
                writeId = ViewDataBinding.safeUnbox(prodName1 != null ? (Boolean)prodName1.getValue() : null);
                // writeId now holds the negation: true when isWriteId's value is false or missing.
                writeId = !writeId;
                booleanWriteId = writeId;
                if ((dirtyFlag & 836L) != 0L) {
                    // Bit 2048 makes the type block below run, while bit 1024 skips it, so typeWe
                    // stays false and the delete button ends up hidden. Example: isWriteId false
                    // and type Write give 2048, typeWe true and a visible delete button.
                    if (writeId) {
                        dirtyFlag |= 2048L;
                    } else {
                        dirtyFlag |= 1024L;
                    }
                }
            }

            if ((dirtyFlag & 896L) != 0L) {
                if (vm != null) {
                    satisfactionText = vm.getSatisfactionText();
                }

                this.updateLiveDataRegistration(7, satisfactionText);
                if (satisfactionText != null) {
                    scoreTextGet = (String)satisfactionText.getValue();
                }

                // A null or empty satisfaction text hides scoreText.
                booleanScoreTextVisibale = !TextUtils.isEmpty(scoreTextGet);
            }
        }

        // This bit is only set inside the 836 branch above, so type is read and observed in slot 2
        // only when the negated writeId is true.
        if ((dirtyFlag & 2048L) != 0L) {
            if (vm != null) {
                prodName1 = vm.getType();
            }

            this.updateLiveDataRegistration(2, prodName1);
            if (prodName1 != null) {
                type = (Type)prodName1.getValue();
            }

            typeWe = type == Type.Write;
        }

        // Computed on every pass but applied only when a bit in mask 836 is set.
        boolean TypeWeWriteIdWeAndroidDatabindingBindingAdaptersViewBindingAdaptersSetVisibleIfWriteId = typeWe && booleanWriteId;
        if ((dirtyFlag & 836L) != 0L) {
            androidDatabindingBindingAdaptersViewBindingAdaptersSetVisibleIfWriteId = TypeWeWriteIdWeAndroidDatabindingBindingAdaptersViewBindingAdaptersSetVisibleIfWriteId;
        }

        if ((dirtyFlag & 800L) != 0L) {
            // Two animations are loaded from the root's context each time this runs and are passed
            // with prodView to setVisibleIf.
            ViewBindingAdapters.setVisibleIf(this.rootLayout, prodView, AnimationUtils.loadAnimation(this.getRoot().getContext(), 2130772004), AnimationUtils.loadAnimation(this.getRoot().getContext(), 2130771994));
        }

        if ((dirtyFlag & 784L) != 0L) {
            TextBindingAdapters.setTextHtml(this.optionNameText, optionNameGet);
        }

        // Bit 512 is set only by invalidateAll, so the six click listeners are attached on a full
        // invalidation and not on a vm or LiveData change.
        if ((dirtyFlag & 512L) != 0L) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.prodDelete, this.prodDeleteListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.star1, this.star1Listener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.star2, this.star2Listener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.star3, this.star3Listener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.star4, this.star4Listener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.star5, this.star5Listener);
        }

        if ((dirtyFlag & 836L) != 0L) {
            // No animations here, unlike rootLayout.
            ViewBindingAdapters.setVisibleIf(this.prodDelete, androidDatabindingBindingAdaptersViewBindingAdaptersSetVisibleIfWriteId, null, null);
        }

        if ((dirtyFlag & 770L) != 0L) {
            TextViewBindingAdapter.setText(this.prodName, prodGet);
        }

        if ((dirtyFlag & 896L) != 0L) {
            TextViewBindingAdapter.setText(this.scoreText, scoreTextGet);
            ViewBindingAdapters.setVisibleIf(this.scoreText, booleanScoreTextVisibale, null, null);
        }

        if ((dirtyFlag & 776L) != 0L) {
            ViewBindingAdapters.setSelectedState(this.star1, star1Selected);
            ViewBindingAdapters.setSelectedState(this.star2, star2Selected);
            ViewBindingAdapters.setSelectedState(this.star3, star3Selected);
            ViewBindingAdapters.setSelectedState(this.star4, star4Selected);
            ViewBindingAdapters.setSelectedState(this.star5, star5Selected);
        }

        if ((dirtyFlag & 769L) != 0L) {
            // The drawable is resolved from the thumbnail's own context and passed with the URL,
            // which is null when there is no vm, no LiveData or no value yet.
            Drawable thumbnailAndroidDrawableDrawableGetThumbnailContext = AppCompatResources.getDrawable(this.thumbnail.getContext(), 2131231324);
            ImageBindingAdapters.loadUrlAsync(this.thumbnail, prodThumbnailUrlGet, thumbnailAndroidDrawableDrawableGetThumbnailContext, false, false, false, 0);
        }

    }
}
