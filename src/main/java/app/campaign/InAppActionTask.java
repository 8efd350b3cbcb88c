/*
 * Runnable that acts on the InAppMessageView held as owner.delegate. Kind 0 reports the message as
 * displayed through the view's event listener, using its notification id and type. Any other kind
 * logs the close, flags the matching campaign as closePermanent in the campaign manager and saves
 * the campaigns.
 */
package app.campaign;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.bridge.MultiRoleAdapter;
import app.inapp.InAppContent;
import app.crypto.keyset.SessionStore;
import app.logging.Logger3;

public final class InAppActionTask implements Runnable {
    public final int kind;
    public final SessionStore owner;

    public InAppActionTask(SessionStore session, int n) {
        kind = n;
        owner = session;
    }

    // Reports the displayed message, or marks its campaign as closed permanently
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InAppMessageView obj = (InAppMessageView) owner.delegate
;
                MultiRoleAdapter messageListener = obj.eventListener;
                InAppContent message = obj.message;
                messageListener.notifyCampaignDisplayed(message.notificationId, message.type);
                return;
            }
            default: {
                Object[] arrobject = new Object[2];
                InAppMessageView in = (InAppMessageView) owner.delegate
;
                MultiRoleAdapter listener = in.eventListener;
                // The notification id goes into the log arguments and is also kept as the key for
                // the campaign lookup below.
                Long notificationId = (Long) (arrobject[0] = in.message.notificationId);
                arrobject[1] = in;
                Logger3.logger.info("onCloseCustomInAppPermanently: %s, %s", arrobject);
                // The listener's target must be the InAppCampaignManager, whose lock guards
                // activeCampaigns.
                InAppCampaignManager manager = (InAppCampaignManager) listener.target;
                ReentrantLock reentrantLock = (ReentrantLock) manager.lock;
                // The lookup, flag change and save all happen under the manager's lock. The
                // finally block releases it even if saveCampaigns throws.
                reentrantLock.lock();
                try {
                    LinkedHashMap campaigns = (LinkedHashMap) manager.activeCampaigns;
                    // If the map is null or the id is unknown, nothing changes and nothing is
                    // saved.
                    if (campaigns != null) {
                        InAppContent content = (InAppContent) campaigns.get(notificationId);
                        if (content != null) {
                            content.closePermanent = true;
                            manager.saveCampaigns();
                        }
                    }
                } finally {
                    reentrantLock.unlock();
                }
                return;
            }
        }
    }
}
