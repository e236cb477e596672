package com.norreren.sdk;

public final class Packers {
	static BinaryPacker newPacker() {
		return new BinaryPacker();
	}
}
