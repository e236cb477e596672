// Stand-in for the class that hides this library's own strings: it decodes none and hands back the id as decimal text.
package com.norreren.sdk;

public final class GradleSdk$Strings {
	public static String get(String key, int id) {
		return Integer.toString(id);
	}
}
