/*
 * Connects a bottom-sheet layout for choosing a review date range to its view model and click
 * handler. Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later copies and clears those bits under the instance lock and updates only the
 * views whose inputs changed. The view model's start date, end date and selected range type are
 * watched as StateFlows and its list-empty flag as LiveData, each in its own observer slot
 * numbered 0 to 3. Taps on six views go through ClickCallback objects back into
 * _internalCallbackOnClick, which forwards them to whichever click handler is set at that moment.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renrito.BR;
import com.renrito.review3.common.R;
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialog;
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialogViewModel;
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewSelectRangeType;

import callback.ClickCallback;
import kotlinx.coroutines.flow.StateFlow;
import app.imageload.ViewBindingAdapters;

/**
 * Implements ClickCallback.ClickCallbackListener so that one method serves all six tap callbacks,
 * telling them apart by the integer id each ClickCallback was built with.
 */
public final class Review3WritableReviewBottomDialogBindingImpl extends WritableReviewBottomDialogBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps layout view ids to slots 12 to 18 of the 19-slot bindings array; slots 0 to 11 are
     * found by mapBindings through the layout's binding tags, which the constructor then clears
     * with setTag(null).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.diracDim, 12);
        sViewsWithIds.put(R.id.emptyDate, 13);
        sViewsWithIds.put(R.id.emptyList, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.writableRangeContainer, 16);
        sViewsWithIds.put(R.id.iv_close, 17);
        sViewsWithIds.put(R.id.writableListContainer, 18);
    }

    /**
     * One callback per tappable view, each created once in the constructor and attached to its
     * view only on a full pass, when bit 0x40 is set.
     */
    @Nullable
    private final ClickCallback threeMonthsListener;
    @Nullable
    private final ClickCallback startDateListener;
    @Nullable
    private final ClickCallback sixMonthsListener;
    @Nullable
    private final ClickCallback endDateListener;
    @Nullable
    private final ClickCallback manualInputListener;
    @Nullable
    private final ClickCallback oneYearListener;
    /**
     * The number in each view name is its slot in the bindings array, the same index the
     * constructor casts.
     */
    @NonNull
    private final AppCompatTextView mboundView10;
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;
    @NonNull
    private final LinearLayoutCompat mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final AppCompatTextView mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;

    /**
     * Pending-work bits: 0x1 end date, 0x2 start date, 0x4 list-empty flag, 0x8 selected range,
     * 0x10 click handler, 0x20 view model, 0x40 full rebind. It starts as all ones, and the
     * constructor's invalidateAll then narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public Review3WritableReviewBottomDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 19 view slots, one more than the highest index 18 used in
        // sViewsWithIds, then hands the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private Review3WritableReviewBottomDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor declares its view fields, so
        // reordering these casts would bind the wrong views or throw ClassCastException.
        super(bindingComponent, root
                , (ImageView) bindings[17]
                , (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[13]
                , (RelativeLayout) bindings[14]
                , (AppBarLayout) bindings[15]
                , (LinearLayoutCompat) bindings[16]
                , (LinearLayoutCompat) bindings[12]
                , (RelativeLayout) bindings[18]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView10 = (AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rcList.setTag(null);
        // Stores this binding on the root view so later lookups from the root return this same
        // instance.
        setRootTag(root);
        // listeners
        this.threeMonthsListener = new ClickCallback(this, 1);
        this.startDateListener = new ClickCallback(this, 5);
        this.sixMonthsListener = new ClickCallback(this, 2);
        this.endDateListener = new ClickCallback(this, 6);
        this.manualInputListener = new ClickCallback(this, 4);
        this.oneYearListener = new ClickCallback(this, 3);
        // Must come after the listeners exist, because the full pass it schedules attaches them to
        // their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: 0x40 is part of every mask tested in executeBindings, so
            // the next pass re-reads all values and also reattaches the click listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including the initial all-ones value, means executeBindings has
            // not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than clickHandler and viewModel, so callers can tell the
        // variable does not belong to this layout; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((Review3WritableReviewBottomDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x10 lies outside mask 0x6f, so the pass this requests updates no views; the
            // handler is instead read fresh on every tap in _internalCallbackOnClick.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable Review3WritableReviewBottomDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 falls inside masks 0x61, 0x62, 0x64 and 0x68, so a new view model re-reads
            // and re-registers all four observed values, but the 0x40-only listener step is
            // skipped.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to the registration calls in executeBindings: 0
        // end date, 1 start date, 2 list-empty, 3 selected range. Only a BR._all change marks a
        // bit, and a true result lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                // viewModel.endDate
                if (fieldId == BR._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeViewModelStartDate(fieldId);
            case 2:
                return onChangeViewModelIsListEmpty(fieldId);
            case 3:
                return onChangeViewModelSelectedRangeType(fieldId);
        }
        return false;
    }

    /**
     * Same pattern as case 0 but with bit 0x2; the two handlers below use 0x4 and 0x8.
     */
    private boolean onChangeViewModelStartDate(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsListEmpty(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedRangeType(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while views are being
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review3WritableReviewBottomDialogViewModel viewModel = mViewModel;
        String viewModelEndDateGetValue = null;
        String viewModelStartDateGetValue = null;
        boolean isListEmpty = false;
        boolean isListNotEmpty = false;
        boolean isManualInput = false;
        int threeMonthsTextColor = 0;
        Drawable threeMonthsBackground = null;
        int sixMonthsTextColor = 0;
        Drawable sixMonthsBackground = null;
        int oneYearTextColor = 0;
        Drawable oneYearBackground = null;
        int manualInputTextColor = 0;
        Drawable manualInputBackground = null;

        // 0x6f is every low bit except 0x10, the click handler. Each inner mask pairs one value's
        // bit with 0x20 and 0x40; after invalidateAll, for example, 0x40 & 0x61 is non-zero, so
        // all four branches run.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                StateFlow<String> viewModelEndDate = null;
                if (viewModel != null) {
                    // read viewModel.endDate
                    viewModelEndDate = viewModel.getEndDate();
                }
                // Re-registering on each pass points slot 0 at the current view model's flow, or
                // at null when there is no view model, so updates from a replaced view model stop
                // reaching onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEndDate);

                if (viewModelEndDate != null) {
                    // read viewModel.endDate.getValue()
                    viewModelEndDateGetValue = viewModelEndDate.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                StateFlow<String> viewModelStartDate = null;
                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.getStartDate();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelStartDate);

                if (viewModelStartDate != null) {
                    // read viewModel.startDate.getValue()
                    viewModelStartDateGetValue = viewModelStartDate.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> viewModelIsListEmpty = null;
                if (viewModel != null) {
                    // read viewModel.isListEmpty
                    viewModelIsListEmpty = viewModel.isListEmpty();
                }
                // LiveData goes through the base class's own registration, while the three
                // StateFlows use ViewDataBindingKtx; both key the observer by the same slot
                // numbers onFieldChange switches on.
                updateLiveDataRegistration(2, viewModelIsListEmpty);

                Boolean viewModelIsListEmptyGetValue = null;
                if (viewModelIsListEmpty != null) {
                    // read viewModel.isListEmpty.getValue()
                    viewModelIsListEmptyGetValue = viewModelIsListEmpty.getValue();
                }

                // safeUnbox turns a null Boolean into false, so with no view model or no value
                // yet, isListEmpty is false and isListNotEmpty is true: the placeholder is hidden
                // and the list shown.
                isListEmpty = ViewDataBinding.safeUnbox(viewModelIsListEmptyGetValue);
                isListNotEmpty = ViewDataBinding.safeUnbox(Boolean.valueOf(!isListEmpty));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                StateFlow<Review3WritableReviewSelectRangeType> viewModelSelectedRangeType = null;
                if (viewModel != null) {
                    // read viewModel.selectedRangeType
                    viewModelSelectedRangeType = viewModel.getSelectedRangeType();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelSelectedRangeType);

                Review3WritableReviewSelectRangeType viewModelSelectedRangeTypeGetValue = null;
                if (viewModelSelectedRangeType != null) {
                    // read viewModel.selectedRangeType.getValue()
                    viewModelSelectedRangeTypeGetValue = viewModelSelectedRangeType.getValue();
                }

                // equals on the enum constant tolerates null, so with no selection all four flags
                // are false and every option is drawn unselected.
                boolean isSixMonths = Review3WritableReviewSelectRangeType.SIX_MONTHS.equals(viewModelSelectedRangeTypeGetValue);
                boolean isOneYear = Review3WritableReviewSelectRangeType.ONE_YEAR.equals(viewModelSelectedRangeTypeGetValue);
                boolean isThreeMonths = Review3WritableReviewSelectRangeType.THREE_MONTHS.equals(viewModelSelectedRangeTypeGetValue);
                isManualInput = Review3WritableReviewSelectRangeType.MANUAL_INPUT.equals(viewModelSelectedRangeTypeGetValue);
                // These bits are ORed only into the local copy, recording which branch each option
                // took; mDirtyFlags itself is not changed here.
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isSixMonths) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isOneYear) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isThreeMonths) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isManualInput) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }

                // selected range: 2131100529 / 2131231989, unselected: 2131100530 / 2131231905
                sixMonthsTextColor = isSixMonths ? ViewDataBinding.getColorFromResource(this.mboundView3, R.color.six_months_text_color)
                        : ViewDataBinding.getColorFromResource(this.mboundView3, R.color.manual_input_text_color);
                // Each option pairs a text color with a background: six_months_text_color and
                // six_months_background when it is the selected option, manual_input_text_color
                // and the drawable given by numeric id otherwise.
                sixMonthsBackground = isSixMonths ? AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.six_months_background)
                        : AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231905);
                oneYearTextColor = isOneYear ? ViewDataBinding.getColorFromResource(this.mboundView4, R.color.six_months_text_color)
                        : ViewDataBinding.getColorFromResource(this.mboundView4, R.color.manual_input_text_color);
                oneYearBackground = isOneYear ? AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.six_months_background)
                        : AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131231905);
                threeMonthsTextColor = isThreeMonths ? ViewDataBinding.getColorFromResource(this.mboundView2, R.color.six_months_text_color)
                        : ViewDataBinding.getColorFromResource(this.mboundView2, R.color.manual_input_text_color);
                threeMonthsBackground = isThreeMonths ? AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.six_months_background)
                        : AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231905);
                manualInputBackground = isManualInput ? AppCompatResources.getDrawable(this.mboundView5.getContext(), R.drawable.six_months_background)
                        : AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131231905);
                // Same selected-or-not choice as the other three options, written with the
                // condition inside the call.
                manualInputTextColor = ViewDataBinding.getColorFromResource(this.mboundView5, isManualInput ? R.color.six_months_text_color : R.color.manual_input_text_color);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // Slot 10 shows the end date and slot 8, further down, the start date; a null string
            // from a missing view model or flow goes straight to setText.
            TextViewBindingAdapter.setText(this.mboundView10, viewModelEndDateGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The placeholder in slot 11 and the list are given opposite flags, both from the same
            // LiveData value read above.
            ViewBindingAdapters.setVisibleIf(this.mboundView11, isListEmpty, null, null);
            ViewBindingAdapters.setVisibleIf(this.rcList, isListNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, threeMonthsBackground);
            this.mboundView2.setTextColor(threeMonthsTextColor);
            ViewBindingAdapter.setBackground(this.mboundView3, sixMonthsBackground);
            this.mboundView3.setTextColor(sixMonthsTextColor);
            ViewBindingAdapter.setBackground(this.mboundView4, oneYearBackground);
            this.mboundView4.setTextColor(oneYearTextColor);
            ViewBindingAdapter.setBackground(this.mboundView5, manualInputBackground);
            this.mboundView5.setTextColor(manualInputTextColor);
            // The manual date row in slot 6 is shown only for MANUAL_INPUT; the two animations are
            // loaded anew on every pass through this branch and handed to setVisibleIf.
            ViewBindingAdapters.setVisibleIf(this.mboundView6, isManualInput,
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004),
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
        }
        // Listeners are attached only on a full pass, since they never change after construction;
        // slots 7 and 9 are the start and end date rows.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView2, threeMonthsListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView3, sixMonthsListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView4, oneYearListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView5, manualInputListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView7, startDateListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView9, endDateListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelStartDateGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler clickHandler = mClickHandler;

        // Taps arriving while no handler is set are ignored. The four range ids pass the matching
        // enum constant to onClickRange, and ids 5 and 6 call the date methods.
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            switch (sourceId) {
                case 2:
                {
                    clickHandler.onClickRange(Review3WritableReviewSelectRangeType.SIX_MONTHS);
                    break;
                }
                case 3:
                {
                    clickHandler.onClickRange(Review3WritableReviewSelectRangeType.ONE_YEAR);
                    break;
                }
                case 1:
                {
                    clickHandler.onClickRange(Review3WritableReviewSelectRangeType.THREE_MONTHS);
                    break;
                }
                case 4:
                {
                    clickHandler.onClickRange(Review3WritableReviewSelectRangeType.MANUAL_INPUT);
                    break;
                }
                case 6:
                {
                    clickHandler.onClickEndDate();
                    break;
                }
                case 5:
                {
                    clickHandler.onClickStartDate();
                    break;
                }
            }
        }
    }
}
