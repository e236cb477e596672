/*
 * Turns a log record into text with String.format. The pattern defaults to a string from
 * GradleSdk$Strings when none is set. The arguments are passed in a fixed order: the record's
 * Date, its millisecond-of-second, a level name from the static table or the level's localized
 * name, and the formatted message. format is synchronized because it writes the instance fields
 * levelName and recordDate before reading them back.
 */
package com.norreren.sdk;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogFormatter extends Formatter {
	static Object lastInstance;
	private static final HashMap<Level, String> levelNames;

	static {
		levelNames = new HashMap<>();
		levelNames.put(Level.FINEST, GradleSdk$Strings.get("", -1865352408));
		levelNames.put(Level.FINER, GradleSdk$Strings.get("", 84131989));
		levelNames.put(Level.FINE, GradleSdk$Strings.get("", 1529301254));
		levelNames.put(Level.CONFIG, GradleSdk$Strings.get("", -1360336593));
		levelNames.put(Level.INFO, GradleSdk$Strings.get("", -724385141));
		levelNames.put(Level.WARNING, GradleSdk$Strings.get("", -1879434409));
		levelNames.put(Level.SEVERE, GradleSdk$Strings.get("", 1971530088));
	}

	private String levelName;
	private String pattern;
	private Date recordDate;

	@Override
	public final synchronized String format(LogRecord record) {
		String format;
		if (pattern == null)
			format = GradleSdk$Strings.get("", -841758165);
		else
			format = pattern;
		Level level = record.getLevel();
		// Levels outside the table, such as Level.ALL, Level.OFF or custom levels, fall back to
		// their localized name.
		if (levelNames.containsKey(level))
			levelName = levelNames.get(level);
		else
			levelName = level.getLocalizedName();
		recordDate = new Date(record.getMillis());
		// For times before the epoch the remainder is negative. For example, -1500 % 1000 gives
		// -500, and adding 1000 gives 500, the true millisecond within that second.
		int millis = (int) (recordDate.getTime() % 1000L);
		if (millis < 0) {
			GradleSdk$Marker.mark("");
			millis += 1000;
		} else {
			lastInstance = this;
		}

		// Locale.ENGLISH fixes month and day names and digits whatever the default locale.
		return String.format(Locale.ENGLISH, format, recordDate, millis, levelName, this.formatMessage(record));
	}
}
