/*
 * Full-screen cover activity that shows a pager of deals and lets the user open one in place.
 * onCreate registers two receivers and requests the deal list through a DealListCallback. When the
 * global quick view setting is 1, it also offsets the main frame to the circle window position
 * read from system dimension resources. Views are stacked at index 0 of mainView: the header
 * pager, an error view or the open layout. A banner click swaps the header for the open layout,
 * and the back button swaps it back or finishes.
 */
package com.renrito.quickcircle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.facebook.appevents.AppEventsLogger;
import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.analytics.ScreenTracker;
import com.renrito.bus.EventBus;
import com.renrito.data.Deal;
import com.renrito.data.Event;
import com.renrito.event.EventLauncher;
import com.renrito.intro.Act_Intro;
import com.renrito.network.ApiWizard;
import com.renrito.view.gallery.TodayClickListener;
import com.renrito.view.gallery.TodayViewPagerHeader;

import java.util.ArrayList;

public class QCoverActivity extends Activity implements View.OnClickListener, TodayClickListener
{
	private Context appContext;
	private ContentResolver contentResolver;

	/**
	 * Static, so this flag and coverType are shared across instances and keep the last values read
	 * by any onCreate.
	 */
	private static boolean quickCircleEnabled = false;
	static int coverType = 0;
	/**
	 * Pixel offsets of the circle window; they stay 0 unless quick view is enabled.
	 */
	private int circleXPos = 0;
	private int circleYPos = 0;

	ArrayList<Deal> deals = null;

	LinearLayout openLayout = null;
	FrameLayout mainView;
	TodayViewPagerHeader headerView;

	String source = "";

	/**
	 * Registered once in onCreate for screen-off and the app's close broadcast;
	 * screenOffRegistered tells onDestroy whether to unregister it.
	 */
	private BroadcastReceiver screenOffReceiver = null;
	private boolean screenOffRegistered = false;


	/**
	 * Registered on the application context in onCreate, so onDestroy must unregister it from that
	 * same context.
	 */
	private BroadcastReceiver accessoryReceiver = new AccessoryCoverReceiver(this);

	/**
	 * Hands the deal to the intro activity, which receives the ID as a string under param_dealid
	 * with kind deal_detail.
	 */
	void openDealDetail(int dealId)
	{
		Intent intent = new Intent(this, Act_Intro.class);
		intent.putExtra("param_dealid", String.valueOf(dealId));
		intent.putExtra("kind", "deal_detail");
		startActivity(intent);
	}

