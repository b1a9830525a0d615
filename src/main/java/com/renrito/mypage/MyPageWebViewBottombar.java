/*
 * Provides a bottom bar for a web view page where the user attaches one image, either from the
 * camera or from the album, and then uploads it. Picking is delegated to an ImagePicker. The host
 * must pass activity results to handleImageResult, which hands them to ImagePickCallback. The bar
 * shows either the camera/album row or the attached thumbnail, depending on whether attachBitmap
 * is set. uploadImageFile either sends the picked file through CounselApi or, when nothing is
 * attached, answers the web view callback with status 1. While attached to a window the bar
 * listens on the event bus, so it can re-read the image path after a permission grant.
 */
package com.renrito.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrito.R;
import com.renrito.counsel.CounselApi;
import log.Logger;
import com.renrito.common.CommonUtil;
import com.renrito.common.ImagePicker;
import com.renrito.eventbus.EventBusHelper;
import com.renrito.eventbus.EventPermission.EventPermissionRefresh;

public class MyPageWebViewBottombar extends LinearLayout implements View.OnClickListener {

    private LinearLayout albumCameraBorder;
    private RelativeLayout cameraButton;
    private RelativeLayout albumButton;
    private RelativeLayout closeButton;

    private LinearLayout attachBorder;
    /**
     * Thumbnail of the attached image; tapping it opens a full-screen preview when imagePath is
     * non-empty.
     */
    ImageView attachImage;
    private ImageView deleteImage;

    ImagePicker imagePicker;
    /**
     * Path taken from the picker at construction and again after a permission grant; both the
     * preview and the upload require it to be non-empty.
     */
    String imagePath;
    /**
     * Non-null means an image is attached: setBottomBar then shows the thumbnail row, and
     * uploadImageFile performs a real upload.
     */
    protected Bitmap attachBitmap;

    /**
     * Optional button whose RelativeLayout rules setBottomBar rewrites; it stays null until
     * setTopButton is called, and the repositioning is then skipped.
     */
    private Button topButton;

