/*
 * Holds the key size range and the capability bit mask reported for one PKCS#11 mechanism, all set
 * once by the constructor and exposed only through getters. flagList and flagNames are parallel
 * arrays: each name spells the constant at the same position. They are handed, together with the
 * mask and a separator, to PKCS11.flagsToString to render the mask as text.
 */
package com.ibm.pkcs11;

/*************************************************************************
 * The PKCS#11 mechanism information.
 *************************************************************************/
public class PKCS11MechanismInfo {

    // Flags.
    public final static int HW                    = 0x00000001;
    public final static int ENCRYPT               = 0x00000100;
    public final static int DECRYPT               = 0x00000200;
    public final static int DIGEST                = 0x00000400;
    public final static int SIGN                  = 0x00000800;
    public final static int SIGN_RECOVER          = 0x00001000;
    public final static int VERIFY                = 0x00002000;
    public final static int VERIFY_RECOVER        = 0x00004000;
    public final static int GENERATE              = 0x00008000;
    public final static int GENERATE_KEY_PAIR     = 0x00010000;
    public final static int WRAP                  = 0x00020000;
    public final static int UNWRAP                = 0x00040000;
    public final static int DERIVE                = 0x00080000;
    public final static int EC_F_P                = 0x00100000;
    public final static int EC_F_2M               = 0x00200000;
    public final static int EC_ECPARAMETERS       = 0x00400000;
    public final static int EC_NAMEDCURVE         = 0x00800000;
    public final static int EC_UNCOMPRESS         = 0x01000000;
    public final static int EC_COMPRESS           = 0x02000000;
    /**
     * As an int 0x80000000 is the sign bit, so a mask with this flag set is negative; test it with
     * a bitwise AND, not by comparing the mask with zero.
     */
    public final static int EXTENSION             = 0x80000000;

    /**
     * Must stay in the same order as flagNames so that each bit lines up with its name; a new flag
     * has to be added to both arrays at the same position.
     */
    final static int [] flagList = {
	HW, ENCRYPT, DECRYPT, DIGEST, SIGN, SIGN_RECOVER, VERIFY,
	VERIFY_RECOVER, GENERATE, GENERATE_KEY_PAIR, WRAP, UNWRAP,
	DERIVE, EC_F_P, EC_F_2M, EC_ECPARAMETERS, EC_NAMEDCURVE, EC_UNCOMPRESS,
	EC_COMPRESS, EXTENSION
    };
    final static String [] flagNames = {
	"HW", "ENCRYPT", "DECRYPT", "DIGEST", "SIGN", "SIGN_RECOVER", "VERIFY",
	"VERIFY_RECOVER", "GENERATE", "GENERATE_KEY_PAIR", "WRAP", "UNWRAP",
	"DERIVE", "EC_F_P", "EC_F_2M", "EC_ECPARAMETERS", "EC_NAMEDCURVE", "EC_UNCOMPRESS",
	"EC_COMPRESS", "EXTENSION"
    };


    // Minimum key size:
    private int minKeySize;
    // Maximum key size:
    private int maxKeySize;
    // Flags specifying mechanism capabilities:
    private int flags;

    /**
     * Stores the three values exactly as given; nothing here checks that minKeySize is at most
     * maxKeySize.
     */
    public PKCS11MechanismInfo(int minKeySize, int maxKeySize, int flags) {
	this.minKeySize = minKeySize;
	this.maxKeySize = maxKeySize;
	this.flags = flags;
    }

    public int minKeySize() {
	return minKeySize;
    }

    public int maxKeySize() {
	return maxKeySize;
    }

    public int flags() {
	return flags;
    }

    /**
     * Always uses "|" as the flag separator; callers wanting another separator can call
     * flagsToString directly.
     */
    public String toString() {
	return "minKeySize="    + minKeySize   +
	    ", maxKeySize=" + maxKeySize   +
	    ", flags="      + flagsToString("|");
    }

    public String flagsToString(String separator) {
	return PKCS11.flagsToString(flags, flagList, flagNames, separator);
    }
}
