package com.ibm.pkcs11;

/**
 * Stand-in for the PKCS#11 wrapper's slot type (the library itself is not in the tree): only
 * named as the return type of PKCS11Session.getSlot().
 */
public class PKCS11Slot {
}
