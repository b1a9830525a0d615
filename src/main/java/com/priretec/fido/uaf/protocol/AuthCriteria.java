/*
 * Wraps a list of MatchCriteria and converts it to and from JSON as a bare array. fromJson parses
 * that array and rebuilds the wrapper, so toJson output read back by fromJson gives the same
 * entries in the same order.
 */
package com.priretec.fido.uaf.protocol;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

import java.util.ArrayList;

public class AuthCriteria {

	private ArrayList<MatchCriteria> criteria;

	public AuthCriteria() {
		criteria = new ArrayList<MatchCriteria>();
	}

	public void addCriteria(MatchCriteria c) {
		criteria.add(c);
	}

	public void removeCriteria(MatchCriteria c) {
		criteria.remove(c);
	}

	public MatchCriteria getCriteria(int i) {
		return criteria.get(i);
	}

	/**
	 * Stores the given list itself rather than a copy, so later changes to that list show up here
	 * and the other way round.
	 */
	public AuthCriteria(ArrayList<MatchCriteria> criteria) {
		this.criteria = criteria;
	}

	public int getSize() {
		return criteria.size();
	}

	public boolean isEmpty() {
		return criteria.isEmpty();
	}

	public AuthCriteria(MatchCriteria[] c) {
		criteria = new ArrayList<MatchCriteria>();
		for (MatchCriteria o : c)
			criteria.add(o);
	}

	public MatchCriteria[] toArray() {
		return (MatchCriteria[]) criteria.toArray(new MatchCriteria[criteria
				.size()]);
	}

	/**
	 * Returns the live internal list, not a copy.
	 */
	public ArrayList<MatchCriteria> getCriteriaList() {
		return criteria;
	}

	/**
	 * Writes a plain JSON array of criteria with no enclosing object, the shape that fromJson
	 * reads.
	 */
	public String toJson() {
		MatchCriteria[] mc = this.toArray();
		return GsonProvider.gson.toJson(mc);
	}

	public static AuthCriteria fromJson(String j) {
		MatchCriteria[] mc = GsonProvider.gson.fromJson(j,
				MatchCriteria[].class);
		return new AuthCriteria(mc);
	}
}
