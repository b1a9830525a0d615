/*
 * Runs the screen where a user writes a customer inquiry: they pick a question category and a
 * related order, enter a title and body, optionally attach one photo, and submit. On creation the
 * screen requests the write form, which supplies the categories, hint texts and the first page of
 * orders. Further order pages are fetched as the selector list scrolls. Every request first
 * cancels whatever is still pending in pendingRequests, so at most one call is tracked at a time.
 * All callbacks extend one base class that hides the loading overlay and, on error, offers a retry
 * that repeats the same request. A successful insert leaves the screen and reopens the inquiry
 * list.
 */
package com.renrito.mypage.counsel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.dialog.AlertDialogBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.util3.AppUtils2;

import app.util4.KeyboardUtils;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.data.init.Mypage;
import com.renrito.media.WmpMediaActivity;
import com.renrito.media.common.WmpMediaConfig;
import com.renrito.media.picker.entity.LocalMedia;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mypage.CounselOrders;
import com.renrito.network.api.data.mypage.CounselWrite;
import com.renrito.network.api.data.mypage.CsCategory;
import com.renrito.network.api.data.mypage.CsHintText;
import com.renrito.network.api.data.mypage.OrdersData;
import com.renrito.wmpwebmanager.BaseActivity;
import com.renrito.wmpwebmanager.attach.ImageDetailViewActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import app.ad.id.AppUtils;

import app.image2.FadeRequestOptions;
import app.image2.ImageLoader;

import app.mypage.counsel.CounselTag;

import java.util.ArrayList;

import media.progress.MediaMode;
import media.progress.WmpMediaUtils;

import log.Logger;

import toast.IconToastUtil;

/**
 * Acts as click, touch and selector listener for its own views; the two selectors are told apart
 * by the integer tag each one carries, TAG_CATEGORY or TAG_ORDER, which comes back in onItemClick
 * and onScroll.
 */
public class CounselWriteActivity extends BaseActivity implements View.OnClickListener, CounselSelectorLayout.CounselSelectorListener, View.OnTouchListener {
    public static final int TAG_CATEGORY = 0;
    public static final int TAG_ORDER = 1;

    /**
     * Drop-down of question categories, filled from the write-form response.
     */
    private CounselSelectorLayout categorySelector = null;
    /**
     * Drop-down of the user's orders, seeded from the write form and then extended page by page by
     * OrdersResponse.
     */
    private CounselSelectorLayout orderSelector = null;

    private EditText titleEdit = null;
    private EditText contentEdit = null;

    private String imagePath = null; // 선택한 이미지 경로
    /**
     * The activity itself, stored in onCreate so inner callbacks and listeners can use it as a
     * context.
     */
    private CounselWriteActivity self = null;
    private LinearLayout loadingLayout = null;

    /**
     * Last write-form response. init replaces it with an empty instance so its page can be handed
     * to the category selector before any data arrives.
     */
    private CounselWrite counselWrite = null;
    /**
     * Orders collected so far; later pages are appended to its list and its page object is used to
     * work out the next offset.
     */
    private CounselOrders counselOrders = null;
    /**
     * Offset sent with the next write-form request; it is set from the response page and advanced
     * by page size while scrolling.
     */
    private int writeOffset = 0;
    private View dimmBg = null;

    /**
     * Order, deal, contents, time and category passed in by the caller; -1 means nothing was
     * preselected, and these values are the fallback when a selector has no selection.
     */
    private long orderId = -1;
    private String dealId = null;
    private String orderContents = null;
    private long orderTime = 0;
    private int categoryId = -1;
    /**
     * Guards the one-time seeding of orders from the write form, so later write-form pages do not
     * append the same orders again.
     */
    private boolean ordersLoaded = false;
    private CommonTitleView titleView;
    /**
     * The single error or confirm dialog owned by the callbacks; any open one is dismissed before
     * a new one replaces it.
     */
    private AlertDialogBuilder dialog;
    /**
     * Handles of requests in flight, kept so they can be cancelled before the next call.
     */
    ArrayList<CancelHolder> pendingRequests = new ArrayList<>();

