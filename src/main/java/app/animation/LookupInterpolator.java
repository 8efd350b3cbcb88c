/*
 * Maps an animation fraction through a table of evenly spaced samples, clamping inputs outside 0
 * to 1 and blending the two neighbouring samples in between.
 */
package app.animation;

import android.view.animation.Interpolator;

import app.cymenia.ScriptRunner;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // Interpolate linearly between the two table entries around the input.
        int index = Math.min((int) (input * (this.values.length - 1)), this.values.length - 2);
        float stepSize = this.step;
        // Fraction within the chosen interval: five samples give step 0.25, so input 0.6 picks
        // index 2 and fraction (0.6 - 0.5) / 0.25 = 0.4.
        float fraction = (input - (index * stepSize)) / stepSize;
        float[] table = this.values;
        return ScriptRunner.lerp(table[index + 1], table[index], fraction, table[index]);
    }
}
