/*
 * Carries the description, manufacturer, capability flags and hardware and firmware versions
 * reported for one PKCS#11 slot. tokenPresent, removableDevice and hardwareSlot each test one bit
 * of the flag mask. toString builds a multi-line report, rendering the versions with
 * PKCS11.versionString and the flags with PKCS11.flagsToString over the parallel flagList and
 * flagNames arrays.
 */
package com.ibm.pkcs11;

/*************************************************************************
 * The PKCS#11 slot information.
 *************************************************************************/
public class PKCS11SlotInfo {

    // Flags (reflect slot capabilities).
    public final static int TOKEN_PRESENT         = 0x00000001;
    public final static int REMOVABLE_DEVICE      = 0x00000002;
    public final static int HW_SLOT               = 0x00000004;

    /**
     * Matched to flagNames by position, so each bit and its name must share an index.
     */
    static int [] flagList = {
	TOKEN_PRESENT, REMOVABLE_DEVICE, HW_SLOT
    };
    static String [] flagNames = {
	"TOKEN_PRESENT", "REMOVABLE_DEVICE", "HW_SLOT"
    };

    // Slot description.
    private String description; 
    // Slot manufacturer. 
    private String manufacturer;
    // Slot flags.
    private int flags;
    // Slot hardware version.
    private int hardwareVersion;
    // Slot firmware version. 
    private int firmwareVersion;

    public PKCS11SlotInfo(String description, String manufacturer, 
			  int flags, int hardwareVersion, int firmwareVersion) {
	this.description     = description;
	this.manufacturer    = manufacturer;
	this.flags           = flags;
	this.hardwareVersion = hardwareVersion;
	this.firmwareVersion = firmwareVersion;
    }

    public String description() { 
	return description; 
    }

    public String manufacturer(){ 
	return manufacturer; 
    }

    public int flags() { 
	return flags; 
    }

    public int hardwareVersion() {
	return hardwareVersion; 
    }

    public int firmwareVersion() { 
	return firmwareVersion; 
    }

    /**
     * Each of these tests one bit: for flags 0x5, tokenPresent and hardwareSlot are true and
     * removableDevice is false.
     */
    public boolean tokenPresent() { 
	return ((flags & TOKEN_PRESENT) != 0); 
    }

    public boolean removableDevice() { 
	return ((flags & REMOVABLE_DEVICE) != 0); 
    }

    public boolean hardwareSlot() { 
	return ((flags & HW_SLOT) != 0); 
    }

    public String toString() {
	// Separates flag names with " | " including spaces, unlike the bare "|" used for mechanism
	// info; a null description or manufacturer prints as "null" through string concatenation.
	return "PKCS11SlotInfo:\n    Description:       " + description +
	    "\n    Manufacturer:      " + manufacturer +
	    "\n    Flags:             " + flagsToString(" | ") +
	    "\n    Hardware version:  "    + PKCS11.versionString(hardwareVersion) +
	    "\n    Firmware version:  "    + PKCS11.versionString(firmwareVersion);
    }

    // Convert flags to string.
    public String flagsToString(String separator) {
	return PKCS11.flagsToString(flags, flagList, flagNames, separator);
    }
}
