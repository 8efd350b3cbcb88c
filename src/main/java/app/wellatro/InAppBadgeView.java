/*
 * Campaign view for a badge: a GifView icon, an optional close button and, when campaign.type is
 * 1, a left and a right message bubble, each with an optional close button. Only the bubble on the
 * side of the current direction is ever shown. toggleMessages expands or collapses it, either
 * animated, which also tracks "open"/"close" events, or at once. The expanded flag is shared
 * state: each toggle flips it and setBadgeDirection reads it to decide visibility.
 * setupMessageDrawable sets the bubble size that the slide and lift offsets depend on.
 */
package app.wellatro;

import com.minevel.aiqua.sdk.R;
import android.content.Context;
import android.support.v4.media.session.CampaignActions;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.minevel.aiqua.sdk.inapp.ui.CloseButton;
import com.minevel.aiqua.sdk.inapp.ui.GifView;
import com.minevel.aiqua.sdk.inapp.ui.MessageView;

import errors.CampaignException;
import app.inapp.InAppContent;
import kotlin.jvm.internal.Intrinsics;

public final class InAppBadgeView extends CampaignView {

    public final GifView badgeView;
    /**
     * Copied from campaign.type. Only 1 enables the bubbles; any other value leaves the bubble and
     * bubble close fields null and both sizes zero.
     */
    public final int layoutMode;
    public final @Nullable CloseButton closeButton;
    public final @Nullable MessageView leftMessage, rightMessage;
    public final @Nullable CloseButton leftClose, rightClose;
    /**
     * Size of the left bubble drawable, filled by setupMessageDrawable. The width sets the slide
     * distance (one third of it) and the height sets the upward lift when collapsing.
     */
    public int messageHeight, messageWidth;
    public boolean expanded = false;

    public InAppBadgeView(final Context context, final InAppContent campaign, final Direction direction, final BadgeLayout layout, final BadgeLayout altLayout) throws CampaignException {
        super(context, campaign, direction, layout, altLayout);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(campaign, "campaign");

        this.layoutMode = campaign.type;

        // With clipping off, bubbles that are shifted and scaled by the animations, and the
        // shadows, can still draw past this view's edges.
        setClipChildren(false);
        setClipToPadding(false);

        inflate(context, R.layout.creative_in_app_badge, this);

        final View badgeView = findViewById(R.id.badgeView);
        Intrinsics.checkNotNullExpressionValue(badgeView, "findViewById(R.id.badgeView)");
        this.badgeView = (GifView) badgeView;

        setBadgeView(campaign);

        final CloseButton closeButton;
        // The badge close button is looked up only when the campaign asks for it; its mode 0
        // listener fires action 3.
        this.closeButton = closeButton = campaign.badgeCloseButton ? (CloseButton) findViewById(R.id.closeButton) : null;
        if (closeButton != null) {
            closeButton.setDrawable(true);
            closeButton.setOnClickListener(new BadgeClickListener(this, 0));

            closeButton.setVisibility(View.VISIBLE);
        }

        // Layout mode 1 shows the message bubbles beside the badge.
        if (layoutMode == 1) {
            final MessageView leftMessage = this.leftMessage = (MessageView) findViewById(R.id.leftBubbleView);
            leftMessage.setVisibility(View.INVISIBLE);
            final MessageView rightMessage = this.rightMessage = (MessageView) findViewById(R.id.rightBubbleView);
            rightMessage.setVisibility(View.INVISIBLE);

            if (layoutMode == 1) {
                // The screen width in pixels bounds the bubble width.
                setupMessageDrawable(getResources().getDisplayMetrics().widthPixels);

                final String text = getCampaign().text;
                // Vertical gap between the icon and the bubble, floored at zero; half of it goes
                // to the initializer. Example: iconSize 120 and messageHeight 80 give 40, so 20 is
                // passed.
                final int idealHeight = Math.max((int)getDimension().iconSize - messageHeight, 0);

                final MessageViewInitializer initializer = new MessageViewInitializer(text, idealHeight / 2, this);
                initializer.invoke(leftMessage);
                initializer.invoke(rightMessage);
            } else {
                messageHeight = messageWidth = 0;
            }

            // Mode 1 listeners make these buttons collapse the bubble with animation.
            if (campaign.creativeCloseButton) {
                final CloseButton leftClose = (CloseButton) findViewById(R.id.closeButtonLeft);
                this.leftClose = leftClose;
                leftClose.setVisibility(View.INVISIBLE);
                final CloseButton rightClose = (CloseButton) findViewById(R.id.closeButtonRight);
                this.rightClose = rightClose;
                rightClose.setVisibility(View.INVISIBLE);

                leftClose.setDrawable(true);
                leftClose.setOnClickListener(new BadgeClickListener(this, 1));
                rightClose.setDrawable(true);
                rightClose.setOnClickListener(new BadgeClickListener(this, 1));
            } else {
                this.leftClose = this.rightClose = null;
            }

            if (expanded) setBadgeDirection(direction);
        } else {
            this.leftMessage = this.rightMessage = null;
            messageHeight = messageWidth = 0;
            this.leftClose = this.rightClose = null;
        }
    }

