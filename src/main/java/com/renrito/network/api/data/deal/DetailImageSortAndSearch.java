/*
 * Flattens the images of every detail area into one list, skipping empty URLs, stamps each with a
 * key from its URL path and sorts by it; getDealimg then binary-searches that list, so
 * inputDealimg must run first.
 */
package com.renrito.network.api.data.deal;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 딜 상세 이미지의 정렬 및 검색 
 *
 */
public class DetailImageSortAndSearch {
    private List<Images> mDealimg;

    public DetailImageSortAndSearch() {
        mDealimg = new ArrayList<Images>();
    }
   
    /**
     * Clears earlier contents and overwrites the key on each kept Images object in place; a
     * malformed URL throws URISyntaxException part-way, leaving the images read so far unsorted.
     */
    public void inputDealimg(List<DetailImage> dealimgs) throws URISyntaxException {
        mDealimg.clear();
        DetailImage dealimg = null;        
        for(int i = 0; i < dealimgs.size(); i++) {
			dealimg = dealimgs.get(i);
			if(dealimg == null || dealimg.getImages() == null || dealimg.getImages().size() <= 0)
				continue;
			for(int j = 0; j < dealimg.getImages().size(); j++) {
				Images img = dealimg.getImages().get(j);
				String url = img.getUrl();
				if(TextUtils.isEmpty(url))
					continue;
				URI uri = new URI(url);
				String path = uri.getPath().replace("//", "/");
				if(!TextUtils.isEmpty(path) && path.length() > 0) {
				    if(path.startsWith("/") == false) {
				        path = "/" + path; 
				    }
				}
				img.setKey(path);
				mDealimg.add(img);				
			}
        }
        // Sorting with the same key order that getDealimg searches with is what makes the binary
        // search valid.
        Collections.sort(mDealimg, new NameAscCompare());
    }
    
    /**
     * 이미지 경로에 해당하는 이미지 객체를 반환한다.
     * 
     * @param wmpThumImage 상세 이미지 경로
     * @return 검색된 이미지 객체 (단, 검색결과 오류일 경우엔 null을 반환)
     */
    public Images getDealimg(String wmpThumImage) {
        // A probe carrying only the key; when several images share a key, any one of them may be
        // returned.
        Images img = new Images();
        img.setKey(wmpThumImage);

        // 탐색 호출 및 처리
        int index = Collections.binarySearch(mDealimg, img, new Comparator<Images>() {
            @Override
            public int compare(Images object1, Images object2) {
                // 경로 비교함 
                return object1.getKey().compareTo(object2.getKey());
            }

        });
        if (index >= 0) {
            return mDealimg.get(index);
        } else {
            return null;
        }
    }

    static class NameAscCompare implements Comparator<Images> {
        @Override
        public int compare(Images object1, Images object2) {
            return object1.getKey().compareTo(object2.getKey());
        }
    }
}
