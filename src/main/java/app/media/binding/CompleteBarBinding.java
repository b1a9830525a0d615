package app.media.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import media.progress.CompletionListener;

/**
 * Abstract binding for the editors' header (wmp_media_editor_header_view): cancel and completed
 * buttons. The parent editor binding sets both variables.
 */
public abstract class CompleteBarBinding extends ViewDataBinding {
    @Bindable
    protected CompletionListener mClickHandler;

    @Bindable
    protected Boolean mIsVisibleCompletedBtn;

    protected CompleteBarBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setClickHandler(@Nullable CompletionListener clickHandler);

    public abstract void setIsVisibleCompletedBtn(@Nullable Boolean isVisibleCompletedBtn);
}
