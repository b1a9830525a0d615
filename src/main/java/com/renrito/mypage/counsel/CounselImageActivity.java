/*
 * Shows a single counsel image full screen, set up from the launching intent's imageUrl,
 * imageFilePath and title extras, with events handled by ImageEventListener.
 */
package com.renrito.mypage.counsel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrito.R;
import com.renrito.common.BaseStackActivity;
import com.renrito.view.ImageDetailViewLayout;

public class CounselImageActivity extends BaseStackActivity
{

	private ImageDetailViewLayout imageDetailView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addToStack(savedInstanceState);
		setContentView(R.layout.activity_counsel_image);

		Intent intent = getIntent();
		String imageUrl = intent.getStringExtra("imageUrl");
		String imageFilePath = intent.getStringExtra("imageFilePath");
		String title = intent.getStringExtra("title");

		imageDetailView = (ImageDetailViewLayout) findViewById(R.id.image_detail_view_layout);
		imageDetailView.setOnEventListener(new ImageEventListener(this));
		// A non-empty URL takes precedence. The file path is used only when no URL is given, and
		// with neither the view gets no image.
		if (!TextUtils.isEmpty(imageUrl))
		{
			imageDetailView.setImageUrl(imageUrl);
		}
		else if (!TextUtils.isEmpty(imageFilePath))
		{
			imageDetailView.setImageFilePath(imageFilePath);
		}
		if (!TextUtils.isEmpty(title))
		{
			imageDetailView.setTitle(title);
		}
	}

}
