/*
 * Shows a bottom bar for attaching one photo: its camera and album buttons hand off to an
 * ImageAttacher, and response() receives the picked image once the host passes its activity result
 * back. With shopping type 4 the image's file is uploaded at once through uploadClaimFile;
 * otherwise the image is kept in bitmap and previewed, and uploadImageFile later sends it through
 * executeOrderRefundFileUpload. Upload results are turned into a call string such as
 * callback(result) and handed to MyPageDetailActivity.loadUrlWebView. Each upload first cancels
 * and clears the requests already held before adding its own. setBottomBar chooses the visible row
 * from whether bitmap is set, and moves the optional top button.
 */
package com.renrito.mypage.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.R.ResourceIds;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.wmpwebmanager.attach.ImageAttacher;
import com.renrito.wmpwebmanager.attach.ImageDetailViewActivity;

import java.util.ArrayList;

import dialog.CustomDialog;
import helper.AppVersionHelper;
import log.Logger;
import util.ActivityAnimUtil;

public class MyPageWebViewBottombar extends LinearLayout implements View.OnClickListener {

    /**
     * Only one dialog is kept; a new one dismisses the one still showing before replacing it.
     */
    private CustomDialog dialog;

    private LinearLayout cameraAlbumBorder, attachBorder;

    private ImageView attachImage, attachImageDelete;

    private Button topButton;

    private ImageAttacher attacher;

    /**
     * Set only for a previewed image; setBottomBar reads it to choose between the camera/album row
     * and the preview row, and deleteBitmap recycles it.
     */
    protected Bitmap bitmap;

    /**
     * Set by setBottomBarInfo; the value 4 makes response() upload the picked file instead of
     * previewing it.
     */
    private int shoppingType = 0;

    private int requestType = -1;

    private String callbackName = "";

    /**
     * Handles of pending uploads, cancelled and cleared by cancelRequests before each new upload
     * starts.
     */
    ArrayList<CancelHolder> requests = new ArrayList<CancelHolder>();

    /**
     * Wires the camera, album, close, preview and delete views to onClick and starts the bar
     * hidden without animation; the layout must hold every looked-up id or the casts and listener
     * calls fail.
     */
    public MyPageWebViewBottombar(Context context) {
        super(context);
        inflate(getContext(), R.layout.mypage_detail_webview_bottombar, this);

        cameraAlbumBorder = (LinearLayout)findViewById(ResourceIds.ll_mypage_bottombar_album_camera_border);
        attachBorder = (LinearLayout)findViewById(ResourceIds.ll_mypage_bottombar_attach_border);

        RelativeLayout camera = (RelativeLayout)findViewById(ResourceIds.rl_mypage_bottombar_camera);
        camera.setOnClickListener(this);

        RelativeLayout album = (RelativeLayout)findViewById(ResourceIds.rl_mypage_bottombar_album);
        album.setOnClickListener(this);

        RelativeLayout close = (RelativeLayout)findViewById(ResourceIds.rl_mypage_bottombar_close);
        close.setOnClickListener(this);

        attachImage = (ImageView)findViewById(ResourceIds.iv_mypage_bottombar_attach_img);
        attachImage.setOnClickListener(this);
        attachImageDelete = (ImageView)findViewById(ResourceIds.iv_mypage_bottombar_attach_img_delete);
        attachImageDelete.setOnClickListener(this);

        // attacher is created here, which is why deleteBitmap and response() use it without a null
        // check.
        initPhoto();
        setBottomBar(false, false);
    }

    /**
     * Cancels every held request through ApiWizard, then empties the list so the same handles are
     * not cancelled again.
     */
    private void cancelRequests() {
        for (int i = 0; i < requests.size(); i++) {
            ApiWizard.getIntance().cancelNetwork(requests.get(i));
        }
        requests.clear();
    }

