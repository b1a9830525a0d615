/*
 * Wires click handling for a settings screen. Six views get single-click listeners, each a
 * ClickCallback with a numeric source id, and every click returns through
 * _internalCallbackOnClick, which maps that id to a method on the SetupActivity click handler.
 * Listeners are attached only when the full-rebind bit 0x2 is set, and the constructor's
 * invalidateAll sets it, so they are installed on the first executeBindings. Setting the click
 * handler sets bit 0x1 but changes no view, because the callbacks read mClickHandler when a click
 * arrives; a new handler therefore takes effect on the next click.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.renrito.R;
import com.renrito.setup.SetupActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

public final class SetupActivityBinding extends SetupSettingsBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Holds IDs for slots 7 to 23; the root in slot 0 and the bound views in slots 1 to 6 are
     * found by mapBindings without an entry.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1 so that work appears pending before the constructor's invalidateAll sets it to
     * 0x2.
     */
    private long dirtyFlags = -1;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.iv_common_title, 7);
        viewIndexMap.put(R.id.sunlightMode, 8);
        viewIndexMap.put(R.id.vgAutoSignIn, 9);
        viewIndexMap.put(R.id.pushPlusLabel, 10);
        viewIndexMap.put(R.id.tv_task_popup_title, 11);
        viewIndexMap.put(R.id.vgVideoContainer, 12);
        viewIndexMap.put(R.id.video_check, 13);
        viewIndexMap.put(R.id.video_title2, 14);
        viewIndexMap.put(R.id.video_desc2, 15);
        viewIndexMap.put(R.id.video_check2, 16);
        viewIndexMap.put(R.id.info, 17);
        viewIndexMap.put(R.id.tv_app_version_code, 18);
        viewIndexMap.put(R.id.vg_resinstall, 19);
        viewIndexMap.put(R.id.viewLogoutDivider, 20);
        viewIndexMap.put(R.id.vg_tos, 21);
        viewIndexMap.put(R.id.tv_respolicy, 22);
        viewIndexMap.put(R.id.pb_loading, 23);
    }
    /**
     * The three video frames are private because only this class attaches listeners to them.
     */
    @NonNull
    private final android.widget.FrameLayout videoFrame0;
    @NonNull
    private final android.widget.FrameLayout videoFrame1;
    @NonNull
    private final android.widget.FrameLayout videoFrame2;
    /**
     * Each callback is built once in the constructor, so every full rebind attaches the same
     * instances.
     */
    @Nullable
    private final ClickCallback videoListener1;
    @Nullable
    private final ClickCallback alarmListener;
    @Nullable
    private final ClickCallback loginListener;
    @Nullable
    private final ClickCallback videoListener2;
    @Nullable
    private final ClickCallback videoListener0;
    @Nullable
    private final ClickCallback autoLoginListener;

    public SetupActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at index 0 and views up to index 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIndexMap));
    }

    private SetupActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor's parameters; a cast that does not
        // match the inflated view throws ClassCastException on creation.
        super(bindingComponent, root, (CheckBox) bindings[2], (CommonTitleView) bindings[7], (ImageView) bindings[19],
                (ImageView) bindings[13], (ProgressBar) bindings[23], (RelativeLayout) bindings[12],
                (RelativeLayout) bindings[18], (RelativeLayout) bindings[3], (RelativeLayout) bindings[9],
                (Switch) bindings[17], (TextView) bindings[11], (TextView) bindings[20], (TextView) bindings[10],
                (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[22], (TextView) bindings[21],
                (View) bindings[16], (View) bindings[14], (View) bindings[15]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The frames in slots 4 to 6 receive the video toggle listeners for indexes 0, 1 and 2.
        this.videoFrame0 = (android.widget.FrameLayout) bindings[4];
        this.videoFrame0.setTag(null);
        this.videoFrame1 = (android.widget.FrameLayout) bindings[5];
        this.videoFrame1.setTag(null);
        this.videoFrame2 = (android.widget.FrameLayout) bindings[6];
        this.videoFrame2.setTag(null);
        // These three superclass views also get click listeners, so their binding tags are cleared
        // like the frames' tags.
        this.cbSetupLoginAuto.setTag(null);
        this.rlSettingsAlarm.setTag(null);
        this.tvSetupLoginButton.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed back on click: 1 for login, 2 for auto
        // login, 3 for the alarm, and 4 to 6 for the three video frames. Only the ids matter, not
        // the creation order.
        this.videoListener1 = new ClickCallback(this, 5);
        this.alarmListener = new ClickCallback(this, 3);
        this.loginListener = new ClickCallback(this, 1);
        this.videoListener2 = new ClickCallback(this, 6);
        this.videoListener0 = new ClickCallback(this, 4);
        this.autoLoginListener = new ClickCallback(this, 2);
        // Comes after the callbacks are assigned, so the pass it schedules, which attaches them,
        // never sees a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and the only bit that executeBindings acts on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
            || dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 is the click handler; any other id stores nothing and returns false.
        if (16 == variableId) {
            // The cast throws ClassCastException for a value that is not a SetupActivity; null is
            // allowed and makes every click a no-op.
            setClickHandler((SetupActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickHandler(@Nullable SetupActivity clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x1 records the change, but executeBindings checks only 0x2, so no view is
            // touched.
            dirtyFlags |= 0x1L;
        }
        // Uses the same id 16 as setVariable, so observers of the click handler property are
        // notified.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit that is set after the clear for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // listeners are attached once, on the initial full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.cbSetupLoginAuto, this.autoLoginListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.videoFrame0, this.videoListener0);
            ViewBindingAdapters.setGlobalSingleClickListener(this.videoFrame1, this.videoListener1);
            ViewBindingAdapters.setGlobalSingleClickListener(this.videoFrame2, this.videoListener2);
            ViewBindingAdapters.setGlobalSingleClickListener(this.rlSettingsAlarm, this.alarmListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvSetupLoginButton, this.loginListener);
        }
    }

    /**
     * Called by each ClickCallback with its source id; an id outside 1 to 6 matches no case and
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.renrito.setup.SetupActivity clickHandler = this.mClickHandler;

                // The handler is read when the click arrives, so with no handler set, or one set
                // to null, the click is ignored.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onClickLogin();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.renrito.setup.SetupActivity clickHandler = this.mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onClickAutoLogin();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.renrito.setup.SetupActivity clickHandler = this.mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onClickAlarmSetting();
                }
                break;
            }
            case 4: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.renrito.setup.SetupActivity clickHandler = this.mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    // Cases 4, 5 and 6 differ only in the index they pass: frame 0, 1 or 2.
                    clickHandler.onToggleVideoCheck(0);
                }
                break;
            }
            case 5: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.renrito.setup.SetupActivity clickHandler = this.mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onToggleVideoCheck(1);
                }
                break;
            }
            case 6: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.renrito.setup.SetupActivity clickHandler = this.mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onToggleVideoCheck(2);
                }
                break;
            }
        }
    }
}
