/*
 * Shows a list of category menu names in a wheel picker and returns the tapped name to the caller.
 * onCreate reads the name list and the start position from the launching Intent. It registers
 * itself with the picker for item events and for the callbacks that show or hide the top and
 * bottom arrow images. Every close goes through finish, which plays the push-up animation.
 */
package com.renrito.category.npcategorylist.ui.childwheel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renrito.R;

import java.util.ArrayList;

import trace.TraceLogger;

public class NpCategoryChildWheelActivity extends Activity
        implements WheelPicker.OnItemSelectedListener, ScrollButtons.ScrollButtonListener {

    /**
     * The caller passes the name list and the starting index under these keys, and the result
     * Intent carries the chosen name under the select key.
     */
    public static final String CATEGORY_MENU_NAME = "category_menu_name";
    public static final String CATEGORY_MENU_CURRENT = "category_menu_current";
    public static final String CATEGORY_MENU_SELECT = "category_menu_select";

    private ImageView topButton;
    private ImageView bottomButton;

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so the same animation plays whether the screen closes by a
        // pick, a dim tap or a missing list.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        setContentView(R.layout.np_category_child_wheel_activity);
        this.topButton = (ImageView) findViewById(R.id.btn_top);
        this.bottomButton = (ImageView) findViewById(R.id.btn_bottom);
        // A tap on the dimmed area closes the screen without a result.
        findViewById(R.id.dim).setOnClickListener(v -> finish());
        ArrayList<String> menuNames = getIntent().getStringArrayListExtra(CATEGORY_MENU_NAME);
        if (menuNames != null) {
            // The position defaults to 0, the first name, when the extra is absent. It is set
            // without animation, so the wheel opens already on that item.
            int currentPosition = getIntent().getIntExtra(CATEGORY_MENU_CURRENT, 0);
            WheelPicker picker = (WheelPicker) findViewById(R.id.picker);
            picker.setData(menuNames);
            picker.setItemTextSize(14);
            picker.setItemMaxTextSize(38);
            picker.setSelectedItemPosition(currentPosition, false);
            picker.setOnItemSelectedListener(this);
            picker.setOnScrollButtonVisibleCallback(this);
            return;
        }
        // Without a list there is nothing to show, so the exception is only logged. Finishing
        // without setResult leaves the caller with the default canceled result.
        TraceLogger.logException(new NullPointerException("가져온 메뉴 Array가 null 입니다."));
        finish();
    }

    @Override
    public void onItemClicked(WheelPicker picker, Object item, int position) {
        // The result is the item's toString text, not its position.
        String selected = item.toString();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(CATEGORY_MENU_SELECT, selected);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Scrolling alone returns nothing; only a click ends the screen.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object item, int position) {
    }

    @Override
    public void onVisibleBottomButton(boolean visible) {
        ImageView button = this.bottomButton;
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else{
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            visibility = View.INVISIBLE;
        }
        button.setVisibility(visibility);
    }

    @Override
    public void onVisibleTopButton(boolean visible) {
        ImageView button = this.topButton;
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else{
            visibility = View.INVISIBLE;
        }
        button.setVisibility(visibility);
    }
}
