/*
 * Reads the phone's device id and subscriber id through the TelephonyManager system service; both
 * getters pass a method reference to one helper.
 */
package com.ta.utdid2.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.function.Function;

/** The phone's ids; NULL where telephony is missing or refuses. */
public class PhoneInfoUtils {
	public static String getDeviceId(Context context) {
		return read(context, TelephonyManager::getDeviceId);
	}

	public static String getImsi(Context context) {
		return read(context, TelephonyManager::getSubscriberId);
	}

	private static String read(Context context, Function<TelephonyManager, String> id) {
		TelephonyManager tm = context.getSystemService(TelephonyManager.class);
		try {
			// A missing service gives null, and SecurityException, thrown without read permission,
			// also gives null, while other exceptions propagate.
			return tm == null ? null : id.apply(tm);
		} catch (SecurityException e) {
			return null;
		}
	}
}
