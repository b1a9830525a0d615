/*
 * Requests a plus list for a storage key and keeps the parsed ContentTypeList in either the main
 * or the category DataStorage. getPlusList picks the storage from the StorageType and clears the
 * key when asked. It builds the default parameters plus an optional depth, then hands an ApiSender
 * carrying networkResponse to ApiWizard.volleyRequest. When a reply arrives, networkResponse works
 * on a new background thread: it checks the response code, passes any stored data for the key to
 * the parser, stores the result and reports through ApiWizard. Each failure path sets a negative
 * status on the sender before reporting an error, and a cancelled request ends with no report at
 * all.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.DataStorage;
import com.renrito.network.api.data.contentstype.ContentTypeList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.GnbNeedUpdateException;
import com.renrito.network.parse.ParseContentTypeList;
import gnb.GnbManager;

import java.util.HashMap;
import java.util.Map;

public class ApiPlusList
{
    /**
     * Request type tag put into every ApiSender built here and matched in onSuccess; any other
     * type reaching the callback is reported as status -200.
     */
    private final int API_TYPE_PLUS_LIST       = 0;
    /**
     * Response code for a changed location; it is reported as status -402 with the reply's loc_id
     * as the new key.
     */
    private final int ERROR_CODE_LOC_UPDATE    = 930;
    
    /**
     * Callback handed to each ApiSender that getPlusList builds, so it reads the request type,
     * key, storage and reset flag from the sender rather than from fields.
     */
    INetworkResponse      networkResponse = new INetworkResponse()
    {
        @Override
        public void onSuccess(final ApiSender sender)
        {
            // A new thread is started for each successful reply, so parsing and the calls to
            // ApiWizard's send methods happen on that thread, not on the caller's.
            new Thread(new Runnable()
            {                      
                @Override
                public void run()
                {
                    try
                    {
                        // A cancelled request returns here without any success or error reaching
                        // the listener.
                        if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) return;
                        
                        // 캐시 데이터 삭제 flag
                        if(sender.getDataInfo().isReset() && sender.getDataInfo().getDataStorage() != null)
                        {
                            // The key is removed before parsing, so the lookups of this key
                            // further down work from a cleared entry.
                            sender.getDataInfo().getDataStorage().remove(sender.getDataInfo().getKey());
                        }
                        
                        switch (sender.getApiInfo().getRequestType())
                        {
                            case API_TYPE_PLUS_LIST:
                                // The reply is parsed once, and the same root object feeds Gson
                                // binding, the isgnbmenu check and ParseContentTypeList.
                                JsonObject rootObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                
                                ContentTypeList contentTypeList = new GsonBuilder().create().fromJson(rootObject, ContentTypeList.class);
                                
                                // Code 1 is the success path, 930 is the location case, and every
                                // other code ends as status -200.
                                if(contentTypeList.getCode() == 1)
                                {
                                    
                                    // The GNB check runs only when nothing is stored under the key
                                    // yet, which includes the case where isReset just cleared it.
                                    if(sender.getDataInfo().getDataStorage().getData(sender.getDataInfo().getKey()) == null)
                                    {
                                        // A missing isgnbmenu field counts as 0, which skips the
                                        // GnbManager check.
                                        int isgnbmenu = GsonUtils.getAsInt(rootObject, "isgnbmenu", 0);
                                        if(isgnbmenu == 1)
                                        {
                                            // The exception skips parsing and storing and is
                                            // turned into status -401 by the matching catch below.
                                            if(GnbManager.INSTANCE.checkUpdateGnb(rootObject))
                                                throw new GnbNeedUpdateException();
                                        }
                                    }
                                    
                                    // The value currently stored for the key, possibly null, is
                                    // handed to the parser together with the freshly bound list.
                                    ParseContentTypeList.doParseJson(rootObject, contentTypeList, sender.getDataInfo().getDataStorage().getData(sender.getDataInfo().getKey()));
                                    
                                    // The parsed list is saved under the same key, so the next
                                    // request for this key finds it at the lookups above.
                                    if(sender.getDataInfo().getDataStorage() != null)
                                        sender.getDataInfo().getDataStorage().addData(sender.getDataInfo().getKey(), contentTypeList);
                                                                        
                                    // The result is put on the sender before the success call,
                                    // because the listener receives it through the sender.
                                    sender.getDataInfo().setData(contentTypeList);
                                    ApiWizard.sendIApiResponseSuccess(sender);
                                }
                                else if(contentTypeList.getCode() == ERROR_CODE_LOC_UPDATE)
                                {
                                    // 위치정보 바뀌었을 때
                                    // 확인하고 새로 받자.
                                    sender.getApiInfo().setStatus(-402);
                                    // For code 930 the sender's key is replaced by the reply's
                                    // loc_id, or "" if that field is absent, and it reaches the
                                    // listener alongside status -402.
                                    sender.getDataInfo().setKey(GsonUtils.getAsString(rootObject,"loc_id",""));
                                    sender.getDataInfo().setData(contentTypeList);
                                    ApiWizard.sendIApiResponseError(sender);
                                }
                                else
                                {
                                    sender.getApiInfo().setStatus(-200);
                                    ApiWizard.sendIApiResponseError(sender);
                                }
                                break;
                            default:
                                sender.getApiInfo().setStatus(-200);
                                ApiWizard.sendIApiResponseError(sender);
                                break;
                        }
                    }
                    catch (GnbNeedUpdateException e)
                    {
                        // Status -401 tells the listener that GnbManager reported a needed GNB
                        // update.
                        sender.getApiInfo().setStatus(-401);
                        ApiWizard.sendIApiResponseError(sender);
                    }
                    catch (Exception e)
                    {
                        // Any other failure while parsing or storing ends as status -200.
                        sender.getApiInfo().setStatus(-200);
                        ApiWizard.sendIApiResponseError(sender);
                    }
                }
            }).start();
        }

        // Network-level failure: it runs on the calling thread, clears the key when the reset flag
        // is set, and always reports -200.
        @Override
        public void onError(ApiSender sender)
        {
            // 캐시 데이터 삭제 flag
            if(sender.getDataInfo().isReset() && sender.getDataInfo().getDataStorage() != null)
            {
                sender.getDataInfo().getDataStorage().remove(sender.getDataInfo().getKey());
            }
            
            sender.getApiInfo().setStatus(-200);
            ApiWizard.sendIApiResponseError(sender);
        }
        
    };
    
    /**
     * 플러스 리스트를 가져온다. depth 파라미터 없이 요청
     * @param context
     * @param requestTime 요청 도메인
     * @param key
     * @param storageType StorageType.Home - 메인 저장소, 그 외 - 카테고리 저장소
     * @param isReset 저장소 데이타 삭제 후 새로 저장
     * @param listener
     * @return
     */
    public CancelHolder getPlusList(Context context, String requestTime, String key, ApiCategoryList.StorageType storageType, boolean isReset, IApiResponse listener)
    {
        // Passes depth -1, which is below 0, so no depth parameter is sent.
        return getPlusList(context, requestTime, key, storageType, isReset, -1, listener);
    }
    
    /**
     * 플러스 리스트를 가져온다.
     * @param context
     * @param requestTime 요청 도메인
     * @param key
     * @param storageType StorageType.Home - 메인 저장소, 그 외 - 카테고리 저장소
     * @param isReset 저장소 데이타 삭제 후 새로 저장
     * @param depth 0 이상일 때만 depth 파라미터로 전송
     * @param listener
     * @return
     */
    public CancelHolder getPlusList(Context context, String requestTime, String key, ApiCategoryList.StorageType storageType, boolean isReset, int depth, IApiResponse listener)
    {
        ApiWizard apiWizard = ApiWizard.getIntance();
        
        DataStorage dataStorage = null;
        
        // Home selects the main storage; every other StorageType value selects the category
        // storage.
        if(storageType.equals(ApiCategoryList.StorageType.Home))
            dataStorage = ApiWizard.getIntance().getDataStorageManager().getMainStorage();
        else
            dataStorage = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage();
        
        // Clearing happens before the request is sent; networkResponse repeats it when the reply
        // or error arrives.
        if(isReset)
            dataStorage.remove(key);
        
        Map<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);
        // Depth 0 or more is sent as text, for example 2 becomes "2"; -1 leaves the parameter out.
        if(depth>=0)
            params.put("depth", String.valueOf(depth));
        
        // The chosen storage travels inside the sender, so networkResponse reads and writes the
        // same store that was cleared here.
        ApiSender sender = new ApiSender(context, true, API_TYPE_PLUS_LIST, requestTime, params, apiWizard.getDefaultHttpClient(), 0, key, isReset, dataStorage, listener, networkResponse);
        
        return apiWizard.volleyRequest(sender);
    }
}
