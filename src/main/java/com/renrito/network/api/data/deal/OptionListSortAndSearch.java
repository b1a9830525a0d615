/*
 * Keeps its own list of OptionData sorted by key so getOptionData can find an entry by key with a
 * binary search. inputOptionListData must run before any lookup, and again after the source list
 * changes.
 */
package com.renrito.network.api.data.deal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OptionListSortAndSearch {

	private List<OptionData> mOptionDatas = new ArrayList<OptionData>();
	
	public OptionListSortAndSearch() {
		super();
	}
	
	public void inputOptionListData(List<OptionData> optionDatas) {
		
		// Clearing makes each call replace the previous contents. The elements are shared
		// references, not copies.
		mOptionDatas.clear();
		
		for(int i = 0; i < optionDatas.size(); i++) {
			mOptionDatas.add(optionDatas.get(i));
		}
		
		Collections.sort(mOptionDatas, new NameAscCompare());

	}
	
	public OptionData getOptionData(String key){
		
		OptionData optionData = null;

		// Must order keys exactly as NameAscCompare does, or the search misses entries. A null key
		// on either side throws NullPointerException.
		Comparator<OptionData> nameIdAscCompare = new Comparator<OptionData>() {
			public int compare(OptionData op1, OptionData op2) {
				
				String name0 = op1.getKey();
				String name1 = op2.getKey();
				
				return name0.compareTo(name1);
			}
		};
		
		OptionData searchOptionData = new OptionData();
		searchOptionData.setKey(key);
		// With keys sorted as a, b, c, searching for c gives index 2. A missing key gives a
		// negative index, so null is returned.
		int index = Collections.binarySearch(mOptionDatas, searchOptionData, nameIdAscCompare);
		if (index >= 0){
			optionData = mOptionDatas.get(index);
		}
		
		return optionData;
	}
	
	static class NameAscCompare implements Comparator<OptionData> {

		public int compare(OptionData op1, OptionData op2) {

			String name0 = op1.getKey();
			String name1 = op2.getKey();
			
			return name0.compareTo(name1);

		}

	}
	
	
}
