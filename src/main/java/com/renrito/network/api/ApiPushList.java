/*
 * Loads pages of push messages and deletes single messages, keeping the loaded list in the main
 * DataStorage. getPushList clears the key when asked, adds the default parameters and a push_no
 * when pushNo is at least 0, and sends a list request. getPushDelete appends the push number to
 * domainApiPushDelete and sends a delete request. Both requests share networkResponse, which
 * parses each reply on a new thread and switches on the request type. List replies are bound to
 * PushList, get the stored items placed in front, are stored back and reported; delete replies are
 * bound to PushDelete and reported.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.pushlist.PushDelete;
import com.renrito.network.api.data.pushlist.PushList;
import com.renrito.network.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 푸시 메시지 목록 조회/삭제 API
 *
 */
public class ApiPushList
{
    /**
     * Type tag set by getPushList; its replies are bound to PushList and stored.
     */
    private static final int API_TYPE_PUSH_LIST      = 0;
    /**
     * Type tag set by getPushDelete; its replies are bound to PushDelete and never stored.
     */
    private static final int API_TYPE_PUSH_DELETE    = 1;

    /**
     * Read and written only through its getter and setter.
     */
    private String domainApiPushList = "";
    /**
     * Base path for delete requests; it must be set before getPushDelete builds a URL from it.
     */
    private String domainApiPushDelete = "";

    /**
     * Callback shared by both request kinds; the request type carried by the sender picks the
     * branch.
     */
    INetworkResponse networkResponse = new INetworkResponse()
    {
        @Override
        public void onSuccess(final ApiSender sender)
        {
            // Each reply is parsed on a new thread, and listener calls through ApiWizard come from
            // there.
            new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    // A cancelled request ends without any callback to the listener.
                    if (!ApiWizard.isCancelNetwork( sender.getApiInfo().getNetworkRequest() ))
                    {
                        try
                        {
                            switch (sender.getApiInfo().getRequestType())
                            {
                                case API_TYPE_PUSH_LIST:
                                {
                                    JsonObject rootObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                    // A reply that fails the validity check is reported as -301
                                    // without touching storage.
                                    if(GsonUtils.isValidJson(rootObject))
                                    {
                                        PushList psuhList = new GsonBuilder().create().fromJson(rootObject, PushList.class);
                                        
                                        // The earlier page for this key, if any, is read from the
                                        // main storage.
                                        PushList savedList = (PushList)ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(sender.getDataInfo().getKey());
                            
                                        if(savedList != null && psuhList.getResultSet() != null)
                                        {
                                            // The stored items are inserted at index 0, ahead of
                                            // the new ones; for example stored [A, B] and new [C]
                                            // become [A, B, C], so pages accumulate in load order.
                                            psuhList.getResultSet().getPushListItems().addAll(0, savedList.getResultSet().getPushListItems());
                                        }
                                        // The merged list is stored only when the code is 1 and a
                                        // result set is present.
                                        if(psuhList.getCode() == 1 && psuhList.getResultSet() != null)
                                            ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(sender.getDataInfo().getKey(), psuhList);
                                        
                                        // Only code 1 counts as success; any other code is
                                        // reported as -301 even when the merge above ran.
                                        if(psuhList.getCode() == 1)
                                        {
                                            sender.getDataInfo().setData(psuhList);
                                            ApiWizard.sendIApiResponseSuccess(sender);
                                        }
                                        else
                                        {
                                            sender.getApiInfo().setStatus(-301);
                                            ApiWizard.sendIApiResponseError(sender);
                                        }
                                    }
                                    else
                                    {
                                        sender.getApiInfo().setStatus(-301);
                                        ApiWizard.sendIApiResponseError(sender);
                                    }
                                }
                                break;
                                case API_TYPE_PUSH_DELETE:
                                {
                                    JsonObject rootObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                    
                                    if(GsonUtils.isValidJson(rootObject))
                                    {
                                        // The delete result is only reported to the listener,
                                        // never stored.
                                        PushDelete pushDelete = new GsonBuilder().create().fromJson(rootObject, PushDelete.class);
                                        
                                        // Code 1 means the delete succeeded; any other code
                                        // becomes -301.
                                        if(pushDelete.getCode() == 1)
                                        {
                                            sender.getDataInfo().setData(pushDelete);
                                            ApiWizard.sendIApiResponseSuccess(sender);
                                        }
                                        else
                                        {
                                            sender.getApiInfo().setStatus(-301);
                                            ApiWizard.sendIApiResponseError(sender);
                                        }
                                    }
                                    else
                                    {
                                        sender.getApiInfo().setStatus(-301);
                                        ApiWizard.sendIApiResponseError(sender);
                                    }
                                }
                                break;
                                default:
                                {
                                    // Unknown request types are reported as -301.
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }
                                break;
                            }
                        }
                        catch (JsonParseException e)
                        {
                            // Only JsonParseException is caught here; it maps to status -100.
                            sender.getApiInfo().setStatus(-100);
                            ApiWizard.sendIApiResponseError(sender);
                        }
                    }
                }
            }).start();
        }

        @Override
        public void onError(ApiSender sender)
        {
            // Network failures report -200 and leave stored data untouched.
            sender.getApiInfo().setStatus(-200);
            ApiWizard.sendIApiResponseError(sender);
        }

    };

    /**
     * Requests one page of push messages; key names the storage entry that pages are merged into.
     */
    public CancelHolder getPushList(Context context, String domain,String key, boolean isReset, int pushNo, IApiResponse listener)
    {

        ApiWizard apiWizard = ApiWizard.getIntance();

        Map<String, String> params = new HashMap<String, String>();

        // Clearing before the request means the first reply after a reset has no stored items to
        // put in front.
        if (isReset)
        {
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);
        }
        
        ApiCommon.setDefaultParams(params);
        
        // pushNo 0 or more is sent as push_no, for example 25 becomes "25"; a negative value
        // leaves it out.
        if(pushNo>=0)
            params.put("push_no",String.valueOf(pushNo));
        
        // The storage argument is null; the callback always reads and writes the main storage.
        ApiSender request = new ApiSender(context, true, API_TYPE_PUSH_LIST, domain, params, 
                apiWizard.getDefaultHttpClient(), 0, key,isReset, null, listener,
                networkResponse);

        return apiWizard.volleyRequest(request);
    }
    
    /**
     * Deletes one push message; the number becomes part of the URL path, not a parameter.
     */
    public CancelHolder getPushDelete(Context context, int pushNo, IApiResponse listener)
    {

        ApiWizard apiWizard = ApiWizard.getIntance();

        Map<String, String> params = new HashMap<String, String>();

        // For a base "D" and pushNo 17 the URL becomes "D/17".
        String domain = domainApiPushDelete +"/" +pushNo;
        
        ApiCommon.setDefaultParams(params);
        
        // This constructor takes no key, reset flag or storage, since delete replies are not
        // cached.
        ApiSender request = new ApiSender(context, true, API_TYPE_PUSH_DELETE, domain, params, 
                apiWizard.getDefaultHttpClient(), 1, listener,
                networkResponse);

        return apiWizard.volleyRequest(request);
    }

    public String getDomainApiPushList()
    {
        return domainApiPushList;
    }

    public void setDomainApiPushList(String domainApiPushList)
    {
        this.domainApiPushList = domainApiPushList;
    }

    public void setDomainApiPushDelete(String domainApiPushDelete)
    {
        this.domainApiPushDelete = domainApiPushDelete;
    }
}
