/*
 * Requests a deal's detail by id and turns the JSON reply into a DealDetail on a worker thread,
 * then reports it through ApiWizard's success or error callbacks. getDealDetail builds the request
 * and hands networkResponse to ApiWizard, whose onSuccess parses the reply, fills in fields Gson
 * does not map directly (black-deal info, event banners, option map), marks sold-out options and
 * settles the view type. hasHeight, checkBigImage and makeOptionNativeImage then run in that order
 * on the parsed DealDetail: for view types 1 and 3 the view becomes 2 unless every detail image
 * area carries heights and no image is taller than 2048, and only then are option slice images
 * matched to deal images.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.deal.DealDetail;
import com.renrito.network.api.data.deal.DetailImage;
import com.renrito.network.api.data.deal.DetailImageSortAndSearch;
import com.renrito.network.api.data.deal.Images;
import com.renrito.network.api.data.deal.MapList;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.OptionDetailImage;
import com.renrito.network.api.data.deal.OptionInfo;
import com.renrito.network.api.data.deal.OptionListMap;
import com.renrito.network.api.data.deal.OptionListSortAndSearch;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.network.api.data.eventcouponinvitefriendsinfo.ResultSet;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.parse.ParseSearchRecommend;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

public class ApiDealDetail {
	private final static String URL_WMP_DEAL_INFO = "app/deal/deal_info/";

	private int remainThreshold = 0;

	private final static int API_TYPE_DEAL_DETAIL = 0x0;

	/**
	 * Indexes the deal's detail images, then for each option's detail-image slices looks up the
	 * deal image with the same normalized path and appends it to that option's native detail
	 * images; slices with no match are skipped. A null option info, option list, option value,
	 * image entry or slice list ends or skips the step quietly. A malformed slice URL throws
	 * URISyntaxException, which onSuccess catches as a generic failure with status -301.
	 */
	final void makeOptionNativeImage(DealDetail data) throws URISyntaxException {
		OptionInfo optionInfo = data.getOptionInfo();
		if(optionInfo == null)
			return;
		
		// 딜 상세 이미지 List
		DetailImageSortAndSearch detailImgs = new DetailImageSortAndSearch();
		detailImgs.inputDealimg(data.getImgDetailArray().getDetail());
		
		
		List<OptionData> optionDatas = optionInfo.getList();
		if (optionDatas == null) return;
		
		for(int i=0;i<optionDatas.size();i++) {
			OptionData subData = optionDatas.get(i);
			if (subData == null) continue;
			
			SubOption subValue = subData.getValue();
			if (subValue == null) continue;
			
			List<OptionDetailImage> optionDetailImgs = subValue.getOptionDetailImage();
			if(optionDetailImgs == null) continue;
			
			for(int j=0;j<optionDetailImgs.size();j++) {
				OptionDetailImage optionDetailImage = optionDetailImgs.get(j);
				if(optionDetailImage == null) continue;
				
				List<String> slices = optionDetailImage.getSlice();
				if(slices == null) continue;
				
				for(int n=0;n<slices.size();n++) {
					String imgUrl = slices.get(n);
					String normalize = new URI(imgUrl).getPath();
					
					normalize = normalize.replace("//", "/");
					normalize = TextUtils.isEmpty(normalize) ? "" : (normalize.length() <= 0 ? "" : (normalize.startsWith("/") ? normalize : "/" + normalize));
					
					Images img = detailImgs.getDealimg(normalize);
					if(img != null)
						subData.getValue().getNativeDetailImages().add(img);
				}
			}				
		}
	}
	
	/**
	 * Returns true only when the detail image list exists and no image in it is taller than 2048;
	 * the first taller image flags the deal as having a big image, sets view type 2 and returns
	 * false at once. Entries with no images are skipped, and with no detail list it returns false
	 * and changes nothing. Example: heights 1500 and 2100 return false with view type 2; heights
	 * 1500 and 2048 return true, since the test is strictly greater.
	 */
	final boolean checkBigImage(DealDetail data) {
		boolean isComposition = false;
		if ((data.getImgDetailArray() != null && data.getImgDetailArray().getDetail() != null) ? true : false) {
			List<DetailImage> detailImgs = data.getImgDetailArray().getDetail();
			int size = detailImgs.size();
			for (int i = 0; i < size; i++) {
				DetailImage detailImg = detailImgs.get(i);
				if (detailImg.getImages() == null || detailImg.getImages().size() <= 0)
					continue;
				int imgSize = detailImg.getImages().size();
				for (int j = 0; j < imgSize; j++) {
					int height = detailImg.getImages().get(j).getHeight();
					if (2048 < height) {
						data.setIsExistBigImage(true);
						data.setViewType(2);
						return isComposition;
					}
				}
			}
			isComposition = true;
		}
		return isComposition;
	}
	
	/**
	 * Callback that ApiWizard invokes with the finished request; one instance serves every request
	 * made through this object.
	 */
	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
		
		@Override
		public void onSuccess(final ApiSender apiSender) {
			// Parsing runs on a new thread, and the success or error callback is sent from that
			// thread.
			Thread response = new Thread(new Runnable() {
				@Override
				public void run() {
					// A cancelled request returns here without calling either callback.
					if (ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest()))
						return;

					try {
						
						
						// getDealDetail tags its requests with API_TYPE_DEAL_DETAIL; any other
						// type is reported as a -301 error.
						switch (apiSender.getApiInfo().getRequestType()) {
							case API_TYPE_DEAL_DETAIL:
								JsonObject jsonObj = GsonUtils.parseJson(new String(apiSender.getApiInfo().getResponse()));
								if (GsonUtils.isValidJson(jsonObj)) {
									GsonBuilder gsonBuilder = new GsonBuilder();
									Gson gson = gsonBuilder.create();
									DealDetail responseData = gson.fromJson(jsonObj, DealDetail.class);
									
									// Result 1 gets the full post-processing below; result 1000
									// skips to the recommendation step and is still delivered as
									// success; any other result is an error with status -200.
									if ("1".equals(responseData.getResult().trim()) || "1000".equals(responseData.getResult().trim())) {
										if(!"1000".equals(responseData.getResult().trim())) {
											// Black-deal info is parsed only when black_deal_flag
											// is 1; a missing flag counts as 0.
											if (1 == GsonUtils.getAsInt(jsonObj, "black_deal_flag", 0)) {
												JsonObject newObject = GsonUtils.getJsonObject(jsonObj, "black_deal_info");
												GsonBuilder gsonBuilder2 = new GsonBuilder();
												Gson gson2 = gsonBuilder2.create();
												ResultSet bd = gson2.fromJson(newObject, ResultSet.class);
												responseData.setBlackDealInfo(bd);
											}

											// Each banner becomes an EventLink whose Link carries
											// link, link_type and img_url, with "" or 0 when a
											// field is missing, and is appended to the list
											// returned by getEventBannerArray.
											JsonArray array = GsonUtils.getJsonArray(jsonObj, "event_banner_array");
											if (GsonUtils.isValidJson(array)) {
												for (int i = 0; i < array.size(); i++) {
													JsonObject objData = array.get(i).getAsJsonObject();
													EventLink bannerLink = new EventLink();
													Link link = new Link();
													bannerLink.setLink(link);
													link.setValue(GsonUtils.getAsString(objData, "link", ""));
													link.setType(GsonUtils.getAsInt(objData, "link_type", 0));
													link.setImage(GsonUtils.getAsString(objData, "img_url", ""));
													responseData.getEventBannerArray().add(bannerLink);
												}
											}
											
											// The option map is taken only when
											// option_info.option_list_map holds a valid map_list
											// array; it then replaces the option info's map.
											JsonObject subJsonObj = GsonUtils.getJsonObject(jsonObj, "option_info");
											if(GsonUtils.isValidJson(subJsonObj)) {
												subJsonObj = GsonUtils.getJsonObject(subJsonObj, "option_list_map");
												if(GsonUtils.isValidJson(subJsonObj) && GsonUtils.isValidJson(GsonUtils.getJsonArray(subJsonObj, "map_list"))) {
													gsonBuilder = new GsonBuilder();
													gson = gsonBuilder.create();
													OptionListMap optionList = gson.fromJson(subJsonObj, OptionListMap.class);
													responseData.getOptionInfo().setOptionListMap(optionList);
												}
											}
											
											
											
											if (responseData.getOptionInfo() != null) {
												OptionListSortAndSearch dataSearch = responseData.getOptionInfo().getOptionListMapper();
												if (responseData.getOptionInfo().getOptionListMap() != null) {
													List<MapList> mapLists = responseData.getOptionInfo().getOptionListMap().getMapList();

													// The option list is loaded into the mapper first so
													// each map entry can be looked up by its option key;
													// an entry whose option has a remaining count of 0
													// or less is marked sold out, and entries with no
													// matching option are left unchanged.
													if (mapLists != null && dataSearch != null) {
														dataSearch.inputOptionListData(responseData.getOptionInfo().getList());
														if (mapLists.size() > 0) {
															for (int i = 0; i < mapLists.size(); i++) {
																OptionData mapData = dataSearch.getOptionData(mapLists.get(i).getOptionInfoListKey());
																if (mapData != null) {
																	mapLists.get(i).setIsSoldOut(0 >= mapData.getValue().getRemainCnt());
																}
															}
														}
													}
												}
												
												// View type rules: missing becomes 1; 4 with an
												// option depth outside 2 to 3 becomes 3; then 1 or 3
												// without full height data becomes 2. Example: type
												// 4 with depth 1 becomes 3, and if any detail area
												// of type 0 or 1 lacks heights it ends as 2.
												if (null == responseData.getViewType())
													responseData.setViewType(1);
												if (responseData.getViewType().intValue() == 4 && responseData.getOptionInfo() != null
														&& responseData.getOptionInfo().getDepth() != null) {
													int depth = responseData.getOptionInfo().getDepth().intValue();
													if(2 > depth || depth > 3)
														responseData.setViewType(3);
												}
												
												int viewType = responseData.getViewType().intValue();
												boolean isMultiOption = (1 == viewType || 3 == viewType);
												boolean isConfig = hasHeight(responseData);
												
												if(isMultiOption && isConfig == false)
													responseData.setViewType(2);
												else if(isMultiOption && isConfig == true ? checkBigImage(responseData) : false) {
													makeOptionNativeImage(responseData);
												}
											}
										}

										// BST - 검색엔진 추천
										JsonObject subJsonObj = GsonUtils.getJsonObject(jsonObj, "recommend");
										if (GsonUtils.isValidJson(subJsonObj)) {
											responseData.setRecommend( ParseSearchRecommend.doParse( subJsonObj ) );
										}
										// EST - 검색엔진 추천
										
										apiSender.getDataInfo().setData(responseData);

										ApiWizard.sendIApiResponseSuccess(apiSender);
									} else {
										apiSender.getApiInfo().setStatus(-200);
										ApiWizard.sendIApiResponseError(apiSender);
									}
								} else {
									// A reply that is not a valid JSON object is reported as -301.
									apiSender.getApiInfo().setStatus(-301);
									ApiWizard.sendIApiResponseError(apiSender);
								}

								break;
							default:
								apiSender.getApiInfo().setStatus(-301);
								ApiWizard.sendIApiResponseError(apiSender);
								break;
						}

					} catch (JsonSyntaxException e) {
						apiSender.getApiInfo().setStatus(-301);
						apiSender.getApiInfo().setMessage("JsonParseException");
						ApiWizard.sendIApiResponseError(apiSender);
					} catch (JsonParseException e) {
						apiSender.getApiInfo().setStatus(-301);
						apiSender.getApiInfo().setMessage("JsonParseException");
						ApiWizard.sendIApiResponseError(apiSender);
					} catch (Exception e) {
						// Any other failure, such as a null result string or a malformed slice
						// URL, ends here as -301 with message Exception.
						apiSender.getApiInfo().setStatus(-301);
						apiSender.getApiInfo().setMessage("Exception");
						ApiWizard.sendIApiResponseError(apiSender);
					}
				}
			});
			
			response.start();
		}
		
		@Override
		public void onError(ApiSender apiSender) {
			// A failed request drops the stored entry for its key when reset was requested, then
			// reports status -200.
			if (apiSender.getDataInfo().isReset())
				ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(apiSender.getDataInfo().getKey());
			apiSender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(apiSender);
		}
	};

	/**
	 * Json으로 변환된 데이터에서 Height가 포함된 데이터인지 판단한다.
	 */
	public static boolean hasHeight(final DealDetail data) {
		// 상세 이미지 영역(areaType 0, 1)은 모두 height 정보를 가지고 있어야 한다.
		if (data != null && data.getImgDetailArray() != null && data.getImgDetailArray().getDetail() != null && data.getImgDetailArray().getDetail().size() > 0) {
			// Returns false for a null deal or an empty or missing detail list. Entries of other
			// area types are ignored, so a list with no area 0 or 1 returns true. Example: areas 0
			// (heightYn 1) and 2 (heightYn null) give true; area 1 with heightYn 0 gives false.
			List<DetailImage> images = data.getImgDetailArray().getDetail();			
			int size = images.size();
			
			int areaType;
			DetailImage img;
			
			for (int i = 0; i < size; i++) {
				img = images.get(i);
				areaType = img.getAreaType();
				
				if ((areaType == 0 || areaType == 1) && (img.getHeightYn() == null || img.getHeightYn() != 1)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 딜 상세 정보를 가져온다.
	 */
	public CancelHolder getDealDetail(Context context, final String dealId, final String optionId, HashMap<String, String> params, final ApiWizard.IApiResponse iApiResponse) {

		ApiWizard apiWizard = ApiWizard.getIntance();

		String startUrl = ApiWizard.getIntance().getDomainMapi();
		String endUrl = URL_WMP_DEAL_INFO + dealId;

		String requestUrl = startUrl + endUrl;

		// option_id is added only when non-empty and a params map is given; the shorter overload
		// passes "" so it never adds one.
		if (optionId != null && !optionId.equals("") && params != null) {
			params.put("option_id", optionId);
		}
		
		ApiCommon.setDefaultParams(params);
		ApiCommon.setDefaultParamsOld(params);

		// Tagged with API_TYPE_DEAL_DETAIL so onSuccess takes the parsing branch; networkResponse
		// handles the raw reply.
		ApiSender apiSender = new ApiSender(context, false, API_TYPE_DEAL_DETAIL, requestUrl, params, apiWizard.getDefaultHttpClient(), 0,
											iApiResponse, networkResponse);
		return apiWizard.volleyRequest(apiSender);
	}
	
	/**
	 * Same request without an option id.
	 */
	public CancelHolder getDealDetail(Context context, final String dealId, HashMap<String, String> params, ApiWizard.IApiResponse iApiResponse) {
		return getDealDetail(context, dealId, "", params, iApiResponse );
	}
	
	
	public int getRemainThreshold() {
		return remainThreshold;
	}

	public void setRemainThreshold(int remainThreshold) {
		this.remainThreshold = remainThreshold;
	}

}
