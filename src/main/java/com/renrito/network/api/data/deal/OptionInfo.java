/*
 * Holds a deal's parsed option tree: each OptionData in list wraps a SubOption root, and both
 * lookups walk those trees depth first in list order. getOptionDataByOptionId returns the
 * top-level entry containing the matching leaf, getSubOptionByOptionId returns the leaf itself,
 * and both return null when nothing matches.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OptionInfo {

	@Expose private Integer depth;
	@Expose	private List<String> kind = new ArrayList<String>();
	@Expose	private List<OptionData> list = new ArrayList<OptionData>();
	@SerializedName("contents_depth")	@Expose	private Integer contentsDepth;
	
	private OptionListMap optionListMap;
	private OptionListSortAndSearch optionListMapper = new OptionListSortAndSearch();

	public OptionInfo(){}

	public Integer getContentsDepth(){
		return this.contentsDepth;
	}
	
	public Integer getDepth() {
		return depth;
	}

	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	public List<String> getKind() {
		return kind;
	}

	public void setKind(List<String> kind) {
		this.kind = kind;
	}

	public List<OptionData> getList() {
		return list;
	}

	public void setList(List<OptionData> list) {
		this.list = list;
	}

	public OptionListMap getOptionListMap() {
		return optionListMap;
	}

	public void setOptionListMap(OptionListMap optionListMap) {
		this.optionListMap = optionListMap;
	}
	
	public OptionListSortAndSearch getOptionListMapper() {
		return optionListMapper;
	}

	/**
	 * With ids 5 and 6 under entry 0 and id 7 under entry 1, asking for 7 checks 5, then 6, then
	 * returns entry 1.
	 */
	public OptionData getOptionDataByOptionId(int optionId) {
		for(int i = 0; i < list.size(); i++) {
			OptionData optionData = list.get(i);
			if(isExistOptionId(optionData.getValue(), optionId))
				return optionData;
		}
		return null;
	}
	
	// Only leaf options (without sub options) are matched against the id.
	private boolean isExistOptionId(SubOption subOption, int optionId) {
		
		boolean isExist = false;
		if(subOption != null) {
			// A node with a null or empty sub_options list counts as a leaf, and a node with
			// children never matches by its own id. The leaf's Integer id is unboxed for the
			// comparison, so a leaf without an id throws NullPointerException.
			if(subOption.getSubOptions() != null && subOption.getSubOptions().size() > 0) {
				for(int j = 0; j < subOption.getSubOptions().size(); j++) {
					isExist = isExistOptionId(subOption.getSubOptions().get(j), optionId); 
					if(isExist == true) {
						break;
					}
				}
			}
			else {
				if(subOption.getOptionId() == optionId) {
					return true;
				}
			}
		}
		
		return isExist; 
	}
	
	public SubOption getSubOptionByOptionId(int optionId) {
		
		SubOption subOption = null;

		for(int i = 0; i < list.size(); i++) {
			OptionData optionData = list.get(i);
			subOption = getSubOption(optionData.getValue(), optionId);
			if(subOption != null) {
				break;
			}
		}
		
		return subOption;
	}
	
	
	
	// Searches the option tree for the leaf option with the given id.
	private SubOption getSubOption(SubOption subOption, int optionId) {
		
		SubOption resultSubOption = null;
		
		if(subOption != null) {
			if(subOption.getSubOptions() != null && subOption.getSubOptions().size() > 0) {
				for(int j = 0; j < subOption.getSubOptions().size(); j++) {
					// Stops at the first child subtree that yields a match, so duplicate ids
					// resolve to the earliest one in depth-first order.
					resultSubOption = getSubOption(subOption.getSubOptions().get(j), optionId); 
					if(resultSubOption != null) {
						break;
					}
				}
			}
			else {
				if(subOption.getOptionId() == optionId) {
					resultSubOption = subOption;
				}
			}
		}
		
		return resultSubOption;
		
	}
}
