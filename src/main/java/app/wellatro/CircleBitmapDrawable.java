/*
 * Crops a bitmap to its central square, scales it to size by size and paints it as an oval through
 * a BitmapShader. When bordered is set, a shadow oval is drawn under it. The intrinsic width and
 * height are both size, and draw fills the bounds stored by onBoundsChange.
 */
package app.wellatro;

import com.minevel.aiqua.sdk.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class CircleBitmapDrawable extends Drawable {

    public final int size;
    public final boolean bordered;
    public final Paint imagePaint;
    public final Paint borderPaint;
    public final RectF bounds;

    public CircleBitmapDrawable(final Context context, final Bitmap bitmap, final int size, final boolean bordered) {
        this.size = size;
        this.bordered = bordered;
        this.imagePaint = new Paint();
        this.borderPaint = new Paint();
        this.bounds = new RectF();

        // Some of these dimensions are read without being used here.
        context.getResources().getDimension(R.dimen.ib_bub_arh);
        context.getResources().getDimension(R.dimen.ib_icon_margin);
        context.getResources().getDimension(R.dimen.ib_close_size);
        final float shadowRadius = context.getResources().getDimension(R.dimen.shadow_r);
        final float shadowDX = context.getResources().getDimension(R.dimen.shadow_dx);
        final float shadowDY = context.getResources().getDimension(R.dimen.shadow_dy);
        context.getResources().getDimension(R.dimen.ib_delete_size);
        context.getResources().getDimension(R.dimen.ib_delete_margin);
        context.getResources().getDimension(R.dimen.ib_delete_distance);
        context.getResources().getDimension(R.dimen.ib_bub_spacing);
        context.getResources().getDimension(R.dimen.ib_shadow_radius);

        // size2 is the shorter side of the source bitmap, so the crop is the largest square that
        // fits.
        final int shadowColor = ContextCompat.getColor(context, R.color.shadowColor),
                size2 = Math.min(bitmap.getWidth(), bitmap.getHeight());

        // Centre crop example: a 300 by 200 bitmap gives size2 200, x offset 50 and y offset 0.
        final Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size2) / 2, (bitmap.getHeight() - size2) / 2, size2, size2);
        Intrinsics.checkNotNullExpressionValue(squaredBitmap, "createBitmap(bitmap, x, \u2026uaredWidth, squaredWidth)");
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(squaredBitmap, size, size, true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(squar\u2026diameter, diameter, true)");

        // The shader has no local matrix, so the image sits at the canvas origin at size by size
        // pixels. It matches the oval only when the bounds are size by size at the origin; beyond
        // that, CLAMP repeats the edge pixels.
        final BitmapShader bitmapShader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setDither(true);
        imagePaint.setShader(bitmapShader);
        // The border paint is transparent and only carries the shadow layer, so what shows around
        // the image is the shadow alone.
        if (bordered) {
            borderPaint.setColor(Color.TRANSPARENT);
            borderPaint.setShadowLayer(shadowRadius, shadowDX, shadowDY, shadowColor);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // The shadow oval goes first so the image covers it.
        if (bordered) canvas.drawOval(bounds, borderPaint);
        canvas.drawOval(bounds, imagePaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");

        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }

    @Override
    public void setAlpha(final int alpha) {
        // Only the image paint takes the alpha; the shadow paint keeps its own.
        if (imagePaint.getAlpha() != alpha) {
            imagePaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        imagePaint.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(final boolean dither) {
        this.imagePaint.setDither(dither);
        this.invalidateSelf();
    }

    @Override
    public void setFilterBitmap(final boolean filter) {
        imagePaint.setFilterBitmap(filter);
        invalidateSelf();
    }

}
