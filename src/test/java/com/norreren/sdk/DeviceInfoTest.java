/*
 * Checks that DeviceInfo's JSON and binary encodings put each field's value where expected, with
 * the expected key texts fetched through key(). The JSON test looks values up by key, while the
 * binary test reads values back one by one in a fixed order with no keys.
 */
package com.norreren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

public class DeviceInfoTest {

	/**
	 * Returns the text GradleSdk$Strings.get gives for an empty key and this id, so expected keys
	 * and values come from the same source the library uses.
	 */
	private static String key(int id) {
		return GradleSdk$Strings.get("", id);
	}

	private static DeviceInfo device() {
		DeviceInfo device = new DeviceInfo();
		device.sessionId = "session-1";
		device.sequence = 7;
		return device;
	}

	@Test
	public void toJsonHoldsEachValueUnderItsKey() throws Exception {
		DeviceInfo device = device();
		device.appKey = "key";
		device.batteryLevel = 0.5;
		device.screenWidth = 1080;
		JSONObject json = DeviceInfo.toJson(device);
		assertEquals("key", json.get(key(-354381752)));
		assertEquals("session-1", json.get(key(-132764491)));
		assertEquals(0.5, json.getDouble(key(958839861)), 0);
		assertEquals(1080, json.get(key(-1912799024)));
		assertEquals(7, json.get(key(410822024)));
		// A field the test never sets still has an entry here, holding the text from
		// key(658833702).
		assertEquals(key(658833702), json.get(key(1941526670)));
		// This unset field is left out of the JSON entirely rather than written as null.
		assertFalse(json.has(key(1250576947)));
		// Six keys are checked above, so the count of seven means exactly one further entry
		// exists.
		assertEquals(7, json.length());
	}

	@Test
	public void toBinaryReadsBackInOrder() throws IOException {
		DeviceInfo device = device();
		device.brand = "Acme";
		device.batteryLevel = 0.75;
		device.carrier = "Télé2";
		device.screenWidth = 1080;
		device.screenHeight = -1;
		device.timestamp = new Date(0);
		device.installId = "install";
		// The binary form is a bare MessagePack value sequence, so each read must match the field
		// order, starting with sessionId.
		MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(DeviceInfo.toBinary(device));
		assertEquals("session-1", unpacker.unpackString());
		assertEquals(key(-949312239), unpacker.unpackString());
		assertEquals(key(-687043354), unpacker.unpackString());
		assertEquals("Acme", unpacker.unpackString());
		assertEquals(key(1087912800), unpacker.unpackString());
		assertEquals(key(-766082389), unpacker.unpackString());
		assertEquals(0.75, unpacker.unpackDouble(), 0);
		// Unset fields between the set ones are still present as strings equal to the expected
		// key(id) text.
		assertEquals(key(-604195884), unpacker.unpackString());
		// A carrier with non-ASCII letters must come back as the same string.
		assertEquals("Télé2", unpacker.unpackString());
		for (int id : new int[] { 22689077, 295637464, 977501671, 547625173 })
			assertEquals(key(id), unpacker.unpackString());
		assertEquals(1080, unpacker.unpackInt());
		// A negative height is kept as the int -1, not dropped or clamped.
		assertEquals(-1, unpacker.unpackInt());
		assertEquals(key(20933779), unpacker.unpackString());
		assertEquals(7, unpacker.unpackInt());
		assertEquals(key(-2035719300), unpacker.unpackString());
		assertEquals(key(839379718), unpacker.unpackString());
		assertEquals("install", unpacker.unpackString());
		// Nothing may follow the install id, so no extra fields are written.
		assertFalse(unpacker.hasNext());
	}
}
