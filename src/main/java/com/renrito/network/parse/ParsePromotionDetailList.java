/*
 * Parses a promotion detail response into a PromotionDetailList: page status, the isgnbmenu flag,
 * the result set's header strings, and its categories, each holding deals parsed by ParseDeal. The
 * first page is recognized by the categories list being empty. On that page, an isgnbmenu of 1
 * lets GnbManager decide whether to abort with GnbNeedUpdateException before the result set is
 * parsed. Later pages only append categories. The first deal of each non-empty category carries
 * the category's display type and, when the name is non-empty, its section title.
 */
package com.renrito.network.parse;

import gnb.GnbManager;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Deal;
import com.renrito.network.api.data.promotion.Categories;
import com.renrito.network.api.data.promotion.PromotionDetailList;
import com.renrito.network.api.data.promotion.PromotionDetailListResultSet;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.exception.GnbNeedUpdateException;

import java.util.ArrayList;

public class ParsePromotionDetailList {

    public static boolean doParseJson(JsonObject jo, PromotionDetailList promotionDetailList) throws NetworkErrorException, ApiErrorCodeException, GnbNeedUpdateException {
        boolean isSuccess = false;

        // Returns false, with nothing parsed, when the target is null or the JSON is invalid.
        if (promotionDetailList != null && GsonUtils.isValidJson(jo)) {
            boolean isFirst = false;

            if (promotionDetailList.getResultSet().getCategories().size() == 0) {
                isFirst = true;
            }

            isSuccess = true;

            ParsePageStatus.doParseJson(jo, promotionDetailList);

            int isgnbmenu = GsonUtils.getAsInt(jo, "isgnbmenu", 0);
            // The flag is stored on every page, while the menu check below runs only on the first.
            promotionDetailList.setIsgnbmenu(isgnbmenu);
            if (isFirst && 1 == isgnbmenu) {
                boolean isParsing = GnbManager.INSTANCE.checkUpdateGnb(jo);

                if (isParsing) {
                    // Thrown before the result set is parsed, so the categories stay empty and the
                    // next call still counts as the first.
                    throw new GnbNeedUpdateException();
                }
            }
            doParseResultSet(GsonUtils.getJsonObject(jo, "result_set"), promotionDetailList.getResultSet());
        }

        return isSuccess;
    }

    private static void doParseResultSet(JsonObject jsonObject, PromotionDetailListResultSet resultSet) {
        resultSet.setId(GsonUtils.getAsString(jsonObject, "id", ""));
        resultSet.setName(GsonUtils.getAsString(jsonObject, "name", ""));
        resultSet.setTitle(GsonUtils.getAsString(jsonObject, "title", ""));
        resultSet.setMobilePromotionImageUrl(GsonUtils.getAsString(jsonObject, "mobile_promotion_image_url", ""));
        resultSet.setSaleCouponUrl(GsonUtils.getAsString(jsonObject, "sale_coupon_url", ""));
        resultSet.setSaleCouponImageUrl(GsonUtils.getAsString(jsonObject, "sale_coupon_image_url", ""));

        JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "categories");
        doParseCategories(jsonArray, resultSet.getCategories());
    }

    private static void doParseCategories(JsonArray jsonArray, ArrayList<Categories> categories) {
        JsonObject jsonObject = null;
        if (GsonUtils.isValidJson(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                jsonObject = (JsonObject) jsonArray.get(i);

                if (GsonUtils.isValidJson(jsonObject)) {
                    Categories category = new Categories();
                    category.setCategoryName(GsonUtils.getAsString(jsonObject, "category_name", ""));
                    ParseDeal.doParseJsonArrayOld(GsonUtils.getJsonArray(jsonObject, "deals"), category.getDeals(), category.getCategoryName());

                    // Only the first deal gets the display type and section title. An empty
                    // category is still added, just without them.
                    if (category.getDeals().size() > 0) {
                        ((Deal) category.getDeals().get(0)).setDealDisplayType(GsonUtils.getAsInt(jsonObject, "deal_display_type", 0));

                        // Example: a category_name of "" leaves the section title unset, while
                        // "Best" sets it on the first deal.
                        if (!category.getCategoryName().equals("")) {
                            ((Deal) category.getDeals().get(0)).setSectionTitle(category.getCategoryName(), true);
                        }
                    }

                    categories.add(category);
                }
            }
        }
    }

}
