/*
 * Holds campaign (UTM) attribution and a visit type in static fields, sends exec and download logs
 * that carry them, and runs a daily alarm that sends an alive log. scheduleAlarm stores the first
 * alarm's time of day and absolute time in preferences, then arms a repeating RTC_WAKEUP alarm.
 * onReceive re-arms that alarm from the stored values after boot, and sends the alive log when the
 * alarm fires. A stored log time of -1 means no schedule. sendExecLog stamps lastRefreshTime, and
 * buildUtmQuery clears the UTM fields once 30 minutes have passed after that stamp.
 */
package com.renrito.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cookie.CookieHelper;
import app.login.DeviceIdProvider;
import com.renrito.common.AccountHelper;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.common.UrlConfig;
import com.renrito.event.EventBus;
import com.renrito.net.ApiManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

import java.util.Calendar;

import preference.PreferenceHelper;

public class AppLogManager extends BroadcastReceiver
{

	static final String TAG = AppLogManager.class.getSimpleName();

	private static String utmSource       = "";
	private static String utmMedium       = "";
	private static String utmContent      = "";
	private static String utmCampaign     = "";
	/**
	 * Stays 0 until sendExecLog or updateLastRefreshTime runs, so before then buildUtmQuery treats
	 * the UTM values as expired.
	 */
	private static long   lastRefreshTime = 0L;
	private static String visitType       = "direct";

	private static void resetUtmParams()
	{
		utmSource = "";
		utmMedium = "";
		utmContent = "";
		utmCampaign = "";
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction() != null)
		{
			new StringBuilder().append(">> intent.getAction() = ").append(intent.getAction());
		}

