/*
 * Hosts a stack of StyleWebFragment pages in one container, starting from a StyleSchemeData passed
 * in the launching intent. onCreate reads that extra, finishes if it is missing, and otherwise
 * adds the first page at depth 1. addStyleFragment pushes deeper pages behind a 300 ms guard.
 * onBackPressed and popFragment unwind the stack, leaving the activity once the depth reaches
 * zero.
 */
package renrito.com.wondershoplib.stylepart;

import app.priredor.StyleWebFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import res.AnimResources;
import res.ResourceIds;
import res.ToastLayouts;

import renrito.com.wondershoplib.activities.BaseActivity;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.fragments.BaseWebFragment;

public class PrireDorActivity extends BaseActivity {

    public static final String EXTRA_STYLE_SCHEME_DATA = "style_scheme_data";

    private StyleSchemeData schemeData;

    private long lastAddTime;

    // FragmentTransaction이 중복되지 않도록 하기 위함
    public void addStyleFragment(StyleSchemeData schemeData) {
        // A call within 300 ms of the last add returns without adding, so a second tap 150 ms
        // later is dropped. lastAddTime starts at 0, so the first call passes.
        if(System.currentTimeMillis() - lastAddTime < 300) return;

        // The new depth goes both into the fragment and into its tag, so each level gets a
        // distinct tag.
        int newDepth = getFragmentDepth() + 1;

        this.addFragment(StyleWebFragment.newInstance(schemeData, newDepth), StyleWebFragment.TAG + newDepth,
                AnimResources.enter_from_right, AnimResources.exit_to_left);

        // The stamp is set only after a real add, so the window counts from the last page added.
        lastAddTime = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ResourceIds.fragment);

        // The top fragment gets the first chance at the back press; if it returns true, nothing
        // else runs.
        if (fragment != null && fragment instanceof BaseWebFragment) {
            BaseWebFragment baseFragment = (BaseWebFragment) fragment;
            if (baseFragment.onBackPressed()) {
                return;
            }
        }

        this.onBackPressedOnFragment();

        // The activity's default back handling runs only when no page is left.
        if (getFragmentDepth() == 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ToastLayouts.activity_style_webview);

        this.setContainerId(ResourceIds.fragment);

        Intent intent = getIntent();

        if (intent != null) {

            if( intent.hasExtra( EXTRA_STYLE_SCHEME_DATA ) ) {
                schemeData = (StyleSchemeData) intent.getSerializableExtra(EXTRA_STYLE_SCHEME_DATA);
            }

        }

        // With no scheme data there is nothing to show, so the activity closes before adding any
        // fragment.
        if (schemeData == null) {
            finish();
            return;
        }

        addStyleFragment(schemeData);
    }

    /**
     * Unwinds like back press, but skips the fragment's own handler and finishes directly at depth
     * zero.
     */
    public void popFragment() {
        this.onBackPressedOnFragment();

        if (getFragmentDepth() == 0) {
            finish();
        }
    }

}
