/*
 * Robolectric tests of the device info cache and its checksum. The first test's steps share static
 * cache state and must run in order: null context, missing file, empty file, then a stored utdid,
 * after which the result is cached.
 */
package com.ta.utdid2.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCacheTest {
	// Steps share static state: keep their order.
	@Test
	public void getDeviceInfoRetriesUntilAUtdidIsStoredThenCaches() throws Exception {
		var context = RuntimeEnvironment.getApplication();
		var tm = shadowOf(context.getSystemService(TelephonyManager.class));
		tm.setDeviceId("dev");
		tm.setSubscriberId("imsi");
		var utdid = context.getFilesDir().toPath().resolve("utdid");
		assertNull(DeviceInfoCache.getDeviceInfo(null));
		assertNull(DeviceInfoCache.getDeviceInfo(context));
		Files.writeString(utdid, "");
		assertNull(DeviceInfoCache.getDeviceInfo(context));
		// The expected utdid is u1, so the trailing newline must be stripped.
		Files.writeString(utdid, "u1\n");
		var info = DeviceInfoCache.getDeviceInfo(context);
		// dev appears twice because both imei and deviceId are expected to come from the device
		// id.
		assertEquals("u1 dev dev imsi", String.join(" ", info.getUtdid(), info.getImei(), info.getDeviceId(), info.getImsi()));
		assertEquals(System.currentTimeMillis(), info.getCreateTimestamp(), 1000);
		assertEquals(DeviceInfoCache.computeChecksum(info), info.getCheckSum());
		assertSame(info, DeviceInfoCache.getDeviceInfo(context));
	}

	@Test
	public void checksumIsZeroForNullAndChangesWithEachField() {
		assertEquals(0, DeviceInfoCache.computeChecksum(null));
		var info = new DeviceInfo();
		long sum = DeviceInfoCache.computeChecksum(info);
		for (Runnable change : new Runnable[] {() -> info.setImei("b"), () -> info.setDeviceId("b"),
				() -> info.setImsi("b"), () -> info.setUtdid("b"), () -> info.setCreateTimestamp(1)}) {
			change.run();
			// Java evaluates the old sum first and then reassigns it, so each change is compared
			// with the previous state.
			assertNotEquals(sum, sum = DeviceInfoCache.computeChecksum(info));
		}
	}
}
