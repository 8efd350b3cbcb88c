/*
 * Posted layout work for a BadgeLayout: mode 0 rebuilds the message drawable and edge positions
 * for the new width before snapping; other modes only snap.
 */
package app.wellatro

internal class BadgeRunnable(
    private val badge: BadgeLayout,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (badge.draggableView as InAppBadgeView).setupMessageDrawable(badge.viewWidth)
                badge.updateEdges()
                badge.snapToEdge(true)
            }
            else -> badge.snapToEdge(true)
        }
    }
}
