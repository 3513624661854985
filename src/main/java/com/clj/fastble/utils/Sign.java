/*
 * Signs and verifies strings with RSA through java.security.Signature, taking keys and signatures
 * as Base64 text. The public methods use SHA1withRSA and pass through private overloads. These
 * Base64-decode the key, build it with RSA, and turn the data into bytes with Enc.getBytes. They
 * then run the Signature init, update, then sign or verify sequence. Checked security exceptions
 * are rethrown as RuntimeException.
 */
package com.clj.fastble.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

public class Sign {

    public static final String SHA256withRSA = "SHA256withRSA";
    private static final String SHA1withRSA = "SHA1withRSA";
    /**
     * Both public entry points use this algorithm, so the SHA256withRSA constant does not affect
     * them.
     */
    private static final String DEFAULT_SIGNATURE_ALGORITHM = SHA1withRSA;

    private Sign(){};

    private static Signature getSignature(String algorithm) {
        try {
            return Signature.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean verify(Signature signature,PublicKey key, byte[] data, byte[] sign) {
        try {
            // A Signature must be initialized before update and verify, and each call gets its own
            // instance from getSignature.
            signature.initVerify(key);
            signature.update(data);
            // A non-matching signature returns false, while a badly encoded one throws
            // SignatureException, rethrown below as RuntimeException.
            return signature.verify(sign);
        } catch (InvalidKeyException | SignatureException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean verify(String algorithm, PublicKey key, String data, String sign) {
        return verify(getSignature(algorithm), key, Enc.getBytes(data), Enc.decode64(sign));
    }

    private static boolean verify(String algorithm, String publicKey, String data, String sign) {
        return verify(algorithm, RSA.publicKey(Enc.decode64(publicKey)), data, sign);
    }

    public static boolean verify(String publicKey, String data, String sign) {
        return verify(DEFAULT_SIGNATURE_ALGORITHM, publicKey, data, sign);
    }

    private static byte[] signature(Signature signature,PrivateKey key, byte[] data) {
        try {
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (InvalidKeyException | SignatureException e) {
            throw new RuntimeException(e);
        }
    }

    private static String signature(String algorithm, String privateKey, String data) {
        // The signature comes back as Base64 text, so it can be passed directly as the sign
        // argument of verify.
        return Enc.encode64(signature(getSignature(algorithm), RSA.privateKey(Enc.decode64(privateKey)), Enc.getBytes(data)));
    }

    public static String signature(String privateKey, String data) {
        return signature(DEFAULT_SIGNATURE_ALGORITHM, privateKey, data);
    }

}
