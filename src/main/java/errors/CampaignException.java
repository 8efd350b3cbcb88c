/*
 * A checked exception whose message carries only an error key, so the catching code can look up
 * the matching CampaignError by that key.
 */
package errors;

/**
 * A campaign that cannot be set up or shown; the message is the CampaignError key, such as
 * "invalid_campaign_icon", that the listener maps back to a CampaignError.
 */
public class CampaignException extends Exception {
    public CampaignException(String key) {
        super(key);
    }
}