    public void deleteBitmap() {
        Logger.d(getClass().getName(), "MyPageWebViewBottomBar Delete Bitmap");
        // The attacher's image is cleared even when no preview bitmap exists.
        attacher.deleteBitmap();
        if (bitmap != null) {
            // The view is cleared before recycle so it never draws a recycled bitmap, which would
            // throw.
            attachImage.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Any earlier upload is cancelled first; ResponseHandler keeps all four arguments so its
     * refresh button can resend the same request.
     */
    public void executeOrderRefundFileUpload(int index, String callback, String orderNo, String filePath) {
        cancelRequests();
        CancelHolder request = ApiWizard.getIntance().getApiMyPage().reqApiOrderRefundFileUpload(getContext(), orderNo, filePath,
                new ResponseHandler(index, callback, orderNo, filePath));
        requests.add(request);
    }

    public int getShoppingType() {
        return shoppingType;
    }

    public void initPhoto() {
        attacher = new ImageAttacher(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ResourceIds.rl_mypage_bottombar_camera:
                Logger.d(getClass().getName(), "onClick : camera");
                if (attacher != null) {
                    attacher.requestCamera();
                }
                break;
            case ResourceIds.rl_mypage_bottombar_album:
                Logger.d(getClass().getName(), "onClick : album");
                if (attacher != null) {
                    attacher.requestGallery();
                }
                break;
            case ResourceIds.rl_mypage_bottombar_close:
                Logger.d(getClass().getName(), "onClick : close");
                setBottomBar(false, true);
                break;
            case ResourceIds.iv_mypage_bottombar_attach_img:
                Logger.d(getClass().getName(), "onClick : attach img");
                // An empty stored path makes a tap on the preview do nothing.
                if (attacher != null && !TextUtils.isEmpty(attacher.getImageFilePath())) {
                    Intent intent = new Intent(getContext(), ImageDetailViewActivity.class);
                    intent.putExtra("imageFilePath", attacher.getImageFilePath());
                    getContext().startActivity(intent);
                    ActivityAnimUtil.animateStartActivity(getContext(), 1);
                }
                break;
            case ResourceIds.iv_mypage_bottombar_attach_img_delete:
                Logger.d(getClass().getName(), "onClick : attach img delete");
                if (attacher != null) {
                    deleteBitmap();
                }
                // With bitmap now null, this shows the camera/album row again instead of the
                // preview row and keeps the bar visible.
                setBottomBar(true, false);
                break;
            default:
                break;
        }
    }

    public void photoRequest() {
        if (attacher != null) {
            attacher.request();
        }
    }

    /**
     * The host must forward its activity result here; a null bitmap means no image was obtained,
     * and the attacher's message is shown as a toast.
     */
    public void response(int requestCode, Intent intent) {
        attacher.response(requestCode, intent, new ImageAttacher.ResponseListener() {
            @Override
            public void OnResponseListener(Bitmap photoBitmap, String message) {
                if (photoBitmap != null) {
                    // Shopping type 4 uploads the picked image right away instead of showing a preview
                    if (shoppingType == 4) {
                        // callbackName is only checked here; the upload's outcome is handled by
                        // ClaimUploadCallback.
                        if (attacher != null && !TextUtils.isEmpty(attacher.getImageFilePath()) && callbackName != null) {
                            uploadClaimFile(MyPageWebViewBottombar.this, attacher.getImageFilePath());
                        }
                    } else {
                        bitmap = photoBitmap;
                        attachImage.setImageBitmap(photoBitmap);
                        setBottomBar(true, false);
                    }
                } else {
                    AppVersionHelper.showToast(getContext(), message);
                }
            }
        });
    }

    /**
     * When showing, a non-null bitmap shows the preview row, otherwise the camera/album row.
     * Example: after a delete, setBottomBar(true, false) with bitmap null shows camera/album
     * without animation.
     */
    public void setBottomBar(boolean isVisible, boolean isAnimation) {
        if (isVisible) {
            if (bitmap != null) {
                cameraAlbumBorder.setVisibility(View.GONE);
                attachBorder.setVisibility(View.VISIBLE);
            } else {
                cameraAlbumBorder.setVisibility(View.VISIBLE);
                attachBorder.setVisibility(View.GONE);
            }
            // Slides up when showing and down when hiding, in each case only if isAnimation is
            // true.
            if (isAnimation) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_mypage_trans_up);
                startAnimation(animation);
            }
            setVisibility(View.VISIBLE);
        } else {
            if (isAnimation) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_mypage_trans_down);
                startAnimation(animation);
            }
            setVisibility(View.GONE);
        }
        // The top button must sit in a RelativeLayout. Passing 0 to addRule removes a rule, so
        // each branch drops the opposite rule before adding its own, leaving the button either
        // above this bar, which needs this view's id, or pinned to the parent's bottom.
        if (topButton != null) {
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams)topButton.getLayoutParams();
            if (isVisible) {
                topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                topParams.addRule(RelativeLayout.ABOVE, getId());
            } else {
                topParams.addRule(RelativeLayout.ABOVE, 0);
                topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            topButton.setLayoutParams(topParams);
        }
    }

    /**
     * Stores the upload mode and callback name for the next image that response() receives.
     */
    public void setBottomBarInfo(int shoppingType, String callback, int requestType) {
        this.shoppingType = shoppingType;
        this.callbackName = callback;
        this.requestType = requestType;
    }

    public void setTopButton(Button top) {
        topButton = top;
    }

    /**
     * Called from response() for shopping type 4; shows the host activity's progress bar when the
     * host is MyPageDetailActivity, then posts the file to the claim upload URL.
     */
    static void uploadClaimFile(MyPageWebViewBottombar myPageWebViewBottombar, String filePath) {
        Context context = myPageWebViewBottombar.getContext();
        if (context instanceof MyPageDetailActivity) {
            ((MyPageDetailActivity)context).visibleProgressbar(true);
        }

        String uploadUrl = "";

        // Each level of the app init info is checked for null; if any is missing or the URL is
        // empty, uploadUrl stays empty.
        if (ApiWizard.getIntance().getAppInitInfo().getMypage() != null && ApiWizard.getIntance().getAppInitInfo().getMypage().getClaim() != null
                && ApiWizard.getIntance().getAppInitInfo().getMypage().getClaim().getDelivery()!= null) {
            if (!TextUtils.isEmpty(ApiWizard.getIntance().getAppInitInfo().getMypage().getClaim().getDelivery().getUploadUrl())) {
                uploadUrl = ApiWizard.getIntance().getAppInitInfo().getMypage().getClaim().getDelivery().getUploadUrl();
            }
        }

        // Same cancel-then-add order as executeOrderRefundFileUpload, so the list ends up holding
        // only this request.
        myPageWebViewBottombar.cancelRequests();
        CancelHolder apiRequest = ApiWizard.getIntance().getApiMyPage()
                .setClaimUploadFile(myPageWebViewBottombar.getContext(), uploadUrl, filePath, new ClaimUploadCallback(myPageWebViewBottombar, context));
        myPageWebViewBottombar.requests.add(apiRequest);
    }

    /**
     * A previewed image with a stored path is uploaded; otherwise, given a non-empty callback, the
     * page is answered at once, for example callback done gives done({"status":1}).
     */
    public void uploadImageFile(int index, String callback) {
        if (attacher != null && !TextUtils.isEmpty(attacher.getImageFilePath()) && bitmap != null) {
            executeOrderRefundFileUpload(index, callback, attacher.getImageFilePath(), "");
        } else {
            if (callback != null && !callback.equals("") && getContext() instanceof MyPageDetailActivity) {
                Logger.i(getClass().getName(), "MyPageWebViewBottomBar Not uploadImageFile");
                ((MyPageDetailActivity)getContext()).loadUrlWebView(index, callback + "({\"status\":1})");
            }
        }
    }

    /**
     * Non-static inner class, so it reaches the bar's context, dialog and
     * executeOrderRefundFileUpload; its callbackName shadows the outer field.
     */
    class ResponseHandler implements ApiWizard.IApiResponse {

        int index;

        String callbackName;

        String orderNo;

        String filePath;

        public ResponseHandler(int index, String callback, String orderNo, String filePath) {
            this.index = index;
            this.callbackName = callback;
            this.orderNo = orderNo;
            this.filePath = filePath;
        }

        @Override
        public void onError(ApiSender sender) {
            final Context context = getContext();
            if (context instanceof MyPageDetailActivity) {
                // Nothing is shown when the context is not MyPageDetailActivity or that activity
                // is finishing.
                if (((MyPageDetailActivity)context).isFinishing()) return;

                // Status -100 gives only a toast, 2001 a confirm dialog that restarts the app, and
                // any other status an error popup whose refresh button retries with the same
                // arguments.
                if (sender.getApiInfo().getStatus() == -100) {
                    Toast.makeText(context, sender.getApiInfo().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (sender.getApiInfo().getStatus() == 2001) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = AppVersionHelper.createConfirmDialog(context, sender.getApiInfo().getMessage(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityAnimUtil.restartApplication(context);
                        }
                    });
                    dialog.show();
                }else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = ActivityAnimUtil.createErrorPopup(context, sender);
                    dialog.setPositiveButton(getResources().getString(R.string.refresh), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            executeOrderRefundFileUpload(index, callbackName, orderNo, filePath);
                        }
                    });
                    dialog.show();
                }
            }
        }

        @Override
        public void onSuccess(ApiSender sender) {
            // With callback cb and response text R, the page gets cb(R); a null or empty callback,
            // or a host that is not MyPageDetailActivity, skips it.
            if (callbackName != null && !callbackName.equals("") && getContext() instanceof MyPageDetailActivity) {
                ((MyPageDetailActivity)getContext()).loadUrlWebView(index, callbackName + "(" + sender.getApiInfo().getResponse() + ")");
            }
        }
    }
}
