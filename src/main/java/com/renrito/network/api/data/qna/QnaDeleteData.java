/*
 * Wraps the DeleteData result under the "data" key, on top of the fields inherited from
 * CounselCommon.
 */
package com.renrito.network.api.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.mypage.CounselCommon;

public class QnaDeleteData extends CounselCommon {
	   @Expose
	    @SerializedName("data")
	    DeleteData data;

	    /**
	     * A missing result is replaced by a stored DeleteData with type 0 and an empty message, so
	     * the getter never returns null.
	     */
	    public DeleteData getData() {
	    	 if(data == null) {
	    		 data = new DeleteData();
	         }
			return data;
		}

		public void setData(DeleteData data) {
			this.data = data;
		}
	  
}
