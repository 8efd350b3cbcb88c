/*
 * Draws a speech bubble: a rounded rectangle with a triangular arrow on one side and wrapped text
 * inside, styled from dimension and colour resources. The constructor measures the text, caps the
 * width at maxBubbleWidth, lays the text out with StaticLayout and builds the arrow path once.
 * After that, draw only places these prepared pieces inside the bounds stored by onBoundsChange.
 * The arrow sits at the left edge for LEFT and is mirrored to the right edge for any other
 * direction, but draw handles only LEFT and RIGHT.
 */
package app.wellatro;

import com.minevel.aiqua.sdk.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import kotlin.NoWhenBranchMatchedException;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BubbleDrawable extends Drawable {

    public final Direction direction;
    public final Paint arrowPaint;
    public final Paint bubblePaint;
    public final Paint borderPaint;
    public final RectF bounds;
    public final float radius;
    public final float padding;
    /**
     * Horizontal room kept free for the arrow; it is taken off the text width and off the
     * rectangle on the arrow's side.
     */
    public final float arrowWidth;
    public final StaticLayout textLayout;
    public final Path arrowPath;
    /**
     * The smaller of the one-line width the text would need and the caller's maximum; the height
     * follows from the wrapped text.
     */
    public final int intrinsicWidth;
    public final int intrinsicHeight;

    public BubbleDrawable(final Context context, final String text, final float maxBubbleWidth, final Direction direction) {
        this.direction = direction;

        final TextPaint textPaint = new TextPaint();
        arrowPaint = new Paint();
        arrowPath = new Path();
        bubblePaint = new Paint();
        borderPaint = new Paint();
        bounds = new RectF();

        // Some of these dimensions are read without being used here.
        final float arrowHeight = context.getResources().getDimension(R.dimen.ib_bub_arh);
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

        padding = context.getResources().getDimension(R.dimen.ib_bub_p);
        radius = context.getResources().getDimension(R.dimen.ib_bub_r);
        final float arrowDepth = context.getResources().getDimension(R.dimen.ib_bub_ard);
        arrowWidth = context.getResources().getDimension(R.dimen.ib_bub_arw);

        final float textSize = context.getResources().getDimension(R.dimen.ib_txt_size);

        // Colors.
        final int textColor = ContextCompat.getColor(context, R.color.popMessageBoldText);
        final int bubbleColor = ContextCompat.getColor(context, R.color.popMessageBackground);
        final int shadowColor = ContextCompat.getColor(context, R.color.shadowColor);

        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);

        // Example: padding 10, text 200 wide and arrowWidth 8 give 228. With maxBubbleWidth 150
        // the bubble becomes 150 wide and the text wraps.
        final float desiredWidth = 2 * padding + textPaint.measureText(text) + arrowWidth;
        intrinsicWidth = (int) (desiredWidth <= maxBubbleWidth ? desiredWidth : maxBubbleWidth);

        // The cast binds before the multiplication, so a padding of 10.5 gives 20, not 21.
        final int doublePadding = (int) padding * 2;
        // Text wraps at what is left after the arrow and both paddings. With the numbers above,
        // 150 - 8 - 20 = 122.
        final StaticLayout layout = new StaticLayout(text,
                textPaint,
                intrinsicWidth - (int) arrowWidth - doublePadding,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0F, false);
        textLayout = layout;
        // Height is the wrapped text's height plus top and bottom padding; arrow sizes don't
        // affect it.
        intrinsicHeight = layout.getHeight() + doublePadding;

        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(bubbleColor);

        bubblePaint.setAntiAlias(true);
        bubblePaint.setDither(true);
        bubblePaint.setColor(bubbleColor);
        // The bubble and the arrow carry the same shadow. The border paint has the same colour but
        // no shadow; it is used in draw to paint over the arrow's shadow where it falls on the
        // bubble.
        bubblePaint.setShadowLayer(shadowRadius, shadowDX, shadowDY, shadowColor);

        arrowPaint.setStrokeWidth(4.0F);
        arrowPaint.setColor(bubbleColor);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setShadowLayer(shadowRadius, shadowDX, shadowDY, shadowColor);

        // Triangle points of the arrow; mirrored horizontally for a bubble that does not face left.
        final float arrowCY = Math.min(
                intrinsicHeight / 2F,
                arrowHeight / 2F);
        // The tip is at x 0. The base is at x arrowDepth and spans arrowDepth vertically, so one
        // dimension sets both depth and base length.
        Pair[] points = {
                new Pair(0F, arrowCY),
                new Pair(arrowDepth, arrowCY - arrowDepth / 2F),
                new Pair(arrowDepth, arrowCY + arrowDepth / 2F),
        };

        // Mirroring maps each x to intrinsicWidth - x, putting the tip on the right edge. The path
        // uses local coordinates from (0,0) and draw does not offset it, so it lines up only when
        // the bounds start at the origin and match the intrinsic width.
        if (direction != Direction.LEFT) {
            final ArrayList<Pair> flipped = new ArrayList<>();
            for (final Pair point : points) {
                flipped.add(new Pair(Float.valueOf(intrinsicWidth - ((Number) point.first).floatValue()), point.second));
            }
            points = flipped.toArray(new Pair[0]);
        }

        // Starting at the third vertex and drawing lines through all three traces the full
        // triangle before close.
        arrowPath.setFillType(Path.FillType.EVEN_ODD);
        arrowPath.moveTo(((Number) points[2].first).floatValue(), ((Number) points[2].second).floatValue());
        for (final Pair point2 : points) arrowPath.lineTo(((Number) point2.first).floatValue(), ((Number) point2.second).floatValue());
        arrowPath.close();
    }

    @Override
    public void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // The bubble leaves room for the arrow on the side it points to.
        final RectF rectangle;

        // The rectangle is inset by arrowWidth on the arrow's side so the arrow sticks out beside
        // it. Any other direction throws.
        switch (direction) {
            case LEFT: rectangle = new RectF(
                    bounds.left + arrowWidth,
                    bounds.top,
                    bounds.right,
                    bounds.bottom); break;
            case RIGHT: rectangle = new RectF(
                    bounds.left,
                    bounds.top,
                    bounds.right - arrowWidth,
                    bounds.bottom); break;
            default: throw new NoWhenBranchMatchedException();
        }

        // Order matters: shadowed body, then shadowed arrow, then the shadowless border pass over
        // the body. This hides the arrow's shadow where it overlaps the rectangle.
        canvas.drawRoundRect(rectangle, radius, radius, bubblePaint);
        canvas.drawPath(arrowPath, arrowPaint);
        canvas.drawRoundRect(rectangle, radius, radius, borderPaint);

        // Draw text.
        canvas.save();

        final float textX;
        // The text starts after the arrow when the bubble faces left.
        switch (direction) {
            case LEFT: textX = padding + arrowWidth; break;
            case RIGHT: textX = padding; break;
            default: throw new NoWhenBranchMatchedException();
        }
        final float textY = padding;

        // Text is offset from the canvas origin, not from bounds.left/top, matching the origin
        // assumption of the arrow path.
        canvas.translate(textX, textY);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");

        super.onBoundsChange(bounds);
        // Kept in a float copy because draw builds its rectangle from it.
        this.bounds.set(bounds);
    }

    @Override
    public void setAlpha(final int alpha) {
        // Only the bubble body's paint takes the alpha; the arrow, border and text keep theirs.
        if (bubblePaint.getAlpha() != alpha) {
            bubblePaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        // Applies to the body paint only and, unlike the setters below, does not request a redraw.
        bubblePaint.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(final boolean dither) {
        this.bubblePaint.setDither(dither);
        this.invalidateSelf();
    }

    @Override
    public void setFilterBitmap(final boolean filter) {
        bubblePaint.setFilterBitmap(filter);
        invalidateSelf();
    }

}