    @Override
    public @NonNull GifView getBadgeView() {
        return badgeView;
    }

    /**
     * Builds both bubble drawables from the campaign text and installs them; it does nothing
     * outside layout mode 1. Both use the same text and maximum width, so the left one's size is
     * stored for both. Example: 1080 - 16 margin - 120 icon - 8 padding - 4 radius leaves a 932 px
     * maximum.
     */
    public final void setupMessageDrawable(final int containerSizeSquare) {
        if (layoutMode != 1) return;

        // Just get maximum size of Bubble.
        final float contentWidth = containerSizeSquare - getDimension().iconMargin - getDimension().iconSize - getDimension().padding - getDimension().radius;

        final String bubbleBold = getCampaign().text;
        final BubbleDrawable leftDrawable = new BubbleDrawable(getContext(), bubbleBold, contentWidth, Direction.LEFT);
        final BubbleDrawable rightDrawable = new BubbleDrawable(getContext(), bubbleBold, contentWidth, Direction.RIGHT);

        messageHeight = leftDrawable.intrinsicHeight;
        messageWidth = leftDrawable.intrinsicWidth;

        final AppCompatImageView leftMessage = this.leftMessage, rightMessage = this.rightMessage;
        if (leftMessage != null) leftMessage.setImageDrawable(leftDrawable);
        if (rightMessage != null) rightMessage.setImageDrawable(rightDrawable);
    }

    /**
     * Snaps a view to the collapsed pose: 30% alpha, half scale and shifted by directionX. When
     * hide is set and the bubble is taller than the icon, it is also raised by a quarter of the
     * excess; with messageHeight 200 and iconSize 120 that is -20.
     */
    public final void moveView(final View animatedObject, final float directionX, final boolean hide) {
        final float directionY = hide && messageHeight > getDimension().iconSize ? -(messageHeight - getDimension().iconSize) / 4F : 0F;

        animatedObject.setAlpha(0.3F);
        animatedObject.setTranslationX(directionX);
        animatedObject.setTranslationY(directionY);
        animatedObject.setScaleX(0.5F);
        animatedObject.setScaleY(0.5F);
    }

    /**
     * Snaps a view back to the expanded rest pose.
     */
    public static void resetView(final View animatedObject) {
        animatedObject.setAlpha(1F);
        animatedObject.setTranslationX(0F);
        animatedObject.setTranslationY(0F);
        animatedObject.setScaleX(1F);
        animatedObject.setScaleY(1F);
    }

