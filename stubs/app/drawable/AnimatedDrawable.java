// Stand-in for an APNG library's animated drawable (also named d2.a_2 in the code). It plays what
// Android's own APIs can: it shows the image's first frame (BitmapFactory) for as long as the APNG
// animation runs (the frame delays of its fcTL chunks, times its plays: the acTL count, or the loop
// limit o.f when set), then tells its callbacks r that the animation ended. A plain PNG ends at once.
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

public class AnimatedDrawable extends Drawable implements Animatable {
    /** Playback settings: f = loop limit (0 = as the file says). */
    public static final class Playback {
        public int f;
    }

    public final Playback o = new Playback();
    public final List<Animatable2Compat.AnimationCallback> r = new ArrayList<>();

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::finish;
    private Bitmap frame;
    private long oneLoopMillis;
    private int filePlays = 1;
    private boolean running;

    public AnimatedDrawable(b4.d loader) {
        try {
            byte[] data = loader.read();
            frame = BitmapFactory.decodeByteArray(data, 0, data.length);
            readChunks(data);
        } catch (Exception e) {
            Log.w("AnimatedDrawable", "Cannot read " + loader.path, e);
        }
    }

    /** Reads acTL (plays) and the fcTL frame delays of a PNG byte stream. */
    private void readChunks(byte[] data) {
        for (int at = 8; at + 8 <= data.length; ) {
            int length = readInt(data, at);
            String type = new String(data, at + 4, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int body = at + 8;
            if (type.equals("acTL") && length >= 8) {
                filePlays = readInt(data, body + 4);
            } else if (type.equals("fcTL") && length >= 26) {
                int num = ((data[body + 20] & 0xff) << 8) | (data[body + 21] & 0xff);
                int den = ((data[body + 22] & 0xff) << 8) | (data[body + 23] & 0xff);
                oneLoopMillis += num * 1000L / (den == 0 ? 100 : den);
            }
            at = body + length + 4;
        }
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        for (Animatable2Compat.AnimationCallback callback : new ArrayList<>(r)) {
            callback.onAnimationStart(this);
        }
        invalidateSelf();
        int plays = o.f > 0 ? o.f : filePlays;
        if (plays > 0) {
            handler.postDelayed(end, oneLoopMillis * plays);
        }
    }

    @Override
    public void stop() {
        if (running) {
            handler.removeCallbacks(end);
            finish();
        }
    }

    private void finish() {
        running = false;
        for (Animatable2Compat.AnimationCallback callback : new ArrayList<>(r)) {
            callback.onAnimationEnd(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
