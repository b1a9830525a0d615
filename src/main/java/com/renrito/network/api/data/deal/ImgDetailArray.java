/*
 * Container for a deal's detail images: banner and footer string lists around the per-area
 * DetailImage list, plus the base width.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 딜 상세 이미지 정보 
 *
 */
public class ImgDetailArray {

    @Expose
    private List<String> banner = new ArrayList<>();

    @Expose
    @SerializedName("detail")
    private List<DetailImage> detail = new ArrayList<>();

    @Expose
    private List<String> footer = new ArrayList<>();

    /**
     * 758 stays when the key is absent, since Gson leaves the initializer in place; the lists
     * above likewise default to empty.
     */
    @Expose
    @SerializedName("image_base_width")
    private int imageBaseWidth = 758;

    public List<String> getBanner() {
        return banner;
    }

    public List<String> getFooter() {
        return footer;
    }

    public int getImageBaseWidth() {
        return imageBaseWidth;
    }

    public List<DetailImage> getDetail() {
        return detail;
    }
}
