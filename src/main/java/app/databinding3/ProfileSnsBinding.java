/*
 * Binds one social-network profile row: a hint on an edit field, an image and a name label taken
 * from the row's channel type, and a remove button. The three variables (remove click handler, row
 * data, inner event handler) each set their own dirty bit, 0x1, 0x2 and 0x4, and request a rebind,
 * while invalidateAll sets 0x8. executeBindings reads the data when 0x2 or 0x8 is set, and rewires
 * the edit field's focus, text and editor-action listeners when 0x4 or 0x8 is set. Clicks on the
 * remove button reach _internalCallbackOnClick, which reads the current handler and data at click
 * time.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.MarketingChannelType;
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.ui.common.ParamClickHandler;
import app.review.adapter.SnsItemViewHolder;

public final class ProfileSnsBinding extends Review3ProfileSnsBinding implements ClickCallback.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.profile_sns_remove_button_container, 5);
        viewIdMap.put(R.id.profile_sns_remove_button, 6);
        viewIdMap.put(R.id.sns_input_divide_line, 7);
        viewIdMap.put(R.id.fl_profile_image, 8);
    }

    /**
     * These listener adapters are created lazily on the first rebind that has a non-null event
     * handler. After that they are reused, with only their target swapped.
     */
    private FocusChangeHandler focusHandler;
    private TextChangeHandler textHandler;
    private EditorActionHandler editorHandler;
    /**
     * Besides the four variable bits, bits 0x10 and 0x20 are set only inside executeBindings. They
     * record whether the changed value was empty or not.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final AppCompatImageView profileImage;
    @NonNull
    private final FrameLayout removeButton;
    @Nullable
    private final ClickCallback clickCallback;

    public ProfileSnsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
    }

    private ProfileSnsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the mapped views in its own parameter order. The indices here
        // must match both that order and the slots assigned by mapBindings and viewIdMap.
        super(bindingComponent, root, (FrameLayout) bindings[8], (AppCompatEditText) bindings[3],
                (AppCompatTextView) bindings[2], (FrameLayout) bindings[5], (View) bindings[7],
                (LinearLayoutCompat) bindings[6]);
        this.etInputSnsId.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.profileImage = ((AppCompatImageView) bindings[1]);
        this.profileImage.setTag(null);
        this.removeButton = ((FrameLayout) bindings[4]);
        this.removeButton.setTag(null);
        this.tvSnsName.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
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
        // Each id matches the one its setter notifies, and unknown ids return false.
        if (103 == variableId) {
            setRemoveClickHandler((ParamClickHandler) variable);
        }
        else if (21 == variableId) {
            setData((Review3ProfileSnsUiModel) variable);
        }
        else if (41 == variableId) {
            setInnerEventHandler((SnsItemViewHolder.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRemoveClickHandler(@Nullable ParamClickHandler RemoveClickHandler) {
        this.mRemoveClickHandler = RemoveClickHandler;
        synchronized(this) {
            // Bit 0x1 is tested by no mask in executeBindings, so a new remove handler only marks
            // the binding pending. The handler takes effect through the click callback instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable Review3ProfileSnsUiModel Data) {
        this.mData = Data;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setInnerEventHandler(@Nullable SnsItemViewHolder.EventHandler InnerEventHandler) {
        this.mInnerEventHandler = InnerEventHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        // Taking and clearing the flags under the lock lets a setter that runs during this pass
        // schedule a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataOnChangedValueString = null;
        java.lang.String dataTypeImgUrl = null;
        java.lang.String dataTypeText = null;
        int dataOnChangedValueStringLength = 0;
        Review3ProfileSnsUiModel data = this.mData;
        java.lang.String dataValue = null;
        java.lang.String hintText = null;
        SnsItemViewHolder.EventHandler innerEventHandler = this.mInnerEventHandler;
        ProfileSnsBinding.FocusChangeHandler innerEventHandlerOnFocusChangedndroidViewViewOnFocusChangeListener = null;
        boolean dataOnChangedValueStringLengthGt0 = false;
        ProfileSnsBinding.TextChangeHandler innerEventHandlerOnTextChangedandroidTextCharSequenceIntegerIntegerI = null;
        ProfileSnsBinding.EditorActionHandler innerEventHandlerOnEditorActionandroidWidgetTextViewIntegerKeyEventAndroidViewKeyEventBoolean = null;
        MarketingChannelType type = null;

        // 0xa means the data changed (0x2) or a full refresh (0x8). A null data or null type
        // leaves the image URL, label and changed value null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (data != null) {
                    // read data.type
                    type = data.getType();
                    // read data.onChangedValue
                    dataOnChangedValueString = data.getOnChangedValue();
                }


                if (type != null) {
                    // read data.type.imgUrl
                    dataTypeImgUrl = type.getImgUrl();
                    // read data.type.text
                    dataTypeText = type.getText();
                }
                // A null changed value keeps length 0, so null and empty are treated alike.
                if (dataOnChangedValueString != null) {
                    // read data.onChangedValue.length()
                    dataOnChangedValueStringLength = dataOnChangedValueString.length();
                }


                // read data.onChangedValue.length() > 0
                dataOnChangedValueStringLengthGt0 = (dataOnChangedValueStringLength) > (0);
            // Records which branch of the hint is needed: 0x20 when the changed value is
            // non-empty, 0x10 otherwise. data.value is read only in the 0x10 case below.
            if((dirtyFlags & 0xaL) != 0) {
                if(dataOnChangedValueStringLengthGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0xc means the event handler changed (0x4) or a full refresh. When the handler is null,
        // the three listener locals stay null and the listeners are cleared further down.
        if ((dirtyFlags & 0xcL) != 0) {

                if (innerEventHandler != null) {
                    // read (innerEventHandler)::onFocusChanged
                    innerEventHandlerOnFocusChangedndroidViewViewOnFocusChangeListener = (((focusHandler == null) ? (focusHandler = new ProfileSnsBinding.FocusChangeHandler()) : focusHandler).setValue(innerEventHandler));
                    // read (innerEventHandler)::onTextChanged
                    innerEventHandlerOnTextChangedandroidTextCharSequenceIntegerIntegerI = (((textHandler == null) ? (textHandler = new ProfileSnsBinding.TextChangeHandler()) : textHandler).setValue(innerEventHandler));
                    // read (innerEventHandler)::onEditorAction
                    innerEventHandlerOnEditorActionandroidWidgetTextViewIntegerKeyEventAndroidViewKeyEventBoolean = (((editorHandler == null) ? (editorHandler = new ProfileSnsBinding.EditorActionHandler()) : editorHandler).setValue(innerEventHandler));
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (data != null) {
                    // read data.value
                    dataValue = data.getValue();
                }
        }

        // For example, a changed value of "ab" has length 2, sets 0x20 and becomes the hint. A
        // null or empty one sets 0x10, so the hint falls back to data.value, which may itself be
        // null.
        if ((dirtyFlags & 0xaL) != 0) {

                // the hint shows the changed value when present, else the stored value
                hintText = dataOnChangedValueStringLengthGt0 ? dataOnChangedValueString : dataValue;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.etInputSnsId.setHint(hintText);
            // The image is loaded from the type's URL, which may be null, together with a drawable
            // resolved from the view's own context and fixed flag arguments.
            ImageBindingAdapters.loadUrlAsync(this.profileImage, dataTypeImgUrl,
                    AppCompatResources.getDrawable(this.profileImage.getContext(), 2131231022), false, false,
                    false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSnsName, dataTypeText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.etInputSnsId.setOnEditorActionListener(innerEventHandlerOnEditorActionandroidWidgetTextViewIntegerKeyEventAndroidViewKeyEventBoolean);
            this.etInputSnsId.setOnFocusChangeListener(innerEventHandlerOnFocusChangedndroidViewViewOnFocusChangeListener);
            // Only the on-text-changed callback is wired; the before, after and inverse-binding
            // slots are passed null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputSnsId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, innerEventHandlerOnTextChangedandroidTextCharSequenceIntegerIntegerI, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only under 0x8, which only invalidateAll sets. The click listener is therefore
            // attached once per full refresh and never replaced by a variable change.
            ViewBindingAdapters.setGlobalSingleClickListener(this.removeButton, this.clickCallback);
        }
    }

    // Listener Stub Implementations

    public static final class FocusChangeHandler implements android.view.View.OnFocusChangeListener{
        private SnsItemViewHolder.EventHandler value;
        /**
         * Returns null for a null target so the caller installs no listener. Otherwise it returns
         * this same instance with its target replaced.
         */
        public FocusChangeHandler setValue( SnsItemViewHolder.EventHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
             // Calls the target without a null check. That holds because the instance is only
             // installed after setValue kept a non-null target.
             this.value.onFocusChange(arg0, arg1);
        }
    }

    public static final class TextChangeHandler implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private SnsItemViewHolder.EventHandler value;
        /**
         * Same pattern as the focus adapter, here for text changes.
         */
        public TextChangeHandler setValue( SnsItemViewHolder.EventHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
             this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    public static final class EditorActionHandler implements android.widget.TextView.OnEditorActionListener{
        private SnsItemViewHolder.EventHandler value;
        public EditorActionHandler setValue( SnsItemViewHolder.EventHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // The target's return value is passed straight back and decides whether the editor
            // action counts as handled.
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // removeClickHandler
        ParamClickHandler removeClickHandler = this.mRemoveClickHandler;
        // removeClickHandler != null
        boolean removeClickHandlerJavaLangObjectNull = false;
        // data
        Review3ProfileSnsUiModel data = this.mData;



        // The source id is ignored because this binding creates a single click callback. With a
        // null handler or a null function the click does nothing; otherwise the current data,
        // possibly null, is passed to the function.
        removeClickHandlerJavaLangObjectNull = (removeClickHandler) != (null);
        if (removeClickHandlerJavaLangObjectNull) {
            var onClickFunc = removeClickHandler.getOnClickFunc();
            if (onClickFunc != null) {
                onClickFunc.invoke(data);
            }
        }
    }
}
