package com.ibm.pkcs11;

/**
 * Stand-in for the PKCS#11 wrapper's object handle type (the library itself is not in the tree):
 * only named as a type by PKCS11Session.
 */
public class PKCS11Object {
}
