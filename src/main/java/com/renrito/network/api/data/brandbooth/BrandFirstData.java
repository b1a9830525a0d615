/*
 * One entry with a "first" string and a flag, which default to an empty string and false and
 * change only through their setters.
 */
package com.renrito.network.api.data.brandbooth;

public class BrandFirstData {
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	String first="";
	boolean flag=false;
}
