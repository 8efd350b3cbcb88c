package com.wellevel.lgnara.uplus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wellevel.lgnara.uplus.R;

/**
 * The login screen's logo: loads it (Picasso), fades it in once ({@link #play}), then moves it up to make
 * room for the login form ({@link #resume}).
 */
public class LogoAnimator {
    /** The fade-in has finished. */
    public boolean ready;
    private boolean loaded;
    private Animator running;
    private final ImageView logo;

    /** onLoaded runs once the logo image is in place (or failed to load), after this constructor has returned. */
    public LogoAnimator(Context context, ImageView logo, Runnable onLoaded) {
        this.logo = logo;
        logo.setAlpha(0f);
        Picasso.with(context).load(R.drawable.uplus_logo).into(logo, new Callback() {
            @Override
            public void onSuccess() {
                loaded = true;
                logo.post(onLoaded);
            }

            @Override
            public void onError() {
                loaded = true;
                logo.post(onLoaded);
            }
        });
    }

    /** Fades the logo in, once the image is loaded; the listener hears the end. */
    public void play(Animator.AnimatorListener listener) {
        if (!loaded || ready || running != null) return;
        running = ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f).setDuration(800);
        running.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = null;
                ready = true;
            }
        });
        running.addListener(listener);
        running.start();
    }

    /** Moves the faded-in logo up; the listener hears the end. */
    public void resume(Animator.AnimatorListener listener) {
        Animator move = ObjectAnimator.ofFloat(logo, "translationY", -logo.getHeight() / 3f).setDuration(300);
        move.addListener(listener);
        move.start();
    }
}
