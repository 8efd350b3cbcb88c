/*
 * Drags the draggable view of a CampaignView's secondaryBadge layout with the finger. Moves past
 * the touch slop keep it inside the layout, show the delete button and switch the badge side when
 * its centre crosses the middle. On release, the badge is dismissed if it lands near the delete
 * button and otherwise snaps to an edge.
 */
package app.wellatro

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.buffer.ActionHelper
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

internal class DragTouchListener(val draggableView: CampaignView) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val layout = draggableView.secondaryBadge
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                draggableView.dragOffsetX = event.rawX
                draggableView.dragOffsetY = event.rawY
                // With these offsets, each move places the view at the raw touch position plus the
                // offset, so the same spot of the view stays under the finger.
                layout.dragOffsetY = layout.draggableView.y - draggableView.dragOffsetY
                layout.dragOffsetX = layout.draggableView.x - draggableView.dragOffsetX
            }
            MotionEvent.ACTION_MOVE -> {
                val touchSlop = ViewConfiguration.get(draggableView.context).scaledTouchSlop
                val hypot = hypot(
                    (event.rawX - draggableView.dragOffsetX).toDouble(),
                    (event.rawY - draggableView.dragOffsetY).toDouble()
                ).toFloat()
                // Moves that stay within the system touch slop of the down point are ignored, so a
                // tap is not read as a drag.
                if (hypot > touchSlop) {
                    draggableView.dragging = true

                    // The draggable view stays inside the layout, inset by the icon margin.
                    val minY = layout.dimension.iconMargin
                    val headerHeight = layout.dimension.iconSize
                    val maxY = layout.viewHeight - headerHeight - minY
                    // badgeView.x is subtracted so that the icon inside the draggable view, not
                    // the view's own origin, stays an icon margin away from each side.
                    val maxX = layout.viewWidth - headerHeight - layout.draggableView.badgeView.x - minY
                    val minX = -layout.draggableView.badgeView.x + minY
                    layout.draggableView.x = if (maxX > minX) {
                        (event.rawX + layout.dragOffsetX).coerceIn(minX, maxX)
                    } else {
                        // coerceIn throws when the minimum exceeds the maximum, so an empty range
                        // is logged and the position is left unclamped.
                        layout.reportError()
                        event.rawX + layout.dragOffsetX
                    }
                    layout.draggableView.y = if (maxY > minY) {
                        (event.rawY + layout.dragOffsetY).coerceIn(minY, maxY)
                    } else {
                        layout.reportError()
                        event.rawY + layout.dragOffsetY
                    }
                    layout.deleteButton.visibility = View.VISIBLE

                    // Evaluate which side of the layout the badge is on during a drag.
                    val relativeX =
                        ((headerHeight / 2 + (layout.draggableView.badgeView.x + layout.draggableView.x)) / layout.viewWidth).toDouble()
                    // Example: icon size 48, badge offset 100, view x 300 and width 1080 give (24
                    // + 400) / 1080 ≈ 0.39, so the side is LEFT.
                    val direction = if (relativeX <= 0.5) Direction.LEFT else Direction.RIGHT

                    // When the badge crosses the middle, it switches to the other side and the
                    // matching align value is written into the campaign config.
                    if (layout.direction !== direction) {
                        val campaign = layout.campaign
                        when (layout.direction) {
                            Direction.LEFT -> {
                                (layout.draggableView as InAppBadgeView).setBadgeDirection(Direction.RIGHT)
                                val badgeConfig = campaign.badge
                                badgeConfig?.align = "topRight"
                            }
                            Direction.RIGHT -> {
                                (layout.draggableView as InAppBadgeView).setBadgeDirection(Direction.LEFT)
                                val badgeConfig = campaign.badge
                                badgeConfig?.align = "topLeft"
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (draggableView.dragging) {
                    // The flag is cleared before snapping because snapToEdge returns without
                    // moving the view while dragging is set.
                    draggableView.dragging = false
                    val badgeX = layout.draggableView.x + layout.draggableView.badgeView.x
                    val badgeY = layout.draggableView.y + layout.draggableView.badgeView.y
                    val deleteButton = layout.deleteButton
                    val distance =
                        sqrt((badgeY - deleteButton.y).toDouble().pow(2.0) +
                                (badgeX - deleteButton.x).toDouble().pow(2.0)).toInt()

                    // The distance is measured between the top-left corners of the badge and the
                    // delete button, and a value under the padding dimension counts as a drop on
                    // the button.
                    if (distance < layout.dimension.padding) {
                        ActionHelper.dismiss(layout.actionListener, null, 3)
                    } else {
                        layout.snapToEdge(false)
                    }
                    deleteButton.visibility = View.GONE
                } else {
                    // A release without a drag is a tap, so it is handed to the view's listener
                    // and the event is left unconsumed.
                    draggableView.actionListener.onDismiss()
                    return false
                }
            }
            else -> return false
        }
        return true
    }

}
