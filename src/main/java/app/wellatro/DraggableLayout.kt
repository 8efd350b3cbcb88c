package app.wellatro

import android.content.Context
import android.content.res.Resources
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import app.campaign.CampaignListener
import app.campaign.SdkCoordinator
import androidx.core.content.ContextCompat
import com.minevel.aiqua.sdk.R
import app.logging.Logger3
import org.json.JSONException
import org.json.JSONObject

/**
 * Layout containing a draggable view and a delete button at the bottom of the layout.
 *
 * Dropping the draggable view on the delete button dismisses it. Otherwise the draggable view
 * snaps to the left or right edge of the layout when it is released.
 */
internal abstract class DraggableLayout(context: Context, val actionListener: CampaignListener) : RelativeLayout(context) {
    /**
     * Button used to delete the draggable view.
     */
    val deleteButton: IconImageView

    /**
     * The width of the layout.
     */
    var viewWidth: Int

    /**
     * The height of the layout.
     */
    var viewHeight: Int

    /**
     * The horizontal distance between the touch coordinate and the draggable view's
     * coordinate, kept during a drag.
     */
    var dragOffsetX = 0f

    /**
     * The vertical distance between the touch coordinate and the draggable view's
     * coordinate, kept during a drag.
     */
    var dragOffsetY = 0f

    /**
     * The X translation the draggable view snaps to on the left edge of the layout.
     */
    var leftEdgeX = 0f

    /**
     * The X translation the draggable view snaps to on the right edge of the layout.
     */
    var rightEdgeX = 0f

    /**
     * The dimensions of the SDK.
     */
    val dimension: CampaignDimensions

    /**
     * The draggable view of this layout.
     */
    abstract val draggableView: CampaignView

    /**
     * Follows the draggable view, so the edge used by snapToEdge changes as soon as a drag flips
     * the badge side.
     */
    val direction: Direction
        get() = draggableView.direction

    init {
        // Width and height start from the display size and are replaced with the real size in
        // onSizeChanged of subclasses.
        val dm = resources.displayMetrics
        deleteButton = IconImageView(context, null)
        // These lookups discard their results; only the button size and bottom margin are used.
        context.resources.getDimension(R.dimen.ib_bub_arh)
        context.resources.getDimension(R.dimen.ib_icon_margin)
        context.resources.getDimension(R.dimen.ib_close_size)
        context.resources.getDimension(R.dimen.shadow_r)
        context.resources.getDimension(R.dimen.shadow_dx)
        context.resources.getDimension(R.dimen.shadow_dy)
        val buttonSize = context.resources.getDimension(R.dimen.ib_delete_size).toInt()
        val bottomMargin = context.resources.getDimension(R.dimen.ib_delete_margin).toInt()
        context.resources.getDimension(R.dimen.ib_delete_distance)
        context.resources.getDimension(R.dimen.ib_bub_spacing)
        context.resources.getDimension(R.dimen.ib_shadow_radius)
        // The delete button is a square of buttonSize, centred at the bottom and lifted by
        // bottomMargin.
        val params = LayoutParams(buttonSize, buttonSize)
        params.addRule(ALIGN_PARENT_BOTTOM)
        params.addRule(CENTER_HORIZONTAL)
        params.bottomMargin = bottomMargin
        deleteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.delete_button_1))
        deleteButton.setLayoutParams(params)
        // Hidden until a drag passes the touch slop; the touch listener shows it again.
        deleteButton.setVisibility(GONE)
        viewHeight = dm.heightPixels
        viewWidth = dm.widthPixels
        dimension = CampaignDimensions(context)
    }

    /**
     * Snaps the draggable view to the edge of its current direction and keeps it inside the
     * vertical bounds of the layout.
     * @param atOnce if true, the view is moved without animation.
     */
    fun snapToEdge(atOnce: Boolean) {
        // Skipped during a drag so that a layout pass cannot pull the view away from the finger.
        if (draggableView.dragging) {
            return
        }
        val edgeX = when (direction) {
            Direction.LEFT -> leftEdgeX
            Direction.RIGHT -> rightEdgeX
        }
        // Both bounds start at the icon margin; the lower bound is then turned into a maximum Y.
        val topAllowedY = dimension.iconMargin
        var bottomAllowedY = dimension.iconMargin

        // When the expanded view is at least as tall as the layout minus both margins, the lower
        // bound stays at the margin, so any Y above it is pulled back to the margin.
        if ((draggableView as InAppBadgeView).expanded && draggableView.height.toFloat() >= viewHeight - 2 * bottomAllowedY) {
            // Case 1: Message view is larger than the allowed dragging area.
        } else {
            // Case 2: Message or icon are smaller than the allowed dragging area.
            bottomAllowedY = if ((draggableView as InAppBadgeView).expanded) {
                // Example: viewHeight 1000, height 300, margin 20 gives a maximum Y of 680.
                viewHeight - draggableView.height - bottomAllowedY
            } else {
                viewHeight - dimension.iconSize - bottomAllowedY
            }
        }

        // The lower bound is checked first, so if it is below the top bound the view goes to the
        // lower bound.
        val endY = when {
            draggableView.y > bottomAllowedY -> bottomAllowedY
            draggableView.y < topAllowedY -> topAllowedY
            else -> draggableView.y
        }
        if (atOnce) {
            draggableView.translationX = edgeX
            draggableView.translationY = endY
        } else {
            // A 200 ms animation; calling animate() again replaces a running move of the same
            // properties.
            draggableView.animate()
                .translationX(edgeX)
                .translationY(endY)
                .setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    /**
     * Logs a layout whose drag bounds are empty or inverted, together with the screen density.
     */
    fun reportError() {
        try {
            val obj = JSONObject()
            obj.put("cause", "coerceIn")
            obj.put("filename", "DraggableLayout")
            obj.put("density", Resources.getSystem().displayMetrics.density)
            SdkCoordinator.getInstance(context).logException(obj)
        } catch (e: JSONException) {
            Logger3.error(e)
        }
    }
}
