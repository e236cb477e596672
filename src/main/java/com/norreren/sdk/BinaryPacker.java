package com.norreren.sdk;

import java.nio.charset.StandardCharsets;

import org.msgpack.core.buffer.MessageBuffer;

public final class BinaryPacker {
	MessageBuffer buffer = MessageBuffer.allocate(256);
	int position;

	void ensureCapacity(int n) {
		if (buffer.size() - position < n) {
			MessageBuffer grown = MessageBuffer.allocate(Math.max(buffer.size() * 2, position + n));
			buffer.copyTo(0, grown, 0, position);
			buffer = grown;
		}
	}

	void packString(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		int n = bytes.length;
		if (n < 32)
			packHeader(0xa0 | n, 0, 0);
		else if (n < 0x100)
			packHeader(0xd9, n, 1);
		else if (n < 0x10000)
			packHeader(0xda, n, 2);
		else
			packHeader(0xdb, n, 4);
		ensureCapacity(n);
		buffer.putBytes(position, bytes, 0, n);
		position += n;
	}

	void packInt(int value) {
		if (value >= -32 && value < 128)
			packHeader(value & 0xff, 0, 0);
		else if (value < -32768)
			packHeader(0xd2, value, 4);
		else if (value < -128)
			packHeader(0xd1, value, 2);
		else if (value < 0)
			packHeader(0xd0, value, 1);
		else if (value < 0x100)
			packHeader(0xcc, value, 1);
		else if (value < 0x10000)
			packHeader(0xcd, value, 2);
		else
			packHeader(0xce, value, 4);
	}

	// the marker byte, then the low size bytes of value, big-endian
	private void packHeader(int marker, int value, int size) {
		ensureCapacity(1 + size);
		buffer.putByte(position++, (byte) marker);
		for (int shift = (size - 1) * 8; shift >= 0; shift -= 8)
			buffer.putByte(position++, (byte) (value >> shift));
	}

	byte[] toByteArray() {
		return buffer.slice(0, position).toByteArray();
	}

	void close() {
		buffer = null;
	}
}
