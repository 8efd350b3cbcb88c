/*
 * Plays an android.graphics.Movie as a Drawable. Normally each frame draws straight onto the
 * target canvas. When the alpha drops below 255 or a colour filter is set, frames go to an
 * offscreen bitmap the size of the movie, which is painted through a shader Paint carrying that
 * alpha and filter. The bitmap is dropped again once both are back to defaults. Frames advance
 * only while startTime holds a positive uptime value.
 */
package app.wellatro;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDrawable extends Drawable {

    public final Movie movie;
    public final int duration;
    public @Nullable Canvas canvas;
    public @Nullable Paint paint;
    public @Nullable Bitmap bitmap;
    public long startTime;

    public MovieDrawable(final Movie movie) {
        this.movie = movie;

        duration = movie.duration();
    }

    /**
     * Creates the offscreen bitmap, its canvas and shader paint once. It does nothing if they
     * already exist or the movie has no size. In that case paint stays null, and setAlpha and
     * setColorFilter drop the request.
     */
    public final void ensureBitmap() {
        if (bitmap != null) return;

        final Movie movie = this.movie;
        if (movie.width() <= 0 || movie.height() <= 0) return;

        final Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        this.paint = paint;
        this.bitmap = bitmap;
    }

    /**
     * Frees the offscreen path only when the paint is back to full alpha with no filter. Clearing
     * one of the two while the other is active keeps it.
     */
    public final void releaseBitmap() {
        final Paint paint = this.paint;
        final ColorFilter colorFilter = paint != null ? paint.getColorFilter() : null;
        if (paint != null && paint.getAlpha() == 255 && colorFilter == null) {
            this.canvas = null;
            this.paint = null;
            this.bitmap = null;
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        if (startTime > 0) {
            final int duration = this.duration;
            // The elapsed time modulo the duration loops playback; 2500 ms elapsed with a 1000 ms
            // duration gives frame time 500. A zero duration is skipped, which also avoids
            // dividing by zero.
            if (duration > 0) this.movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % duration));
        }

        final Paint paint = this.paint;
        if (paint != null) {
            // The frame goes into the offscreen bitmap. drawPaint then fills the target's clip
            // area with the shader, which places the bitmap at the origin and extends its edge
            // pixels beyond it.
            movie.draw(this.canvas, 0f, 0f);
            canvas.drawPaint(paint);
        } else {
            movie.draw(canvas, 0f, 0f);
        }
    }

    @Override
    public int getAlpha() {
        final Paint paint = this.paint;
        // Without the offscreen paint, alpha and filter come from the base Drawable.
        return paint != null ? paint.getAlpha() : super.getAlpha();
    }

    @Override
    public @Nullable ColorFilter getColorFilter() {
        final Paint paint = this.paint;
        return paint != null && paint.getColorFilter() != null ? paint.getColorFilter() : super.getColorFilter();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(final int alpha) {
        // Full alpha returns to direct drawing unless a colour filter still needs the bitmap.
        if (alpha >= 255) {
            final Paint paint = this.paint;
            if (paint != null) paint.setAlpha(alpha);
            releaseBitmap();
        } else {
            ensureBitmap();

            final Paint paint = this.paint;
            if (paint == null) return;

            paint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        if (colorFilter == null) {
            final Paint paint = this.paint;
            if (paint != null) paint.setColorFilter(null);
            releaseBitmap();
        } else {
            ensureBitmap();

            final Paint paint = this.paint;
            if (paint == null) return;

            paint.setColorFilter(colorFilter);
        }
    }

}
