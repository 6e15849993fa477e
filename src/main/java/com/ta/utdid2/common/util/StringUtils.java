package com.ta.utdid2.common.util;

/** String helpers. */
public class StringUtils {
	/** @return true if str is null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}
}
