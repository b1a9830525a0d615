/*
 * Fetches a promotion deal for a key and caches the parsed PromotionDeal in the main DataStorage.
 * getPromotionDeal clears the key when isReset is set. It then builds an ApiSender with an empty
 * parameter map and networkResponse as its callback and starts it with ApiWizard.volleyRequest,
 * returning that call's CancelHolder. A successful reply is handled on a new thread. Unless the
 * request was cancelled, the thread reuses the PromotionDeal stored for the key, or a new one,
 * lets ParsePromotionDeal fill it, stores it back and reports success. Parse failures map to
 * status -301, GnbNeedUpdateException to -401 and ApiErrorCodeException to -200, and network
 * errors report -200 after the same optional clearing.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.promotiondeal.PromotionDeal;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.exception.GnbNeedUpdateException;
import com.renrito.network.parse.ParsePromotionDeal;

import java.util.HashMap;
import java.util.Map;

/**
 * 기획전 조회 API
 *
 */
public class ApiPromotionDeal
{
    /**
     * Request type tag placed in the sender by getPromotionDeal and matched in onSuccess; any
     * other value is reported as -301.
     */
    private static final int API_TYPE_PROMOTION_DEAL  = 0;

    /**
     * Shared callback for every request this instance sends; all per-request state comes from the
     * ApiSender it receives.
     */
    INetworkResponse networkResponse = new INetworkResponse()
                                        {
                                            @Override
                                            public void onSuccess(final ApiSender sender)
                                            {
                                                // Each reply gets its own new thread, so listener
                                                // callbacks through ApiWizard come from that thread.
                                                new Thread(new Runnable()
                                                            {
                                                                @Override
                                                                public void run()
                                                                {
                                                                    // When the request has been cancelled, the thread
                                                                    // does nothing, so the listener hears neither
                                                                    // success nor error.
                                                                    if (!ApiWizard.isCancelNetwork( sender.getApiInfo().getNetworkRequest() ))
                                                                    {
                                                                        try
                                                                        {
                                                                            // 캐시 데이터 삭제 flag
                                                                            if (sender.getDataInfo().isReset())
                                                                            {
                                                                                // The main storage is used here directly, because
                                                                                // the sender was built with no storage of its own.
                                                                                ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove( sender.getDataInfo().getKey() );
                                                                            }
                                                            
                                                                            // The switch has one real case; the default branch
                                                                            // reports -301 for any other request type.
                                                                            switch (sender.getApiInfo().getRequestType())
                                                                            {
                                                                                case API_TYPE_PROMOTION_DEAL:
                                                                                {
                                                                                    new PromotionDeal();
                                                                                    // The stored value is read before parsing; with
                                                                                    // isReset it was just removed, so this starts from
                                                                                    // no earlier data.
                                                                                    Object saved = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData( sender.getDataInfo().getKey() );
                                                                                    JsonObject json = GsonUtils.parseJson( sender.getApiInfo().getResponse() );
                                                                                    PromotionDeal savedPromotionDeal;
                                            
                                                                                    // Anything stored under the key that is not a
                                                                                    // PromotionDeal, including null, is set aside and a
                                                                                    // fresh object is used, so the parser only ever
                                                                                    // fills a PromotionDeal.
                                                                                    if ((saved != null) && (saved instanceof PromotionDeal))
                                                                                    {
                                                                                        savedPromotionDeal = (PromotionDeal) saved;
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        savedPromotionDeal = new PromotionDeal();
                                                                                    }
                                                                                    
                                                                                    // The parser fills savedPromotionDeal in place and
                                                                                    // returns whether it succeeded; true stores and
                                                                                    // reports success, false reports -301.
                                                                                    if (ParsePromotionDeal.doParseJson( json, savedPromotionDeal ))
                                                                                    {
                                                                                        // The same instance that was read from storage, or
                                                                                        // the new one, is written back under the key, so a
                                                                                        // later request for this key starts from the filled
                                                                                        // object.
                                                                                        ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData( sender.getDataInfo().getKey(), savedPromotionDeal );
                                                                                        // The listener gets the result through the sender,
                                                                                        // so it is set before the success call.
                                                                                        sender.getDataInfo().setData( savedPromotionDeal );
                                                                                        ApiWizard.sendIApiResponseSuccess( sender );
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        // A parse that returns false leaves the stored entry
                                                                                        // unchanged in this branch and reports -301.
                                                                                        sender.getApiInfo().setStatus( -301 );
                                                                                        ApiWizard.sendIApiResponseError( sender );
                                                                                    }
                                                                                }
                                                                                break;
                                                                                default:
                                                                                {
                                                                                    // Unknown request types never touch storage and are
                                                                                    // reported as -301.
                                                                                    sender.getApiInfo().setStatus( -301 );
                                                                                    ApiWizard.sendIApiResponseError( sender );
                                                                                }
                                                                                break;
                                                                            }
                                                                        }
                                                                        catch (JsonParseException e)
                                                                        {
                                                                            // Malformed JSON in the reply is reported as -301.
                                                                            sender.getApiInfo().setStatus( -301 );
                                                                            ApiWizard.sendIApiResponseError( sender );
                                                                        }
                                                                        catch(GnbNeedUpdateException e)
                                                                        {
                                                                            // Status -401 marks a reply that needs a GNB update.
                                                                            sender.getApiInfo().setStatus( -401 );
                                                                            ApiWizard.sendIApiResponseError(sender);
                                                                        }
                                                                        catch(ApiErrorCodeException e)
                                                                        {
                                                                            // An ApiErrorCodeException is reported as -200, the
                                                                            // same status onError uses for network failures.
                                                                            sender.getApiInfo().setStatus( -200 );
                                                                            ApiWizard.sendIApiResponseError(sender);
                                                                        }
                                                                        catch (Exception e)
                                                                        {
                                                                            // Any other exception inside the handler is reported
                                                                            // as -301, so the listener always gets a reply
                                                                            // unless the request was cancelled.
                                                                            sender.getApiInfo().setStatus( -301 );
                                                                            ApiWizard.sendIApiResponseError( sender );
                                                                        }
                                                                    }
                                                                }
                                                            }).start();
                                            }

                                            // Runs on the calling thread with no cancellation
                                            // check; clears the key when isReset is set and
                                            // reports -200.
                                            @Override
                                            public void onError(ApiSender sender)
                                            {
                                                // 캐시 데이터 삭제 flag
                                                if (sender.getDataInfo().isReset())
                                                {
                                                    ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove( sender.getDataInfo().getKey() );
                                                }

                                                sender.getApiInfo().setStatus( -200 );
                                                ApiWizard.sendIApiResponseError( sender );
                                            }

                                        };
        /**
         *  기획전 조회 리스트 조회
         *
         * @param context
         * @param domain
         * @param key
         * @param isReset 저장소 데이타 삭제 후 새로 저장
         * @param listener
         * @return
         */
        public CancelHolder getPromotionDeal(Context context, String domain, String key, boolean isReset, IApiResponse listener)
        {
            // The singleton supplies the HTTP client and performs the request.
            ApiWizard apiWizard = ApiWizard.getIntance();

            // Clearing here and again in the callback means a reset request never builds on
            // earlier stored data.
            if (isReset)
            {
                ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove( key );
            }

            // The parameter map stays empty, so only the domain itself defines the request.
            Map<String, String> params = new HashMap<>();

            // The storage argument is null; the callback always uses the main storage instead.
            ApiSender sender = new ApiSender( context, true, API_TYPE_PROMOTION_DEAL, domain, params, apiWizard.getDefaultHttpClient(), 0, key,
                                                              isReset, null, listener, networkResponse );

            // The CancelHolder from volleyRequest is returned to the caller as is.
            return apiWizard.volleyRequest( sender );
        }
}
