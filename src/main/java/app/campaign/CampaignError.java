/*
 * Lists the failure kinds reported for campaigns, each with a key string. DisplayCampaignTask maps
 * an exception message back to a constant by comparing it with these keys.
 */
package app.campaign;

public enum CampaignError {
    INVALID_CAMPAIGN_PAYLOAD("invalid_campaign_payload"),
    INVALID_CAMPAIGN_ICON("invalid_campaign_icon"),
    INVALID_CAMPAIGN_IMAGE("invalid_campaign_image"),
    DISPLAY_CAMPAIGN_EXCEPTION("display_campaign_exception"),
    DISPLAY_CAMPAIGN_ERROR("display_campaign_error"),
    DISPLAY_CAMPAIGN_NO_ACTIVITY("display_campaign_no_activity"),
    SETUP_CAMPAIGN_EXCEPTION("setup_campaign_exception"),
    GIOSG_ERROR_TIMEOUT("giosg_timed_out"),
    MISSING_CSTUDIO_ENDPOINT("missing_cstudio_endpoint");
    
    public final String key;

    private CampaignError(String str) {
        this.key = str;
    }
}
