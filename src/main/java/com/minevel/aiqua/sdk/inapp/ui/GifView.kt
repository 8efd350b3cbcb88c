/*
 * A view that paints an animated drawable held in a CampaignBadgeDrawer. It draws either straight
 * onto its canvas or, when a diameter is set, into an offscreen bitmap that is then drawn as two
 * circles. Each lifecycle callback (attach, detach, layout, screen state, view and window
 * visibility) updates its state and calls updateAnimation. updateAnimation runs the drawer only
 * while the view is attached, the screen is on, the view and its window are visible and the size
 * is non-zero, and stops it otherwise. While running, onDraw reposts the drawer's frame callback
 * about every 30 ms. scheduleDrawable turns that absolute time into a postDelayed delay.
 */
package com.minevel.aiqua.sdk.inapp.ui

import app.wellatro.CampaignBadgeDrawer
import app.wellatro.MovieDrawable

import app.logging.Logger3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class GifView : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    /**
     * When null, onDraw draws nothing and updateAnimation changes nothing. Assigning it does not
     * itself trigger a layout or a redraw.
     */
    var gifState: CampaignBadgeDrawer? = null

    private var attached = false
    /**
     * Starts as on and is changed only by onScreenStateChanged.
     */
    private var screenState = View.SCREEN_STATE_ON

    @SuppressLint("NewApi")
    private fun updateAnimation() {
        if (attached && screenState == View.SCREEN_STATE_ON &&
            visibility == VISIBLE &&
            windowVisibility == VISIBLE &&
            width > 0 &&
            height > 0) {
            gifState?.let {
                // The running flag stops an animation that is already going from being restarted,
                // since this method runs on every lifecycle callback.
                if (!it.running) {
                    Logger3.logger.debug("start")
                    it.running = true
                    it.startAnimation()
                }
            }
            // A redraw is requested even when the animation was already running, so onDraw keeps
            // scheduling frames.
            postInvalidateOnAnimation()
        } else {
            gifState?.let {
                if (it.running) {
                    Logger3.logger.debug("stop")
                    it.running = false
                    val drawable = it.drawable
                    if (drawable is MovieDrawable) {
                        Logger3.logger.debug("stop")
                        // A MovieDrawable is stopped by clearing its startTime. The return skips
                        // the AnimatedImageDrawable branch.
                        drawable.startTime = 0
                        return
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        (drawable as? AnimatedImageDrawable)?.stop()
                    }
                }
            }
        }
    }

    override fun invalidateDrawable(drawable: Drawable) {
        // Any drawable invalidation repaints the whole view, whichever drawable asked for it.
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        updateAnimation()
    }

    @SuppressLint("NewApi")
    override fun onDraw(canvas: Canvas) {
        val gifStateValue = gifState ?: return
        val frameCallback = gifStateValue.frameCallback

        val drawable: Drawable = gifStateValue.drawable ?: return
        // A zero scale would draw nothing visible, so drawing is skipped.
        if (gifStateValue.scale == 0f) {
            return
        }
        // A positive diameter selects the circular path, which needs the bitmap, its canvas and
        // both paints. A missing one of these skips the frame.
        if (gifStateValue.diameter > 0) {
            val bitmap = gifStateValue.bitmap ?: return
            val bitmapCanvas = gifStateValue.canvas ?: return
            val paint = gifStateValue.bitmapPaint ?: return
            val darkPaint = gifStateValue.shadowPaint ?: return
            // The bitmap is cleared first so the previous frame does not show through the new one.
            bitmap.eraseColor(Color.TRANSPARENT)
            bitmapCanvas.save()
            bitmapCanvas.translate(gifStateValue.offsetX, gifStateValue.offsetY)
            bitmapCanvas.scale(gifStateValue.scale, gifStateValue.scale)
            drawable.draw(bitmapCanvas)
            bitmapCanvas.restore()
            // The shadow circle is drawn before the bitmap circle so the bitmap paints over it.
            // Both share one centre and radius: a 100x80 view with diameter 60 gives centre (50,
            // 40) and radius 30.
            canvas.drawCircle(
                gifStateValue.viewWidth / 2f,
                gifStateValue.viewHeight / 2f,
                gifStateValue.diameter / 2f,
                darkPaint
            )
            canvas.drawCircle(
                gifStateValue.viewWidth / 2f,
                gifStateValue.viewHeight / 2f,
                gifStateValue.diameter / 2f,
                paint
            )
        } else {
            canvas.save()
            canvas.translate(gifStateValue.offsetX, gifStateValue.offsetY)
            canvas.scale(gifStateValue.scale, gifStateValue.scale)
            drawable.draw(canvas)
            canvas.restore()
        }
        if (gifStateValue.running) {
            // Despite its name, this flag is also true for AnimatedImageDrawable on API 28 and up.
            var isMovieDrawable = drawable is MovieDrawable
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isMovieDrawable = isMovieDrawable ||
                        drawable is AnimatedImageDrawable
            }
            if (isMovieDrawable) {
                // Unscheduling before scheduling keeps at most one pending frame callback, so
                // repeated draws do not stack posts.
                gifStateValue.viewRef?.get()?.unscheduleDrawable(drawable, frameCallback)
                gifStateValue.viewRef?.get()
                    ?.scheduleDrawable(drawable, frameCallback, SystemClock.uptimeMillis() + 30)
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        gifState?.let {
            val context = context
            val width = right - left
            val height = bottom - top
            // configure runs only when the size really changes; a relayout that keeps the same
            // 100x80 size skips it.
            if (it.viewWidth != width || it.viewHeight != height) {
                Logger3.logger.debug("size changed: %dx%d -> %dx%d",
                    it.viewWidth,
                    it.viewHeight,
                    width,
                    height)
                it.viewWidth = width
                it.viewHeight = height
                it.configure(context)
            }
        }
        // Called even without a size change, since the first non-zero size is what lets the
        // animation start.
        updateAnimation()
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        this.screenState = screenState
        updateAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateAnimation()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // Converts the absolute uptime into a relative delay; when = 1030 at a current uptime of
        // 1000 posts the callback after 30 ms.
        postDelayed(what, `when` - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // Removes only pending posts of this runnable; the drawable argument is ignored.
        removeCallbacks(what)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
