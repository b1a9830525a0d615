/*
 * Keeps the profile setup screen's views in step with a view model built from StateFlows, and
 * routes clicks to a fragment click handler. Setters, flow callbacks and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-registers each flow it reads in a numbered local field slot, and pushes only the values whose
 * bits were set. Two text watchers copy edits in the nickname and introduction fields back into
 * the view model's mutable flows. The included title bar binding gets the same view model, click
 * handler and lifecycle owner.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import app.imageload.ImageBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.category.util.UiHelper;
import app.review.adapter.Review3SetupProfileViewModel;
import com.renrito.R;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3LoadingStateFlowHelper;
import com.renrito.review3.modifyprofile.Review3SetupProfileFragment;
import com.renrito.review3.modifyprofile.Review3SetupProfileSnsLinkView;
import com.renrito.review3.modifyprofile.Review3SetupProfileStoreView;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import network2.Signal;

public final class Review3SetupProfileBinding2 extends Review3SetupProfileBinding implements callback.ClickCallback.ClickCallbackListener {
    /**
     * Describes the one included layout, the header bar, which takes binding slot 15 under the
     * root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expressions, mapped to slots 16 to 18 so the
     * constructor can pass them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final callback.ClickCallback addSnsLinkClickListener;
    @Nullable
    private final callback.ClickCallback addStoreClickListener;
    @NonNull
    private final AppCompatTextView btnCheckName;
    @Nullable
    private final callback.ClickCallback checkNameClickListener;
    /**
     * Inverse half of the two-way binding on etInputIntroduction: each text change is copied into
     * the view model's inputIntroduction flow. With no view model or a null flow, the edit is
     * dropped. Setting the flow fires onFieldChange slot 4 and marks bit 16, so executeBindings
     * writes the value back to the field.
     */
    private InverseBindingListener etIntroductionWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etIntroductionetInputIntroductionString = TextViewBindingAdapter.getTextString(Review3SetupProfileBinding2.this.etInputIntroduction);
            Review3SetupProfileViewModel review3SetupProfileViewModel = Review3SetupProfileBinding2.this.mViewModel;
            boolean z = true;
            if ((review3SetupProfileViewModel != null) != false) {
                MutableStateFlow<String> inputIntroduction = review3SetupProfileViewModel.getInputIntroduction();
                if (inputIntroduction == null) {
                    z = false;
                }
                if (z) {
                    inputIntroduction.setValue(etIntroductionetInputIntroductionString);
                }
            }
        }
    };
    /**
     * Same pattern for etInputNickName into inputReviewName; the resulting bit 32 also rebuilds
     * the introduction hint, which embeds the name.
     */
    private InverseBindingListener etNickNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etNickNameetInputNickNameString = TextViewBindingAdapter.getTextString(Review3SetupProfileBinding2.this.etInputNickName);
            Review3SetupProfileViewModel review3SetupProfileViewModel = Review3SetupProfileBinding2.this.mViewModel;
            boolean z = true;
            if ((review3SetupProfileViewModel != null) != false) {
                MutableStateFlow<String> inputReviewName = review3SetupProfileViewModel.getInputReviewName();
                if (inputReviewName == null) {
                    z = false;
                }
                if (z) {
                    inputReviewName.setValue(etNickNameetInputNickNameString);
                }
            }
        }
    };
    @NonNull
    private final FrameLayout flProfileImage;
    @NonNull
    private final AppCompatImageView ivProfileImage;
    @NonNull
    private final UnTouchableRelativeLayout layoutNetLoading;
    /**
     * One bit per input: 1 introduction length, 2 profile image URL, 4 profile name, 8 nickname
     * check state, 16 input introduction, 32 input review name, 64 name notice, 128 checked valid
     * name, 256 network state, 512 title bar, 1024 name error, 2048 click handler, 4096 view
     * model, 8192 full rebind. Bits 1 to 1024 match localFieldId slots 0 to 10 in onFieldChange.
     * The constructor's invalidateAll replaces the starting -1.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final callback.ClickCallback profileImageClickListener;
    @NonNull
    private final AppCompatTextView tvIntroLength;
    @NonNull
    private final AppCompatTextView tvNameValid;
    @NonNull
    private final AppCompatTextView tvProfileName;
    @NonNull
    private final AppCompatTextView tvUserNameError;
    @NonNull
    private final AppCompatTextView tvUserNameNoti;

    /**
     * Only fieldId 0 counts as a change; any other id returns false and leaves the flags alone.
     * Like the handlers below, it only marks a bit, and the views update later in executeBindings.
     */
    private boolean onIntroductionChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onReviewNameChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    static {
        // 19 is the total slot count: 0 to 14 for views with bindings, 15 for the include, and 16
        // to 18 for id-only views. mapBindings in the constructor fills an array of the same size.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"review3_setup_profile_header_bar_view"}, new int[]{15}, new int[]{R.layout.review3_setup_profile_header_bar_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nested_scroll_view, 16);
        sViewsWithIds.put(R.id.snsView, 17);
        sViewsWithIds.put(R.id.storeView, 18);
    }

    @Override
    public void setViewModel(@Nullable Review3SetupProfileViewModel review3SetupProfileViewModel) {
        this.mViewModel = review3SetupProfileViewModel;
        synchronized (this) {
            // Bit 4096 is part of every view-model mask in executeBindings. A new model therefore
            // recomputes every view-model value and re-registers every flow, which replaces the
            // previous model's flows in each slot.
            this.mDirtyFlags |= 4096;
        }
        // 123 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable Review3SetupProfileFragment.ClickHandler review3SetupProfileClickHandler) {
        this.mClickHandler = review3SetupProfileClickHandler;
        synchronized (this) {
            // Bit 2048 only drives the title bar's click handler. The four click callbacks read
            // mClickHandler at click time, so they pick up a new handler without a rebind.
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public Review3SetupProfileBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View rootView) {
        // mapBindings walks the inflated tree once and returns the 19 slots described by sIncludes
        // and sViewsWithIds; the private constructor only casts and stores them.
        this(dataBindingComponent, rootView, ViewDataBinding.mapBindings(dataBindingComponent, rootView, 19, sIncludes, sViewsWithIds));
    }

    private Review3SetupProfileBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View rootView, Object[] bindings) {
        super(dataBindingComponent, rootView, (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatEditText) bindings[10], (AppCompatEditText) bindings[4], (UnTouchableRelativeLayout) bindings[14], (NestedScrollView) bindings[16], (Review3SetupProfileSnsLinkView) bindings[17], (Review3SetupProfileStoreView) bindings[18], (SetupProfileBinding) bindings[15]);
        // Clears the tag each bound view carried in the inflated layout; setRootTag below then
        // associates the root with this binding.
        this.btnAddSnsLink.setTag((Object) null);
        this.btnAddStore.setTag((Object) null);
        this.etInputIntroduction.setTag((Object) null);
        this.etInputNickName.setTag((Object) null);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        this.ivProfileImage = (AppCompatImageView) bindings[1];
        this.ivProfileImage.setTag((Object) null);
        this.tvIntroLength = (AppCompatTextView) bindings[11];
        this.tvIntroLength.setTag((Object) null);
        this.tvProfileName = (AppCompatTextView) bindings[2];
        this.tvProfileName.setTag((Object) null);
        this.flProfileImage = (FrameLayout) bindings[3];
        this.flProfileImage.setTag((Object) null);
        this.tvNameValid = (AppCompatTextView) bindings[5];
        this.tvNameValid.setTag((Object) null);
        this.btnCheckName = (AppCompatTextView) bindings[6];
        this.btnCheckName.setTag((Object) null);
        this.layoutNetLoading = (UnTouchableRelativeLayout) bindings[7];
        this.layoutNetLoading.setTag((Object) null);
        this.tvUserNameNoti = (AppCompatTextView) bindings[8];
        this.tvUserNameNoti.setTag((Object) null);
        this.tvUserNameError = (AppCompatTextView) bindings[9];
        this.tvUserNameError.setTag((Object) null);
        this.vLoadingProgress.setTag((Object) null);
        // Links the included header bar binding to this one as its container.
        setContainedBinding(this.vTitleBar);
        setRootTag(rootView);
        // Ids 1 to 4 select the branches of _internalCallbackOnClick. The callbacks are attached
        // to views only during a full rebind, bit 8192.
        this.profileImageClickListener = new callback.ClickCallback(this, 1);
        this.checkNameClickListener = new callback.ClickCallback(this, 2);
        this.addSnsLinkClickListener = new callback.ClickCallback(this, 3);
        this.addStoreClickListener = new callback.ClickCallback(this, 4);
        // Sets the full-rebind bit so the first executeBindings evaluates every value and attaches
        // the listeners and watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because 8192 belongs to every mask in
            // executeBindings and selects every update on its own.
            this.mDirtyFlags = 8192;
        }
        // The title bar keeps its own flags, so it is invalidated separately.
        this.vTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are zero.
        if (this.vTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match the notifyPropertyChanged ids in the setters. An unknown id returns false,
        // telling the caller this layout does not use that variable.
        if (16 == variableId) {
            setClickHandler((Review3SetupProfileFragment.ClickHandler) variable);
        } else {
            if (123 != variableId) {
                return false;
            }
            setViewModel((Review3SetupProfileViewModel) variable);
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateStateFlowRegistration in executeBindings;
        // returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                // introduction length
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                return onProfileImageUrlChanged(fieldId);
            case 2:
                return onProfileNameChanged(fieldId);
            case 3:
                return onNicknameNetworkStateChanged(fieldId);
            case 4:
                return onIntroductionChanged(fieldId);
            case 5:
                return onReviewNameChanged(fieldId);
            case 6:
                return onUserNameNotiChanged(fieldId);
            case 7:
                return onCheckedValidNameChanged(fieldId);
            case 8:
                return onNetworkStateChanged(fieldId);
            case 9:
                return onTitleBarChanged(fieldId);
            case 10:
                return onUserNameErrorChanged(fieldId);
            default:
                return false;
        }
    }

    private boolean onProfileImageUrlChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onNetworkStateChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onProfileNameChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onNicknameNetworkStateChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onUserNameNotiChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onCheckedValidNameChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onUserNameErrorChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onTitleBarChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so flows registered inside the included binding are collected under the same
        // lifecycle.
        this.vTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Each branch reads mClickHandler at click time and does nothing while it is null, so
        // clicks before setClickHandler are ignored.
        if (i == 1) {
            Review3SetupProfileFragment.ClickHandler setupProfileClickHandler = this.mClickHandler;
            if (setupProfileClickHandler != null ? true : false) {
                setupProfileClickHandler.onClickChangeProfileImage();
            }
        } else if (i == 2) {
            Review3SetupProfileFragment.ClickHandler setupProfileClickHandler = this.mClickHandler;
            if (setupProfileClickHandler != null ? true : false) {
                setupProfileClickHandler.onClickCheckValidUserName();
            }
        } else if (i == 3) {
            Review3SetupProfileFragment.ClickHandler setupProfileClickHandler = this.mClickHandler;
            if (setupProfileClickHandler != null ? true : false) {
                setupProfileClickHandler.onClickAddSnsLink();
            }
        } else if (i == 4) {
            Review3SetupProfileFragment.ClickHandler setupProfileClickHandler = this.mClickHandler;
            if (setupProfileClickHandler != null ? true : false) {
                setupProfileClickHandler.onClickAddStore();
            }
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A flow change that arrives while views are
        // being set marks new bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Review3SetupProfileFragment.ClickHandler setupProfileClickHandler = this.mClickHandler;
        Review3SetupProfileViewModel review3SetupProfileViewModel = this.mViewModel;
        // click handler or view model changed, or full rebind
        long clickHandlerDirtyFlags = dirtyFlags & 10240;
        boolean userNameNotiVisible = false;
        String addLinkText;
        String userNameErrorText;
        boolean userNameErrorVisible;
        Signal nicknameCheckState;
        String inputReviewNameValue;
        String userNameNotiText;
        boolean checkedValidUserName;
        Signal networkStateValue;
        String profileImageUrl;
        String addStoreText;
        String introductionHint;
        String inputIntroductionValue;
        boolean notCheckedValidUserName;
        String profileUserName;
        String introductionLengthText;
        // 13823 covers bits 1 to 256, 1024, 4096 and 8192, which is every flag whose value comes
        // from the view model; only the title bar and click handler bits are left out. When none
        // is set, the locals get defaults that the apply steps below never use, because each step
        // is guarded by the same mask.
        if ((dirtyFlags & 13823) != 0) {
            // 12288 is 8192 plus 4096. Each mask below adds one flow's bit to these two; for
            // example, 12289 adds bit 1 for introduction length. A value is thus re-read when its
            // flow emits, when the model is replaced, or on a full rebind.
            if ((dirtyFlags & 12288) != 0) {
                String addStoreMessage;
                String addLinkMessage;
                if (review3SetupProfileViewModel != null) {
                    addStoreMessage = review3SetupProfileViewModel.getAddStoreMessage();
                    addLinkMessage = review3SetupProfileViewModel.getAddLinkMessage();
                } else {
                    addStoreMessage = null;
                    addLinkMessage = null;
                }
                // The message is passed with a "+ " prefix to UiHelper.concatStrings; with no view
                // model the message argument is null.
                addStoreText = UiHelper.INSTANCE.concatStrings("+ ", addStoreMessage);
                addLinkText = UiHelper.INSTANCE.concatStrings("+ ", addLinkMessage);
            } else {
                addStoreText = null;
                addLinkText = null;
            }
            if ((dirtyFlags & 12289) != 0) {
                StateFlow<String> introductionLength = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getIntroductionLength() : null;
                // Registers the flow in slot 0 so its emissions call onFieldChange with
                // localFieldId 0. A null flow clears the slot, so a removed model stops triggering
                // updates.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, introductionLength);
                if (introductionLength != null) {
                    introductionLengthText = introductionLength.getValue();
                } else {
                    introductionLengthText = null;
                }
            } else {
                introductionLengthText = null;
            }
            if ((dirtyFlags & 12290) != 0) {
                StateFlow<String> profileUiImageUrl = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getProfileUiImageUrl() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, profileUiImageUrl);
                if (profileUiImageUrl != null) {
                    profileImageUrl = profileUiImageUrl.getValue();
                } else {
                    profileImageUrl = null;
                }
            } else {
                profileImageUrl = null;
            }
            if ((dirtyFlags & 12292) != 0) {
                StateFlow<String> profileUiUserName = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getProfileUiUserName() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, profileUiUserName);
                if (profileUiUserName != null) {
                    profileUserName = profileUiUserName.getValue();
                } else {
                    profileUserName = null;
                }
            } else {
                profileUserName = null;
            }
            if ((dirtyFlags & 12296) != 0) {
                // The nickname check state comes from a helper object. Either a null model or a
                // null helper leaves slot 3 unregistered and the state null.
                Review3LoadingStateFlowHelper networkCheckNicknameStateHelper = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getNetworkCheckNicknameStateHelper() : null;
                StateFlow<Signal> nicknameNetworkState;
                if (networkCheckNicknameStateHelper != null) {
                    nicknameNetworkState = networkCheckNicknameStateHelper.getNetworkState();
                } else {
                    nicknameNetworkState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, nicknameNetworkState);
                if (nicknameNetworkState != null) {
                    nicknameCheckState = nicknameNetworkState.getValue();
                } else {
                    nicknameCheckState = null;
                }
            } else {
                nicknameCheckState = null;
            }
            if ((dirtyFlags & 12304) != 0) {
                MutableStateFlow<String> inputIntroduction = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getInputIntroduction() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, inputIntroduction);
                if (inputIntroduction != null) {
                    inputIntroductionValue = inputIntroduction.getValue();
                } else {
                    inputIntroductionValue = null;
                }
            } else {
                inputIntroductionValue = null;
            }
            if ((dirtyFlags & 12320) != 0) {
                MutableStateFlow<String> inputReviewName = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getInputReviewName() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, inputReviewName);
                if (inputReviewName != null) {
                    inputReviewNameValue = inputReviewName.getValue();
                } else {
                    inputReviewNameValue = null;
                }
                // The introduction hint is a format string filled with the current review name.
                // That is why it is rebuilt under the review-name bit rather than the introduction
                // bit. With a null name, the format gets null as its argument.
                introductionHint = this.etInputIntroduction.getResources().getString(R.string.profile_review_name_hint, inputReviewNameValue);
            } else {
                introductionHint = null;
                inputReviewNameValue = null;
            }
            if ((dirtyFlags & 12352) != 0) {
                StateFlow<String> userNameNotiMsg = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getUserNameNotiMsg() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, userNameNotiMsg);
                if (userNameNotiMsg != null) {
                    userNameNotiText = userNameNotiMsg.getValue();
                } else {
                    userNameNotiText = null;
                }
            } else {
                userNameNotiText = null;
            }
            if ((dirtyFlags & 12416) != 0) {
                StateFlow<Boolean> isCheckedValidUserName = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.isCheckedValidUserName() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, isCheckedValidUserName);
                // safeUnbox turns a missing flow or a null value into false, which hides the valid
                // label and shows the check button. A true value swaps them, because in this
                // branch the button's flag is the negation of the label's.
                checkedValidUserName = ViewDataBinding.safeUnbox(isCheckedValidUserName != null ? isCheckedValidUserName.getValue() : null);
                notCheckedValidUserName = ViewDataBinding.safeUnbox(Boolean.valueOf(!checkedValidUserName));
            } else {
                checkedValidUserName = false;
                notCheckedValidUserName = false;
            }
            if ((dirtyFlags & 12544) != 0) {
                // A raw StateFlow, so the value is cast to Signal when read.
                StateFlow networkStateFlow = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getNetworkState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, networkStateFlow);
                if (networkStateFlow != null) {
                    networkStateValue = (Signal) networkStateFlow.getValue();
                } else {
                    networkStateValue = null;
                }
            } else {
                networkStateValue = null;
            }
            if ((dirtyFlags & 13312) != 0) {
                StateFlow<String> userNameErrorMsg = review3SetupProfileViewModel != null ? review3SetupProfileViewModel.getUserNameErrorMsg() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, userNameErrorMsg);
                if (userNameErrorMsg != null) {
                    userNameErrorText = userNameErrorMsg.getValue();
                } else {
                    userNameErrorText = null;
                }
                int length;
                if (userNameErrorText != null) {
                    length = userNameErrorText.length();
                } else {
                    length = 0;
                }
                // Example: an error text of length 3 shows the error view and hides the notice,
                // while a null or empty text shows the notice and hides the error. Both
                // visibilities depend on bit 1024 alone; the notice text itself updates under bit
                // 64.
                userNameNotiVisible = length <= 0;
                userNameErrorVisible = length > 0;
            } else {
                userNameErrorText = null;
                userNameErrorVisible = false;
                userNameNotiVisible = false;
            }
        } else {
            inputReviewNameValue = null;
            userNameNotiText = null;
            addLinkText = null;
            addStoreText = null;
            userNameErrorVisible = false;
            profileUserName = null;
            nicknameCheckState = null;
            networkStateValue = null;
            userNameErrorText = null;
            introductionLengthText = null;
            checkedValidUserName = false;
            inputIntroductionValue = null;
            profileImageUrl = null;
            introductionHint = null;
            notCheckedValidUserName = false;
        }
        if ((dirtyFlags & 12288) != 0) {
            TextViewBindingAdapter.setText(this.btnAddSnsLink, addLinkText);
            TextViewBindingAdapter.setText(this.btnAddStore, addStoreText);
            // The header bar gets the same view model whenever the model changes or everything is
            // invalidated.
            this.vTitleBar.setViewModel(review3SetupProfileViewModel);
        }
        if ((dirtyFlags & 8192) != 0) {
            // Listeners and text watchers are attached only on a full rebind. They read the
            // current mClickHandler and mViewModel when they fire, so later setter calls don't
            // need to reattach them.
            ViewBindingAdapters.setGlobalSingleClickListener(this.btnAddSnsLink, this.addSnsLinkClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.btnAddStore, this.addStoreClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etInputIntroduction, null, null, null, this.etIntroductionWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etInputNickName, null, null, null, this.etNickNameWatcher);
            ViewBindingAdapters.setGlobalSingleClickListener(this.flProfileImage, this.profileImageClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.btnCheckName, this.checkNameClickListener);
        }
        if ((dirtyFlags & 12320) != 0) {
            this.etInputIntroduction.setHint(introductionHint);
            // Writing the flow value back into the nickname field closes the two-way loop started
            // by etNickNameWatcher.
            TextViewBindingAdapter.setText(this.etInputNickName, inputReviewNameValue);
        }
        if ((dirtyFlags & 12304) != 0) {
            TextViewBindingAdapter.setText(this.etInputIntroduction, inputIntroductionValue);
        }
        if ((dirtyFlags & 12290) != 0) {
            AppCompatImageView appCompatImageView = this.ivProfileImage;
            // Passes the URL, null or not, to the project's circle image loader together with the
            // comu_profile_bg drawable.
            ImageBindingAdapters.loadUrlCircleAsync(appCompatImageView, profileImageUrl, AppCompatResources.getDrawable(appCompatImageView.getContext(), R.drawable.comu_profile_bg), null, false, false);
        }
        if ((dirtyFlags & 12289) != 0) {
            TextViewBindingAdapter.setText(this.tvIntroLength, introductionLengthText);
        }
        if ((dirtyFlags & 12292) != 0) {
            TextViewBindingAdapter.setText(this.tvProfileName, profileUserName);
        }
        if ((dirtyFlags & 12416) != 0) {
            ViewBindingAdapters.setVisibleIf(this.tvNameValid, checkedValidUserName, null, null);
            ViewBindingAdapters.setVisibleIf(this.btnCheckName, notCheckedValidUserName, null, null);
        }
        if ((dirtyFlags & 12296) != 0) {
            // The same adapter drives this overlay from the nickname check state and, below, the
            // page progress view from the bit-256 network state.
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.layoutNetLoading, nicknameCheckState);
        }
        if ((dirtyFlags & 12352) != 0) {
            TextViewBindingAdapter.setText(this.tvUserNameNoti, userNameNotiText);
        }
        if ((dirtyFlags & 13312) != 0) {
            ViewBindingAdapters.setVisibleIf(this.tvUserNameNoti, userNameNotiVisible, null, null);
            TextViewBindingAdapter.setText(this.tvUserNameError, userNameErrorText);
            ViewBindingAdapters.setVisibleIf(this.tvUserNameError, userNameErrorVisible, null, null);
        }
        if ((dirtyFlags & 12544) != 0) {
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.vLoadingProgress, networkStateValue);
        }
        if (clickHandlerDirtyFlags != 0) {
            // Only the title bar receives the click handler through binding; this layout's own
            // views use the four callbacks.
            this.vTitleBar.setClickHandler(setupProfileClickHandler);
        }
        // Runs the included binding last, after its view model and click handler have been set in
        // this pass.
        executeBindingsOn(this.vTitleBar);
    }
}
