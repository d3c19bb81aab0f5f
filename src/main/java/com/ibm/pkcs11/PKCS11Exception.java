/*
 * Turns PKCS#11 numeric return codes into an unchecked exception that carries both the code and a
 * readable message. The int constructor builds its message through errorMessage. That method looks
 * the code up in two parallel static arrays, codes and messages, matched by index. Codes with the
 * sign bit set skip the lookup and are reported as vendor defined, shown as their unsigned hex
 * value. The String constructor keeps the message as given and records VENDOR_DEFINED as the code.
 */
package com.ibm.pkcs11;

/*************************************************************************
 * PKCS11 error codes.
 *************************************************************************/
public class PKCS11Exception extends RuntimeException {

    /**
     * A constant gets its readable message only if it also appears in codes, with its text at the
     * same index in messages; otherwise errorMessage returns the unknown-error text.
     */
    public static final int OK			      =  0;
    public static final int CANCEL 		      =  1;
    public static final int HOST_MEMORY	      =  2;
    public static final int SLOT_ID_INVALID	      =  3;
    /**
     * Value 4 has no constant, so errorMessage finds no match for it and falls back to the
     * unknown-error text.
     */
    public static final int GENERAL_ERROR          =  5;
    public static final int FUNCTION_FAILED	      =  6;
    public static final int ARGUMENTS_BAD	      =  7;
    public static final int NO_EVENT		      =  8;
    public static final int NEED_TO_CREATE_THREADS =  9;
    public static final int CANT_LOCK	          = 10;

