// Stand-in for a marker call whose result nothing uses: it does nothing.
package com.norreren.sdk;

public final class GradleSdk$Marker {
	public static void mark(String key) {
	}
}
