/*
 * Wraps an array of PNG characteristics descriptors: parse reads a top-level JSON array into a new
 * wrapper, and toJson writes the bare array back, so the output of one feeds the other.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class DisplayPNGCharacteristicsDescriptors {

	private DisplayPNGCharacteristicsDescriptor[] displayPNGCharacteristicsDescriptors;
	
	/**
	 * The JSON must be an array, not an object holding one; the field name
	 * displayPNGCharacteristicsDescriptors never appears in the text.
	 */
	public static DisplayPNGCharacteristicsDescriptors parse(String json) {
		DisplayPNGCharacteristicsDescriptor[] descriptors = 
				GsonProvider.gson.fromJson(json, DisplayPNGCharacteristicsDescriptor[].class);
		DisplayPNGCharacteristicsDescriptors result = new DisplayPNGCharacteristicsDescriptors();
		result.setDisplayPNGCharacteristicsDescriptors(descriptors);
		
		return result;
	}
	
	public String toJson() {
		return GsonProvider.gson.toJson(this.displayPNGCharacteristicsDescriptors);
	}

	public DisplayPNGCharacteristicsDescriptor[] getDisplayPNGCharacteristicsDescriptors() {
		return this.displayPNGCharacteristicsDescriptors;
	}

	public void setDisplayPNGCharacteristicsDescriptors(
			DisplayPNGCharacteristicsDescriptor[] displayPNGCharacteristicsDescriptors) {
		this.displayPNGCharacteristicsDescriptors = displayPNGCharacteristicsDescriptors;
	}

}
