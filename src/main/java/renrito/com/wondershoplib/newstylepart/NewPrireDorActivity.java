/*
 * Hosts a stack of NewPrireDorFragment screens built from a StyleSchemeData taken from the intent,
 * and finishes at once when that extra is missing. Each added fragment gets the next depth and a
 * tag of TAG plus that depth. A back press goes first to the top BaseWebFragment, then to the
 * inherited fragment back handling, and the activity closes when getFragmentDepth reports 0.
 */
package renrito.com.wondershoplib.newstylepart;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.res.Anims;
import app.res.ResourceIds;
import res.ToastLayouts;
import renrito.com.wondershoplib.activities.BaseActivity;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.fragments.BaseWebFragment;

public class NewPrireDorActivity extends BaseActivity {
	
	public static final String EXTRA_STYLE_SCHEME_DATA = "style_scheme_data";
	
	private StyleSchemeData schemeData;
	
	private long lastAddTime;
	
	public void addStyleFragment(StyleSchemeData data, boolean animation) {
		// Adds within 300 ms of the last successful add are dropped, and lastAddTime starts at 0,
		// so the first call passes. Example: depth 2 gives a fragment of depth 3 tagged TAG + "3".
		if (System.currentTimeMillis() - lastAddTime < 300)
			return;
		
		int depth = getFragmentDepth();
		NewPrireDorFragment newPrireDorFragment = NewPrireDorFragment.newInstance(data, depth + 1);
		if (animation)
			addFragment(newPrireDorFragment, NewPrireDorFragment.TAG + (depth + 1), Anims.enter_from_right, Anims.exit_to_left);
		else
			addFragment(newPrireDorFragment, NewPrireDorFragment.TAG + (depth + 1), 0, 0);
		
		lastAddTime = System.currentTimeMillis();
	}
	
	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = manager.findFragmentById(ResourceIds.fragment);

		if (fragment != null && fragment instanceof BaseWebFragment) {
			// A true result means the fragment consumed the press, so nothing is popped.
			if (((BaseWebFragment)fragment).onBackPressed())
				return;
		}

		onBackPressedOnFragment();
		if (0 == getFragmentDepth())
			super.onBackPressed();
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ToastLayouts.activity_new_style_webview);
		setContainerId(ResourceIds.fragment);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra(EXTRA_STYLE_SCHEME_DATA)) {
				schemeData = (StyleSchemeData) intent.getSerializableExtra(EXTRA_STYLE_SCHEME_DATA);
			}
		}
		
		if (schemeData == null) {
			finish();
			return;
		}
		
		addStyleFragment(schemeData, false);
	}
	
	public void popFragment() {
		onBackPressedOnFragment();
		
		if (0 == getFragmentDepth())
			finish();
	}
}
