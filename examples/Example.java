/*
 * Builds one DeviceInfo with every field set and one with only a session id and sequence, then
 * prints each as JSON and prints the byte length of its binary form. It then clones the full one
 * and logs a line through a console handler that formats with LogFormatter.
 */
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;

import com.elvalio.superfastvpn.BuildConfig;
import com.norreren.sdk.DeviceInfo;
import com.norreren.sdk.LogFormatter;

public class Example {
	public static void main(String[] args) throws Exception {
		DeviceInfo full = new DeviceInfo();
		full.appKey = "demo-key";
		full.sessionId = "session-1";
		full.deviceType = "phone";
		full.brand = "Acme";
		full.model = "A1";
		full.osVersion = "14";
		full.batteryLevel = 0.82;
		full.networkType = "wifi";
		full.language = "en";
		full.screenWidth = 1080;
		full.screenHeight = 2400;
		full.timestamp = new Date();
		full.sequence = 1;
		full.appVersion = BuildConfig.VERSION_NAME;
		// buildId is a String, so the numeric version code is turned into text.
		full.buildId = String.valueOf(BuildConfig.VERSION_CODE);

		DeviceInfo bare = new DeviceInfo();
		bare.sessionId = "session-2";
		bare.sequence = 2;

		for (DeviceInfo device : new DeviceInfo[] { full, bare }) {
			System.out.println(DeviceInfo.toJson(device));
			System.out.println("binary: " + DeviceInfo.toBinary(device).length + " bytes");
		}
		// clone returns Object, so the cast is needed to reach sessionId.
		DeviceInfo copy = (DeviceInfo) full.clone();
		System.out.println("clone: " + copy.sessionId);

		Logger logger = Logger.getLogger("example");
		// Without this the root logger's handlers would print the record a second time in their
		// own format.
		logger.setUseParentHandlers(false);
		ConsoleHandler handler = new ConsoleHandler();
		handler.setFormatter(new LogFormatter());
		logger.addHandler(handler);
		logger.info("device sent");
	}
}
