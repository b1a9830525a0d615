package cloud.ixmerio.sdk;

import android.view.View;

/**
 * Kind 0 expects a View.OnClickListener target. Any other kind expects a IxmeRioPreview target
 * and handles the close button.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                IxmeRioPreview.onClickWrapper((View.OnClickListener) target, view);
                return;
            // Any kind other than 0 lands here, so an unknown kind is treated as a close click.
            default:
                IxmeRioPreview.onCloseButtonClick((IxmeRioPreview) target, view);
        }
    }
}