	void showErrorView()
	{
		LinearLayout errorLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.qcover_error, null);
		mainView.addView(errorLayout, 0);
	}

	/**
	 * Precondition: deals must be non-null, since its size is read. The header is built and
	 * inserted at index 0 on the first call only; later calls just update its list and visibility,
	 * hiding it when the list is empty.
	 */
	void showDealBanner()
	{
		if (headerView == null)
		{
			headerView = new QCoverView(this);
			headerView.setItemClickListener(this);
			headerView.setDealList(deals);
			headerView.getContentView().setId(R.id.today_header_id);
			mainView.addView(headerView.getContentView(), 0);
		}

		if (headerView != null)
		{
			if (deals.size() == 0)
			{
				headerView.getContentView().setVisibility(View.GONE);
			}
			else
			{
				headerView.getContentView().setVisibility(View.VISIBLE);
				headerView.setDealList(deals);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Keeps the screen-off receiver from being registered twice.
		if (screenOffRegistered == false)
		{
			screenOffRegistered = true;
			IntentFilter screenOffFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
			screenOffFilter.addAction("com.renrito.PUSHCLOSE");
			screenOffReceiver = new ScreenOffReceiver(this);
			registerReceiver(screenOffReceiver, screenOffFilter);
		}

		setContentView(R.layout.activity_quick_circle);
		appContext = this.getApplicationContext();

		contentResolver = this.getContentResolver();

		mainView = (FrameLayout)findViewById(R.id.cover_main_view);

		ImageButton ib = (ImageButton)findViewById(R.id.cover_ib_back);
		ib.setOnClickListener(this);

		// The list arrives asynchronously through DealListCallback, after this request is made.
		ApiWizard.getIntance().getApiTodayRenrito().getG3List(this, new DealListCallback(QCoverActivity.this));

		if (contentResolver != null)
		{
			// Defaults to 0 when the setting is missing, which leaves quick view disabled and the
			// frame unpositioned.
			quickCircleEnabled = Settings.Global.getInt(contentResolver, "quick_view_enable", 0) == 1;

			if (quickCircleEnabled)
			{
				coverType = Settings.Global.getInt(contentResolver, "cover_type", 0);

				// Width, height and diameter are read but their values are discarded; only the x
				// and y positions are kept.
				int resourceId = getResources().getIdentifier("config_circle_window_width", "dimen", "com.lge.internal");
				getResources().getDimensionPixelSize(resourceId);

				resourceId = getResources().getIdentifier("config_circle_window_height", "dimen", "com.lge.internal");
				getResources().getDimensionPixelSize(resourceId);

				resourceId = getResources().getIdentifier("config_circle_window_x_pos", "dimen", "com.lge.internal");
				circleXPos = getResources().getDimensionPixelSize(resourceId);

				resourceId = getResources().getIdentifier("config_circle_window_y_pos", "dimen", "com.lge.internal");
				circleYPos = getResources().getDimensionPixelSize(resourceId);

				resourceId = getResources().getIdentifier("config_circle_diameter", "dimen", "com.lge.internal");
				getResources().getDimensionPixelSize(resourceId);
			}
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");
		appContext.registerReceiver(accessoryReceiver, filter);

		applyWindowFlags();

		if (quickCircleEnabled == true)
		{
			FrameLayout mainView = (FrameLayout)this.mainView;
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mainView.getLayoutParams();

			// A negative x position centres the frame horizontally instead of applying a left
			// margin; e.g. x -1 and y 40 give a centred frame 40 pixels from the top.
			if (circleXPos < 0)
				lp.gravity = Gravity.CENTER_HORIZONTAL;
			else
				lp.leftMargin = circleXPos;

			lp.topMargin = circleYPos;

			mainView.setLayoutParams(lp);
		}

		ScreenTracker.getInstance().sendScreen(this.getClass().getSimpleName());
		AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EventBus.getInstance().unregister(this);
	}

	@Override
	protected void onDestroy()
	{
		this.appContext.unregisterReceiver(accessoryReceiver);

		if (screenOffRegistered == true)
			this.unregisterReceiver(screenOffReceiver);

		AppEventsLogger.deactivateApp(this);

		super.onDestroy();
	}

	@Override
	public final void onDealBannerClick(int pos)
	{
		// Ignores a null list and positions past its end.
		if (this.deals != null && pos < this.deals.size())
		{
			Deal banner = deals.get(pos);
			if (banner != null)
			{
				Object extra = banner.getDealExtraData();
				// A deal without extra data opens inline in the open layout; an Event extra is
				// launched instead, and any other extra type is ignored.
				if (extra == null)
				{
					deals.get(pos).getDealId();

					ClickEvent clickEvent = new ClickEvent("Banner Click").setCategory("G3").setLabel("1").setDealId(banner.getDealId());
					clickEvent.send();

					// The header is removed only when it is the child at index 0; the open layout
					// then takes index 0.
					View view = mainView.getChildAt(0);
					if (view.equals(headerView))
					{
						mainView.removeViewInLayout(headerView);
					}

					LayoutInflater inflater = this.getLayoutInflater();
					openLayout = (LinearLayout)inflater.inflate(R.layout.qcover_open, null);
					mainView.addView(openLayout, 0);
				}
				else if (extra instanceof Event)
				{
					Event event = (Event)extra;
					EventLauncher.launch(this, event);
				}
			}
		}
	}

	final void applyWindowFlags()
	{
		Window win = getWindow();
		if (win == null) return;
		// Shows the activity over the lock screen and hides the status bar.
		int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN;
		win.addFlags(flags);
	}

	@Override
	public void onClick(View v)
	{
		if (R.id.cover_ib_back == v.getId())
		{
			// Finishes unless the child at index 0 is the open layout; in that case the open
			// layout is removed and the header content is put back at index 0, undoing a banner
			// click.
			if (mainView == null || mainView.getChildAt(0) == null || (mainView.getChildAt(0).equals(headerView))
					|| !mainView.getChildAt(0).equals(openLayout))
			{
				finish();
			}
			else
			{
				if (mainView != null)
				{
					if (openLayout != null)
					{
						mainView.removeView(openLayout);
					}
					if (headerView != null)
					{
						mainView.addView(headerView.getContentView(), 0);
					}
				}
			}
		}
	}
}
