/*
 * Touch listener for edge auto-scrolling over the PrefUtil it is given, which serves both as the
 * size reference (target) and as the list whose children are checked. On each down or move it
 * turns the touch depth inside the view's outer band into a per-axis speed and stores it in the
 * shared ScrollState. If the list still has content that way, it starts a DelayedTask built around
 * this listener. The flags scrolling, animating and posted carry state from one touch event to the
 * next.
 */
package app.ui;

import compat.ViewPoster;
import compat.ViewRegistry;
import tasks.DelayedTask;
import widget.PrefUtil;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScroller implements View.OnTouchListener {
    /**
     * Also copied into runDelay, the wait before the first task run after a finger goes down.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final AccelerateInterpolator interpolator;
    public final PrefUtil list;
    public DelayedTask scrollRunnable;
    public final PrefUtil target;
    /**
     * Fixed at 1, which selects the computeEdgeRatio branch that ramps inside the band and, while
     * scrolling, keeps full speed for touches beyond the leading edge.
     */
    public final int edge = 1;
    public final float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] edgeRatio = {0.2f, 0.2f};
    public final float[] velocityScale = {0.001f, 0.001f};
    public final int runDelay = tapTimeout;
    public final float[] minVelocity = new float[2];
    public final float[] maxVelocityScaled = {Float.MAX_VALUE, Float.MAX_VALUE};
    public boolean enabled = false;
    public boolean animating = false;
    public boolean scrolling = false;
    public final ScrollState state = new ScrollState();
    public boolean touching = false;
    public boolean posted = false;

    public AutoScroller(PrefUtil prefUtil) {
        this.state.startTime = Long.MIN_VALUE;
        this.state.previousTime = -1L;
        this.state.deltaTime = 0L;
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        this.interpolator = accelerateInterpolator;
        // Speed bounds scale with display density and are divided by 1000; at density 2.0 the
        // maximum is (int) 3150.5 / 1000 = 3.15 and the minimum is (int) 630.5 / 1000 = 0.63.
        float f = Resources.getSystem().getDisplayMetrics().density;
        this.maxVelocityScaled[0] = ((int) ((1575.0f * f) + 0.5f)) / 1000.0f;
        this.maxVelocityScaled[1] = ((int) ((f * 1575.0f) + 0.5f)) / 1000.0f;
        this.minVelocity[0] = ((int) ((315.0f * f) + 0.5f)) / 1000.0f;
        this.minVelocity[1] = ((int) ((f * 315.0f) + 0.5f)) / 1000.0f;
        this.maxVelocity[0] = Float.MAX_VALUE;
        this.maxVelocity[1] = Float.MAX_VALUE;
        this.edgeRatio[0] = 0.2f;
        this.edgeRatio[1] = 0.2f;
        this.velocityScale[0] = 0.001f;
        this.velocityScale[1] = 0.001f;
        this.state.rampUp = 500;
        this.state.duration = 500;
        this.target = prefUtil;
        this.list = prefUtil;
    }

    public final boolean canScrollInDirection() {
        ScrollState scrollState = this.state;
        float f = scrollState.velocityY;
        // Only the vertical direction is checked. f / |f| gives the sign of velocityY; for zero it
        // is NaN, which the int cast turns into 0, so no vertical speed means no scroll.
        int i = (int) (f / Math.abs(f));
        Math.abs(scrollState.velocityX);
        if (i != 0) {
            PrefUtil prefUtil = this.list;
            int count = prefUtil.getCount();
            if (count != 0) {
                int childCount = prefUtil.getChildCount();
                int firstVisiblePosition = prefUtil.getFirstVisiblePosition();
                if (i > 0) {
                    // Downward: true if items lie past the last visible child, or if that child's
                    // bottom extends below the list height.
                    if (firstVisiblePosition + childCount < count || prefUtil.getChildAt(childCount - 1).getBottom() > prefUtil.getHeight()) {
                        return true;
                    }
                } else if (i < 0 && (firstVisiblePosition > 0 || prefUtil.getChildAt(0).getTop() < 0)) {
                    // Upward: reached when the first visible position is past 0 or the first
                    // child's top sits above the list.
                    return true;
                }
            }
        }
        return false;
    }

    public static float clamp(float f, float f2, float f3) {
        return f > f3 ? f3 : f < f2 ? f2 : f;
    }

    /**
     * If animating is set, as onTouch does whenever it starts a scroll, this only clears scrolling
     * so a later move can start again. Otherwise it stores the elapsed time since startTime,
     * clamped to 0..duration (700 ms with duration 500 stores 500), then the
     * ScrollState.computeDelta result, and the current time as previousTime.
     */
    public final void advance() {
        int interpolation;
        if (this.animating) {
            this.scrolling = false;
            return;
        }
        long jCurrentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        ScrollState scrollState = this.state;
        int j = (int) (jCurrentAnimationTimeMillis - scrollState.startTime);
        int i = scrollState.duration;
        if (j > i) {
            interpolation = i;
        } else {
            if (j < 0) {
                j = 0;
            }
            interpolation = j;
        }
        scrollState.scrollPosition = interpolation;
        scrollState.delta = scrollState.computeDelta(jCurrentAnimationTimeMillis);
        scrollState.previousTime = jCurrentAnimationTimeMillis;
    }

    public final float computeAxisVelocity(float f, float f2, float f3, int i) {
        // The band is edgeRatio times the view size, capped by maxVelocity; a 1000-pixel view
        // gives a 200-pixel band.
        float fClamp = clamp(this.edgeRatio[i] * f2, 0.0f, this.maxVelocity[i]);
        float fComputeEdgeRatio = computeEdgeRatio(f, fClamp);
        // The leading-edge ratio is subtracted from the trailing-edge ratio: a positive result
        // points toward the end (right or bottom), a negative one toward the start, and zero means
        // the touch is outside both bands.
        float fComputeEdgeRatio2 = computeEdgeRatio(f2 - f, fClamp) - fComputeEdgeRatio;
        AccelerateInterpolator accelerateInterpolator = this.interpolator;
        float interpolation = 0.0f;
        if (fComputeEdgeRatio2 < 0.0f) {
            // The AccelerateInterpolator squares the magnitude, so speed grows slowly near the
            // band's inner border; the sign is restored afterwards.
            interpolation = -accelerateInterpolator.getInterpolation(-fComputeEdgeRatio2);
            fComputeEdgeRatio2 = clamp(interpolation, -1.0f, 1.0f);
        } else if (fComputeEdgeRatio2 > 0.0f) {
            interpolation = accelerateInterpolator.getInterpolation(fComputeEdgeRatio2);
            fComputeEdgeRatio2 = clamp(interpolation, -1.0f, 1.0f);
        } else {
            fComputeEdgeRatio2 = 0.0f;
        }
        if (fComputeEdgeRatio2 == 0.0f) {
            return 0.0f;
        }
        float f4 = this.velocityScale[i];
        float f5 = this.minVelocity[i];
        float f6 = this.maxVelocityScaled[i];
        float f7 = f4 * f3;
        // At density 2.0, a touch at y=950 in a 1000-pixel view gives a trailing ratio of 1 -
        // 50/200 = 0.75, which interpolates to 0.5625; times 0.001 * 1000 that stays 0.5625, and
        // it clamps up to the minimum 0.63.
        return fComputeEdgeRatio2 > 0.0f ? clamp(fComputeEdgeRatio2 * f7, f5, f6) : -clamp((-fComputeEdgeRatio2) * f7, f5, f6);
    }

    public final float computeEdgeRatio(float f, float f2) {
        if (f2 != 0.0f) {
            int i = this.edge;
            if (i != 0 && i != 1) {
                if (i == 2 && f < 0.0f) {
                    return f / (-f2);
                }
            } else if (f < f2) {
                if (f >= 0.0f) {
                    return 1.0f - (f / f2);
                }
                // A negative distance, meaning a touch beyond the leading edge, gives full
                // strength only while a scroll is already running.
                if (this.scrolling && i == 1) {
                    return 1.0f;
                }
            }
        }
        return 0.0f;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_DOWN resets posted so the first start in this gesture waits runDelay, then falls
        // through to compute speeds as a move would.
        if (actionMasked == 0) {
            this.touching = true;
            this.posted = false;
        } else if (actionMasked == 1) {
            // ACTION_UP here and ACTION_CANCEL (3) below both end in advance. Every path in this
            // method returns false, so the view still handles the touch.
            advance();
            return false;
        } else if (actionMasked != 2) {
            if (actionMasked != 3) {
                return false;
            }
            advance();
            return false;
        }
        float f = computeAxisVelocity(motionEvent.getX(), view.getWidth(), this.target.getWidth(), 0);
        float fComputeAxisVelocity = computeAxisVelocity(motionEvent.getY(), view.getHeight(), this.target.getHeight(), 1);
        ScrollState scrollState = this.state;
        scrollState.velocityX = f;
        scrollState.velocityY = fComputeAxisVelocity;
        if (!this.scrolling && canScrollInDirection()) {
            if (this.scrollRunnable == null) {
                this.scrollRunnable = new DelayedTask(this, 10);
            }
            this.scrolling = true;
            this.animating = true;
            int i = this.runDelay;
            // Runs at once when posted was already set in this gesture or there is no delay;
            // otherwise it posts with the tap-timeout delay through ViewPoster.
            if (this.posted || i <= 0) {
                this.scrollRunnable.run();
            } else {
                DelayedTask delayedTask = this.scrollRunnable;
                WeakHashMap weakHashMap = ViewRegistry.views;
                ViewPoster.postOnAnimationDelayed(this.target, delayedTask, i);
            }
            this.posted = true;
        }
        return false;
    }
}
