/*
 * Asks the mapi domain for the number of items in the cart, using a GET with the default
 * parameters. It then parses the reply into a Cart on a worker thread and passes it to the handler
 * through ApiWizard. Transport failures report status -200, malformed JSON gives -301 and an
 * unknown request type gives -100.
 */
package com.renrito.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.api.data.cart.Cart;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

public class ApiCart
{
	private static final String API_CART = "app/order/get_cart_qty";																// 장바구니 갯수
	private static final int API_TYPE_CART = 0;																					// 장바구니 갯수

	/**
	 * 장바구니에 담겨있는 상품의 카운터 정보 요청
	 * @param context 문맥정보
	 * @param handler 응답 핸들러
	 */
	public CancelHolder getCart( Context context, IApiResponse handler )
	{
		ApiWizard apiWizard = ApiWizard.getIntance( );
		// The path is appended to the mapi domain, not to the member domain that ApiAdditionalInfo
		// uses.
		String url = apiWizard.getDomainMapi( ) + API_CART;

		Map<String, String> params = new HashMap<String, String>( );
		ApiCommon.setDefaultParams( params );
		ApiCommon.setDefaultParamsOld( params );

		return apiWizard.volleyRequest( new ApiSender( context, true, Request.Method.GET, url, params, apiWizard.getDefaultHttpClient( ), API_TYPE_CART, handler,
				networkResponse ) );
	}

	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse( )
	{

		@Override
		public void onSuccess( final ApiSender sender )
		{
			new Thread( new Runnable( )
			{

				@Override
				public void run( )
				{
					// 네트워크 사용자 취소인 경우 결과처리는 하지 않는다.
					if( ApiWizard.isCancelNetwork( sender.getApiInfo( ).getNetworkRequest( ) ) ) return;

					try
					{
						// 초기 응답 체크 및 결과 점검
						switch( sender.getApiInfo( ).getRequestType( ) )
						{
						case API_TYPE_CART:
						{
							// No result code is checked here: whatever Gson produces is set as the
							// data and reported as success, including null for an empty body.
							Cart result = new GsonBuilder( ).create( ).fromJson( sender.getApiInfo( ).getResponse( ), Cart.class );
							sender.getDataInfo( ).setData( result );
							ApiWizard.sendIApiResponseSuccess( sender );
							break;
						}
						default:
						{
							sender.getApiInfo( ).setStatus( -100 );
							ApiWizard.sendIApiResponseError( sender );
							return;
						}
						}

					}
					catch ( JsonParseException e )
					{
						// Only JsonParseException is caught; it maps to status -301.
						sender.getApiInfo( ).setStatus( -301 );
						ApiWizard.sendIApiResponseError( sender );
					}
				}
			} ).start( );
		}

		@Override
		public void onError( ApiSender sender )
		{
			sender.getApiInfo( ).setStatus( -200 );
			ApiWizard.sendIApiResponseError( sender );
		}
	};
}
