package com.ibm.pkcs11;

/*************************************************************************
 * The PKCS#11 session class.
 *************************************************************************/
public abstract class PKCS11Session {

    // Constructors.
    protected PKCS11Session() {}

    // Public methods.

    // Call PKCS#11 C_CancelFunction.
    public abstract void cancelFunction() throws PKCS11Exception;

    // Call PKCS#11 C_CloseSession.
    public abstract void close() throws PKCS11Exception;

    // Call PKCS#11 C_CopyObject.
    public abstract PKCS11Object copy(PKCS11Object object, int[] attributeTypes,
                           Object[] attributeValues) throws PKCS11Exception;

    // Call PKCS#11 C_CreateObject.
    public abstract PKCS11Object createObject(int[] attributeTypes,
                                Object[] attributeValues) throws PKCS11Exception;

    // Call PKCS#11 C_Decrypt.
    public abstract int decrypt(byte[] encryptedData, int encryptedDataOffset,
                      int encryptedDataLen, byte[] data,
                      int dataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DecryptDigestUpdate.
    public abstract int decryptDigestUpdate(byte[] encryptedData, int encryptedDataOffset,
           int encryptedDataLen, byte[] data, int dataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DecryptFinal.
    public abstract int decryptFinal(byte[] lastData, int lastDataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DecryptInit.
    public abstract void decryptInit(int mechanismType, Object parameter,
                       PKCS11Object decryptionKey) throws PKCS11Exception;

    // Call PKCS#11 C_DecryptUpdate.
    public abstract int decryptUpdate(byte[] encryptedData, int encryptedDataOffset,
        int encryptedDataLen, byte[] data, int dataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DecryptVerifyUpdate.
    public abstract int decryptVerifyUpdate(byte[] encryptedData, int encryptedDataOffset,
           int encryptedDataLen, byte[] data, int dataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DeriveKey.
    public abstract PKCS11Object deriveKey(int mechanismType, Object parameter,
                             PKCS11Object basekey,
                             int[] attributeTypes, Object[] attributeValues)
        throws PKCS11Exception;

    // Call PKCS#11 C_DestroyObject.
    public abstract void destroyObject(PKCS11Object object)
        throws PKCS11Exception;

    // Call PKCS#11 C_Digest.
    public abstract int digest(byte[] data, int dataOffset, int dataLen, byte[] digest,
                 int digestOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DigestEncryptUpdate.
    public abstract int digestEncryptUpdate(byte[] data, int dataOffset, int dataLen, byte[] encryptedData,
				   int encryptedDataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DigestFinal.
    public abstract int digestFinal(byte[] digest, int digestOffset) throws PKCS11Exception;

    // Call PKCS#11 C_DigestInit.
    public abstract void digestInit(int mechanismType, Object parameter)
	throws PKCS11Exception;

    // Call PKCS#11 C_DigestKey.
    public abstract void digestKey(PKCS11Object key)
        throws PKCS11Exception;

    // Call PKCS#11 C_DigestUpdate.
    public abstract void digestUpdate(byte[] data, int dataOffset,
                        int dataLen) throws PKCS11Exception;

    // Call PKCS#11 C_Encrypt.
    public abstract int encrypt(byte[] data, int dataOffset, int dataLen, byte[] encryptedData,
                  int encryptedDataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_EncryptFinal
    public abstract int encryptFinal(byte[] encryptedData, int encryptedDataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_EncryptInit.
    public abstract void encryptInit(int mechanismType, Object parameter,
                       PKCS11Object encryptionKey) throws PKCS11Exception;

    // Call PKCS#11 C_EncryptUpdate.
    public abstract int encryptUpdate(byte[] data, int dataOffset, int dataLen, byte[] encryptedData,
                         int encryptedDataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_FindObjects.
    public abstract PKCS11Object findObject() throws PKCS11Exception;

    // Call PKCS#11 C_FindObjectsFinal.
    public abstract void findObjectsFinal() throws PKCS11Exception;

    // Call PKCS#11 C_FindObjectsInit.
    public abstract void findObjectsInit(int[] attributeTypes, Object[] attributeValues)
	throws PKCS11Exception;

    // Call PKCS#11 C_GenerateKey.
    public abstract PKCS11Object generateKey(int mechanismType, Object parameter,
                              int[] attributeTypes, Object[] attributeValues)
        throws PKCS11Exception;

    // Call PKCS#11 C_GenerateKeyPair.
    public abstract PKCS11Object[] generateKeyPair(int mechanismType, Object parameter,
                            int[] publicKeyAttributeTypes,
                            Object[] publicKeyAttributeValues,
			    int[] privateKeyAttributeTypes,
                            Object[] privateKeyAttributeValues)
        throws PKCS11Exception;

    // Call PKCS#11 C_GenerateRandom.
    public abstract void generateRandom(byte[] bytes, int offset, int size)
	throws PKCS11Exception;

    // Call PKCS#11 C_GetAttributeValue for a single attribute.
    public abstract Object getAttributeValue(PKCS11Object object, int attributeType)
	throws PKCS11Exception;

    // Call PKCS#11 C_GetAttributeValue for multiple attributes.
    public abstract Object[] getAttributeValues(PKCS11Object object,
				  int[] attributeTypes,
				  int attributeTypesLength)
	throws PKCS11Exception;

    // Call PKCS#11 C_GetAttributeValue for a single boolean attribute.
    public abstract boolean getBoolAttributeValue(PKCS11Object object, int attributeType)
	throws PKCS11Exception;

    // Call PKCS#11 C_GetFunctionStatus.
    public abstract boolean getFunctionStatus()
        throws PKCS11Exception;

    // Returns the session identifier.
    public abstract Object getID ();

    // Call PKCS#11 C_GetSessionInfo.
    public abstract PKCS11SessionInfo getInfo() throws PKCS11Exception;

    // Call PKCS#11 C_GetOperationState.
    public abstract byte[] getOperationState() throws PKCS11Exception;

    // Returns the slot which this session was opened to access.
    public abstract PKCS11Slot getSlot();

    // Call PKCS#11 C_InitPIN.
    public abstract void initPIN(Object pin) throws PKCS11Exception;

    // Call PKCS#11 C_Login.
    public abstract void login(boolean userType, Object pin)
	throws PKCS11Exception;

    // Call PKCS#11 C_Logout.
    public abstract void logout() throws PKCS11Exception;

    // Call PKCS#11 C_SeedRandom.
    public abstract void seedRandom(byte[] bytes, int offset, int size)
	throws PKCS11Exception;

    // Call PKCS#11 C_SetOperationState.
    public abstract void setOperationState(byte[] operationState,
                             PKCS11Object encryptionKey,
                             PKCS11Object authenticationKey)
        throws PKCS11Exception;

    // Call PKCS#11 C_SetPIN.
    public abstract void setPIN(Object oldPin, Object newPin) 
	throws PKCS11Exception;
    
    // Call PKCS#11 C_Sign.
    public abstract int sign(byte[] data, int dataOffset, int dataLen, byte[] signature,
               int signatureOffset) throws PKCS11Exception;

    // Call PKCS#11 C_SignEncryptUpdate.
    public abstract int signEncryptUpdate(byte[] data, int dataOffset, int dataLen, byte[] encryptedData,
                        int encryptedDataOffset) throws PKCS11Exception;
    
    // Call PKCS#11 C_SignFinal.
    public abstract int signFinal(byte[] signature, int signatureOffset) throws PKCS11Exception;

    // Call PKCS#11 C_SignInit.
    public abstract void signInit(int mechanismType, Object parameter, PKCS11Object signKey)
        throws PKCS11Exception;

    // Call PKCS#11 C_SignRecover.
    public abstract int signRecover(byte[] data, int dataOffset, int dataLen, byte[] signature,
                      int signatureOffset) throws PKCS11Exception;

    // Call PKCS#11 C_SignRecoverInit.
    public abstract void signRecoverInit(int mechanismType, Object parameter, PKCS11Object signKey)
        throws PKCS11Exception;
    
    // Call PKCS#11 C_SignUpdate.
    public abstract void signUpdate(byte[] data, int dataOffset, int dataLen) throws PKCS11Exception;
    
    // Call PKCS#11 C_UnwrapKey.
    public abstract PKCS11Object unwrapKey(int mechanismType, Object parameter,
			    PKCS11Object unwrappingKey,
			    byte[] wrappedKey, int wrappedKeyOffset, int wrappedKeyLen,
			    int[] attributeTypes, Object[] attributeValues)
	throws PKCS11Exception;

    // Call PKCS#11 C_Verify.
    public abstract boolean verify(byte[] data, int dataOffset, int dataLen, byte[] signature,
                 int signatureOffset, int signatureLen) throws PKCS11Exception;

    // Call PKCS#11 C_VerifyFinal.
    public abstract boolean verifyFinal(byte[] signature, int signatureOffset, int signatureLen) throws PKCS11Exception;

    // Call PKCS#11 C_VerifyInit.
    public abstract void verifyInit(int mechanismType, Object parameter, PKCS11Object verifyKey)
        throws PKCS11Exception;

    // Call PKCS#11 C_VerifyRecover.
    public abstract int verifyRecover(byte[] signature, int signatureOffset, int signatureLen, byte[] data,
                        int dataOffset) throws PKCS11Exception;

    // Call PKCS#11 C_VerifyRecoverInit.
    public abstract void verifyRecoverInit(int mechanismType, Object parameter, PKCS11Object verifyKey)
        throws PKCS11Exception;

    // Call PKCS#11 C_VerifyUpdate.
    public abstract void verifyUpdate(byte[] data, int dataOffset, int dataLen) throws PKCS11Exception;

    // Call PKCS#11 C_WrapKey.
    public abstract int wrapKey(int mechanismType, Object parameter,
	            PKCS11Object wrappingKey, PKCS11Object key,
		    byte[] wrappedKey, int wrappedKeyOffset) throws PKCS11Exception;
}
