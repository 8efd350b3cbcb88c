/*
 * Receives campaign callbacks: an action, dismissal, an error with its details map, and display.
 */
package app.campaign;

import errors.CampaignException;

import java.util.Map;

public interface CampaignListener {
    void onAction(CampaignException action);

    void onDismiss();

    void onError(CampaignError campaignError, Map map);

    void onShow();
}