    public MyPageWebViewBottombar(Context context) {
        super(context);
        inflate(getContext(), R.layout.mypage_detail_webview_bottombar, this);

        albumCameraBorder = (LinearLayout)findViewById(R.id.ll_mypage_bottombar_album_camera_border);
        attachBorder = (LinearLayout)findViewById(R.id.ll_mypage_bottombar_attach_border);

        cameraButton = (RelativeLayout)findViewById(R.id.rl_mypage_bottombar_camera);
        cameraButton.setOnClickListener(this);
        albumButton = (RelativeLayout)findViewById(R.id.rl_mypage_bottombar_album);
        albumButton.setOnClickListener(this);
        closeButton = (RelativeLayout)findViewById(R.id.rl_mypage_bottombar_close);
        closeButton.setOnClickListener(this);

        attachImage = (ImageView)findViewById(R.id.iv_mypage_bottombar_attach_img);
        attachImage.setOnClickListener(this);
        deleteImage = (ImageView)findViewById(R.id.iv_mypage_bottombar_attach_img_delete);
        deleteImage.setOnClickListener(this);

        imagePicker = new ImagePicker(getContext());
        imagePath = imagePicker.getImagePath();

        // Starts hidden with no animation, so the bar appears only after a later
        // setBottomBar(true, ...).
        setBottomBar(false, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistering on detach, so permission events arrive only
        // while the view is in a window.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(EventPermissionRefresh event) {
        // A denied or null event leaves the previous path untouched.
        if ((event != null) && (event.isPermissionGranted() == true)) {
            imagePath = imagePicker.getImagePath();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mypage_bottombar_camera: {
                Logger.info(getClass().getName(), "onClick : camera");
                if(imagePicker != null) {
                    imagePicker.openCamera();
                }
                break;
            }
            case R.id.rl_mypage_bottombar_album: {
                Logger.info(getClass().getName(), "onClick : album");
                if(imagePicker != null) {
                    imagePicker.openAlbum();
                }
                break;
            }
            case R.id.iv_mypage_bottombar_attach_img: {
                Logger.info(getClass().getName(), "onClick : attach img");
                if((imagePath != null) && (imagePath.length() > 0)) {
                    Intent intent = new Intent(getContext(), CounselImageActivity.class);
                    intent.putExtra("imageFilePath", imagePath);
                    ((Activity)getContext()).startActivity(intent);
                    CommonUtil.applyTransition(getContext(), 1);
                }
                break;
            }
            case R.id.iv_mypage_bottombar_attach_img_delete: {
                Logger.info(getClass().getName(), "onClick : attach img delete");
                if(imagePicker != null) {
                    // deleteBitmap also clears the picker, which is why it is guarded by the
                    // picker null check.
                    deleteBitmap();
                }
                // Reshown without animation; because attachBitmap is now null, the camera/album
                // row is the one displayed.
                setBottomBar(true, false);
                break;
            }
            case R.id.rl_mypage_bottombar_close: {
                Logger.info(getClass().getName(), "onClick : close");
                // Close hides the bar with the slide-down animation.
                setBottomBar(false, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * show picks which row is visible from attachBitmap, isFade plays a slide up or slide down
     * animation, and finally the optional top button is re-anchored to match.
     */
    public void setBottomBar(boolean show, boolean isFade) {
        if(show) {
            if(attachBitmap != null) {
                albumCameraBorder.setVisibility(GONE);
                attachBorder.setVisibility(VISIBLE);
            } else {
                albumCameraBorder.setVisibility(VISIBLE);
                attachBorder.setVisibility(GONE);
            }

            if(isFade) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_mypage_trans_up);
                startAnimation(animation);
            }

            setVisibility(View.VISIBLE);
        } else {
            if(isFade){
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_mypage_trans_down);
                startAnimation(animation);
            }

            setVisibility(View.GONE);
        }

        // keep the top button above the bar while it is shown
        if (topButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topButton.getLayoutParams();
            if (show) {
                // Passing 0 as the anchor clears the rule, so the button stops hugging the parent
                // bottom and sits above this bar's id.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.ABOVE, getId());
            } else {
                params.addRule(RelativeLayout.ABOVE, 0);
                // The single-argument addRule sets the rule to true, so the button returns to the
                // parent bottom once the ABOVE rule is cleared.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            topButton.setLayoutParams(params);
        }
    }

    public final void uploadImageFile(int writeId, String webViewCallBackFunc) {
        // An upload needs both a path and a bitmap; writeId and the callback name travel to
        // UploadCallback.
        if(imagePath != null && imagePath.length() > 0 && attachBitmap != null) {
            Logger.debug(getClass().getName(), "MyPageWebViewBottomBar uploadImageFile");

            CounselApi.getInstance().uploadImage(getContext(), new UploadCallback(this, webViewCallBackFunc, writeId), imagePath, "");
        } else {
            // Without an attachment, the web view is answered only when a callback name is given
            // and the host is MyPageDetailActivity; for a name "cb" the script run is
            // cb({"status":1}).
            if(webViewCallBackFunc != null && !webViewCallBackFunc.equals("") && getContext() instanceof MyPageDetailActivity) {
                Logger.debug(getClass().getName(), "MyPageWebViewBottomBar Not uploadImageFile");
                ((MyPageDetailActivity)getContext()).runWebViewCallback(writeId, webViewCallBackFunc + "({\"status\":1})");
            }
        }
    }

    public final void handleImageResult(int requestCode, Intent resultIntent) {
        imagePicker.handleResult(requestCode, resultIntent, new ImagePickCallback(this));
    }

    public final void deleteBitmap() {
        Logger.info(getClass().getName(), "MyPageWebViewBottomBar Delete Bitmap");
        // The picker is cleared even when no bitmap is attached.
        imagePicker.clear();
        if (attachBitmap != null) {
            // The ImageView is detached from the bitmap before it is recycled so it never draws a
            // recycled bitmap; nulling the field then makes setBottomBar show the camera/album
            // row.
            attachImage.setImageBitmap(null);
            attachBitmap.recycle();
            attachBitmap = null;
        }
    }

    public void setTopButton(Button topButton) {
        this.topButton = topButton;
    }
}
