/*
 * Builds and shows a styled modal dialog with a title, a message, an optional second message, a
 * slot for a custom content view and up to three buttons (submit, cancel and center). The
 * constructor inflates one layout, looks up its views once and gives every button a listener that
 * only dismisses the dialog; the setters then change texts, visibility and layout of those cached
 * views. The nested Builder gathers texts, listeners and flags, and create() applies them in one
 * pass, replacing a button's default listener only when both a text and a listener were given.
 * Every setter needs the constructor to have run, since it fills the view fields they use.
 */
package co.vellezo.offerwall.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import offerwall.IdRes2;
import offerwall.LayoutRes2;
import offerwall.ColorRes;
import offerwall.StyleRes;

public final class VellezoDialog extends Dialog {
    /**
     * The three button codes equal DialogInterface.BUTTON_NEGATIVE, BUTTON_NEUTRAL and
     * BUTTON_POSITIVE, so listeners written for an AlertDialog get the same which values from the
     * Builder.
     */
    public static final int BUTTON_CANCEL = -2;

    public static final int BUTTON_DO_NOT_SHOW = -3;

    public static final int BUTTON_SUBMIT = -1;

    protected Button cancelButton;

    protected TextView centerButton;

    /**
     * Parent of the bottom buttons; hideBottomButtons hides the whole row at once.
     */
    protected View buttonsLayout;

    protected ViewGroup contentContainer;

    /**
     * Holds the dialog's own themed context from getContext(), not the constructor argument;
     * setSmall resolves colors through it.
     */
    protected Context context;

    protected View innerWrapper;

    protected TextView messageLabel;

    /**
     * Null until setPageName is called.
     */
    protected String pageName;

    /**
     * Decor root of the dialog window; every view lookup in retrieveUiObjRefs searches from here.
     */
    protected View rootView;

    protected TextView secondMessageLabel;

    protected Button submitButton;

    protected TextView titleLabel;

    protected View wrapperContent;

