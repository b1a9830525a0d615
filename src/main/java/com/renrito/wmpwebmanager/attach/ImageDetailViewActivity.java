/*
 * Image viewer screen that reads the image URL, local file path and title from the launching
 * intent. It routes the layout's close button to back navigation and hands whichever image source
 * is present to the layout.
 */
package com.renrito.wmpwebmanager.attach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrito.wmpwebmanager.BaseActivity;
import com.renrito.wmpwebmanager.LayoutResources;
import com.renrito.wmpwebmanager.ViewIds;

public class ImageDetailViewActivity extends BaseActivity
{
    /********
     *
     * var
     *
     ******/
    private ImageDetailViewLayout imageLayout;

    /********
     *
     * Override & Interface
     *
     ******/
    @Override
    protected final void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.image_detail_view_activity);
        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("imageUrl");
        String imagePath = intent.getStringExtra("imageFilePath");
        String imageTitle = intent.getStringExtra("title");

        // 이미지 뷰 조회
        imageLayout = (ImageDetailViewLayout) findViewById(ViewIds.image_detail_view_layout);
        
        // 이벤트 리스너 설정(close button)
        imageLayout.setOnEventListener(new ImageDetailViewLayout.CloseListener()
        {
            @Override
            public void onClose() {
                // Closing goes through onBackPressed, so it takes the same path as the back key.
                onBackPressed();
            }        
        });
        
        // A non-empty URL wins, and the file path is used only when the URL is missing or empty.
        // With neither, nothing is loaded and the layout stays blank.
        if (TextUtils.isEmpty(imageUrl) == false) {
        	// 이미지 url이 있는 경우
        	imageLayout.loadImageUrl(imageUrl);
        } else if (TextUtils.isEmpty(imagePath) == false) {
        	// 이미지 path가 있는 경우 
        	imageLayout.loadImageFilePath(imagePath);
        }
        
        if (TextUtils.isEmpty(imageTitle) == false) {
        	// 이미지 title이  있는 경우 
        	imageLayout.setTitle(imageTitle);
        }
    }
}
