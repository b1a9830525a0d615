/*
 * Extends ResultSerialized with a nested customer block whose email and id Gson reads from the
 * customer key; getCustomer returns null when that key is absent.
 */
package com.renrito.network.api.data.customer.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.ResultSerialized;

public class CustomerInfo extends ResultSerialized {
	@Expose
	@SerializedName("customer")
	private CustomerInfoDetail customer;

	/**
	 * 
	 * @return The customerInfoDetail
	 */
	public CustomerInfoDetail getCustomer() {
		return customer;
	}

	/**
	 * Inner, non-static class, so code that builds one directly needs an enclosing instance, as in
	 * outer.new CustomerInfoDetail().
	 */
	public class CustomerInfoDetail {
		@Expose
		@SerializedName("email")
		private String email;
		@Expose
		@SerializedName("id")
		private String id;

		/**
		 * 
		 * @return The email
		 */
		public String getEmail() {
			return email;
		}

		/**
		 * 
		 * @return The id
		 */
		public String getId() {
			return id;
		}

	}

}
