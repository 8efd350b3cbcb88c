package app.wellatro

import android.content.Context
import app.campaign.CampaignError
import app.campaign.CampaignListener
import app.inapp.InAppContent
import app.logging.Logger3
import errors.CampaignException

/**
 * Badge layout, which layers the delete button and the badge view.
 *
 * <p>The badge is placed at the top left or right of the layout. After it is dragged and
 * released, it snaps to the left or right edge of the layout. Dropping it on the delete button
 * at the bottom of the layout dismisses it.</p>
 */
internal class BadgeLayout @Throws(CampaignException::class) constructor(
    context: Context,
    campaign: InAppContent,
    listener: CampaignListener,
    toggleOnCollapse: Boolean
) : DraggableLayout(context, listener), CampaignListener {
    /**
     * The badge used to display the Campaign image and/or messages.
     */
    val badge: InAppBadgeView
    val campaign: InAppContent
    private val type: Int

    override val draggableView: CampaignView
        get() = badge

    val expanded: Boolean
        get() = (draggableView as InAppBadgeView).expanded

    val topMargin: Int
        get() = draggableView.y.toInt()

    fun updateEdges() {
        val badge = draggableView as InAppBadgeView
        // Negative message width moves the view left, so only the icon stays inset by the margin
        // from the left edge.
        leftEdgeX = -badge.messageWidth - dimension.radius + dimension.iconMargin
        rightEdgeX =
            viewWidth - dimension.iconMargin - dimension.iconSize - badge.messageWidth - dimension.radius
    }

    override fun onDismiss() {
        // In display mode 1 a dismiss collapses the messages instead of closing the campaign.
        if (type == 1) {
            if ((draggableView as InAppBadgeView).expanded) {
                val badgeConfig = campaign.badge
                if (badgeConfig != null && campaign.killOnCollapse && badgeConfig.asDeepLink) {
                    android.support.v4.media.session.CampaignActions.handleClick(context, campaign)
                }
            }
            // Runs whether or not the view was expanded before the dismiss.
            badge.toggleMessages(true, false)
        } else {
            actionListener.onDismiss()
        }
        snapToEdge(false)
    }

    override fun onShow() {
        actionListener.onShow()
    }

    override fun onAction(action: CampaignException) {
        actionListener.onAction(action)
    }

    override fun onError(errorCode: CampaignError?, args: Map<*, *>?) {
        actionListener.onError(errorCode, args)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger3.logger.log("onSizeChanged: %dx%d -> %dx%d", oldw, oldh, w, h)
        viewWidth = w
        viewHeight = h
        // Posted so that the message size and edges are worked out again after the layout pass.
        post(BadgeRunnable(this, 0))
    }

    /**
     * Creates a new BadgeLayout with the specified parameters.
     * @param context  the context of the view.
     * @param campaign the Campaign used to create the view.
     */
    init {
        this.campaign = campaign
        type = campaign.type
        val side: Direction
        val badgeConfig = campaign.badge
        side = if (badgeConfig == null) {
            Direction.LEFT
        } else {
            // An unknown or missing badge side falls back to LEFT.
            when (badgeConfig.align) {
                "topLeft" -> Direction.LEFT
                "topRight" -> Direction.RIGHT
                else -> Direction.LEFT
            }
        }
        badge = InAppBadgeView(context, campaign, side, this, this)
        (draggableView as InAppBadgeView).translationY = campaign.margin.toFloat()
        // The edges need the badge and its message width, so this call must come after the badge
        // is created.
        updateEdges()

        // Lets the badge draw outside its parent, since the edge positions can be negative.
        clipChildren = false

        // The delete button is added first so that it stays underneath the draggable view.
        addView(deleteButton)
        addView(draggableView)

        if (type == 1 && campaign.expanded) {
            (draggableView as InAppBadgeView).toggleMessages(toggleOnCollapse, false)
        }

        // Snaps the draggable view to the left or right position of the layout.
        post(BadgeRunnable(this, 1))
    }
}
