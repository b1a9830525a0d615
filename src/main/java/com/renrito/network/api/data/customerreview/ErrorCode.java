/*
 * Shows the server's error description from a CustomerBaseData response in a non-cancelable dialog
 * with one confirm button. It returns true only when that dialog was shown, so a caller can use
 * its own handling when it gets false.
 */
package com.renrito.network.api.data.customerreview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.renrito.network.api.data.info.ApiSender;

public class ErrorCode {


	public static boolean showErrorPopup(Context context, ApiSender apiSender, DialogInterface.OnClickListener onPositiveListener) {
	  	if (apiSender.getDataInfo().getData() != null && apiSender.getDataInfo().getData() instanceof CustomerBaseData) {
	  		CustomerBaseData base = (CustomerBaseData) apiSender.getDataInfo().getData();
	  		if (!TextUtils.isEmpty(base.getDescription())) {
	  			// The context is cast to Activity without a check, so a non-Activity context
	  			// throws ClassCastException here.
	  			if(!((Activity)context).isFinishing()) {
	  				AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(base.getDescription())
							.setPositiveButton("확인", onPositiveListener)
							.setCancelable(false);
					builder.show();
					return true;
				}
			}
		}
		return false;
	}

}
