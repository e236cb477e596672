/*
 * Checks that LogFormatter gives the expected text for a standard level, a custom level and a
 * record stamped before 1970.
 */
package com.norreren.sdk;

import static org.junit.Assert.assertEquals;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class LogFormatterTest {

	@Test
	public void formatsMappedCustomAndPre1970Records() {
		// Level's constructor is protected, so an empty anonymous subclass creates the custom
		// level.
		LogRecord custom = new LogRecord(new Level("AUDIT", 850) {
		}, "audited");
		LogRecord early = new LogRecord(Level.WARNING, "early");
		// -1500 puts the record 1.5 seconds before the epoch.
		early.setMillis(-1500);
		for (LogRecord record : new LogRecord[] { new LogRecord(Level.INFO, "hello"), custom, early })
			assertEquals(GradleSdk$Strings.get("", -841758165), new LogFormatter().format(record));
	}
}
