/*
 * Holds playback and drawing state for a campaign badge image. loadDrawable fetches the image
 * through the file cache and decodes it. configure computes how the image fits the view and, when
 * diameter is positive, prepares an offscreen bitmap with a shader paint and a shadow paint.
 * startAnimation begins playback. The fields are public and shared with the code that draws the
 * badge. configure needs the image and view sizes set first, and startAnimation does nothing until
 * running is true.
 */
package app.wellatro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import app.campaign.BuildCompat;

import callbacks.FrameCallback;

import androidx.core.content.ContextCompat;

import com.minevel.aiqua.sdk.R;

import app.logging.Logger3;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

import android.graphics.Movie;

import app.cache.FileCache;

public final class CampaignBadgeDrawer {
    public Drawable drawable;
    /**
     * Held weakly so that the drawer does not keep a detached view reachable.
     */
    public WeakReference<View> viewRef;
    /**
     * Gates startAnimation; nothing is started while this is false.
     */
    public boolean running;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    /**
     * Factor from image pixels to view pixels, or 0 while either size is unknown; offsetX and
     * offsetY center the scaled image.
     */
    public float scale;
    public float offsetX;
    public float offsetY;
    /**
     * When positive, configure also builds the offscreen bitmap and both paints; 0 or less skips
     * them.
     */
    public int diameter;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint bitmapPaint;
    public Paint shadowPaint;
    public final FrameCallback frameCallback = new FrameCallback(this, 11);

    public CampaignBadgeDrawer() {
    }

    public final void configure(Context context) {
        // A zero view or image size gives scale 0 and zero offsets instead of dividing by zero,
        // and leaves bitmap, canvas and paints as they were.
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            this.scale = 0.0f;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
        } else if (this.imageWidth == 0 || this.imageHeight == 0) {
            this.scale = 0.0f;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
        } else {
            // One over the smaller image-to-view ratio is the larger view-to-image factor, so the
            // image covers the view and overflows on one axis. Example: a 200x100 image in a
            // 100x100 view gives ratios 2 and 1, so scale is 1, offsetX is (100-200)/2 = -50 and
            // offsetY is 0.
            float fMin = 1.0f / Math.min((float) this.imageWidth / this.viewWidth, (float) this.imageHeight / this.viewHeight);
            this.scale = fMin;
            this.offsetX = (this.viewWidth - (this.imageWidth * fMin)) / 2.0f;
            this.offsetY = (this.viewHeight - (this.imageHeight * fMin)) / 2.0f;
            Logger3 logger = Logger3.logger;
            logger.debug("draw information: %f, %fx%f, %dx%d, %dx%d", Float.valueOf(this.scale), Float.valueOf(this.offsetX), Float.valueOf(this.offsetY), Integer.valueOf(this.viewWidth), Integer.valueOf(this.viewHeight), Integer.valueOf(this.imageWidth), Integer.valueOf(this.imageHeight));
            if (this.diameter > 0) {
                // Sized to the view at this call, so a later change of view size needs another
                // configure.
                Bitmap createdBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                context.getResources().getDimension(R.dimen.ib_bub_arh);
                context.getResources().getDimension(R.dimen.ib_icon_margin);
                context.getResources().getDimension(R.dimen.ib_close_size);
                float shadowRadius = context.getResources().getDimension(R.dimen.shadow_r);
                float shadowDx = context.getResources().getDimension(R.dimen.shadow_dx);
                float shadowDy = context.getResources().getDimension(R.dimen.shadow_dy);
                context.getResources().getDimension(R.dimen.ib_delete_size);
                context.getResources().getDimension(R.dimen.ib_delete_margin);
                context.getResources().getDimension(R.dimen.ib_delete_distance);
                context.getResources().getDimension(R.dimen.ib_bub_spacing);
                context.getResources().getDimension(R.dimen.ib_shadow_radius);
                this.canvas = new Canvas(createdBitmap);
                // The shader draws the offscreen bitmap, clamping its edges.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(createdBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                this.bitmapPaint = paint;
                Paint paint2 = new Paint();
                paint2.setColor(Color.TRANSPARENT);
                // The fill is transparent and a shadow layer is added, so shapes drawn with this
                // paint show only their shadow.
                paint2.setShadowLayer(shadowRadius, shadowDx, shadowDy, ContextCompat.getColor(context, R.color.shadowColor));
                this.shadowPaint = paint2;
                logger.debug("diameter: %d, %f, %f, %f", Integer.valueOf(this.diameter), Float.valueOf(shadowRadius), Float.valueOf(shadowDx), Float.valueOf(shadowDy));
                this.bitmap = createdBitmap;
            }
        }
    }

    public final void startAnimation() {
        // Nothing happens unless running is true. A MovieDrawable only has its start time reset to
        // now, and the method returns before the API 28 path.
        if (this.running) {
            Drawable drawable = this.drawable;
            if (drawable instanceof MovieDrawable) {
                MovieDrawable movieDrawable = (MovieDrawable) drawable;
                Logger3 logger = Logger3.logger;
                logger.debug("start: %d", Integer.valueOf(movieDrawable.duration));
                movieDrawable.startTime = SystemClock.uptimeMillis();
                return;
            }
            // AnimatedImageDrawable exists only from API 28, hence the check; the drawable is set
            // to repeat and then started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AnimatedImageDrawable animatedImageDrawable = drawable instanceof AnimatedImageDrawable ? (AnimatedImageDrawable) drawable : null;
                if (animatedImageDrawable != null) {
                    BuildCompat.setInfiniteRepeat(animatedImageDrawable);
                    animatedImageDrawable.start();
                }
            }
        }
    }

    /**
     * The badge image of url, from the cache (downloaded into it first when missing): a
     * MovieDrawable below API 28 when it decodes as one, else a Drawable; null when it cannot be
     * had or does not decode. Blocking, so callers run it off the main thread.
     */
    public final Drawable loadDrawable(Context context, String url) {
        File file = FileCache.INSTANCE.downloadFile(context, url);
        if (file == null) {
            return null;
        }
        // Below API 28, Movie is tried first. If it returns null or throws, the code falls through
        // to the generic Drawable decode, which reopens the same file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try (FileInputStream in = new FileInputStream(file)) {
                Movie movie = Movie.decodeStream(in);
                if (movie != null) {
                    return new MovieDrawable(movie);
                }
            } catch (Throwable th) {
                Logger3.logger.warn(th, "load movie failed: %s", file);
            }
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // createFromStream may return null for data it cannot decode, and that null is passed
            // straight back to the caller.
            return Drawable.createFromStream(in, null);
        } catch (Throwable th) {
            Logger3.logger.warn(th, "load drawable failed: %s", file);
            return null;
        }
    }
}
