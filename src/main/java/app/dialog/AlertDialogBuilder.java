/*
 * Builds a white dialog view in code: a vertical layout holding a hidden title, a message, and a
 * trailing-aligned row of three hidden buttons. The content is 280dp wide on a transparent window
 * background. Each button setter fills in the text, shows the button and installs a handler that
 * dismisses the dialog before calling the caller's listener. Every setter changes its view
 * directly, so calls can come in any order.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message popup: an optional title, a message and up to two buttons, the negative one on the left.
 * A button runs its listener (if any) and closes the popup. The setters return the popup so that calls chain;
 * the views carry the framework ids title, message, button1 (positive) and button2 (negative).
 */
public class AlertDialogBuilder extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private final Button neutralButton;

    public AlertDialogBuilder(Context context) {
        super(context);
        // The window feature must be requested before setContentView; titleView takes the place of
        // the built-in title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 20dp to pixels. At density 2.0, pad is 40px and the bottom padding is half of
        // that, 20px.
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = text(root, android.R.id.title, 18);
        // The title starts hidden; only setTitle with non-empty text shows it.
        titleView.setVisibility(View.GONE);
        messageView = text(root, android.R.id.message, 15);
        LinearLayout buttons = new LinearLayout(context);
        // END gravity packs the buttons toward the trailing edge. The add order below (neutral,
        // negative, positive) fixes their order within the row.
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        neutralButton = button(buttons, android.R.id.button3);
        negativeButton = button(buttons, android.R.id.button2);
        positiveButton = button(buttons, android.R.id.button1);
        // 280dp wide, for example 840px at density 3.0; the height wraps the content.
        setContentView(root, new ViewGroup.LayoutParams(Math.round(280 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The transparent window background leaves only the white root visible; the check guards
        // the nullable getWindow.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Creates a black text view with the given id and sp size and a 12dp bottom gap, appended to
     * parent in call order.
     */
    private TextView text(LinearLayout parent, int id, int sp) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, 0, 0, Math.round(12 * getContext().getResources().getDisplayMetrics().density));
        parent.addView(view);
        return view;
    }

    /**
     * Buttons start GONE, so only those whose setter was called ever appear.
     */
    private Button button(LinearLayout parent, int id) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setVisibility(View.GONE);
        parent.addView(button);
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title again, so no blank gap is left.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        // getText keeps any styling spans in the string resource.
        setTitle(getContext().getText(titleId));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        return setMessage(getContext().getText(messageId));
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener);
    }

    public AlertDialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
        return setButton(positiveButton, getContext().getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener);
    }

    public AlertDialogBuilder setNegativeButton(int textId, View.OnClickListener listener) {
        return setButton(negativeButton, getContext().getText(textId), listener);
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text, View.OnClickListener listener) {
        return setButton(neutralButton, text, listener);
    }

    /**
     * Calling a setter again replaces the text and the handler, and the button stays visible.
     */
    private AlertDialogBuilder setButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // dismiss runs before the listener, so the listener runs with the dialog already
            // closing. A null listener only closes it.
            dismiss();
            if (listener != null) listener.onClick(v);
        });
        return this;
    }
}
