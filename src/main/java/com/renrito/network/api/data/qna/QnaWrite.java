/*
 * Wraps a single QnaCommentsData under the "data" key, on top of the CounselCommon fields.
 */
package com.renrito.network.api.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.mypage.CounselCommon;

public class QnaWrite extends CounselCommon {
	   @Expose
	    @SerializedName("data")
	    private QnaCommentsData data;

	    /**
	     * When data is null the getter stores a fresh QnaCommentsData, whose status is 1 and other
	     * values 0, empty or false, and returns it.
	     */
	    public QnaCommentsData getData() {
           if(data == null) {
           data = new QnaCommentsData();
          }
		   return data;
		}

		public void setData(QnaCommentsData data) {
			this.data = data;
		}
	  
}