    /**
     * Cancels every tracked request and empties the list; each request method calls this first, so
     * a stale response cannot land after a newer request.
     */
    private void clearRequests() {
        for (int i = 0; i < pendingRequests.size(); i++) {
            ApiWizard.getInstance().cancelNetwork(
                    pendingRequests.get(i));
        }
        pendingRequests.clear();
    }

    /**
     * Submits the inquiry. It sends nothing if the init config has no insert URL. The callback
     * keeps every argument with call type 2, so a retry from the error popup resends exactly the
     * same data.
     */
    private void requestInsert(long orderId, String subId, long categoryId,
                               String title, String content, String filePath, int shopping_type, int shopping_depth) {
        clearRequests();
        Mypage.Counsel counsel = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel();

        if (counsel != null && !TextUtils.isEmpty(counsel.getInsertUrl())) {
            CancelHolder cancelHolder;

            String insertUrl = counsel.getInsertUrl();
            cancelHolder = ApiWizard.getInstance().getApiCounsel().getCounselInsert(this,
                    insertUrl, orderId, subId, categoryId, title, content, filePath, shopping_type, shopping_depth,
                    new InsertResponse(2, orderId, subId, categoryId, title, content, filePath, shopping_type, shopping_depth));
            pendingRequests.add(cancelHolder);
        }
    }

    /**
     * Loads one page of orders starting at offset. Its callback has call type TAG_CATEGORY, which
     * is the type the error popup maps back to this method for a retry.
     */
    private void requestOrders(int offset) {
        clearRequests();
        Mypage.Counsel counsel = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel();

        if (counsel != null && !TextUtils.isEmpty(counsel.getOrdersUrl())) {
            CancelHolder cancelHolder;

            String ordersUrl = counsel.getOrdersUrl();
            cancelHolder = ApiWizard.getInstance().getApiCounsel().getCounselOrders(this, ordersUrl, offset,
                    new OrdersResponse(TAG_CATEGORY, offset, orderId));
            pendingRequests.add(cancelHolder);
        }
    }

    /**
     * Loads the write form at offset. Its callback has call type TAG_ORDER, which the error popup
     * maps back to this method; nothing is sent unless the config has a write URL.
     */
    private void requestWrite(int offset) {
        clearRequests();
        Mypage.Counsel counsel = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel();

        if (counsel != null && counsel.getWrite() != null && counsel.getWrite().getUrl() != null) {
            CancelHolder cancelHolder;

            String writeUrl = counsel.getWrite().getUrl();
            cancelHolder = ApiWizard.getInstance().getApiCounsel().getCounselWrite(this, writeUrl, offset,
                    new WriteFormResponse(TAG_ORDER, offset, orderId));
            pendingRequests.add(cancelHolder);
        }
    }

    /**
     * Handles the write-form response: it sets the body hint, fills the category selector and, on
     * the first load only, the order selector.
     */
    final class WriteFormResponse extends CounselApiCallback {
        public WriteFormResponse(int callType, int offset, long orderId) {
            super(callType, offset, orderId);
        }