    /**
     * From here the values are hex, grouped by topic in ranges starting on multiples of 0x10, with
     * gaps inside ranges; errorMessage matches exact values only, so a gap value is reported as
     * unknown.
     */
    public static final int ATTRIBUTE_READ_ONLY	  = 0x10;
    public static final int ATTRIBUTE_SENSITIVE	  = 0x11;
    public static final int ATTRIBUTE_TYPE_INVALID = 0x12;
    public static final int ATTRIBUTE_VALUE_INVALID= 0x13;
    public static final int DATA_INVALID           = 0x20;
    public static final int DATA_LEN_RANGE	      = 0x21;
    public static final int DEVICE_ERROR	      = 0x30;
    public static final int DEVICE_MEMORY	      = 0x31;
    public static final int DEVICE_REMOVED	      = 0x32;
    public static final int ENCRYPTED_DATA_INVALID = 0x40;
    public static final int ENCRYPTED_DATA_LEN_RANGE   = 0x41;
    public static final int FUNCTION_CANCELED	      = 0x50;
    public static final int FUNCTION_NOT_PARALLEL  = 0x51;
    public static final int FUNCTION_PARALLEL      = 0x52;
    public static final int FUNCTION_NOT_SUPPORTED = 0x54;
    public static final int KEY_HANDLE_INVALID     = 0x60;
    public static final int KEY_SIZE_RANGE	      = 0x62;
    public static final int KEY_TYPE_INCONSISTENT  = 0x63;
    public static final int KEY_NOT_NEEDED	      = 0x64;
    public static final int KEY_CHANGED	          = 0x65;
    public static final int KEY_NEEDED	          = 0x66;
    public static final int KEY_INDIGESTIBLE	      = 0x67;
    public static final int KEY_FUNCTION_NOT_PERMITTED = 0x68;
    public static final int KEY_NOT_WRAPPABLE	      = 0x69;
    public static final int KEY_UNEXTRACTABLE	  = 0x6A;
    public static final int MECHANISM_INVALID      = 0x70;
    public static final int MECHANISM_PARAM_INVALID = 0x71;
    public static final int OBJECT_HANDLE_INVALID  = 0x82;
    public static final int OPERATION_ACTIVE	      = 0x90;
    public static final int OPERATION_NOT_INITIALIZED = 0x91;
    public static final int PIN_INCORRECT	      = 0xA0;
    public static final int PIN_INVALID	          = 0xA1;
    public static final int PIN_LEN_RANGE	      = 0xA2;
    public static final int PIN_EXPIRED	          = 0xA3;
    public static final int PIN_LOCKED	          = 0xA4;
    public static final int SESSION_CLOSED	      = 0xB0;
    public static final int SESSION_COUNT			= 0xB1;
    public static final int SESSION_EXCLUSIVE_EXISTS = 0xB2;
    public static final int SESSION_HANDLE_INVALID = 0xB3;
    public static final int SESSION_PARALLEL_NOT_SUPPORTED = 0xB4;
    public static final int SESSION_READ_ONLY	      = 0xB5;
    public static final int SESSION_EXISTS	      = 0xB6;
    public static final int SESSION_READ_ONLY_EXISTS	       = 0xB7;
    public static final int SESSION_READ_WRITE_SO_EXISTS   = 0xB8;
    public static final int SIGNATURE_INVALID      = 0xC0;
    public static final int SIGNATURE_LEN_RANGE	      = 0xC1;
    public static final int TEMPLATE_INCOMPLETE    = 0xD0;
    public static final int TEMPLATE_INCONSISTENT  = 0xD1;
    public static final int TOKEN_NOT_PRESENT	      = 0xE0;
    public static final int TOKEN_NOT_RECOGNIZED   = 0xE1;
    public static final int TOKEN_WRITE_PROTECTED  = 0xE2;
    public static final int UNWRAPPING_KEY_HANDLE_INVALID		  = 0xF0;
    public static final int UNWRAPPING_KEY_SIZE_RANGE		      = 0xF1;
    public static final int UNWRAPPING_KEY_TYPE_INCONSISTENT	  = 0xF2;
    public static final int USER_ALREADY_LOGGED_IN	  = 0x100;
    public static final int USER_NOT_LOGGED_IN	      = 0x101;
    public static final int USER_PIN_NOT_INITIALIZED               = 0x102;
    public static final int USER_TYPE_INVALID			= 0x103;
    public static final int USER_ANOTHER_ALREADY_LOGGED_IN		    = 0x104;
    public static final int USER_TOO_MANY_TYPES		= 0x105;
    public static final int WRAPPED_KEY_INVALID			= 0x110;
    public static final int WRAPPED_KEY_LEN_RANGE		= 0x112;
    public static final int WRAPPING_KEY_HANDLE_INVALID		= 0x113;
    public static final int WRAPPING_KEY_SIZE_RANGE		= 0x114;
    public static final int WRAPPING_KEY_TYPE_INCONSISTENT	= 0x115;
    public static final int RANDOM_SEED_NOT_SUPPORTED		= 0x120;
    public static final int RANDOM_NO_RNG		= 0x121;
    public static final int INSERTION_CALLBACK_SET     = 0x140;
    public static final int INSERTION_CALLBACK_NOT_SUPPORTED		= 0x141;
    public static final int BUFFER_TOO_SMALL			= 0x150;
    public static final int SAVED_STATE_INVALID			= 0x160;
    public static final int INFORMATION_SENSITIVE			= 0x170;
    public static final int STATE_UNSAVEABLE			= 0x180;
    public static final int CRYPTOKI_NOT_INITIALIZED		= 0x190;
    public static final int CRYPTOKI_ALREADY_INITIALIZED	= 0x191;
    public static final int MUTEX_BAD			= 0x1A0;
    public static final int MUTEX_NOT_LOCKED			= 0x1A1;
    /**
     * As an int this is the sign bit, so its value is negative; errorMessage treats any code with
     * this bit set as vendor defined and skips the table, and the String constructor stores it as
     * the code.
     */
    public static final int VENDOR_DEFINED              = 0x80000000;
    
    // Version number disambiguates class between different versions.
    static final long serialVersionUID=-4811565369419459355L;
 
