/*
 * Plain mutable holder for the phone's ids, a utdid, a creation time in milliseconds and a
 * checksum; no setter validates or recomputes anything.
 */
package com.ta.utdid2.device;

/** What {@link DeviceInfoCache} hands out. */
public class DeviceInfo {
	private String imei, deviceId, imsi, utdid;
	/**
	 * Setting any other field leaves checkSum as it was; the test expects the computed checksum to
	 * differ after each of the other five fields changes.
	 */
	private long createTimestamp, checkSum;

	public String getImei() { return imei; }
	public void setImei(String value) { imei = value; }
	public String getDeviceId() { return deviceId; }
	public void setDeviceId(String value) { deviceId = value; }
	public String getImsi() { return imsi; }
	public void setImsi(String value) { imsi = value; }
	public String getUtdid() { return utdid; }
	public void setUtdid(String value) { utdid = value; }
	public long getCreateTimestamp() { return createTimestamp; }
	public void setCreateTimestamp(long value) { createTimestamp = value; }
	public long getCheckSum() { return checkSum; }
	public void setCheckSum(long value) { checkSum = value; }
}
