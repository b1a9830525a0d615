/*
 * Receives the Play Store install-referrer broadcast and resets the UTM fields held by
 * AppLogManager. It then reparses them from the referrer extra and sends a download log. Finally
 * it passes the same intent on to the Google Analytics campaign receiver and the MAT tracker.
 */
package com.renrito.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.mobileapptracker.Tracker;
import com.renrito.manager.AppLogManager;

public class InstallReferrer extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if( action.equals("com.android.vending.INSTALL_REFERRER") )
		{
			String referrer = intent.getStringExtra("referrer");

			if( intent != null )
			{
				/* google analtics 
				 * referrer 수신 시 utm_source, utm_medium, utm_content, utm_campaign 파라미터를 받아 태깅
				 * -- google analtics */
				
				AppLogManager.setUtmSource("");
				AppLogManager.setUtmMedium("");
				AppLogManager.setUtmContent("");
				AppLogManager.setUtmCampaign("");

				// The four fields are blanked first so that a referrer lacking some utm parameters
				// does not leave values from an earlier parse in place.
				AppLogManager.parseUtmQuery(intent.getStringExtra("referrer"));

				// download Event 생성
				AppLogManager.sendDownloadLog(context);
			}

			// google analtics
			CampaignTrackingReceiver AT = new CampaignTrackingReceiver();
			AT.onReceive(context, intent);

			// MAT
			new Tracker().onReceive(context, intent);
		}
	}
}
