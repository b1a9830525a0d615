/*
 * Handles a finished order: fetches the order's details from the purchase-complete URL in the app
 * init info, maps the reply into payment and per-item order data, and reports it to Branch and an
 * EventTracker. It also adds the bought deal ids to the home recent-deal list. requestNpPaymentLog
 * only starts the request; the mapping and reporting run later in its success callback. Numeric
 * text from the reply is parsed by helpers that fall back to zero instead of throwing.
 */
package com.renrito.manager;

import android.content.Context;
import android.text.TextUtils;

import com.renrito.analyticsmanager.facebook.ContentParamInfo;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.paymentinfo.HybridOderProdList;
import com.renrito.network.api.data.paymentinfo.HybridPurchase;
import com.renrito.network.api.data.paymentinfo.OrderInfo;
import com.renrito.network.api.data.paymentinfo.OrderInfoForGa;
import com.renrito.network.api.data.paymentinfo.PaymentInfo;

import analytics.branch.mapping.BranchManager;
import analytics.EventTracker;
import app.text.ProductItem;
import app.tracking.AdLogSenderImpl;
import app.util3.AppUtils2;
import log.Logger;
import java.util.ArrayList;
import java.util.List;

public final class PurchaseTracker {

    /**
     * Returns false without sending anything when the URL or orderNo is empty. True only means the
     * request was dispatched, not that it succeeded.
     */
    public static boolean requestNpPaymentLog(final Context context, String orderNo) {
        String log_url = null;
        if(ApiWizard.getInstance().getAppInitInfo().getDelivery().getUrls() != null) {
            log_url = ApiWizard.getInstance().getAppInitInfo().getDelivery().getUrls().getPurchaseComplete();
        }
        
        if(TextUtils.isEmpty(log_url) || TextUtils.isEmpty(orderNo)) {
            return false;
        }
        
        ApiWizard.getInstance().getApiPaymentLog().getHybridOrderFinish(context, log_url, orderNo, new ApiWizard.IApiResponse() {
            @Override
            public void onSuccess(ApiSender sender) {
                final Context cxt = context;
                // Replies without a HybridPurchase payload are ignored silently.
                if(sender.getDataInfo() == null || !(sender.getDataInfo().getData() instanceof HybridPurchase)) { return; }
                
                try {
                    HybridPurchase info = (HybridPurchase)sender.getDataInfo().getData();
                    if(info.getData() == null) { return; }
                    
                    PaymentInfo paymentInfo = new PaymentInfo();
                    // The seventh argument is a points-used flag: a point payment of "1500" gives
                    // "1", while null, "abc" or "0" give "0".
                    paymentInfo.setParams(
                            info.getData().getPurchaseNo()
                            , info.getData().getTotProdPrice()
                            , info.getData().getTotProdDiscount()
                            , info.getData().getTotShipPrice()
                            , info.getData().getPointPaymentPrice()
                            , info.getData().getParentMethodCd()
                            , parseDoubleOrZero(info.getData().getPointPaymentPrice()) > 0.0 ? "1":"0"
                            , info.getData().getCartDiscountPrice()
                            , info.getData().getTotShipDiscount()
                            , info.getData().getPgPaymentPrice());
                    
                    ArrayList<OrderInfo> itemList = new ArrayList<OrderInfo>();
                    // With a null or empty product list, itemList stays empty and the payment
                    // totals are still reported.
                    if(info.getData().getHybridOrderProdList() != null && info.getData().getHybridOrderProdList().size() > 0) {
                        for(HybridOderProdList e: info.getData().getHybridOrderProdList()) {
                            OrderInfo forData = new OrderInfo();
                            forData.setParams(e.getProdNo(), e.getProdNm(), e.getSalePrice(), e.getProdQty());
                            forData.setCategoryDisp(e.getCategoryName());
                            itemList.add(forData);
                        }
                    }
                    
                    OrderInfoForGa forGa = new OrderInfoForGa();
                    forGa.setPaymentInfo(paymentInfo);
                    forGa.setOrderInfo(itemList);
                    sendPurchaseAnalytics(cxt, forGa);
                    
                    // 상품 본 기록에 추가 
                    ArrayList<String> arrDealId = new ArrayList<String>();
                    // Deal ids are collected in the reply's item order, which is the order passed
                    // to updateHomeRecentDeal.
                    for(int i=0; i<itemList.size(); i++) {
                        arrDealId.add(itemList.get(i).getDealId());
                    }
                    
                    AppUtils2.updateHomeRecentDeal(cxt, arrDealId);
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
            
            // Failed requests are dropped with no retry and no report.
            @Override
            public void onError(ApiSender sender) {
            }
        });
        
        return true;
    }
    
    /**
     * Builds one ProductItem for the order totals and one per order line, then sends them to
     * Branch. In parallel it fills the EventTracker with the order id and one content entry per
     * line. sendEvent runs last, after every addContent. An exception anywhere, Branch included,
     * skips sendEvent.
     */
    static void sendPurchaseAnalytics(Context context, OrderInfoForGa data) {
        
        try {
            PaymentInfo paymentInfo = data.getPaymentInfo();
            List<OrderInfo> orderInfoList = data.getOrderInfo();
            
            ProductItem totalProductItem = new ProductItem();
            totalProductItem.setTotolPrice(data.getPaymentInfo().getPriceTotal());
            totalProductItem.setShipPrice(data.getPaymentInfo().getPriceShip());
            totalProductItem.setDisCount(data.getPaymentInfo().getPriceDiscount());
            totalProductItem.setWpoint(data.getPaymentInfo().getPriceWpoint());
            totalProductItem.setCouponId(data.getPaymentInfo().getCouponId());
            
            totalProductItem.setId(paymentInfo.getPaymentId());
            // The same 4, 1 mode depth is applied to the order id below, so the Branch id and the
            // tracker order id are tagged alike.
            totalProductItem.setModeDepth(4, 1);
            totalProductItem.setCardDiscountPrice(data.getPaymentInfo().getCardDiscountPrice());
            totalProductItem.setTotShipDiscount(data.getPaymentInfo().getTotShipDiscount());
            totalProductItem.setPgPaymentPrice(data.getPaymentInfo().getPgPaymentPrice());
            
            ArrayList<ProductItem> individualProductItemList = new ArrayList<ProductItem>();

            EventTracker eventTracker = new EventTracker(context);
            
            String modeDepthWithOrderId = AdLogSenderImpl.INSTANCE.addModeDepth(paymentInfo.getPaymentId(),
            		4, 1);
            
            eventTracker.orderId(modeDepthWithOrderId);
            if(orderInfoList != null) {
                for(OrderInfo e : orderInfoList) {
                    final String title = e.getDealName();       //dealName
                    final String category = e.getCategoryDisp();   //제품 상세 카테고리
                    final double price = validatePrice(e.getPrice());           //가격

                    // Quantity comes from validateQty, so bad text gives 0. The ProductItem count
                    // below still receives the raw string.
                    final int quantity = validateQty(e.getQty());        //수량
                    // For example, price "12000" and qty "2" give 24000.0, while qty "x" gives
                    // 0.0.
                    final double totalPrice = price * quantity;             //총 가격
                    
                    ProductItem temp = new ProductItem();
                    temp.setName(title);
                    temp.setCount(e.getQty());
                    // The item's total field holds the unit price, not price times quantity;
                    // 12000.0 becomes "12000.0".
                    temp.setTotolPrice(price + "");
                    temp.setCategory(category);
                    
                    temp.setId(e.getDealId());
                    temp.setModeDepth(4, 1);
                    individualProductItemList.add(temp);
                    
                    eventTracker.addContent(new ContentParamInfo(e.getDealId(), quantity, totalPrice));
                }
            }
            
            BranchManager.getInstance().sendPurchase(context, totalProductItem, individualProductItemList);
            eventTracker.sendEvent();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
    
    static double validatePrice(String price) {
        return parseDoubleOrZero(price);
    }
    
    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-integer text, which all
     * map to 0. Negative values such as "-3" pass through unchanged.
     */
    static int validateQty(String qty) {
        int result = 0;
        try {
            result = Integer.parseInt(qty);
        } catch (NumberFormatException e) {
            result = 0;
        } 
        
        return result;
    }
    
    /**
     * Unparseable text and null map to 0.0 (Double.parseDouble throws NullPointerException for
     * null). "NaN" and "Infinity" parse as those values.
     */
    static double parseDoubleOrZero(String s) {
        double result;
        
        try {
            // Double.parseDouble trims surrounding whitespace, so " 3.5 " parses as 3.5.
            result = Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            result = 0.0;
        } 
        
        return result;
    }
}