    /**
     * Starts from the collapsed pose and animates to rest over 200 ms, slowing down. animate is
     * passed as hide, so only the bubble (true), not its close button (false), starts lifted.
     */
    public final void showMessage(final AppCompatImageView message, final float directionX, final boolean animate) {
        message.setVisibility(View.VISIBLE);

        moveView(message, directionX, animate);

        final ViewPropertyAnimator animator = message.animate();
        animator.alpha(1F);
        animator.translationX(0F);
        animator.translationY(0F);
        animator.scaleX(1F);
        animator.scaleY(1F);
        animator.setDuration(200L);
        animator.setInterpolator(new DecelerateInterpolator(1F));
        animator.start();
    }

    /**
     * The reverse of showMessage: snaps to rest, then speeds into the collapsed pose over 200 ms.
     * At the end HideViewRunnable hides the view and may fire action 3 when repeat or
     * killOnCollapse is set.
     */
    public final void showMessageAnimated(final AppCompatImageView message, final float directionX, final boolean hide, final boolean repeat) {
        message.setVisibility(View.VISIBLE);

        resetView(message);

        final float directionY = hide && messageHeight > getDimension().iconSize ? -(messageHeight - getDimension().iconSize) / 4F : 0F;

        final ViewPropertyAnimator animator = message.animate();
        animator.alpha(0.3F);
        animator.translationX(directionX);
        animator.translationY(directionY);
        animator.scaleX(0.5F);
        animator.scaleY(0.5F);
        animator.setDuration(200L);
        animator.withEndAction(new HideViewRunnable(message, hide, repeat, this));
        animator.setInterpolator(new AccelerateInterpolator(1F));
        animator.start();
    }

    /**
     * Changes state at once, without animation. The caller passes the visible side first; only
     * that side's views change visibility, while the opposite side only takes the matching pose.
     */
    public final void toggleCollapsed(final MessageView leftMessage, final MessageView rightMessage, final CloseButton leftCloseButton, final CloseButton rightCloseButton, final float directionX0) {
        if (expanded) {
            moveView(leftMessage, directionX0, true);
            moveView(rightMessage, -directionX0, true);
            leftMessage.setVisibility(View.INVISIBLE);

            if (leftCloseButton != null && rightCloseButton != null) {
                moveView(leftCloseButton, directionX0, false);
                moveView(rightCloseButton, -directionX0, false);
                leftCloseButton.setVisibility(View.INVISIBLE);
            }

            expanded = false;
        } else {
            resetView(leftMessage);
            resetView(rightMessage);
            leftMessage.setVisibility(View.VISIBLE);

            if (leftCloseButton != null && rightCloseButton != null) {
                resetView(leftCloseButton);
                resetView(rightCloseButton);
                leftCloseButton.setVisibility(View.VISIBLE);
            }

            expanded = true;
        }
    }

    /**
     * Only the visible side animates. The opposite side snaps to the same pose, so it matches if
     * setBadgeDirection later switches sides. The close buttons join in only when both exist.
     */
    public final void toggleAnimated(final MessageView leftMessage, final MessageView rightMessage, final CloseButton leftCloseButton, final CloseButton rightCloseButton, final float directionX, final boolean repeat) {
        if (expanded) {
            showMessageAnimated(leftMessage, directionX, true, repeat);
            moveView(rightMessage, -directionX, true);

            if (leftCloseButton != null && rightCloseButton != null) {
                showMessageAnimated(leftCloseButton, directionX, false, repeat);
                moveView(rightCloseButton, -directionX, false);
            }

            CampaignActions.trackEvent(getNotificationId(), getContext(), "close");
            expanded = false;
        } else {
            showMessage(leftMessage, directionX, true);
            resetView(rightMessage);

            if (leftCloseButton != null && rightCloseButton != null) {
                showMessage(leftCloseButton, directionX, false);
                resetView(rightCloseButton);
            }

            CampaignActions.trackEvent(getNotificationId(), getContext(), "open");
            expanded = true;
        }
    }

