/*
 * A title bar that inflates its layout into itself, binds its title, arrow, divider line and
 * background, and tracks whether a menu is expanded. Taps on the arrow or the background, and
 * calls to expand, all run toggleMenu. toggleMenu reports the new state to the listener, swaps the
 * arrow image and changes the background colour, then flips the flag. setPlusType shows or hides
 * the arrow and line. A listener must be set before the first toggle, because toggleMenu calls it
 * without a null check.
 */
package com.renrito.today.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrito.R;

public class MenuOpenTitleView extends RelativeLayout {

    @Bind(R.id.plus_tv_title)
    TextView plus_tv_title;
    @Bind(R.id.plus_iv_menu_open)
    ImageView plus_iv_menu_open;
    @Bind(R.id.plus_vw_menu_line)
    View plus_vw_menu_line;
    @Bind(R.id.plus_rl_menu_background)
    RelativeLayout plus_rl_menu_background;
    private boolean          expanded = false;
    private MenuOpenListener listener;

    public MenuOpenTitleView(Context context) {
        super(context);
        setUp(context);
    }

    public MenuOpenTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as parent, so its children become children of this
        // RelativeLayout. Binding must come after this, because it finds them by id.
        inflater.inflate(R.layout.view_detail_sticky_title, this);
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.plus_iv_menu_open)
    void showOpen() {
        toggleMenu();
    }

    @OnClick(R.id.plus_rl_menu_background)
    void showOpenBackGround() {
        toggleMenu();
    }

    private void toggleMenu() {
        if(expanded) {
            listener.onMenuOpen(false);
            plus_iv_menu_open.setImageResource(R.drawable.btn_plusd_menu_down);
            plus_rl_menu_background.setBackgroundColor(Color.parseColor("#f2fafafa"));
        } else {
            listener.onMenuOpen(true);
            plus_iv_menu_open.setImageResource(R.drawable.btn_plusd_menu_up);
            plus_rl_menu_background.setBackgroundColor(Color.parseColor("#fafafa"));
        }

        // The flag is flipped last, so both branches above read the old state. From collapsed, the
        // listener gets true and the up arrow is shown.
        expanded = !expanded;
    }

    public void setText(final String title) {
        plus_tv_title.setText(title);
    }

    public void setPlusType(String plus_type) {
        // plus_type must not be null. Any value other than "NN" shows both views.
        if(plus_type.equals("NN")) {
            plus_iv_menu_open.setVisibility(View.GONE);
            plus_vw_menu_line.setVisibility(View.GONE);
        }
        else {
            plus_iv_menu_open.setVisibility(View.VISIBLE);
            plus_vw_menu_line.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * Clearing the flag first makes toggleMenu always take the expanding branch, so the listener
     * hears true even if the menu was already open.
     */
    public final void expand() {
        expanded = false;
        toggleMenu();
    }

    public void setOnMenuOpenListener(final MenuOpenListener listener) {
        this.listener = listener;
    }
}