		// Alarms do not survive a reboot, so the next one is rebuilt here, but only when a log
		// time is stored.
		if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED"))
		{
			long ordinary_time = PreferenceHelper.getPrefer(context).getLong("PREF_APPLOG_ALARM_LOG_TIME", -1);
			if (ordinary_time > -1)
			{
				int hourOfDay = PreferenceHelper.getPrefer(context).getInt("PREF_APPLOG_ALARM_HOUR", 0);
				int minute    = PreferenceHelper.getPrefer(context).getInt("PREF_APPLOG_ALARM_MINUTE", 0);
				int second    = PreferenceHelper.getPrefer(context).getInt("PREF_APPLOG_ALARM_SECOND", 0);

				long convertLogTime = 0;
				// The stored hour, minute and second are put on today's date and moved a day ahead
				// if that moment has passed: stored 09:15:00 at 10:00 gives tomorrow 09:15:00. A
				// stored time of exactly 00:00:00 leaves convertLogTime at 0, so no alarm is set.
				if (hourOfDay != 0 || minute != 0 || second != 0)
				{
					Calendar calendar = Calendar.getInstance();
					new StringBuilder().append(">> calendar = ").append(calendar.getTime());

					calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
					calendar.set(Calendar.MINUTE, minute);
					calendar.set(Calendar.SECOND, second);
					new StringBuilder().append(">> setConvertLogTime calendar = ").append(calendar.getTime());

					if (calendar.getTimeInMillis() <= System.currentTimeMillis())
					{
						calendar.add(Calendar.DATE, 1);
					}
					new StringBuilder().append(">> setConvertLogTime calendar = ").append(calendar.getTime());
					convertLogTime = calendar.getTimeInMillis();
				}

				if (convertLogTime != 0)
				{
					setAlarmTime(context, convertLogTime);
				}
			}
		}
		else if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("com.renrito.manager.AppLogManager.AlarmAction"))
		{
			long logTime = PreferenceHelper.getPrefer(context).getLong("PREF_APPLOG_ALARM_LOG_TIME", -1);
			if (logTime > -1)
			{
				// AccountHelper is initialised and given a null value only when ScreenInfo is not
				// ready.
				if (!ScreenInfo.getInstance().isReady())
				{
					AccountHelper.init(context);
					new StringBuilder().append(">> before = ").append(AccountHelper.getValue(false));
					AccountHelper.setValue(context, null);
					new StringBuilder().append(">> after = ").append(AccountHelper.getValue(false));
				}

				// The base URL comes from the PREF_API_LOG_URL preference and falls back to
				// UrlConfig.getLogUrl(). AliveLogListener gets the response.
				String url = CommonUtils.appendCommonParams(context, PreferenceHelper.getPrefer(context).getString("PREF_API_LOG_URL", UrlConfig.getLogUrl()) + "aliveLog.php?osType=2&pcstamp=" + CookieHelper.getWmpPcStamp(context) + "&appVersion=" + CommonUtils.getAppVersion(context));
				ApiWizard.getInstance().volleyRequest(new ApiSender(context, false, 0, url, null, ApiManager.getInstance().getDefaultHeader(), 0, null, new AliveLogListener(context)));
			}
			else
			{
				// With no stored log time, the alarm cancels itself so it stops repeating.
				cancelAlarm(context);
			}
		}
	}

	/**
	 * Writing -1 stops the boot handler from re-arming the alarm and lets scheduleAlarm accept a
	 * new time.
	 */
	private static void clearAlarm(Context context)
	{
		PreferenceHelper.getPrefer(context).edit().putLong("PREF_APPLOG_ALARM_LOG_TIME", -1).commit();
		cancelAlarm(context);
	}

	/**
	 * Stamping lastRefreshTime keeps the UTM values alive in buildUtmQuery for 30 minutes. The
	 * request uses camelCase names plus visitType, while the string posted on EventBus uses utm_*
	 * names and carries no common parameters.
	 */
	public static void sendExecLog(Context context)
	{
		lastRefreshTime = Calendar.getInstance().getTimeInMillis();
		new StringBuilder().append(">> mLastRefreshTime = ").append(lastRefreshTime);

		String url = CommonUtils.appendCommonParams(context, UrlConfig.getLogUrl() + "execLog.php?osType=2&pcstamp=" + CookieHelper.getWmpPcStamp(context) + "&appVersion=" + CommonUtils.getAppVersion(context)) + "&visitType=" + visitType;
		url = url + "&utmSource=" + utmSource;
		url = url + "&utmMedium=" + utmMedium;
		url = url + "&utmCampaign=" + utmCampaign;
		url = url + "&utmContent=" + utmContent;
		CommonUtils.requestLogUrl(context, url);

		StringBuilder sb = new StringBuilder();
		sb.append(UrlConfig.getLogUrl()).append("execLog.php?");
		sb.append("utm_source=").append(utmSource);
		sb.append("&utm_medium=").append(utmMedium);
		sb.append("&utm_campaign=").append(utmCampaign);
		sb.append("&utm_content=").append(utmContent);

		EventBus.getInstance().post(sb.toString());
	}

	/**
	 * Differs from the exec log in three ways: it sends osType=3, adds a deviceId parameter and
	 * omits visitType.
	 */
	public static void sendDownloadLog(Context context)
	{
		String url = CommonUtils.appendCommonParams(context, UrlConfig.getLogUrl() + "downloadLog.php?osType=3&pcstamp=" + CookieHelper.getWmpPcStamp(context) + "&appVersion=" + CommonUtils.getAppVersion(context));
		url = url + "&deviceId=" + DeviceIdProvider.getID(context);
		url = url + "&utmSource=" + utmSource;
		url = url + "&utmMedium=" + utmMedium;
		url = url + "&utmCampaign=" + utmCampaign;
		url = url + "&utmContent=" + utmContent;
		CommonUtils.requestDownloadLogUrl(context, url);
	}

	/**
	 * cancel finds the alarm only through a matching PendingIntent, which needs the same receiver
	 * class, action and request code 1000 as setAlarmTime. The added flag is not part of that
	 * match.
	 */
	private static void cancelAlarm(Context context)
	{
		Intent intent = new Intent(context, AppLogManager.class);
		intent.addFlags(268435456);
		intent.setAction("com.renrito.manager.AppLogManager.AlarmAction");
		PendingIntent sender = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager manger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manger.cancel(sender);
	}

	/**
	 * sec is the delay before the first alarm, and any negative value clears the schedule. If a
	 * log time is already stored, the call returns without changing anything. Example: sec = 3600
	 * at 14:20:05 stores 15:20:05, and the alarm then repeats daily at that time.
	 */
	public static void scheduleAlarm(Context context, long sec)
	{
		if (sec > -1)
		{
			long ordinary_time = PreferenceHelper.getPrefer(context).getLong("PREF_APPLOG_ALARM_LOG_TIME", -1);
			if (ordinary_time > -1)
				return;

			Calendar calendar = Calendar.getInstance();
			long logTime = calendar.getTimeInMillis() + sec * 1000;
			calendar.setTimeInMillis(logTime);

			int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);

			PreferenceHelper.getPrefer(context).edit().putInt("PREF_APPLOG_ALARM_HOUR", hourOfDay).commit();
			PreferenceHelper.getPrefer(context).edit().putInt("PREF_APPLOG_ALARM_MINUTE", minute).commit();
			PreferenceHelper.getPrefer(context).edit().putInt("PREF_APPLOG_ALARM_SECOND", second).commit();
			PreferenceHelper.getPrefer(context).edit().putLong("PREF_APPLOG_ALARM_LOG_TIME", logTime).commit();

			setAlarmTime(context, logTime);
		}
		else
		{
			clearAlarm(context);
		}
	}

	/**
	 * Reusing request code 1000 with FLAG_UPDATE_CURRENT makes each call replace the earlier alarm
	 * instead of adding a second one.
	 */
	private static void setAlarmTime(Context context, long time)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		new StringBuilder().append(">> setAlarmTime convertLog_time = ").append(calendar.getTime());

		Intent intent_alarmManager = new Intent(context, AppLogManager.class);
		intent_alarmManager.setAction("com.renrito.manager.AppLogManager.AlarmAction");
		PendingIntent sender = PendingIntent.getBroadcast(context, 1000, intent_alarmManager, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager manger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manger.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, sender);
	}

	public static String getUtmSource()
	{
		return utmSource;
	}

	public static void setUtmSource(String utmSource)
	{
		AppLogManager.utmSource = utmSource;
	}

	public static String getUtmMedium()
	{
		return utmMedium;
	}

	public static void setUtmMedium(String utmMedium)
	{
		AppLogManager.utmMedium = utmMedium;
	}

	public static String getUtmCampaign()
	{
		return utmCampaign;
	}

	public static void setUtmCampaign(String utmCampaign)
	{
		AppLogManager.utmCampaign = utmCampaign;
	}

	public static String getUtmContent()
	{
		return utmContent;
	}

	public static void setUtmContent(String utmContent)
	{
		AppLogManager.utmContent = utmContent;
	}

	public static void setVisitType(String visitTypes)
	{
		AppLogManager.visitType = visitTypes;
	}

	public static void updateLastRefreshTime()
	{
		lastRefreshTime = Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Clears the UTM fields when 30 minutes or more have passed since lastRefreshTime; isPast30min
	 * is true while still inside that window. Example: refreshed at T, a call at T+29 min keeps
	 * the values, while a call at T+31 min returns
	 * utm_source=&utm_medium=&utm_content=&utm_campaign=.
	 */
	public static String buildUtmQuery()
	{
		new StringBuilder().append(">> mLastRefreshTime = ").append(lastRefreshTime);
		boolean isPast30min = Calendar.getInstance().getTimeInMillis() < (lastRefreshTime + (30 * 60 * 1000)) ? true : false;
		if (!isPast30min)
		{
			resetUtmParams();
		}
		String query = "";
		query += "utm_source=" + utmSource + "&";
		query += "utm_medium=" + utmMedium + "&";
		query += "utm_content=" + utmContent + "&";
		query += "utm_campaign=" + utmCampaign;
		return query;
	}

	/**
	 * Clears all four fields first, so any key absent from the query ends up empty. Each
	 * &-separated part loses every '?' and is split on '='. Parts without a value are skipped,
	 * unknown keys are ignored and keys match case-insensitively. Example:
	 * "?utm_source=abc&utm_medium=cpc" sets source abc and medium cpc, and content and campaign
	 * stay empty.
	 */
	public static void parseUtmQuery(String queryString)
	{
		resetUtmParams();
		if (queryString != null && queryString.length() > 0)
		{
			String[] split = queryString.split("&");
			for (String line : split)
			{
				String tmp[] = line.trim().replace("?", "").split("=");
				if (tmp != null && tmp.length > 1 && tmp[0] != null && tmp[1] != null)
				{
					if (tmp[0].equalsIgnoreCase("utm_source"))
						utmSource = tmp[1];
					else if (tmp[0].equalsIgnoreCase("utm_medium"))
						utmMedium = tmp[1];
					else if (tmp[0].equalsIgnoreCase("utm_content"))
						utmContent = tmp[1];
					else if (tmp[0].equalsIgnoreCase("utm_campaign"))
						utmCampaign = tmp[1];
				}
			}
		}
	}
}
