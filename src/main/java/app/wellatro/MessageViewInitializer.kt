/*
 * Fills a MessageView with text, which is also used as its content description, offsets it by the
 * top margin and routes its clicks to a BadgeClickListener for the badge.
 */
package app.wellatro

import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.inapp.ui.MessageView

internal class MessageViewInitializer(
    private val text: String,
    private val topMargin: Int,
    private val badge: InAppBadgeView
) : (MessageView) -> Unit {
    override fun invoke(message: MessageView) {
        message.text = text
        message.contentDescription = text
        val messageParams = message.getLayoutParams() as RelativeLayout.LayoutParams
        messageParams.setMargins(0, topMargin, 0, 0)
        message.setOnClickListener(BadgeClickListener(badge, 2))
    }
}
