/*
 * Produces random 20-character key strings with SecureRandom: uppercase hexadecimal, decimal
 * digits, or a millisecond timestamp padded with random digits. Each call creates fresh
 * SecureRandom instances and keeps no state between calls.
 */
package com.dalleria.oms.asm.utility;

import java.security.SecureRandom;

public class RandomKeyGenerator {
	public static final int KEY_SIZE = 20;

	public static final int NUMBER_KEY_SIZE = 20;

	public static final int NUMBER_SEQ_KEY_SIZE = 20;

	public String nextKey() {

		SecureRandom random = new SecureRandom();
		StringBuilder builder = new StringBuilder(KEY_SIZE);

		for(int j = 0; j < KEY_SIZE; j++) {
			builder.append(Character.toUpperCase(Character.forDigit(random.nextInt(16), 16)));
		}

		String encryptionKey = builder.toString();

		return encryptionKey;
	}

	public String nextNumberKey() {

		SecureRandom random = new SecureRandom();
		StringBuilder builder = new StringBuilder(NUMBER_KEY_SIZE);

		// The leading digit is drawn from 1 to 9, so the 20-digit string never starts with 0.
		builder.append(1 + random.nextInt(9));
		for(int j = 1; j < NUMBER_KEY_SIZE; j++) {
			builder.append(random.nextInt(10));
		}

		String encryptionKey = builder.toString();

		return encryptionKey;
	}

	/**
	 * The synchronized method and the 1 ms sleep keep two calls on the same instance from reading
	 * the same millisecond. A 13-digit timestamp gets 7 random digits appended. If the sleep is
	 * interrupted, the timestamp stays 0, giving "0" followed by 19 random digits.
	 */
	public synchronized String nextSeqNumberKey() {

		long timestamp = 0;
		try {
			Thread.sleep(1);
			timestamp = System.currentTimeMillis();
		} catch(InterruptedException ie) {
		}

		String encryptionKey = Long.toString(timestamp);

		int i = encryptionKey.length();

		if(i < NUMBER_KEY_SIZE) {
			for(int j = i; j < NUMBER_KEY_SIZE; j++) {
				int weight_number = new SecureRandom().nextInt(10);

				encryptionKey = new StringBuilder().append(encryptionKey)
						.append(weight_number).toString();
			}

		}

		return encryptionKey;
	}	
}
