// Stand-in for BouncyCastle's JcaJceHelper under a renamed name (= jca.ProviderHelper): the JCA factories a TLS
// crypto back end takes its algorithms from. app.crypto.keyset.SessionStore kind 15 implements it over one Provider
// (BC's ProviderJcaJceHelper); the TLS back end (CryptoManager kind 3) is never run by the app's jobs.
package jca;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public interface CryptoHelper {
    Cipher createCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;

    Mac createMac(String algorithm) throws NoSuchAlgorithmException;

    KeyAgreement createKeyAgreement(String algorithm) throws NoSuchAlgorithmException;

    AlgorithmParameters createAlgorithmParameters(String algorithm) throws NoSuchAlgorithmException;

    MessageDigest createMessageDigest(String algorithm) throws NoSuchAlgorithmException;

    MessageDigest createDigest(String algorithm) throws NoSuchAlgorithmException;

    Signature createSignature(String algorithm) throws NoSuchAlgorithmException;

    KeyFactory createKeyFactory(String algorithm) throws NoSuchAlgorithmException;

    KeyPairGenerator createKeyPairGenerator(String algorithm) throws NoSuchAlgorithmException;

    /** An X.509 certificate factory. */
    CertificateFactory createCertificateFactory() throws CertificateException;
}