        @Override
        public void onSuccess(ApiSender api) {
            // The base handler hides the loading views first and returns early without further
            // checks while the activity is finishing; the code below still runs in that case.
            super.onSuccess(api);

            Object object = api.getDataInfo().getData();
            if (object instanceof CounselWrite) {
                counselWrite = (CounselWrite) object;
                // The hint is posted to the UI thread: it is the server's default category message
                // when one is given, otherwise the built-in default.
                self.runOnUiThread(new Runnable() {
                    public void run() {
                        String defaultHint = "문의 내용을 입력해주세요.";
                        if (!isFinishing() && counselWrite.getWriteData() != null) {
                            if (!TextUtils.isEmpty(counselWrite.getWriteData().getCsCategoryDefaultMsg())) {
                                defaultHint = counselWrite.getWriteData().getCsCategoryDefaultMsg();
                            }
                        }
                        contentEdit.setHint(defaultHint);
                    }
                });

                writeOffset = counselWrite.getPage().getOffset();
                // Category keys are parsed as integers to become selector ids; the hint type of
                // the category whose key equals the preselected categoryId is remembered for the
                // hint update below.
                ArrayList<CsCategory> category = counselWrite.getWriteData().getCsCategory();
                ArrayList<CounselTag> tagData = new ArrayList<>();
                int categoryHintTextType = -1;

                for (int i = 0; i < category.size(); ++i) {
                    CsCategory c = category.get(i);
                    int id = Integer.parseInt(c.getKey());
                    tagData.add(new CounselTag(id, "0", c.getValue(), "", 0, "", "", c.getCsHintTextType()));

                    if (c.getKey().equals(CounselWriteActivity.this.categoryId + "")) {
                        categoryHintTextType = c.getCsHintTextType();
                    }
                }
                // Passing the preselected categoryId lets the selector show that category as
                // chosen.
                categorySelector.setItems(tagData, CounselWriteActivity.this.categoryId, "", orderTime);

                // The hint only changes when a category was preselected and found in the list; for
                // example, categoryId 3 whose entry has hint type 2 calls updateHint(2).
                if (CounselWriteActivity.this.categoryId > -1 && categoryHintTextType > -1) {
                    updateHint(categoryHintTextType);
                }

                // Orders embedded in the write form are copied into counselOrders, and so is their
                // page data, so later scroll paging continues from that page.
                if (!ordersLoaded) {
                    ordersLoaded = true;
                    ArrayList<OrdersData> ordersData = counselWrite.getWriteData().getCounselOrders().getOrdersData();
                    ArrayList<CounselTag> orderTagData = new ArrayList<>();

                    for (int i = 0; i < ordersData.size(); i++) {
                        counselOrders.getOrdersData().add(ordersData.get(i));

                        orderTagData.add(new CounselTag(ordersData.get(i).getOrderId(), ordersData.get(i).getDealId(), ordersData.get(i).getOrderContents(), ordersData.get(i).getOrderStatusString(),
                                ordersData.get(i).getOrderTime(), ordersData.get(i).getShoppingType(), ordersData.get(i).getShoppingDepth(), -1));
                    }
                    orderSelector.setItems(orderTagData, orderId, orderContents, orderTime);
                    counselOrders.getPage().setTotalCnt(counselWrite.getWriteData().getOrdersPage().getTotalCnt());
                    counselOrders.getPage().setOffset(counselWrite.getWriteData().getOrdersPage().getOffset());
                    counselOrders.getPage().setLimit(counselWrite.getWriteData().getOrdersPage().getLimit());
                }
            }
        }
    }

    /**
     * Handles one page of orders. Offset 0 replaces the stored list; any other offset merges the
     * status fields and appends the new orders.
     */
    final class OrdersResponse extends CounselApiCallback {
        public OrdersResponse(int callType, int offset, long orderId) {
            super(callType, offset, orderId);
        }

        @Override
        public void onSuccess(ApiSender api) {
            super.onSuccess(api);

            Object object = api.getDataInfo().getData();
            if (object instanceof CounselOrders) {
                if (this.offset == 0) {
                    // A fresh first page replaces the whole model, including its page object.
                    counselOrders = (CounselOrders) object;

                } else {
                    counselOrders.setMsg(((CounselOrders) object).getMsg());
                    counselOrders.setMsgType(((CounselOrders) object).getMsgType());
                    counselOrders.setStatus(((CounselOrders) object).getStatus());
                    counselOrders.setPage(((CounselOrders) object).getPage());

                    // Appends in place to the existing list, so the orders already shown keep
                    // their positions.
                    ArrayList<OrdersData> copyResult = counselOrders.getOrdersData();
                    ArrayList<OrdersData> newResult = ((CounselOrders) object).getOrdersData();
                    for (int i = 0; i < newResult.size(); i++) {
                        copyResult.add(newResult.get(i));
                    }
                }

                if (counselOrders.getPage().getOffset() == 0) {
                }

                // The selector is rebuilt from the whole accumulated list rather than only the new
                // page, and gets the latest page object for its next scroll.
                ArrayList<OrdersData> category = counselOrders.getOrdersData();
                ArrayList<CounselTag> tagData = new ArrayList<>();
                for (int i = 0; i < category.size(); ++i) {
                    tagData.add(new CounselTag(category.get(i).getOrderId(), category.get(i).getDealId(), category.get(i).getOrderContents(), category.get(i).getOrderStatusString(),
                            category.get(i).getOrderTime(), category.get(i).getShoppingType(), category.get(i).getShoppingDepth(), -1));
                }
                orderSelector.setItems(tagData, orderId, orderContents, orderTime);
                orderSelector.setPage(counselOrders.getPage());
            }
        }
    }

