/*
 * Encodes a byte array as padded Base64 text, using the standard alphabet built in the static
 * block. encode turns each whole three-byte group into four characters, then turns a trailing one
 * or two bytes into characters followed by '==' or '='.
 */
package com.norromex.noonedie.codec;

public final class Base64Codec {

	/**
	 * Maps each ASCII code to its 6-bit Base64 value; every other code holds -1.
	 */
	private static final byte[] DECODE_TABLE = new byte[128];
	private static final char[] ENCODE_TABLE = new char[64];

	static {
		for (int i = 0; i < 128; i++) {
			DECODE_TABLE[i] = -1;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char)('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char)('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char)('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';

	}

	
	public static String encode(byte[] data) {
		
		if (data == null) {
			return null;
		}
		int len = data.length * 8;
		if (len == 0) {
			return "";
		}
		
		// Four characters are produced for each started 24-bit group: 4 bytes are 32 bits, so c is
		// 1, mod is 8 and out has 8 characters.
		int mod = len % 24;
		int c = len / 24;
		int encodedLen = (mod != 0) ? (c + 1) * 4 : c * 4;
		char out[] = new char[encodedLen];
		int pos = 0;
		int dpos = 0;
		
		byte mask = (byte) 0x03;
		byte mask8 = (byte) 0xc0;
		byte mask4 = (byte) 0xf0;
		byte mask2 = (byte) 0xfc;
		byte mask1 = (byte) 0x3f;
		byte maskn4 = (byte) 0x0f;
		
		// 负数右移会带入符号位，需用异或清除高位
		for (int i = 0; i < c; i++) {
			byte b1 = data[pos++];
			byte b2 = data[pos++];
			byte b3 = data[pos++];
			
			byte l = (byte) (b2 & maskn4);
			byte h = (byte) (b1 & mask);
			
			// The test is true only for non-negative bytes, which shift plainly; (byte) 0xFF
			// shifts to 0xFF, and the XOR with 0xc0 leaves 63.
			byte d1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ mask8);
			byte d2 = ((b2 & ~0x7f) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ mask4);
			byte d3 = ((b3 & ~0x7f) == 0) ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ mask2);
			byte d4 = (byte) (b3 & mask1);
			
			// Example: "Man" (0x4D 0x61 0x6E) gives d1 19, h<<4|d2 22, l<<2|d3 5 and d4 46, which
			// is "TWFu".
			out[dpos++] = ENCODE_TABLE[d1];
			out[dpos++] = ENCODE_TABLE[h << 4 | d2];
			out[dpos++] = ENCODE_TABLE[l << 2 | d3];
			out[dpos++] = ENCODE_TABLE[d4];
			
		}
		
		// mod is 8 or 16 when one or two bytes remain; the missing low bits stay zero before the
		// padding.
		if (mod == 8) {
			byte b1 = data[pos];
			byte h = (byte) (b1 & mask);
			
			byte d1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ mask8);
			
			out[dpos++] = ENCODE_TABLE[d1];
			out[dpos++] = ENCODE_TABLE[h << 4];
			out[dpos++] = '=';
			out[dpos++] = '=';
		} else if (mod == 16) {
			byte b1 = data[pos++];
			byte b2 = data[pos];
			
			byte l = (byte) (b2 & maskn4);
			byte h = (byte) (b1 & mask);
			
			byte d1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ mask8);
			byte d2 = ((b2 & ~0x7f) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ mask4);
			
			out[dpos++] = ENCODE_TABLE[d1];
			out[dpos++] = ENCODE_TABLE[h << 4 | d2];
			out[dpos++] = ENCODE_TABLE[l << 2];
			out[dpos++] = '=';
		}
		
		return new String(out);
	}

	
}
