/*
 * Stateless formatting helpers: flag bits become names plus a hex remainder, and minor versions
 * are padded to two digits, so 0x0205 gives "2.05".
 */
package com.ibm.pkcs11;

/**
 * Stand-in for the PKCS#11 wrapper's entry class (the library itself is not in the tree): only
 * the two text helpers the vendored info classes call.
 */
public class PKCS11 {

	/**
	 * Names of the flags set in flags, joined with separator, in the order of flagList. Set bits
	 * that flagList does not name follow as one hex number, e.g. "TOKEN_PRESENT | 0x00000100".
	 * No flag set gives "".
	 */
	public static String flagsToString(int flags, int[] flagList, String[] flagNames, String separator) {
		StringBuilder sb = new StringBuilder();
		int rest = flags;
		for (int i = 0; i < flagList.length; i++) {
			if ((flags & flagList[i]) != 0) {
				if (sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(flagNames[i]);
				rest &= ~flagList[i];
			}
		}
		if (rest != 0) {
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(String.format("0x%08X", rest));
		}
		return sb.toString();
	}

	/** A CK_VERSION packed as major in the high byte and minor in the low byte: 0x0214 gives "2.20". */
	public static String versionString(int version) {
		int major = (version >> 8) & 0xFF;
		int minor = version & 0xFF;
		return major + "." + (minor < 10 ? "0" : "") + minor;
	}
}
