/*
 * Custom frame layout that inflates the viewer UI and shows one image, either decoded from a local
 * file or fetched by URL through ImageLoader. Both paths shrink the bitmap with fitToClientHeight
 * so its longer side fits the client height, and keep the result in scaledBitmap. The URL path is
 * asynchronous: DetailImageLoadListener reaches this class's private state through the static
 * package-private accessors and stores the scaled bitmap, then BitmapUpdateRunnable shows it on
 * the UI thread. The close button forwards to whatever CloseListener was set.
 */
package com.renrito.wmpwebmanager.attach;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util4.ScreenUtil;

import com.polites.android.GestureImageView;
import com.renrito.wmpwebmanager.LayoutResources;
import com.renrito.wmpwebmanager.ViewIds;

import app.image2.ImageLoader;

public class ImageDetailViewLayout extends FrameLayout {
    /********
     *
     * var
     *
     ******/
    private LinearLayout progressBar;    
    /**
     * Constructor context. The URL load listener casts it to Activity, so URL loading needs an
     * Activity context.
     */
    private Context context;
    /**
     * Latest scaled bitmap from either load path; null until a load succeeds, or after fitting
     * could not size the image.
     */
    private Bitmap scaledBitmap;
    private CloseListener closeListener;

    // 닫기 이벤트 인터페이스
    public interface CloseListener {
        public void onClose();
    }

    /********
     *
     * 생성자
     *
     ******/
    public ImageDetailViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public ImageDetailViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ImageDetailViewLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /********
     *
     * accessor
     *
     ******/
    static LinearLayout getProgressBar(ImageDetailViewLayout layout) {
        return layout.progressBar;
    }

    static Bitmap getScaledBitmap(ImageDetailViewLayout layout) {
        return layout.scaledBitmap;
    }

    static Context getHostContext(ImageDetailViewLayout layout) {
        return layout.context;
    }

    static CloseListener getCloseListener(ImageDetailViewLayout layout) {
        return layout.closeListener;
    }

    static void setScaledBitmap(ImageDetailViewLayout layout, Bitmap bitmap) {
        layout.scaledBitmap = bitmap;
    }

    /**
     * Gives the listener access to the private fitToClientHeight; the result may be null.
     */
    static Bitmap scaleBitmap(ImageDetailViewLayout layout, Bitmap bitmap) {
        return layout.fitToClientHeight(bitmap);
    }

    /********
     *
     * private
     *
     ******/
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on this finds them.
        inflater.inflate(LayoutResources.image_detail_view_layout, this, true);

        // 기본 view 설정
        progressBar = (LinearLayout)findViewById(ViewIds.ll_progressbar);

        // 닫기 버튼 클릭 리스너 설정
        View buttonClose = findViewById(ViewIds.bt_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setOnEventListener, or with a null listener, do nothing.
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        // 이미지 초기화
        this.scaledBitmap = null;
    }

    /**
     * 스크린 크기에 맞게 이미지 비율을 조정한다.
     *
     * 원본 이미지의 긴 변이 클라이언트 높이를 넘지 않도록
     * 비율을 유지하며 조정한다.
     *
     * @param bitmap 원본 이미지
     * @return 조정된 이미지, 크기를 알 수 없으면 null
     */
    private Bitmap fitToClientHeight(Bitmap bitmap) {
        Context context = this.context;

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int clientHeight =  ScreenUtil.getClientHeight(context);

        // Any zero dimension returns null instead of attempting a zero-size scaled bitmap.
        if (imageWidth != 0 && imageHeight != 0
                && imageWidth != 0 && imageHeight != 0
                && clientHeight != 0) {

            int destWidth;
            int destHeight;

            // Only the longer side is compared with the client height, and a square image takes
            // the width branch. Example with client height 1000: a 2000x1000 image gets ratio 0.5
            // and becomes 1000x500, while a 400x800 image already fits and keeps its size.
            if (imageWidth >= imageHeight) {
                if (imageWidth > clientHeight) {
                    float ratio = (float) clientHeight / (float) imageWidth;
                    destWidth = clientHeight;
                    destHeight = (int) (imageHeight * ratio);
                } else {
                    destWidth = imageWidth;
                    destHeight = imageHeight;
                }
            } else {
                if (imageHeight > clientHeight) {
                    float ratio = (float) clientHeight / (float) imageHeight;
                    destWidth = (int) (imageWidth * ratio);
                    destHeight = clientHeight;
                } else {
                    destWidth = imageWidth;
                    destHeight = imageHeight;
                }
            }

            return Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);

        } else {
            return null;
        }
    }

    /********
     *
     * loadImage...
     *
     ******/
    public void loadImageFilePath(String path) {
        if (TextUtils.isEmpty(path) == false) {
            // File decoding runs synchronously here, so the progress bar is hidden up front.
            progressBar.setVisibility(View.GONE);
            
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half width and half height before fitting, e.g. a 4000x3000 file decodes
            // to 2000x1500.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
            	scaledBitmap = fitToClientHeight(bitmap);
	            // A null decode leaves both the view and scaledBitmap untouched. A null fit clears
	            // scaledBitmap but leaves the view as it was.
	            if (scaledBitmap != null) {
		            GestureImageView imageView = (GestureImageView)findViewById(ViewIds.iv_image);
		            imageView.setImageBitmap(fitToClientHeight(scaledBitmap));
	            }
        	}
        }
    }
    
    public void loadImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) == false) {
            // The progress bar stays visible until the listener's completion or failure callback
            // hides it; an empty URL starts nothing.
            progressBar.setVisibility(View.VISIBLE); 
            ImageLoader imgLoader = ImageLoader.INSTANCE;
            imgLoader.preload(context, imageUrl, new DetailImageLoadListener(this));
        }
    }

    /********
     *
     * public
     *
     ******/
    // 이벤트 리스너 설정
    public void setOnEventListener(CloseListener listener) {
        this.closeListener = listener;
    }

    // 타이틀 텍스트 설정
    public void setTitle(String text) {
        TextView tv_title = (TextView) findViewById(ViewIds.tv_title);
        tv_title.setText(text);
    }
}
