/*
 * Concrete binding for a layout with an edit text and a clickable frame, both driven by a
 * SearchEventHandler set as the click handler. Setting the handler marks bit 0x1, and a full
 * refresh marks 0x2. On either bit, executeBindings installs an editor-action listener on the edit
 * text that forwards to the handler. Only a full refresh attaches a single fixed ClickCallback to
 * the frame, which calls the handler's onClickSearchStore on click.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.viewholder.SearchViewHolder;

public final class SearchKeywordBinding2 extends SearchKeywordBinding implements ClickCallback.ClickCallbackListener {
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * Created on first need and then reused; each pass only swaps the handler held inside it.
     */
    private SearchEditorActionListener listener;
    @Nullable
    private final ClickCallback clickCallback;
    private long dirtyFlags = -1L;
    public SearchKeywordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root frame, 1 is the edit text handed to super, and 2 is the inner
        // frame.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    // the mapped views are needed before the super constructor runs
    private SearchKeywordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatEditText) bindings[1]);
        this.etInputKeyWord.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.frameLayout = (FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that reattaches the frame click listener, so this call from
                // the constructor is what wires it up.
                dirtyFlags = 0x2L;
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
        // Only id 16 is recognised; any other id returns false.
        if (16 == variableId) {
            setClickHandler((SearchViewHolder.SearchEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable SearchViewHolder.SearchEventHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewHolder.SearchEventHandler clickHandler = this.clickHandler;
        // Stays null unless a handler is set, so a null handler clears the edit text's
        // editor-action listener below.
        SearchEditorActionListener androidViewTextViewOnEditorActionEtInputKeyWordClickHandlerAndroidViewTextViewOnEditorActionEtInputKeyWordAndroidWidgetTextViewOnEditorActionListener = null;

        // Mask 0x3 covers a handler change or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickHandler != null) {
                // read clickHandler::onEditorAction
                androidViewTextViewOnEditorActionEtInputKeyWordClickHandlerAndroidViewTextViewOnEditorActionEtInputKeyWordAndroidWidgetTextViewOnEditorActionListener = (((listener == null) ? (listener = new SearchEditorActionListener()) : listener).setValue(clickHandler));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.etInputKeyWord.setOnEditorActionListener(androidViewTextViewOnEditorActionEtInputKeyWordClickHandlerAndroidViewTextViewOnEditorActionEtInputKeyWordAndroidWidgetTextViewOnEditorActionListener);
        }
        // Runs only on a full refresh, because clickCallback never changes and reads the current
        // handler at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.frameLayout, this.clickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SearchViewHolder.SearchEventHandler clickHandler = this.clickHandler;
        // ClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // With no handler set, a click does nothing, and the sourceId of 1 given at construction
        // is not checked because there is only one callback.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClickSearchStore();
        }
    }
    /**
     * Adapts TextView.OnEditorActionListener to the handler so one listener object can serve
     * successive handlers.
     */
    public static final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener{
        private SearchViewHolder.SearchEventHandler value;
        public SearchEditorActionListener setValue(SearchViewHolder.SearchEventHandler value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnEditorActionListener to clear it.
            return (value == null) ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // The handler's return value tells the TextView whether the action was consumed. value
            // is non-null here because executeBindings only calls setValue with a non-null
            // handler.
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }
}
