package com.norreren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.msgpack.core.MessageFormat.*;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.msgpack.core.MessageFormat;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

public class DeviceInfoTest {

	private static String key(int id) {
		return GradleSdk$Strings.get("", id);
	}

	private static MessageUnpacker skip(DeviceInfo device, int fields) throws IOException {
		MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(DeviceInfo.toBinary(device));
		for (int i = 0; i < fields; i++)
			unpacker.skipValue();
		return unpacker;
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
		assertEquals(key(658833702), json.get(key(1941526670)));
		assertFalse(json.has(key(1250576947)));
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
		MessageUnpacker unpacker = skip(device, 0);
		assertEquals("session-1", unpacker.unpackString());
		assertEquals(key(-949312239), unpacker.unpackString());
		assertEquals(key(-687043354), unpacker.unpackString());
		assertEquals("Acme", unpacker.unpackString());
		assertEquals(key(1087912800), unpacker.unpackString());
		assertEquals(key(-766082389), unpacker.unpackString());
		assertEquals(0.75, unpacker.unpackDouble(), 0);
		assertEquals(key(-604195884), unpacker.unpackString());
		assertEquals("Télé2", unpacker.unpackString());
		for (int id : new int[] { 22689077, 295637464, 977501671, 547625173 })
			assertEquals(key(id), unpacker.unpackString());
		assertEquals(1080, unpacker.unpackInt());
		assertEquals(-1, unpacker.unpackInt());
		assertEquals(key(20933779), unpacker.unpackString());
		assertEquals(7, unpacker.unpackInt());
		assertEquals(key(-2035719300), unpacker.unpackString());
		assertEquals(key(839379718), unpacker.unpackString());
		assertEquals("install", unpacker.unpackString());
		assertFalse(unpacker.hasNext());
	}

	@Test
	public void toBinaryPacksStringsWithTheSmallestHeader() throws IOException {
		String[] brands = { "x".repeat(31), "x".repeat(32), "é".repeat(16), "x".repeat(255), "x".repeat(256), "x".repeat(65535), "x".repeat(65536) };
		MessageFormat[] formats = { FIXSTR, STR8, STR8, STR8, STR16, STR16, STR32 };
		for (int i = 0; i < brands.length; i++) {
			DeviceInfo device = device();
			device.brand = brands[i];
			MessageUnpacker unpacker = skip(device, 3);
			assertEquals(brands[i], formats[i], unpacker.getNextFormat());
			assertEquals(brands[i], unpacker.unpackString());
			assertEquals(key(1087912800), unpacker.unpackString());
		}
	}

	@Test
	public void toBinaryPacksIntsWithTheSmallestForm() throws IOException {
		int[] values = { 0, 127, 128, 255, 256, 65535, 65536, Integer.MAX_VALUE, -32, -33, -128, -129, -32768, -32769, Integer.MIN_VALUE };
		MessageFormat[] formats = { POSFIXINT, POSFIXINT, UINT8, UINT8, UINT16, UINT16, UINT32, UINT32,
				NEGFIXINT, INT8, INT8, INT16, INT16, INT32, INT32 };
		for (int i = 0; i < values.length; i++) {
			DeviceInfo device = device();
			device.screenWidth = values[i];
			MessageUnpacker unpacker = skip(device, 13);
			assertEquals(String.valueOf(values[i]), formats[i], unpacker.getNextFormat());
			assertEquals(values[i], unpacker.unpackInt());
		}
	}
}
