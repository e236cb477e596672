/*
 * Holds one device's descriptive values as public mutable fields and turns them into either a JSON
 * object or a MessagePack byte array. Both serializers render the timestamp through the one static
 * date format and formatDate, and both clear sharedCache partway through. toJson passes fields as
 * they are, while toBinary writes a fixed positional sequence that replaces null strings with
 * fallbacks from GradleSdk$Strings. clone gives a shallow copy, and DeviceInfoSource lets callers
 * supply fresh instances.
 */
package com.norreren.sdk;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

public final class DeviceInfo implements Cloneable {
	/**
	 * One formatter instance, built from a pattern in GradleSdk$Strings, is shared by every call
	 * to formatDate.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(GradleSdk$Strings.get("", 20933779));
	static Object sharedCache;

	public String appKey;
	public String deviceType;
	public String userAgent;
	public String brand;
	public String osVersion;
	public String model;
	public double batteryLevel;
	public String networkType;
	public String carrier;
	public String language;
	public String timeZone;
	public String countryCode;
	public int screenWidth;
	public int screenHeight;
	public String screenSize;
	public Date timestamp;
	public int sequence;
	public String sessionId;
	public String appVersion;
	public String buildId;
	public String installId;

	/**
	 * Formats the date, then rewrites the text with a regular expression and a replacement that
	 * both come from GradleSdk$Strings.
	 */
	private static String formatDate(Date date) {
		return dateFormat.format(date).replaceAll(GradleSdk$Strings.get("", 726999874), GradleSdk$Strings.get("", 985952443));
	}

	/**
	 * Keys come from GradleSdk$Strings, and appKey is written here but not in toBinary. With
	 * org.json, putting a null value removes the key, so null string fields are left out of the
	 * object.
	 */
	public static JSONObject toJson(DeviceInfo device) throws JSONException {
		JSONObject json = new JSONObject();

		json.put(GradleSdk$Strings.get("", -354381752), device.appKey);
		json.put(GradleSdk$Strings.get("", -132764491), device.sessionId);
		json.put(GradleSdk$Strings.get("", -180093075), device.deviceType);
		json.put(GradleSdk$Strings.get("", 150555302), device.userAgent);
		json.put(GradleSdk$Strings.get("", -315597979), device.brand);
		json.put(GradleSdk$Strings.get("", 282174731), device.osVersion);
		json.put(GradleSdk$Strings.get("", -1614925210), device.model);
		json.put(GradleSdk$Strings.get("", 958839861), device.batteryLevel);
		json.put(GradleSdk$Strings.get("", 1850633214), device.networkType);
		GradleSdk$Marker.mark("");
		json.put(GradleSdk$Strings.get("", 1250576947), device.carrier);
		json.put(GradleSdk$Strings.get("", 2136691065), device.countryCode);
		json.put(GradleSdk$Strings.get("", 921849984), device.language);
		json.put(GradleSdk$Strings.get("", -863749359), device.timeZone);
		sharedCache = null;
		json.put(GradleSdk$Strings.get("", -1453976468), device.screenSize);
		json.put(GradleSdk$Strings.get("", -1912799024), device.screenWidth);
		json.put(GradleSdk$Strings.get("", 2001422563), device.screenHeight);
		// A missing timestamp becomes a fallback string rather than a null, so the key is always
		// present.
		json.put(GradleSdk$Strings.get("", 1941526670), device.timestamp != null ? formatDate(device.timestamp) : GradleSdk$Strings.get("", 658833702));
		json.put(GradleSdk$Strings.get("", 410822024), device.sequence);
		json.put(GradleSdk$Strings.get("", 1749204530), device.appVersion);
		json.put(GradleSdk$Strings.get("", -1465953553), device.buildId);
		json.put(GradleSdk$Strings.get("", -1436303064), device.installId);

		return json;
	}

	/**
	 * Writes 20 values purely by position: 17 strings, one double and three ints, with no field
	 * names. Any reader must consume them in exactly this order, so inserting or reordering a line
	 * changes the format. Every string except sessionId gets a fallback when null.
	 */
	public static byte[] toBinary(DeviceInfo device) throws IOException {
		MessageBufferPacker buf = MessagePack.newDefaultBufferPacker();
		try {
			buf.packString(device.sessionId);
			buf.packString(device.deviceType != null ? device.deviceType : GradleSdk$Strings.get("", -949312239));
			buf.packString(device.userAgent != null ? device.userAgent : GradleSdk$Strings.get("", -687043354));
			buf.packString(device.brand != null ? device.brand : GradleSdk$Strings.get("", -906934681));
			String osVersion = device.osVersion;
			if (osVersion == null) {
				GradleSdk$Marker.mark("");
				osVersion = GradleSdk$Strings.get("", 1087912800);
			}
			buf.packString(osVersion);
			buf.packString(device.model != null ? device.model : GradleSdk$Strings.get("", -766082389));
			buf.packDouble(device.batteryLevel);
			buf.packString(device.networkType != null ? device.networkType : GradleSdk$Strings.get("", -604195884));
			sharedCache = null;
			buf.packString(device.carrier != null ? device.carrier : GradleSdk$Strings.get("", 1406011827));
			buf.packString(device.countryCode != null ? device.countryCode : GradleSdk$Strings.get("", 22689077));
			buf.packString(device.language != null ? device.language : GradleSdk$Strings.get("", 295637464));
			buf.packString(device.timeZone != null ? device.timeZone : GradleSdk$Strings.get("", 977501671));
			buf.packString(device.screenSize != null ? device.screenSize : GradleSdk$Strings.get("", 547625173));
			buf.packInt(device.screenWidth);
			buf.packInt(device.screenHeight);
			buf.packString(device.timestamp != null ? formatDate(device.timestamp) : GradleSdk$Strings.get("", -1121511250));
			buf.packInt(device.sequence);
			buf.packString(device.appVersion != null ? device.appVersion : GradleSdk$Strings.get("", -2035719300));
			buf.packString(device.buildId != null ? device.buildId : GradleSdk$Strings.get("", 839379718));
			buf.packString(device.installId != null ? device.installId : GradleSdk$Strings.get("", 1800029003));

			// The bytes are taken before the finally block closes the packer, which also runs when
			// a pack call throws.
			return buf.toByteArray();
		} finally {
			buf.close();
		}
	}

	/**
	 * super.clone copies fields shallowly, so the copy and the original share the same mutable
	 * Date in timestamp. Because the class implements Cloneable, super.clone does not throw here.
	 */
	@Override
	public final Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Factory for callers that produce DeviceInfo instances on demand.
	 */
	public interface DeviceInfoSource {

		DeviceInfo create();
	}
}