    /**
     * Handles a successful submit: shows a toast, closes this screen and brings up the inquiry
     * list.
     */
    final class InsertResponse extends CounselApiCallback {

        public InsertResponse(int callType, long orderId, String dealId, long categoryId, String title,
                              String content, String imagePath, int shopping_type, int shopping_depth) {
            super(callType, orderId, dealId, categoryId, title, content, imagePath, shopping_type, shopping_depth);
        }

        @Override
        public void onSuccess(ApiSender api) {
            super.onSuccess(api);
            IconToastUtil.showToast(self, "등록되었습니다.", true);

            // The result is RESULT_CANCELED here, while a user leaving through back sets
            // RESULT_OK.
            setResult(RESULT_CANCELED);
            // Calls the superclass back handling directly, so the discard-confirmation dialog in
            // this class's onBackPressed is not shown after a successful submit.
            CounselWriteActivity.super.onBackPressed();
            Intent intent = new Intent(self, MyPageCounselListActivity.class);
            if(getIntent() != null) {
                // Forwards the caller's skipMain flag to the list screen; FLAG_ACTIVITY_CLEAR_TOP
                // clears anything above an existing list instance.
                intent.putExtra("skipMain", getIntent().getBooleanExtra("skipMain", false));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Shared base for all three callbacks. callType picks which request a retry repeats:
     * TAG_CATEGORY → requestOrders, TAG_ORDER → requestWrite, 2 → requestInsert. The other fields
     * hold that request's arguments.
     */
    class CounselApiCallback implements ApiWizard.IApiResponse {
        int callType;
        int offset;
        long orderId;
        String subId;
        long categoryId;
        String title;
        String content;
        String imagePath;
        int shoppingType;
        int shoppingDepth;

        /**
         * Constructor for the paged requests, which need only the offset and order id.
         */
        public CounselApiCallback(int callType, int offset, long orderId) {
            this.callType = callType;
            this.offset = offset;
            this.orderId = orderId;
        }

        /**
         * Constructor for an insert, keeping every submitted value for a possible resend.
         */
        public CounselApiCallback(int callType, long orderId, String subId, long categoryId,
                                  String title, String content, String imagePath, int shopping_type, int shopping_depth) {
            this.callType = callType;
            this.orderId = orderId;
            this.subId = subId;
            this.categoryId = categoryId;
            this.title = title;
            this.content = content;
            this.imagePath = imagePath;
            this.shoppingType = shopping_type;
            this.shoppingDepth = shopping_depth;
        }

        @Override
        public void onError(ApiSender api) {
            loadingLayout.setVisibility(View.GONE);
            titleView.setRightButtonEnable(true);
            if (self instanceof Activity && ((Activity)self).isFinishing()) return;
            if(self != null) {
                // Status -100 only shows the server message as a toast. Status 2001 shows a
                // confirm dialog that restarts the application. Any other status shows an error
                // popup whose confirm button retries the request.
                if(api.getApiInfo().getStatus() == -100) {
                    IconToastUtil.showToast(self, api.getApiInfo().getMessage());
                } else if(api.getApiInfo().getStatus() == 2001) {
                    if (dialog != null && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Logger.e("CounselWriteActivity dismiss");
                        }
                    }

                    dialog = AppUtils.createConfirmDialog(self, api.getApiInfo().getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils2.restartApplication(self);
                        }
                    });
                    dialog.show();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Logger.e("CounselWriteActivity dismiss2");
                        }
                    }

                    dialog = AppUtils2.createErrorPopup(self, api);
                    dialog.setPositiveButton(getResources().getString(R.string.text_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry reuses the stored offset or insert arguments, so the
                            // request matches the one that failed.
                            if (callType == TAG_CATEGORY) {
                                requestOrders(offset);
                            } else if (TAG_ORDER == callType) {
                                requestWrite(offset);
                            } else if (callType == 2) {
                                requestInsert(orderId, subId, categoryId, title, content, imagePath, shoppingType, shoppingDepth);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        }

        @Override
        public void onSuccess(ApiSender api) {
            if (self instanceof Activity && ((Activity)self).isFinishing()) return;
            loadingLayout.setVisibility(View.GONE);
            categorySelector.setIsProgressBar(false);
            orderSelector.setIsProgressBar(false);
        }
    };

    /**
     * Sets the body hint and text for a category hint type. The hint starts from the built-in text
     * and is then replaced by the server's default message and by any non-empty hint text whose
     * type matches. When that entry's write flag is set, the hint also becomes the body text;
     * otherwise the body is set to empty. Either way text already typed is overwritten.
     */
    private void updateHint(int type) {
        if(contentEdit != null) {
            String defaultHint = "문의 내용을 입력해주세요.";
            String defaultContent = "";

            // When there is no hint list, the default category message is not applied either, and
            // the built-in hint is used.
            if (counselWrite != null && counselWrite.getWriteData() != null && counselWrite.getWriteData().getHintText() != null) {

                if (!TextUtils.isEmpty(counselWrite.getWriteData().getCsCategoryDefaultMsg())) {
                    defaultHint = counselWrite.getWriteData().getCsCategoryDefaultMsg();
                }

                for (CsHintText m : counselWrite.getWriteData().getHintText()) {

                    if (m.getCsHintTextType() == type) {
                        if (!TextUtils.isEmpty(m.getCsHintText())) {
                            defaultHint = m.getCsHintText();
                        }
                        if (m.getIsHintTextWrite()) {
                            defaultContent = defaultHint;
                        }
                        break;
                    }
                }
            }

            final String hint = defaultHint;
            final String content = defaultContent;

            // Posted to the UI thread because this is also called from network callbacks.
            self.runOnUiThread(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        contentEdit.setHint(hint);
                        contentEdit.setText(content);
                    }
                }
            });
        }
    }

