package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.common.util.PhoneInfoUtils;
import com.ta.utdid2.common.util.StringUtils;

import java.util.zip.Adler32;

/**
 * Generate a {@link DeviceInfo} object and provide a global cache for
 * this object.
 * 
 */
public class DeviceInfoCache {
	private static DeviceInfo cachedInfo = null;
	
	static final Object lock = new Object();
	
	/**
	 * Calculate the checksum for the passed in deviceInfo.
	 * 
	 * @param deviceInfo - 	the DeviceInfo object
	 * 
	 * @return long - the checksum value
	 */
	static long computeChecksum (DeviceInfo deviceInfo) {
		
		if (deviceInfo != null) {
			// Field order and format feed the checksum, so changing either changes every value. A
			// null field formats as "null", so data is never empty here.
			final String data = String.format("%s%s%s%s%s",  deviceInfo.getImei(), deviceInfo.getDeviceId(),
				deviceInfo.getCreateTimestamp(), deviceInfo.getImsi(), deviceInfo.getUtdid());
			if (!StringUtils.isEmpty(data)) {
				Adler32 adler32 = new Adler32();
				adler32.reset();
				// getBytes uses the platform default charset, so the bytes hashed depend on that
				// setting.
				adler32.update(data.getBytes());
				return adler32.getValue();
			}
		}
		// A null deviceInfo yields 0.
		return 0;
	}
	
	/**
	 * Get a new instance of a {@link DeviceInfo} representing utdid, device id
	 * and device imsi
	 * 
	 * @param context - the application or service context
	 * @return a DeviceInfo object filled with the information listed above.
	 * NULL if context passed in is NULL, or the stored utdid is empty.
	 */
	private static DeviceInfo createDeviceInfo(Context context) {
		
		if(context != null) {
			synchronized(lock){
				UtdidStore adapter = UtdidStore.getInstance(context);
				String utdid = adapter.getValue();
				if(!StringUtils.isEmpty(utdid)) {
				
					// Only one trailing newline is removed.
					if(utdid.endsWith("\n"))
						utdid = utdid.substring(0, utdid.length() - 1);
					
					DeviceInfo di = new DeviceInfo();
					long ts = System.currentTimeMillis();
					String deviceId = PhoneInfoUtils.getDeviceId(context);
					String imsi = PhoneInfoUtils.getImsi(context);
					di.setImei(deviceId);
					// Imei and device id always hold the same value.
					di.setDeviceId(deviceId);
					di.setCreateTimestamp(ts);
					di.setImsi(imsi);
					di.setUtdid(utdid);
					di.setCheckSum(computeChecksum(di));
					return di;
				}
			}	
		}
		return null;
	}
	
	/**
	 * Get the instance of the {@link DeviceInfo} stored in the cache.  If the cache 
	 * is empty, create a new instance of DeviceInfo using the passed in context.
	 	
	 * @param context - the application or service context	 
	 * @return A {@link DeviceInfo} object, or <code>null</code> if this method
	 * 		   fails to retrieve a valid cached {@link DeviceInfo}.
	*/
	public synchronized static DeviceInfo getDeviceInfo(Context context) {
		
		// A successful result stays cached for the process; a null result is not cached, so the
		// next call retries.
		if (cachedInfo != null)
			return cachedInfo;
		
		if (context != null) {
			//get the new device info and set it to the cached var
			cachedInfo = createDeviceInfo(context);
			return cachedInfo;
		}
		
		return null;
	}
}
