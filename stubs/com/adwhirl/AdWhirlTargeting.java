/*
 * Stand-in for the AdWhirl ad service, which no registry serves: it keeps the targeting that it is
 * given and sends it nowhere.
 */
package com.adwhirl;

public class AdWhirlTargeting {
	private static int age;
	private static String keywords;
	private static boolean testMode;

	public static void setAge(int age) {
		AdWhirlTargeting.age = age;
	}

	public static void setKeywords(String keywords) {
		AdWhirlTargeting.keywords = keywords;
	}

	public static void setTestMode(boolean testMode) {
		AdWhirlTargeting.testMode = testMode;
	}
}
