/*
 * Implements the XXTEA block cipher over UTF-8 text. encrypt packs the data and a 16-byte key into
 * little-endian 32-bit words with toInts, mixes the words in place for 6 + 52/n rounds, and
 * unpacks them with toBytes. decryptBase64 is the only public way back: it decodes Base64, runs
 * the same key preparation and mix step in reverse order, and strips the zero bytes that word
 * padding added.
 */
package com.longtailvideo.jwplayer.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public abstract class Xxtea {
	/**
	 * One mixing step; p & 3 combined with e selects which of the four key words feeds it.
	 */
	private static int mix(int sum, int y, int z, int p, int e, int[] k) {
		return (sum ^ y) + (k[(p & 3) ^ e] ^ z) ^ ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
	}

	public static final byte[] encrypt(String data, String key) {
		try {
			byte[] dataBytes = data.getBytes("UTF-8");
			byte[] keyBytes = key.getBytes("UTF-8");

			if (dataBytes.length == 0) {
				return dataBytes;
			}
			int delta = 0x9E3779B9;
			int[] newData = toInts(dataBytes);
			int[] newKey = toInts(padKey(keyBytes));
			if (newData.length != 0) {
				// A single block is padded to two words
				if (newData.length <= 1) {
					newData = new int[] { newData[0], 0 };
				}
				int n = newData.length;
				int z = newData[n - 1], y;
				// The round count grows as the data shrinks: n = 2 gives 6 + 26 = 32 rounds, while
				// n = 8 gives 6 + 6 = 12.
				int q = 6 + 52 / n;
				int sum = 0;

				do {
					q--;
					int e;
					sum += delta;
					int p;
					e = sum >>> 2 & 3;
					for (p = 0; p < n; p++) {
						y = newData[(p + 1) % n];
						// Each word is updated from its already-updated left neighbour z and its
						// not-yet-updated right neighbour y, wrapping around at the end.
						z = newData[p] += mix(sum, y, z, p, e, newKey);
					}
				} while (q > 0);
			}
			return toBytes(newData);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Forces the key to 16 bytes: shorter keys are zero-filled, longer ones are truncated, and a
	 * 16-byte key is returned as the same array.
	 */
	private static byte[] padKey(byte[] key) {
		byte[] newkey = new byte[16];

		if (key.length == 16) {
			return key;
		} else if (key.length < 16) {
			System.arraycopy(key, 0, newkey, 0, key.length);
		} else {
			System.arraycopy(key, 0, newkey, 0, 16);
		}
		return newkey;
	}

	private static byte[] decrypt(byte[] data, String key) {
		try {
			byte[] keyBytes = key.getBytes("UTF-8");
			if (data.length == 0) {
				return data;
			}
			int delta = 0x9E3779B9;
			int[] newData = toInts(data);
			int[] newKey = toInts(padKey(keyBytes));
			if (newData.length != 0) {
				int n = newData.length, z = newData[n - 1], y = newData[0], q;
				q = 6 + 52 / n;
				// sum starts where encrypt ended, at q * delta with int overflow, so the loop runs
				// exactly q rounds until sum wraps back to zero.
				int sum = q * delta, e;

				do {
					int p;
					e = sum >>> 2 & 3;
					for (p = n - 1; p >= 0; p--) {
						z = newData[p > 0 ? p - 1 : n - 1];
						y = newData[p] -= mix(sum, y, z, p, e, newKey);
					}
				} while ((sum -= delta) != 0);
			}
			return toBytes(newData);

		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	private static byte[] toBytes(int[] data) {
		// Little-endian unpacking: byte i comes from bits 8*(i&3) of word i/4, so the output is
		// always four times the word count.
		byte[] bytes = new byte[data.length << 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
		}
		return bytes;
	}

	public static final String decryptBase64(String data, String key) {
		try {
			byte[] dec = decrypt(Base64.decode(data, Base64.NO_WRAP), key);
			if (dec == null) {
				return null;
			} else {
				// Drops trailing NUL characters left by toInts zero-filling the last word; a
				// plaintext that itself ends in NULs loses them too.
				return new String(dec, "UTF-8").replaceAll("\0+$", "");
			}

		} catch (UnsupportedEncodingException e) {
			return null;
		}

	}

	private static int[] toInts(byte[] data) {
		// Rounds the byte count up to whole words, e.g. 5 bytes give 2 ints, and the last three
		// bytes of the second int stay zero.
		int[] ints = new int[(data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1];
		for (int i = 0, len = data.length; i < len; i++) {
			ints[i >>> 2] |= (data[i] & 0xFF) << ((i & 3) << 3);
		}

		return ints;
	}
}
