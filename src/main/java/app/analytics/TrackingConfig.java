/*
 * Two consent flags, both false until a caller sets them.
 */
package app.analytics;

/** What the user lets the SDK collect (= ConsentStatus: adConsent, locationConsent). */
public final class TrackingConfig {
    public boolean collectAaid;
    public boolean collectLocation;
}
