package com.wellevel.lgnara.uplus.ui;

import android.animation.AnimatorListenerAdapter;

public final class AnimationAdapters {
    private AnimationAdapters() {
    }

    /** A listener that needs only onAnimationEnd. */
    public static class EndAdapter extends AnimatorListenerAdapter {
    }
}
