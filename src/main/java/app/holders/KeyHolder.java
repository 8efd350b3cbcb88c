/*
 * Holds one public key string; volatile so that a key written on one thread is seen by readers on
 * other threads.
 */
package app.holders;

/** The CymeNia public key fetched for a host (ConfigureTask kind 0). */
public final class KeyHolder {
    public volatile String publicKey;
}