    /**
     * Does nothing outside bubble mode or without both bubbles. The slide offset is a third of
     * messageWidth, negative for LEFT and positive for RIGHT; a width of 300 gives ±100. For RIGHT
     * the right views are passed first, so they become the visible pair.
     */
    public final void toggleMessages(final boolean allowAnimation, final boolean repeat) {
        if (layoutMode != 1) return;
        if (leftMessage == null || rightMessage == null) return;

        if (allowAnimation) {
            switch (getDirection()) {
                case LEFT: {
                    final float directionX0 = -messageWidth / 3F;
                    toggleAnimated(leftMessage, rightMessage, leftClose, rightClose, directionX0, repeat);
                    break;
                }

                case RIGHT: {
                    final float directionX0 = messageWidth / 3F;
                    toggleAnimated(rightMessage, leftMessage, rightClose, leftClose, directionX0, repeat);
                    break;
                }
            }
        } else {
            switch (getDirection()) {
                case LEFT: {
                    final float directionX0 = -messageWidth / 3F;
                    toggleCollapsed(leftMessage, rightMessage, leftClose, rightClose, directionX0);
                    break;
                }

                case RIGHT: {
                    final float directionX0 = messageWidth / 3F;
                    toggleCollapsed(rightMessage, leftMessage, rightClose, leftClose, directionX0);
                    break;
                }
            }
        }

        // Raising the icon, and the badge close button if it is shown, keeps them drawn above the
        // bubbles after each toggle.
        final GifView iconImageView = this.badgeView;
        iconImageView.bringToFront();

        final View closeButton = this.closeButton;
        if (closeButton != null && closeButton.getVisibility() == VISIBLE) closeButton.bringToFront();
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(final boolean newValue) {
        expanded = newValue;
    }

    public int getMessageWidth() {
        return messageWidth;
    }

    public void setMessageWidth(final int newValue) {
        messageWidth = newValue;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Two zero specs mean UNSPECIFIED with size 0, so the parent's limits are ignored and the
        // view measures at its content size.
        super.onMeasure(0, 0);
    }

    /**
     * Stores the direction. In bubble mode, only the bubble and close button on that side may
     * show, and only while expanded; the opposite side is always hidden.
     */
    public final void setBadgeDirection(@NonNull final app.wellatro.Direction direction) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        setDirection(direction);

        if (layoutMode != 1) return;

        final CloseButton rightCloseButton = this.rightClose;
        final MessageView rightMessage = this.rightMessage;
        final View leftCloseButton = this.leftClose;
        final MessageView leftMessage = this.leftMessage;

        switch (direction) {
            case LEFT: {
                if (expanded) {
                    if (leftMessage != null) leftMessage.setVisibility(View.VISIBLE);
                    if (leftCloseButton != null) leftCloseButton.setVisibility(View.VISIBLE);
                } else {
                    if (leftMessage != null) leftMessage.setVisibility(View.INVISIBLE);
                    if (leftCloseButton != null) leftCloseButton.setVisibility(View.INVISIBLE);
                }

                if (rightMessage != null) rightMessage.setVisibility(View.INVISIBLE);
                if (rightCloseButton != null) rightCloseButton.setVisibility(View.INVISIBLE);
                break;
            }

            case RIGHT: {
                if (leftMessage != null) leftMessage.setVisibility(View.INVISIBLE);
                if (leftCloseButton != null) leftCloseButton.setVisibility(View.INVISIBLE);

                if (expanded) {
                    if (rightMessage != null) rightMessage.setVisibility(View.VISIBLE);
                    if (rightCloseButton != null) rightCloseButton.setVisibility(View.VISIBLE);
                } else {
                    if (rightMessage != null) rightMessage.setVisibility(View.INVISIBLE);
                    if (rightCloseButton != null) rightCloseButton.setVisibility(View.INVISIBLE);
                }
                break;
            }

            // no default
        }
    }

}