    // List of valid error codes for this version of the interface.
    static final int[] codes = {
        OK, CANCEL, HOST_MEMORY, SLOT_ID_INVALID, GENERAL_ERROR,
        FUNCTION_FAILED, ARGUMENTS_BAD, NO_EVENT, NEED_TO_CREATE_THREADS, CANT_LOCK,
        ATTRIBUTE_READ_ONLY, ATTRIBUTE_SENSITIVE,
        ATTRIBUTE_TYPE_INVALID, ATTRIBUTE_VALUE_INVALID, DATA_INVALID,
        DATA_LEN_RANGE, DEVICE_ERROR, DEVICE_MEMORY, DEVICE_REMOVED,
        ENCRYPTED_DATA_INVALID, ENCRYPTED_DATA_LEN_RANGE, FUNCTION_CANCELED,
        FUNCTION_NOT_PARALLEL, FUNCTION_PARALLEL, FUNCTION_NOT_SUPPORTED,
        KEY_HANDLE_INVALID, KEY_SIZE_RANGE, KEY_TYPE_INCONSISTENT,
        KEY_NOT_NEEDED, KEY_CHANGED, KEY_NEEDED, KEY_INDIGESTIBLE,
        KEY_FUNCTION_NOT_PERMITTED, KEY_NOT_WRAPPABLE, KEY_UNEXTRACTABLE,
        MECHANISM_INVALID, MECHANISM_PARAM_INVALID,
        OBJECT_HANDLE_INVALID, OPERATION_ACTIVE, OPERATION_NOT_INITIALIZED,
        PIN_INCORRECT, PIN_INVALID, PIN_LEN_RANGE, PIN_EXPIRED,
        PIN_LOCKED, SESSION_CLOSED, SESSION_COUNT,
        SESSION_EXCLUSIVE_EXISTS, SESSION_HANDLE_INVALID,
        SESSION_PARALLEL_NOT_SUPPORTED, SESSION_READ_ONLY,
        SESSION_EXISTS, SESSION_READ_ONLY_EXISTS, SESSION_READ_WRITE_SO_EXISTS,
        SIGNATURE_INVALID, SIGNATURE_LEN_RANGE, TEMPLATE_INCOMPLETE,
        TEMPLATE_INCONSISTENT, TOKEN_NOT_PRESENT, TOKEN_NOT_RECOGNIZED,
        TOKEN_WRITE_PROTECTED, UNWRAPPING_KEY_HANDLE_INVALID,
        UNWRAPPING_KEY_SIZE_RANGE, UNWRAPPING_KEY_TYPE_INCONSISTENT,
        USER_ALREADY_LOGGED_IN, USER_NOT_LOGGED_IN, USER_PIN_NOT_INITIALIZED,
        USER_TYPE_INVALID, USER_ANOTHER_ALREADY_LOGGED_IN, USER_TOO_MANY_TYPES,
        WRAPPED_KEY_INVALID, WRAPPED_KEY_LEN_RANGE,
        WRAPPING_KEY_HANDLE_INVALID,
        WRAPPING_KEY_SIZE_RANGE, WRAPPING_KEY_TYPE_INCONSISTENT,
        RANDOM_SEED_NOT_SUPPORTED, RANDOM_NO_RNG, INSERTION_CALLBACK_SET,
        INSERTION_CALLBACK_NOT_SUPPORTED, BUFFER_TOO_SMALL, SAVED_STATE_INVALID,
        INFORMATION_SENSITIVE, STATE_UNSAVEABLE,
        CRYPTOKI_NOT_INITIALIZED, CRYPTOKI_ALREADY_INITIALIZED,
        MUTEX_BAD, MUTEX_NOT_LOCKED,
	VENDOR_DEFINED
    };

    // List of text strings of error messages, corresponding to codes.
    static final String[] messages = {
	"Function has completed successfully",
	"Function should be canceled",
	"Not enough memory on host", 
	"Slot ID is invalid", 
	"Unrecoverable error",
	"The requested function could not be performed",
	"Supplied arguments not appropriate",
	"No new events available",
	"Native thread support required",
	"Locking not available",
	"Attribute is read-only",
	"Attribute is sensitive and cannot be revealed",
	"Attribute type is invalid",
	"Attribute value is invalid", 
	"Data is invalid",
	"Invalid data length",
	"Device error",
	"Not enough memory on device",
	"Device has been removed",
	"Encrypted data is invalid",
	"Encrypted data length is out of range",
	"Function has been canceled",
	"No function is executing in parallel",
	"Function is executing in parallel",
	"The requested function is not supported",
	"Key handle is invalid",
	"Key size is out of range",
	"Key type is inconsistent with mechanism",
	"Key not needed, extraneous key supplied", 
	"Key has been changed",
	"Key needed, no key supplied",
	"The value of the specified key cannot be digested",
	"Function not permitted for this key",
	"Key cannot be wrapped",
	"Key is unextractable",
	"Mechanism invalid",
	"Mechanism parameter is invalid",
	"Object handle is invalid",
	"Another operation is already active",
	"Operation has not been initialized",
	"Pin is incorrect",
	"New PIN cotains invalid characters",
	"New PIN length is out of range",
	"Pin has expired",
	"Pin is locked",
	"Session has been closed",
	"Session limits have been reached",
	"An exclusive session already exists",
	"Session handle is invalid",
	"Parallel execution is not supported",
	"Session is read-only",
	"A session with the token is already open",
	"A read-only session already exists and the SO cannot be logged in",
	"A read/write SO session already exists and the SO cannot be logged in",
	"Signature is invalid",
	"Signature length is out of range",
	"Template is incomplete",
	"Template is inconsistent",
	"Slot does not contain a token",
	"The token was not recognized",
	"Token is write-protected",
	"Unwrapping key handle is invalid",
	"Unwrapping key size is out of range",
	"Unwrapping key is inconsistent with mechanism", 
	"A user is already logged in",
	"A user is not logged in",
	"The user's PIN has not been initialized",
	"User type is invalid",
	"Another user is already logged in",
	"Too many users logged in",
	"Wrapped key is invalid",
	"Wrapped key length is out of range",
	"Wrapping key handle is invalid",
	"Wrapping key size is invalid",
	"Wrapping key type is inconsistent with mechanism",
	"Random number generator does not accept seeding",
	"The token does not have a random number generator",
	"Insertion_CALLBACK_SET",
	"The slot does not support token insertion callbacks",
	"Buffer too small",
	"The saved operations state is invalid and cannot be restored",
	"The requested information is sensitive and cannot be revealed",
	"The operations state cannot be saved",
	"Cryptoki is not yet initialized",
	"Cryptoki is already initialized",
	"Mutex object is bad",
	"Mutex is not locked"
    };

