/*
 * Runnable that either starts an AnimatedDrawable (mode 0) or invalidates it (every other mode).
 */
package app.bridge2;

import app.drawable.AnimatedDrawable;

public final class DrawableRunnable
        implements Runnable {

    public final int mode;
    public final AnimatedDrawable drawable;

    public DrawableRunnable(AnimatedDrawable drawable, int mode) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.drawable.start();
                break;
            default:
                this.drawable.invalidateSelf();
                break;
        }
    }
}
