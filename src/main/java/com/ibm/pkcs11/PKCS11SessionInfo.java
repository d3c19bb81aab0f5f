package com.ibm.pkcs11;

/*************************************************************************
 * The PKCS#11 session information.
 *************************************************************************/
public class PKCS11SessionInfo {

    // States.
    public final static int RO_PUBLIC_SESSION         = 0;
    public final static int RO_USER_FUNCTIONS         = 1;
    public final static int RW_PUBLIC_SESSION         = 2;
    public final static int RW_USER_FUNCTIONS         = 3;
    public final static int RW_SO_FUNCTIONS           = 4;

    // Flags.
    public final static int EXCLUSIVE_SESSION         = 0x00000001;
    public final static int RW_SESSION                = 0x00000002;
    public final static int SERIAL_SESSION            = 0x00000004;
    public final static int INSERTION_CALLBACK        = 0x00000008;

    /**
     * flagList and flagNames pair by index and must stay in the same order.
     */
    private final static int[] flagList = {
	EXCLUSIVE_SESSION, RW_SESSION, SERIAL_SESSION, INSERTION_CALLBACK
    };
    private final static String[] flagNames = {
	"EXCLUSIVE_SESSION", "RW_SESSION", "SERIAL_SESSION",
	"INSERTION_CALLBACK"
    };

    private final static String [] stateStrings = {
        "RO_PUBLIC_SESSION", "RO_USER_FUNCTIONS",
        "RW_PUBLIC_SESSION",
        "RW_USER_FUNCTIONS", "RW_SO_FUNCTIONS"
    };

    // State of the session.
    private int state;
    // Session flags. 
    private int flags;
    // Device error.
    private int deviceError;

    // Constructor.
    public PKCS11SessionInfo(int state, int flags, int deviceError) {
	// Values are stored unchecked. An out-of-range state is still accepted and is printed as a
	// number.
	this.state       = state;
	this.flags       = flags;
	this.deviceError = deviceError;
    }

    // Gets the state of the session.
    public int state() {
	return state;
    }

    // Gets the session flags.
    public int flags() {
	return flags;
    }

    // Gets the device error.
    public int deviceError() {
	return deviceError;
    }

    // Get a String representation of the object.
    public String toString() {
	return "state="       + stateToString() +
	    ", flags="       + flagsToString("|") +
	    ", deviceError=" + deviceError;
    }

    // Convert session flags to string.
    public String flagsToString(String separator) {
	return PKCS11.flagsToString(flags, flagList, flagNames, separator);
    }

    // Converts state to string.
    public String stateToString() {
	return stateToString(state);
    }

    // Static method that converts given state to string.
    public static String stateToString(int state) {
	// Only states 0 to 4 have names, because stateStrings is indexed directly by state, so this
	// bound must grow with that array. Any other value, such as 7 or -1, comes back as its decimal
	// digits.
	return (state >= 0 && state <= 4) ?
	    stateStrings[state] : Integer.toString(state);
    }
}