    // Current error code.
    int code;

    /**
     * Constructor: creates a PKCS11Exception with the given message code.
     */
    public PKCS11Exception(int code) {
	// super must come first, so the message is computed from the code before the field is set;
	// errorMessage is static and reads no instance state.
	super(errorMessage(code));
	this.code = code;
    }

    /**
     * Constructor: creates a PKCS11Exception with a caller-supplied message.
     */
    public PKCS11Exception(String message) {
	super(message);
	// Whatever the message text, getCode then returns VENDOR_DEFINED, the same value the int
	// constructor would store for a code of exactly 0x80000000.
	this.code = VENDOR_DEFINED;
    }

    /**
     * Returns the code given to the int constructor, or VENDOR_DEFINED when the String constructor
     * was used.
     */
    public int getCode() {
	return code;
    }
    /**
     * Splits an int into four bytes, most significant first: byte i takes the 8 bits starting at
     * bit (3 - i) * 8. For 0x80000001 the result is {0x80, 0x00, 0x00, 0x01}.
     */
    private static byte[] int2octet(int input)
    {
	byte[] output = new byte[4];

	// The unsigned shift >>> moves the wanted byte to the low end without copying the sign bit;
	// the mask keeps just those 8 bits before the narrowing cast.
	for(int i = 0; i < 4; i++) output[i] = (byte)(((input >>> ((3-i) * 8)) & 0xFFL));

	return output;
    }
    /**
     * Rebuilds the first four bytes of input, most significant first, into a non-negative long,
     * undoing int2octet, so the result equals the original int read as unsigned; input must hold
     * at least four bytes.
     */
    private static long octet2long(byte[] input)
    {
	long output = 0L;

    // Masking each byte with 0xFFL before shifting stops sign extension: byte 0x80 is -128, and
    // without the mask it would set every high bit of the long and make the result negative.
    for(int i = 0; i < 4; i++)
    	output = output | ((input[i] & 0xFFL) << (((3-i) * 8)));

	return output;		
    }
    // Given an error code, compute the error message.
    static String errorMessage(int code) {
        // VENDOR_DEFINED is a single bit, so this test is true exactly when the top bit is clear,
        // that is for every non-negative code.
        if((code & VENDOR_DEFINED) != VENDOR_DEFINED){
    	    // Linear search that depends on codes and messages being aligned by index; the first
    	    // match wins, so a duplicate value in codes would hide any later entry with that
    	    // value.
    	    for (int i = 0; i < messages.length; i++) {
    		if (codes[i] == code) {
        		return messages[i];
    		}
    	    }

            // Codes absent from the table are printed in lowercase hex, so a gap value such as
            // 0x61 gives "Unknown error (0x61)".
            return "Unknown error (0x"+Integer.toHexString(code)+")";
        }

        // The int is split into bytes and rebuilt as an unsigned long, so the printed hex has no
        // minus sign: 0x80000001 gives bytes 80 00 00 01, then long 0x80000001, then "Vendor
        // defined error (0x80000001)".
        byte[] bytes = int2octet(code);
        long error = octet2long(bytes);
        return "Vendor defined error (0x" + Long.toHexString(error) + ")";
    }
}
