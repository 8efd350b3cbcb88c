/*
 * Loads an image from a URL into a CampaignBadgeDrawer bound to a GifView, then reports the result
 * through one of two tasks. Before the load, the drawer gets a weak reference to the view and the
 * index as its diameter. The drawable is fetched on the IO dispatcher, bounded to its intrinsic
 * size and configured. If it exists, it is animated and then onSuccess runs; otherwise onFailure
 * runs.
 */
package app.wellatro

import android.content.Context
import android.graphics.drawable.Drawable
import app.tasks.ShowCampaignTask
import app.logging.Logger3
import com.minevel.aiqua.sdk.inapp.ui.GifView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

internal class ImageLoadTask(
    private val url: String,
    private val index: Int,
    private val imageState: CampaignBadgeDrawer,
    private val gifView: GifView,
    private val context: Context,
    private val onSuccess: ShowCampaignTask,
    private val onFailure: ShowCampaignTask
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        Logger3.logger.log("load: %s, %d", url, index)
        imageState.viewRef = WeakReference(gifView)
        imageState.diameter = index
        var loaded: Drawable? = null

        // Only the fetch runs on IO; the state updates and callbacks that follow run back on the
        // caller's dispatcher.
        withContext(Dispatchers.IO) {
            loaded = imageState.loadDrawable(context, url)
        }

        imageState.drawable = loaded
        imageState.drawable?.let { drawable ->
            imageState.imageWidth = drawable.intrinsicWidth
            imageState.imageHeight = drawable.intrinsicHeight
            drawable.setBounds(0, 0, imageState.imageWidth, imageState.imageHeight)
        }

        imageState.configure(context)
        if (imageState.drawable != null) {
            Logger3.logger.log("load url success: %b, %s, %s", imageState.running, imageState.drawable, url)
            imageState.startAnimation()
            onSuccess.run()
        } else {
            Logger3.logger.log("load url failed: %s", url)
            onFailure.run()
        }
    }
}