    public VellezoDialog(Context context) {
        super(context, StyleRes.Theme_VellezoDialog);
        this.context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
        }
        // The decor view is fetched before setContentView; the layout is then inflated into it,
        // and findViewById on it still finds the new views because they sit inside this root.
        this.rootView = getWindow().getDecorView().getRootView();
        this.rootView.setBackgroundResource(android.R.color.transparent);
        setContentView(LayoutRes2.view_vellezo_dialog);
        // Must follow setContentView, or the lookups in retrieveUiObjRefs return null and every
        // later setter throws.
        initLayout();
    }

    /**
     * Appends the view after any children the layout already gives the content container.
     */
    public void addContentView(View view) {
        this.contentContainer.addView(view);
    }

    public Dialog asDialog() {
        return this;
    }

    /**
     * Changes the existing params in place, so the button's parent must be a LinearLayout or the
     * cast throws; with weight 0 the button no longer takes a share of spare width.
     */
    public void compactCancelButton() {
        ((LinearLayout.LayoutParams) this.cancelButton.getLayoutParams()).weight = 0.0f;
    }

    public String getPageName() {
        return this.pageName;
    }

    public View getRootView() {
        return this.rootView;
    }

    public void hideBottomButtons() {
        this.buttonsLayout.setVisibility(View.GONE);
    }

    public void hideCancelButton() {
        this.cancelButton.setVisibility(View.GONE);
    }

    public void hideMessageLabel() {
        this.messageLabel.setVisibility(View.GONE);
    }

    public void hideTitleLabel() {
        this.titleLabel.setVisibility(View.GONE);
    }

    /**
     * Lookups must run before the handlers are registered, since the handlers are set on the
     * fields the lookups fill.
     */
    public void initLayout() {
        retrieveUiObjRefs();
        registerUiActionHandler();
    }

    /**
     * Default behaviour for each button is a plain dismiss; the Builder or the set...ClickListener
     * methods replace these, because a view keeps only one click listener.
     */
    public void registerUiActionHandler() {
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Any exception from dismiss is caught here, so a click never propagates an
                    // error out of the handler.
                    VellezoDialog.this.dismiss();
                } catch (Exception e) {
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    VellezoDialog.this.dismiss();
                } catch (Exception e) {
                }
            }
        });
        this.centerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    VellezoDialog.this.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Every id must exist in view_vellezo_dialog with a matching view type, or the cast throws or
     * the field is left null.
     */
    public void retrieveUiObjRefs() {
        this.wrapperContent = this.rootView.findViewById(IdRes2.wrapper_content);
        this.contentContainer = (ViewGroup) this.rootView.findViewById(IdRes2.view_content);
        this.innerWrapper = this.rootView.findViewById(IdRes2.wrapper_inner);
        this.titleLabel = (TextView) this.rootView.findViewById(IdRes2.titleLabel);
        this.messageLabel = (TextView) this.rootView.findViewById(IdRes2.messageLabel);
        this.submitButton = (Button) this.rootView.findViewById(IdRes2.submitButton);
        this.cancelButton = (Button) this.rootView.findViewById(IdRes2.cancelButton);
        this.centerButton = (TextView) this.rootView.findViewById(IdRes2.btn_center);
        this.buttonsLayout = this.rootView.findViewById(IdRes2.buttons);
        this.secondMessageLabel = (TextView) this.rootView.findViewById(IdRes2.second_messageLabel);
    }

    public void setCancelButtonClickListener(View.OnClickListener listener) {
        this.cancelButton.setOnClickListener(listener);
    }

    public void setCancelButtonMessage(int resId) {
        this.cancelButton.setText(resId);
    }

    public void setCenterButtonClickListener(View.OnClickListener listener) {
        this.centerButton.setOnClickListener(listener);
    }

    public void setCenterButtonMessage(int resId) {
        this.centerButton.setText(resId);
    }

    public void setInnerWrapperPadding(int left, int top, int right, int bottom) {
        this.innerWrapper.setPadding(left, top, right, bottom);
    }

    public void setLargeView() {
    }

    /**
     * -2 is WRAP_CONTENT and -1 is MATCH_PARENT. With isLong true the button wraps its text at
     * weight 0 and does not stretch; with false it matches the parent at weight 1 and shares the
     * leftover width with its weighted siblings. Both cases replace the params outright, unlike
     * compactCancelButton.
     */
    public void setLongCancelButton(boolean isLong) {
        LinearLayout.LayoutParams params;
        if (isLong) {
            params = new LinearLayout.LayoutParams(-2, -1, 0.0f);
            this.cancelButton.setLayoutParams(params);
            return;
        }
        params = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        this.cancelButton.setLayoutParams(params);
    }

    public void setMessage(int resId) {
        this.messageLabel.setText(resId);
    }

    public void setMessageGravity(int gravity) {
        this.messageLabel.setGravity(gravity);
    }

    /**
     * Page name comes first: rootName "home" and pageName "offer" give "offer_home".
     */
    public void setPageName(String rootName, String pageName) {
        this.pageName = pageName + "_" + rootName;
    }

    public void setSecondMessage(int resId) {
        this.secondMessageLabel.setText(resId);
    }

    /**
     * setTextAlignment exists only from API 17, hence the annotation. Passing false leaves the
     * layout's defaults untouched rather than restoring them.
     */
    @TargetApi(17)
    public void setSmall(boolean small) {
        if (small) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 12 sp.
            this.messageLabel.setTextSize(2, 12.0f);
            this.messageLabel.setTextAlignment(2);
            this.messageLabel.setTextColor(-7829368);
            this.submitButton.setBackgroundColor(this.context.getResources().getColor(ColorRes.fafafa));
            this.submitButton.setTextColor(this.context.getResources().getColor(ColorRes.colorVellezoOnSurface));
        }
    }

    public void setSubmitButtonClickListener(View.OnClickListener listener) {
        this.submitButton.setOnClickListener(listener);
    }

    public void setSubmitButtonMessage(int resId) {
        this.submitButton.setText(resId);
    }

    public void setTitle(int resId) {
        this.titleLabel.setText(resId);
    }

    public void setWindowAnimations(int resId) {
        // Writes the window's attributes object directly without calling setAttributes.
        getWindow().getAttributes().windowAnimations = resId;
    }

    public void shake() {
    }

    /**
     * A failing show is caught, so callers are not told when the dialog did not appear.
     */
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    public void showCenterButton() {
        this.centerButton.setVisibility(View.VISIBLE);
    }

    public void showSecondMessageLabel() {
        this.secondMessageLabel.setVisibility(View.VISIBLE);
    }

    public static final class Builder {
        /**
         * Message text is left-aligned unless setMessageGravity is called.
         */
        private int messageGravity = Gravity.LEFT;
        private Context context;
        private boolean small = false;

        /**
         * Resource ids given to the setters are turned into strings right away through this
         * context, so it must be able to resolve them.
         */
        public Builder(Context applicationContext) {
            this.context = applicationContext;
        }

        private String cancelText;
        private DialogInterface.OnClickListener cancelListener;

        private String submitText;
        private DialogInterface.OnClickListener submitListener;

        private String centerText;
        private DialogInterface.OnClickListener centerListener;

        /**
         * The cancel button stays visible by default; only cancelButtonHidden set to true hides
         * it.
         */
        private boolean cancelable = true;
        private boolean cancelButtonHidden = false;

        private String title;
        private String message;
        private View contentView;

        public VellezoDialog create() {
            // Title and message are passed as they are, so a null field reaches the TextView; the
            // String overloads are picked because the fields are Strings.
            final VellezoDialog dialog = new VellezoDialog(this.context);
            dialog.setLargeView();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setMessageGravity(messageGravity);
            dialog.setSmall(small);
            // A submit listener without text is ignored, and text without a listener keeps the
            // default dismiss-only handler.
            if (submitText != null) {
                dialog.setSubmitButtonMessage(submitText);
                if (submitListener != null) {
                    dialog.setSubmitButtonClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                // Dismiss runs first and its failure is caught, so the caller's
                                // listener is still invoked with the dialog and the button code.
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            submitListener.onClick(dialog, BUTTON_SUBMIT);
                        }
                    });
                }
            }
            // Cancel follows the same rule as submit: text and listener are both needed for the
            // caller's handler to be installed.
            if (cancelText != null) {
                dialog.setCancelButtonMessage(cancelText);
                if (cancelListener != null) {
                    dialog.setCancelButtonClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            cancelListener.onClick(dialog, BUTTON_CANCEL);
                        }
                    });
                }
            }
            // Hiding works whatever text or listener was set; the button is configured first and
            // then made GONE.
            if (cancelButtonHidden) {
                dialog.hideCancelButton();
            }
            // The center button is made visible only when a text was given; a listener alone
            // neither shows it nor is installed.
            if (centerText != null) {
                dialog.setCenterButtonMessage(centerText);
                dialog.showCenterButton();

                if (centerListener != null) {
                    dialog.setCenterButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            // The center button reports BUTTON_DO_NOT_SHOW, so both
                            // setDoNotShowButton and setNeutralButton deliver -3.
                            centerListener.onClick(dialog, BUTTON_DO_NOT_SHOW);
                        }
                    });
                }
            }
            if (contentView != null) {
                dialog.addContentView(contentView);
            }
            // Applied last, so it decides whether back presses and outside touches can close the
            // dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Same as setCancelButtonEnabled(false).
         */
        public Builder hideCancelButton() {
            setCancelButtonEnabled(false);
            return this;
        }

        /**
         * Calling this again overwrites both the earlier text and listener; the last call wins.
         */
        public Builder setCancelButton(int resourceId, DialogInterface.OnClickListener listener) {
            this.cancelText = context.getResources().getString(resourceId);
            this.cancelListener = listener;
            return this;
        }

        /**
         * Passing a null text means create() leaves the cancel button with its layout text and the
         * default dismiss handler.
         */
        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelButtonEnabled(boolean enabled) {
            this.cancelButtonHidden = !enabled;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Shares centerText and centerListener with setNeutralButton, so whichever of them runs
         * last decides the center button.
         */
        public Builder setDoNotShowButton(int resourceId, DialogInterface.OnClickListener listener) {
            this.centerText = context.getResources().getString(resourceId);
            this.centerListener = listener;
            return this;
        }

        public Builder setMessage(int resourceId) {
            this.message = context.getResources().getString(resourceId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /**
         * Negative, neutral and positive are aliases that fill the same fields as the cancel,
         * do-not-show and submit setters.
         */
        public Builder setNegativeButton(int resourceId, DialogInterface.OnClickListener listener) {
            return setCancelButton(resourceId, listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return setCancelButton(text, listener);
        }

        public Builder setNeutralButton(int resourceId, DialogInterface.OnClickListener listener) {
            return setDoNotShowButton(resourceId, listener);
        }

        /**
         * Sets the fields directly rather than delegating, but the effect equals
         * setDoNotShowButton with a text already resolved.
         */
        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            this.centerText = text;
            this.centerListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resourceId, DialogInterface.OnClickListener listener) {
            return setSubmitButton(resourceId, listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            return setSubmitButton(text, listener);
        }

        public Builder setSmall(boolean small) {
            this.small = small;
            return this;
        }

        public Builder setSubmitButton(int resourceId, DialogInterface.OnClickListener listener) {
            this.submitText = context.getResources().getString(resourceId);
            this.submitListener = listener;
            return this;
        }

        public Builder setSubmitButton(String text, DialogInterface.OnClickListener listener) {
            this.submitText = text;
            this.submitListener = listener;
            return this;
        }

        public Builder setTitle(int resourceId) {
            this.title = context.getResources().getString(resourceId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Catches failures from both create and show, so a dialog that cannot be built or shown
         * produces no error for the caller.
         */
        public void show() {
            try {
                create().show();
            } catch (Exception e) {
            }
        }
    }

    public void setCancelButtonMessage(String text) {
        cancelButton.setText(text);
    }

    public void setCenterButtonMessage(String text) {
        centerButton.setText(text);
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    public void setSecondMessage(String message) {
        secondMessageLabel.setText(message);
    }

    public void setSubmitButtonMessage(String text) {
        submitButton.setText(text);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    /**
     * Spanned overloads keep styling spans that a plain String would not carry.
     */
    public void setMessage(Spanned message) {
        messageLabel.setText(message);
    }

    public void setSecondMessage(Spanned message) {
        secondMessageLabel.setText(message);
    }
}
