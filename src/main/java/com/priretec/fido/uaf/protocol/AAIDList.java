/*
 * Keeps an ordered list of AAID strings, built empty or from an array, keeping insertion order and
 * allowing duplicates.
 */
package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;

public class AAIDList {

	private ArrayList<String> aaidList;

	public AAIDList() {
		aaidList = new ArrayList<String>();
	}

	/**
	 * Removes only the first entry equal to the argument; a value not in the list leaves it
	 * unchanged.
	 */
	public void removeAAID(String aaid) {
		aaidList.remove(aaid);
	}

	public void addAAID(String arg) {
		aaidList.add(arg);
	}

	public void addAAIDs(String[] arg) {
		for (int i = 0; i < arg.length; i++) {
			addAAID(arg[i]);
		}
	}

	public AAIDList(String[] arg) {
		aaidList = new ArrayList<String>();
		for (int i = 0; i < arg.length; i++) {
			aaidList.add(arg[i]);
		}
	}

	public String getAAID(int i) {
		return aaidList.get(i);
	}

	public int getSize() {
		return aaidList.size();
	}

	public boolean isEmpty() {
		return aaidList.isEmpty();
	}

	/**
	 * Returns a new array sized to the list, so changing the array does not change the list.
	 */
	public String[] toArray() {
		return aaidList.toArray(new String[aaidList.size()]);
	}

}
