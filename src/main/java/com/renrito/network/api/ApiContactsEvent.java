/*
 * Builds and sends contact-based event requests for coupon and black-deal-v2 events, then turns
 * their JSON replies into model objects for the caller. Each public method picks an endpoint and a
 * request-type code from the EventType. It fills a parameter map that starts from ApiCommon's
 * defaults, wraps it in an ApiSender with the caller's IApiResponse and the shared networkResponse
 * handler, and starts it through ApiWizard. Event types without an endpoint get no request and a
 * null CancelHolder. When a reply arrives, networkResponse uses the request-type code to choose
 * the Gson model and forwards success or error to the caller's IApiResponse.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.api.data.Status;
import com.renrito.network.api.data.eventagreement.EventAgreement;
import com.renrito.network.api.data.eventcouponinvitefriendsinfo.EventCouponInviteFriendsInfo;
import com.renrito.network.api.data.eventfriendsstatus.EventFriendsStatus;
import com.renrito.network.api.data.info.ApiSender;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApiContactsEvent {

	/**
	 * Request-type codes handed to ApiSender. networkResponse switches on them to pick the reply
	 * model, so each must stay distinct. The default is only a placeholder before the endpoint
	 * switch, and no request is ever sent with it.
	 */
	private final static int API_TYPE_EVENT_DEFAULT = -1;
	private final static int API_TYPE_EVENT_COUPON_AGREEMENT = 1;
	private final static int API_TYPE_EVENT_COUPON_FRIENDS_STATUS = 2;
	private final static int API_TYPE_EVENT_COUPON_INVITE_FRIENDS_INFO = 3;
	private final static int API_TYPE_EVENT_COUPON_INVITE_SEND = 4;
	private final static int API_TYPE_EVENT_COUPON_STEP_COMPLETE = 5;
	private final static int API_TYPE_EVENT_COUPON_DELETE = 6;
	private final static int API_TYPE_EVENT_BLACK_DEAL_V2_AGREEMENT = 7;
	private final static int API_TYPE_EVENT_BLACK_DEAL_V2_FRIENDS_STATUS = 8;
	private final static int API_TYPE_EVENT_BLACK_DEAL_V2_INVITE_FRIENDS_INFO = 9;
	private final static int API_TYPE_EVENT_BLACK_DEAL_V2_INVITE_SEND = 10;
	private final static int API_TYPE_EVENT_BLACK_DEAL_V2_STEP_COMPLETE = 11;

	/**
	 * Endpoint paths appended to the ApiWizard mapi domain. The black-deal paths end in a slash,
	 * and for invite-friend-info the key is appended directly after that slash.
	 */
	private final static String API_EVENT_COUPON_AGREEMENT = "app/api/coupon_event/agreement";
	private final static String API_EVENT_COUPON_FRIENDS_STATUS = "app/api/coupon_event/coupon_friend_status";
	private final static String API_EVENT_COUPON_INVITE_FRIENDS_INFO = "app/api/coupon_event/invite_coupon_info";
	private final static String API_EVENT_COUPON_INVITE_SEND = "app/api/coupon_event/invite_send";
	private final static String API_EVENT_COUPON_STEP_COMPLETE = "app/api/coupon_event/coupon_step_complete";
	private final static String API_EVENT_COUPON_DELETE = "app/api/coupon_event/coupon_delete";
	private final static String API_EVENT_BLACK_DEAL_V2_AGREEMENT = "app/api/black_deal/agreement/";
	private final static String API_EVENT_BLACK_DEAL_V2_FRIENDS_STATUS = "app/api/black_deal/friends_status/";
	private final static String API_EVENT_BLACK_DEAL_V2_INVITE_FRIENDS_INFO = "app/api/black_deal/invite_friend_info/";
	private final static String API_EVENT_BLACK_DEAL_V2_INVITE_SEND = "app/api/black_deal/invite_send/";
	private final static String API_EVENT_BLACK_DEAL_V2_STEP_COMPLETE = "app/api/black_deal/step_complete/";

	private final static String API_PARAM_NAME_AGREEMENT_NO = "agreement_no";
	private final static String API_PARAM_NAME_SERVICE_TYPE = "service_type";
	private final static String API_PARAM_NAME_FROM_MP_NO = "from_mp_no";
	private final static String API_PARAM_NAME_SEND_TEXT = "send_text";
	private final static String API_PARAM_NAME_STEP_NO = "step_no";
	private final static String API_PARAM_NAME_CHANNEL_TYPE = "channel_type";
	private final static String API_PARAM_NAME_COUPON_KEY = "coupon_key";
	private final static String API_PARAM_NAME_DEAL_ID = "deal_id";

	/**
	 * Only CouponDeal and BlackDealV2 have endpoints in the request methods below. AppInvited and
	 * BlackDeal only map to an agreement_no value.
	 */
	public enum EventType {
		AppInvited, BlackDeal, CouponDeal, BlackDealV2
	};

	public ApiContactsEvent() {
		// 기본 생성자
	}

	/**
	 * EventType 에 따른 파라미터 agreement_no 값을 구하기 위한 메소드.
	 * @param eventType		EventType
	 * @return				파라미터 agreement_no 값
	 */
	private String getAgreementTypeValue(final EventType eventType) {
		String typeValue = "";

		// Maps each EventType to a fixed agreement_no, e.g. CouponDeal gives "3" and BlackDealV2
		// gives "4". Those two are the only values getEventAgreement can actually send.
		switch (eventType) {
		case AppInvited:
			typeValue = "1";
			break;
		case BlackDeal:
			typeValue = "2";
			break;
		case CouponDeal:
			typeValue = "3";
			break;
		case BlackDealV2:
			typeValue = "4";
			break;
		}

		return typeValue;
	}

	private void setPhoneNumberParams(final Map<String, String> map, final ArrayList<String> phoneNumberList) {
		// Adds one indexed key per number, so a two-entry list yields to_mp_no[0] and to_mp_no[1].
		// An empty list adds nothing, and the request then carries no to_mp_no keys at all.
		for (int idx = 0; idx < phoneNumberList.size(); idx++) {
			map.put("to_mp_no[" + idx + "]", phoneNumberList.get(idx));
		}
	}

	/**
	 * Requests the agreement for an event and parses the reply as EventAgreement. option is passed
	 * unchanged to ApiSender, while the other request methods pass fixed values in that position.
	 * Returns null for AppInvited and BlackDeal, since neither has an endpoint.
	 */
	public CancelHolder getEventAgreement(final Context context,
			final int option, final EventType eventType,
			IApiResponse iApiResponse) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String apiUrl = "";
		int apiType = API_TYPE_EVENT_DEFAULT;
		switch (eventType) {
		case CouponDeal:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_COUPON_AGREEMENT;
			apiType = API_TYPE_EVENT_COUPON_AGREEMENT;
			break;
		case BlackDealV2:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_BLACK_DEAL_V2_AGREEMENT;
			apiType = API_TYPE_EVENT_BLACK_DEAL_V2_AGREEMENT;
			break;
		}

		CancelHolder networkRequest = null;
		// An empty URL means the switch found no endpoint for this event type, so no params are
		// built and null is returned.
		if (!apiUrl.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			ApiCommon.setDefaultParams(params);
			// agreement_no is derived from the same eventType as the URL, so it is "3" for the
			// coupon endpoint and "4" for the black-deal one.
			params.put(API_PARAM_NAME_AGREEMENT_NO, getAgreementTypeValue(eventType));

			ApiSender apiSender = new ApiSender(context, false, option,
					apiUrl, params, apiWizard.getDefaultHttpClient(), apiType,
					iApiResponse, networkResponse);

			networkRequest = apiWizard.volleyRequest(apiSender);
		}

		return networkRequest;
	}

	/**
	 * Sends the given phone numbers as indexed to_mp_no keys and parses the reply as
	 * EventFriendsStatus.
	 */
	public CancelHolder getEventFriendsStatus(final Context context,
			final ArrayList<String> phoneNumberList, final EventType eventType,
			IApiResponse iApiResponse) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String apiUrl = "";
		int apiType = API_TYPE_EVENT_DEFAULT;
		switch (eventType) {
		case CouponDeal:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_COUPON_FRIENDS_STATUS;
			apiType = API_TYPE_EVENT_COUPON_FRIENDS_STATUS;
			break;
		case BlackDealV2:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_BLACK_DEAL_V2_FRIENDS_STATUS;
			apiType = API_TYPE_EVENT_BLACK_DEAL_V2_FRIENDS_STATUS;
			break;
		}

		CancelHolder networkRequest = null;
		if (!apiUrl.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			ApiCommon.setDefaultParams(params);
			setPhoneNumberParams(params, phoneNumberList);
			// Only the coupon endpoint takes service_type "2". The black-deal request adds nothing
			// beyond the defaults and the phone numbers.
			switch (eventType) {
			case CouponDeal:
				params.put(API_PARAM_NAME_SERVICE_TYPE, "2");
				break;
			case BlackDealV2:
				break;
			}

			ApiSender apiSender = new ApiSender(context, false, 1,
					apiUrl, params, apiWizard.getDefaultHttpClient(), apiType,
					iApiResponse, networkResponse);

			networkRequest = apiWizard.volleyRequest(apiSender);
		}

		return networkRequest;
	}

	/**
	 * Fetches invite info for the coupon or deal identified by key and parses it as
	 * EventCouponInviteFriendsInfo. How the key travels depends on the event type.
	 */
	public CancelHolder getEventInviteFriendsInfo(final Context context,
			final String key, final EventType eventType,
			IApiResponse iApiResponse) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String apiUrl = "";
		int apiType = API_TYPE_EVENT_DEFAULT;
		switch (eventType) {
		case CouponDeal:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_COUPON_INVITE_FRIENDS_INFO;
			apiType = API_TYPE_EVENT_COUPON_INVITE_FRIENDS_INFO;
			break;
		case BlackDealV2:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_BLACK_DEAL_V2_INVITE_FRIENDS_INFO;
			apiType = API_TYPE_EVENT_BLACK_DEAL_V2_INVITE_FRIENDS_INFO;
			break;
		}

		CancelHolder networkRequest = null;
		if (!apiUrl.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			ApiCommon.setDefaultParams(params);
			switch (eventType) {
			case CouponDeal:
				params.put(API_PARAM_NAME_COUPON_KEY, key);
				break;
			case BlackDealV2:
				// For black-deal the key becomes the last path segment, e.g. key "77" gives
				// .../black_deal/invite_friend_info/77, while the coupon endpoint sends it as
				// coupon_key. This append must happen before ApiSender is built below, which takes
				// the final apiUrl.
				apiUrl += key;
				break;
			}

			ApiSender apiSender = new ApiSender(context, false, 0,
					apiUrl, params, apiWizard.getDefaultHttpClient(), apiType,
					iApiResponse, networkResponse);

			networkRequest = apiWizard.volleyRequest(apiSender);
		}

		return networkRequest;
	}

	/**
	 * Sends an invite message to the listed numbers with mobileNumber as from_mp_no. key is sent
	 * as coupon_key for coupons and as deal_id for black deals, and the reply is parsed as Status.
	 */
	public CancelHolder getEventInviteSend(final Context context,
			final String key, final ArrayList<String> phoneNumberList,
			final String mobileNumber, final String message,
			final EventType eventType, IApiResponse iApiResponse) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String apiUrl = "";
		int apiType = API_TYPE_EVENT_DEFAULT;
		switch (eventType) {
		case CouponDeal:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_COUPON_INVITE_SEND;
			apiType = API_TYPE_EVENT_COUPON_INVITE_SEND;
			break;
		case BlackDealV2:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_BLACK_DEAL_V2_INVITE_SEND;
			apiType = API_TYPE_EVENT_BLACK_DEAL_V2_INVITE_SEND;
			break;
		}

		CancelHolder networkRequest = null;
		if (!apiUrl.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			ApiCommon.setDefaultParams(params);
			setPhoneNumberParams(params, phoneNumberList);
			params.put(API_PARAM_NAME_FROM_MP_NO, mobileNumber);
			try {
				// The message is URL-encoded as UTF-8 before it goes into the map, so "a b" is
				// stored as "a+b".
				params.put(API_PARAM_NAME_SEND_TEXT, URLEncoder.encode(message, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}

			switch (eventType) {
			case CouponDeal:
				params.put(API_PARAM_NAME_SERVICE_TYPE, "2");
				params.put(API_PARAM_NAME_COUPON_KEY, key);
				break;
			case BlackDealV2:
				params.put(API_PARAM_NAME_DEAL_ID, key);
				break;
			}

			ApiSender apiSender = new ApiSender(context, false, 1,
					apiUrl, params, apiWizard.getDefaultHttpClient(), apiType,
					iApiResponse, networkResponse);

			networkRequest = apiWizard.volleyRequest(apiSender);
		}

		return networkRequest;
	}

	/**
	 * Reports a finished step. channel_type and step_no are sent for both event types, while key
	 * is sent as coupon_key or deal_id as in getEventInviteSend. The reply is parsed as Status.
	 */
	public CancelHolder getEventStepComplete(final Context context,
			final String key, final String channelType,
			final String dealStep, final EventType eventType,
			IApiResponse iApiResponse) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String apiUrl = "";
		int apiType = API_TYPE_EVENT_DEFAULT;
		switch (eventType) {
		case CouponDeal:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_COUPON_STEP_COMPLETE;
			apiType = API_TYPE_EVENT_COUPON_STEP_COMPLETE;
			break;
		case BlackDealV2:
			apiUrl = apiWizard.getDomainMapi() + API_EVENT_BLACK_DEAL_V2_STEP_COMPLETE;
			apiType = API_TYPE_EVENT_BLACK_DEAL_V2_STEP_COMPLETE;
			break;
		}

		CancelHolder networkRequest = null;
		if (!apiUrl.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			ApiCommon.setDefaultParams(params);
			params.put(API_PARAM_NAME_CHANNEL_TYPE, channelType);
			params.put(API_PARAM_NAME_STEP_NO, dealStep);
			switch (eventType) {
			case CouponDeal:
				params.put(API_PARAM_NAME_COUPON_KEY, key);
				break;
			case BlackDealV2:
				params.put(API_PARAM_NAME_DEAL_ID, key);
				break;
			}

			ApiSender apiSender = new ApiSender(context, false, 1,
					apiUrl, params, apiWizard.getDefaultHttpClient(), apiType,
					iApiResponse, networkResponse);

			networkRequest = apiWizard.volleyRequest(apiSender);
		}

		return networkRequest;
	}

	/**
	 * Deletes a coupon by key. It has a single fixed endpoint and no EventType check, so it builds
	 * and sends a request on every call.
	 */
	@SuppressWarnings("unused")
	private CancelHolder getEventCouponDelete(final Context context,
			final String key, IApiResponse iApiResponse) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String apiUrl = apiWizard.getDomainMapi() + API_EVENT_COUPON_DELETE;
		int apiType = API_TYPE_EVENT_COUPON_DELETE;

		Map<String, String> params = new HashMap<String, String>();
		ApiCommon.setDefaultParams(params);
		params.put(API_PARAM_NAME_COUPON_KEY, key);

		ApiSender apiSender = new ApiSender(context, false, 1,
				apiUrl, params, apiWizard.getDefaultHttpClient(), apiType,
				iApiResponse, networkResponse);

		return apiWizard.volleyRequest(apiSender);
	}

	/**
	 * One handler instance serves every request this object starts. It keeps no per-request state
	 * and reads everything it needs from the ApiSender it receives.
	 */
	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
		@Override
		public void onSuccess(final ApiSender sender) {
			// Parsing runs on a new thread for each reply, so Gson work does not happen on the
			// thread that delivered onSuccess.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// A reply whose request was cancelled is dropped, and neither success nor
					// error reaches the caller.
					if (!ApiWizard.isCancelNetwork(sender.getApiInfo()
							.getNetworkRequest())) {
						try {
							// Matches the request-type code that the request methods passed to
							// ApiSender. Coupon and black-deal variants share a model class, so,
							// for example, both agreement codes parse into EventAgreement.
							switch (sender.getApiInfo().getRequestType()) {
							case API_TYPE_EVENT_COUPON_AGREEMENT:
							case API_TYPE_EVENT_BLACK_DEAL_V2_AGREEMENT:
								sender.getDataInfo().setData(
										new GsonBuilder().create().fromJson(
												sender.getApiInfo().getResponse(),
												EventAgreement.class));
								ApiWizard.sendIApiResponseSuccess(sender);
								break;
							case API_TYPE_EVENT_COUPON_FRIENDS_STATUS:
							case API_TYPE_EVENT_BLACK_DEAL_V2_FRIENDS_STATUS:
								sender.getDataInfo().setData(
										new GsonBuilder().create().fromJson(
												sender.getApiInfo().getResponse(),
												EventFriendsStatus.class));
								ApiWizard.sendIApiResponseSuccess(sender);
								break;
							case API_TYPE_EVENT_COUPON_INVITE_FRIENDS_INFO:
							case API_TYPE_EVENT_BLACK_DEAL_V2_INVITE_FRIENDS_INFO:
								sender.getDataInfo().setData(
										new GsonBuilder().create().fromJson(
												sender.getApiInfo().getResponse(),
												EventCouponInviteFriendsInfo.class));
								ApiWizard.sendIApiResponseSuccess(sender);
								break;
							case API_TYPE_EVENT_COUPON_INVITE_SEND:
							case API_TYPE_EVENT_BLACK_DEAL_V2_INVITE_SEND:
								sender.getDataInfo().setData(
										new GsonBuilder().create().fromJson(
												sender.getApiInfo().getResponse(),
												Status.class));
								ApiWizard.sendIApiResponseSuccess(sender);
								break;
							case API_TYPE_EVENT_COUPON_STEP_COMPLETE:
							case API_TYPE_EVENT_COUPON_DELETE:
							case API_TYPE_EVENT_BLACK_DEAL_V2_STEP_COMPLETE:
								sender.getDataInfo().setData(
										new GsonBuilder().create().fromJson(
												sender.getApiInfo().getResponse(),
												Status.class));
								ApiWizard.sendIApiResponseSuccess(sender);
								break;
							// A code outside the cases above is reported as an error with status
							// -100.
							default:
								sender.getApiInfo().setStatus(-100);
								ApiWizard.sendIApiResponseError(sender);
								break;
							}
						} catch (JsonParseException e) {
							// Malformed JSON is reported as an error with status -301, and no data
							// is handed to the caller.
							sender.getApiInfo().setStatus(-301);
							ApiWizard.sendIApiResponseError(sender);
						}
					}
				}
			}).start();
		}

		@Override
		public void onError(final ApiSender sender) {
			// Transport errors skip parsing and are reported on the calling thread with status
			// -200.
			sender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(sender);
		}
	};

}
