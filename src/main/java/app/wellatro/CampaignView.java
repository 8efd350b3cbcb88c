/*
 * Base class for views that show a draggable campaign badge. It keeps the campaign, its Direction,
 * its notification id and the size resources. setBadgeView checks the icon URL, attaches a
 * CampaignBadgeDrawer to the subclass's GifView, launches the image load on the main dispatcher
 * and installs the drag listener. Subclasses supply the GifView through getBadgeView.
 */
package app.wellatro;

import android.content.Context;
import android.widget.RelativeLayout;

import app.campaign.CampaignListener;
import app.inapp.InAppContent;

import com.minevel.aiqua.sdk.inapp.ui.GifView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import errors.CampaignException;

import app.logging.Logger3;

import app.tasks.ShowCampaignTask;

public abstract class CampaignView extends RelativeLayout {
    public float dragOffsetX;
    public float dragOffsetY;
    public boolean dragging;
    public final InAppContent campaign;
    public Direction direction;
    /**
     * The primary badge: getActionListener returns it as the CampaignListener, and icon errors are
     * reported to its onAction.
     */
    public final BadgeLayout actionListener;
    public final BadgeLayout secondaryBadge;
    public final long notificationId;
    public final CampaignDimensions dimension;

    public CampaignView(Context context, InAppContent campaign, Direction direction, BadgeLayout badgeLayout, BadgeLayout secondaryBadge) {
        super(context);
        this.campaign = campaign;
        this.direction = direction;
        this.actionListener = badgeLayout;
        this.secondaryBadge = secondaryBadge;
        this.notificationId = campaign.notificationId;
        this.dimension = new CampaignDimensions(context);
    }

    private static final void onInvalidBadge(CampaignView view) {
        // Reports the icon error to the badge instead of throwing it.
        view.actionListener.onAction(new CampaignException("invalid_campaign_icon"));
    }

    public static void reportInvalidBadge(CampaignView campaignView) {
        onInvalidBadge(campaignView);
    }

    public final CampaignListener getActionListener() {
        return this.actionListener;
    }

    public final InAppContent getCampaign() {
        return this.campaign;
    }

    public abstract GifView getBadgeView();

    public final CampaignDimensions getDimension() {
        return this.dimension;
    }

    public final Direction getDirection() {
        return this.direction;
    }

    public final long getNotificationId() {
        return this.notificationId;
    }

    public final void setBadgeView(InAppContent campaign) throws CampaignException {
        String badgeUrl = campaign.icon;
        // An empty URL or the literal text "null" is rejected by throwing before any loading
        // starts.
        if (badgeUrl.length() == 0 || badgeUrl.equals("null")) {
            throw new CampaignException("invalid_campaign_icon");
        }
        GifView gifView = getBadgeView();
        // Icon size in whole pixels, truncated from the dimension; for example, 56.7 px gives 56.
        int size = (int) this.dimension.iconSize;
        ShowCampaignTask invalidBadgeTask = new ShowCampaignTask(this, 7);
        // One drawer is created per GifView and reused on later calls, so calling again keeps the
        // same playback state.
        if (gifView.getGifState() == null) {
            CampaignBadgeDrawer newPlayer = new CampaignBadgeDrawer();
            gifView.setGifState(newPlayer);
            Logger3 logger = Logger3.logger;
            logger.debug("create player: %s, %d", newPlayer, Integer.valueOf(size));
        }
        CampaignBadgeDrawer player = gifView.getGifState();
        if (player != null) {
            Context context = gifView.getContext();
            ShowCampaignTask gifViewTask = new ShowCampaignTask(gifView, 5);
            ShowCampaignTask errorTask = new ShowCampaignTask(invalidBadgeTask, 6);
            MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
            // Launched with the default start on the main dispatcher. ImageLoadTask gets the URL,
            // size, drawer, view and context, plus the success and error tasks. This method
            // returns before the load completes.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoadTask(badgeUrl, size, player, gifView, context, gifViewTask, errorTask));
        }
        // Installed on every call, replacing any earlier touch listener on the badge view.
        getBadgeView().setOnTouchListener(new DragTouchListener(this));
    }

    public final void setDirection(Direction direction) {
        this.direction = direction;
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
