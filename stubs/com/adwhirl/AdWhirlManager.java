/*
 * Stand-in for the AdWhirl ad service, which no registry serves: it keeps the configuration expiry
 * that it is given and fetches nothing.
 */
package com.adwhirl;

public class AdWhirlManager {
	private static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
