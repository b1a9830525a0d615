/*
 * Shows one image in full from extras in the launching intent. A URL takes priority over a local
 * file path, and a title is applied only when one is given. Events from the image view go to an
 * ImageEventListener bound to this activity.
 */
package com.renrito.mypage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrito.R;
import com.renrito.common.BaseStackActivity;
import com.renrito.view.ImageDetailViewLayout;

public class CounselImageActivity extends BaseStackActivity
{
	// view showing the image
	private ImageDetailViewLayout imageDetailView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initStack(savedInstanceState);

		setContentView(R.layout.activity_counsel_image);

		// get From Intent
		Intent i = getIntent();
		String imageUrl = i.getStringExtra("imageUrl");
		String imageFilePath = i.getStringExtra("imageFilePath");
		String title = i.getStringExtra("title");

		this.imageDetailView = (ImageDetailViewLayout) this.findViewById(R.id.image_detail_view_layout);
		this.imageDetailView.setOnEventListener(new ImageEventListener(this));
		
		// load a image by URL or File path
		if (!TextUtils.isEmpty(imageUrl)) {
			this.imageDetailView.loadImageUrl(imageUrl);
		} else if (!TextUtils.isEmpty(imageFilePath)) {
			this.imageDetailView.loadImageFile(imageFilePath);
		}
		
		if (!TextUtils.isEmpty(title)) {
			this.imageDetailView.setTitle(title);
		}
	}
}