    /**
     * True when the body is non-empty and is not just untouched prefilled text. For example, if
     * the selected category's hint entry has its write flag set and the body still equals that
     * hint, this returns false, so submit and the discard prompts treat the body as empty.
     */
    private boolean hasValidContent() {
        if (contentEdit != null && contentEdit.getText() != null) {
            if (!TextUtils.isEmpty(contentEdit.getText().toString())) {

                if (categorySelector != null && categorySelector.getSelectedItemIndex() > -1) {
                    int hintType = -1;
                    CounselTag tag = categorySelector.getCounselSelectorItem(categorySelector.getSelectedItemIndex());

                    if (tag != null) {
                        hintType = tag.getHintTextType();
                        if (counselWrite != null && counselWrite.getWriteData() != null) {
                            for (CsHintText m : counselWrite.getWriteData().getHintText()) {
                                if (m.getCsHintTextType() == hintType) {
                                    if (m.getIsHintTextWrite() && m.getCsHintText().equals(contentEdit.getText().toString())) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Also rejects titles made only of whitespace: "   " trims to empty and returns false.
     */
    private boolean hasTitle() {
        return titleEdit != null && titleEdit.getText() != null && !TextUtils.isEmpty(titleEdit.getText().toString()) && !TextUtils.isEmpty(titleEdit.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {

        // Back first closes any open selector list; only a back press with both lists closed
        // leaves the screen.
        if (categorySelector.isVisibleChild() || orderSelector.isVisibleChild()) {
            categorySelector.visibleChild(false);
            orderSelector.visibleChild(false);

        } else {
            // Leaving asks for confirmation when a title, a photo or real body text exists, and
            // sets RESULT_OK in both branches.
            if (hasTitle() || imagePath != null || hasValidContent()) {
                AlertDialogBuilder dialog = AppUtils.createYesOrNoDialog(this,
                        "글쓰기를 취소하시겠습니까? 작성중인 글은 삭제됩니다.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(RESULT_OK);
                                CounselWriteActivity.super.onBackPressed();
                            }
                        }, null);
                dialog.show();
            } else {
                setResult(RESULT_OK);
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard for both fields before handling any button.
        KeyboardUtils.hideIME(titleEdit);
        KeyboardUtils.hideIME(contentEdit);

        switch (v.getId()) {
            case R.id.imgAPadd:
                // Opens the media picker for one photo only; the result arrives in onPickResult
                // through pickLauncher.
                Intent intent = new Intent(this, WmpMediaActivity.class);

                WmpMediaConfig config = new WmpMediaConfig();
                config.setMaximumNumberOfChoices(1);
                config.setPickMediaType(MediaMode.PHOTO_ONLY);
                config.setImageOutputMaxSize(2);

                intent.putExtra("WmpMediaActivity_INTENT_KEY_CONFIG", config);
                pickLauncher.launch(intent);
                break;

            // Shows the attached photo full screen; does nothing when no photo is attached.
            case R.id.imgAImageView:
                if (!TextUtils.isEmpty(imagePath)) {
                    intent = new Intent(this, ImageDetailViewActivity.class);
                    intent.putExtra("imageFilePath", imagePath);
                    startActivity(intent);
                    AppUtils2.animateStartActivity(this, 1);
                }
                break;

            // Removes the attachment: hides the delete control, clears the preview, deletes the
            // picker's cached files and forgets the path.
            case R.id.btnADelete:
                findViewById(R.id.btn_detail_a_delete_view).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.imgAImageView)).setImageBitmap(null);
                WmpMediaUtils.clearWmpMediaCacheFiles(this);
                imagePath = null;
                break;

            case R.id.btnConfirm:
                // These checks stop only for a selected index below -1. An index of -1 passes them
                // and the values from the starting intent are used further down.
                if (-1 > categorySelector.getSelectedItemIndex()) {
                    IconToastUtil.showToast(this, "질문유형을 선택해주세요.", true);
                    return;

                } else if (-1 > orderSelector.getSelectedItemIndex()) {
                    IconToastUtil.showToast(this, "관련상품을 선택해주세요.", true);
                    return;

                } else if (!hasTitle()) {
                    IconToastUtil.showToast(this, "제목을 입력해주세요.", true);
                    return;

                } else if (!hasValidContent()) {
                    IconToastUtil.showToast(this, "문의내용을 입력해주세요.", true);
                    return;
                }

                // Disables the submit button while the request runs; onError turns it back on.
                titleView.setRightButtonEnable(false);
                long categoryId;
                // Without a category selection, the categoryId from the intent is used.
                if (-1 == categorySelector.getSelectedItemIndex()) {
                    categoryId = this.categoryId;

                } else {
                    categoryId = categorySelector.getCounselSelectorItem(categorySelector.getSelectedItemIndex()).getId();
                }

                long orderItemIdx;
                String subId;

                int shoppingType = -1;
                int shoppingDepth = -1;
                // Without an order selection, the intent's orderId and dealId are sent and both
                // shopping values stay -1.
                if (-1 == orderSelector.getSelectedItemIndex()) {
                    orderItemIdx = this.orderId;
                    subId = this.dealId;

                } else {
                    CounselSelectorLayout selectorLayout = orderSelector;
                    orderItemIdx = selectorLayout.getCounselSelectorItem(selectorLayout.getSelectedItemIndex()).getId();
                    subId = selectorLayout.getCounselSelectorItem(selectorLayout.getSelectedItemIndex()).getSubId();
                    // Shopping type and depth are stored as strings on the tag; if one fails to
                    // parse, the trace is logged and that value and any not yet parsed stay -1.
                    try {
                        shoppingType = Integer.parseInt(selectorLayout.getCounselSelectorItem(selectorLayout.getSelectedItemIndex()).getShoppingType());
                        shoppingDepth = Integer.parseInt(selectorLayout.getCounselSelectorItem(selectorLayout.getSelectedItemIndex()).getShoppingDepth());

                    } catch (NumberFormatException e) {
                        Logger.printStackTrace(e);
                    }
                }

                loadingLayout.setVisibility(View.VISIBLE);

                // With no photo, an empty path is sent.
                if (imagePath != null) {
                    requestInsert(orderItemIdx, subId, categoryId, titleEdit.getText().toString(), contentEdit.getText().toString(), imagePath, shoppingType, shoppingDepth);
                } else {
                    requestInsert(orderItemIdx, subId, categoryId, titleEdit.getText().toString(), contentEdit.getText().toString(), "", shoppingType, shoppingDepth);
                }
                break;

            // Opening one selector closes the other, so only one list is open at a time.
            case R.id.selectorButton:
                if (v.getTag() != null) {
                    int type = (Integer) v.getTag();

                    if (type == TAG_CATEGORY) {
                        if (orderSelector.isVisibleChild()) {
                            orderSelector.visibleChild(false);
                        }
                    } else if (TAG_ORDER == type) {
                        if (categorySelector.isVisibleChild()) {
                            categorySelector.visibleChild(false);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Stores self first because the callbacks and listeners created below use it.
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.activity_counsel_write);

        Intent intent = getIntent();
        categoryId = intent.getIntExtra("categoryId", -1);
        dealId = intent.getStringExtra("dealId");
        // A missing or empty dealId becomes "-1", to match the -1 default of orderId.
        if (TextUtils.isEmpty(dealId)) {
            dealId = "-1";
        }
        orderId = intent.getLongExtra("orderId", -1);
        orderContents = intent.getStringExtra("orderContents");
        orderTime = intent.getLongExtra("orderTime", 0);
        String title = "";
        // The screen title comes from the write config's name, or else from the caller's
        // myPageTitle extra; it is left unchanged if both are empty.
        if (ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel() != null && ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel().getWrite() != null) {
            title = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel().getWrite().getName();
        }
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("myPageTitle");
        }
        if (!TextUtils.isEmpty(title)) {
            ((CommonTitleView)findViewById(R.id.commondetailtitleview)).setTitleText(title);
        }

        titleView = ((CommonTitleView)findViewById(R.id.commondetailtitleview));

        categorySelector = (CounselSelectorLayout) findViewById(R.id.categorySelector);
        categorySelector.setICounselSelectorListener(this);
        orderSelector = (CounselSelectorLayout) findViewById(R.id.orderSelector);
        orderSelector.setICounselSelectorListener(this);

        loadingLayout = (LinearLayout) findViewById(R.id.loadingIndicatorLayOut);

        titleEdit = (EditText) findViewById(R.id.titleEdt);
        contentEdit = (EditText) findViewById(R.id.contentEdt);

        // initComponent must run before init, because init hands dimmBg to both selectors and
        // dimmBg is only looked up in initComponent.
        initComponent();

        init();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Deletes files cached by the media picker when the screen goes away.
        WmpMediaUtils.clearWmpMediaCacheFiles(this);
    }

    /**
     * Resets the models and paging state, configures both selectors and loads the write form from
     * offset 0.
     */
    private void init() {
        counselWrite = new CounselWrite();
        counselOrders = new CounselOrders();
        writeOffset = 0;
        ordersLoaded = false;

        // The selectors keep these page objects; OrdersResponse later replaces the orders page
        // through setPage.
        categorySelector.setPage(counselWrite.getPage());
        orderSelector.setPage(counselOrders.getPage());

        // These tags come back as obj in onItemClick and as the list tag in onScroll, and choose
        // which branch runs.
        categorySelector.setTag(TAG_CATEGORY);
        orderSelector.setTag(TAG_ORDER);

        categorySelector.setHintText("질문 유형");
        orderSelector.setHintText("관련 상품");


        // Both selectors share the screen's scroll view and dim background, which is used to close
        // them when touched.
        categorySelector.setParentViewGroup((ScrollView) findViewById(R.id.main_scroll));
        orderSelector.setParentViewGroup((ScrollView) findViewById(R.id.main_scroll));
        categorySelector.setDimmBg(dimmBg);
        orderSelector.setDimmBg(dimmBg);
        categorySelector.clearItems();
        orderSelector.clearItems();
        loadingLayout.setVisibility(View.VISIBLE);

        requestWrite(writeOffset);
    }

    /**
     * Looks up the dim background and wires the photo add, view and delete controls to onClick.
     */
    private void initComponent() {
        dimmBg = findViewById(R.id.dimmBg);
        dimmBg.setOnTouchListener(this);

        findViewById(R.id.imgAPadd).setOnClickListener(this);
        findViewById(R.id.imgAImageView).setOnClickListener(this);
        findViewById(R.id.btnADelete).setOnClickListener(this);
    }

    /* 문의사항 팝업에서 Item 클릭시 */
    @Override
    public void onItemClick(Object obj, int index, long itemId, String subId, String categoryCode, int hint) {
        // obj is the selector's tag, so position is TAG_CATEGORY or TAG_ORDER rather than a list
        // position.
        int position = ((Integer) obj).intValue();
        if (position == TAG_CATEGORY) {
            // Changing the category calls updateHint, which overwrites the body, so real body text
            // triggers a confirmation first. Prefilled text that was not edited is replaced
            // without asking.
            if (hasValidContent()) {
                AlertDialogBuilder confirmDialog = AppUtils.createYesOrNoDialog(self,
                        "질문 유형을 변경하시겠습니까? 작성중인 글은 삭제됩니다.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                categorySelector.changeItem(index);
                                updateHint(hint);
                            }
                        }, null);
                if (!isFinishing()) {
                    confirmDialog.show();
                }
            } else {
                categorySelector.changeItem(index);
                updateHint(hint);
            }
        } else if (TAG_ORDER == position) {
            // The order choice applies at once. The first entry with id 0 and sub id "0" then
            // shows an advisory dialog without undoing the choice.
            orderSelector.changeItem(index);

            if (index == 0 && 0 == itemId && !TextUtils.isEmpty(subId) && subId.equals("0")) {
                AppUtils.createConfirmDialog(this, "정확한 구매상품을 선택하시면 더욱 빠른 처리가 가능합니다.", null).show();
            }
        }
    }

    @Override
    public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Object o = v.getTag();
        if (o != null) {
            loadingLayout.setVisibility(View.VISIBLE);

            int type = (Integer) o;
            if (type == TAG_CATEGORY) {
                // The category list pages through the write form; OrdersResponse is not involved.
                writeOffset = counselWrite.getPage().getOffset() + counselWrite.getPage().getLimit();

                requestWrite(writeOffset);

            } else if (TAG_ORDER == type) {
                int offset = counselOrders.getPage().getOffset() + counselOrders.getPage().getLimit();

                requestOrders(offset);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        categorySelector.visibleChild(false);
        orderSelector.visibleChild(false);

        return true;
    }

    /**
     * Registered in a field initializer so the registration happens during construction, before
     * the activity starts, which the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPickResult);

    /**
     * Takes the first picked item on RESULT_OK. A usable real path is stored and previewed; an
     * empty or missing result clears the path and shows a toast. A cancelled pick changes nothing.
     */
    public void onPickResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent windIntent = result.getData();
            Parcelable[] windData = windIntent.getParcelableArrayExtra("RETURN_KEY_PICKED_MEDIA_ARRAY");
            if (windData != null && windData.length > 0) {
                LocalMedia localMedia = (LocalMedia)windData[0];
                // The photo's file: from Android 10 on the picker's path is a content URI, the file path is realPath.
                String imagePath = localMedia.getRealPath();
                if(imagePath != null && imagePath.length() > 0) {
                    this.imagePath = imagePath;

                    findViewById(R.id.btn_detail_a_delete_view).setVisibility(View.VISIBLE);
                    // The preview loads from the local file with a placeholder and fade-in.
                    FadeRequestOptions options = new FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_LEAST)
                            .placeholder(R.drawable.img_photo_noimage_315_b)
                            .fadeInAnimate(true)
                            .build();
                    ImageLoader.INSTANCE.loadFile(
                            CounselWriteActivity.this,
                            imagePath,
                            (ImageView) findViewById(R.id.imgAImageView),
                            options,
                            null);

                } else {
                    this.imagePath = null;
                    IconToastUtil.showToast(CounselWriteActivity.this, "사진을 가져올 수 없습니다.", true);
                    // Only this branch hides the delete control; when nothing comes back the
                    // control keeps its state even though the path is cleared.
                    findViewById(R.id.btn_detail_a_delete_view).setVisibility(View.GONE);
                }
            } else {
                this.imagePath = null;
                IconToastUtil.showToast(CounselWriteActivity.this, "사진을 가져올 수 없습니다.", true);
            }
        }
    }
}
