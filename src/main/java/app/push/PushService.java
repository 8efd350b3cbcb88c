/*
 * Names the push services the SDK knows; FCM is the only constant.
 */
package app.push;

/** A push service the SDK logs device tokens for. */
public enum PushService {
    FCM
}
