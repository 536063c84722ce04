package com.jalvivio.zyp.mycar.view;

import android.animation.TypeEvaluator;

/**
 * Moves a float value like an underdamped spring released at the start value: it overshoots the
 * end value, swings back and settles on it. The fraction of the animation is read as covering
 * duration milliseconds of the spring's motion, so a longer duration shows more of the swing; the
 * last frame always lands exactly on the end value.
 */
public class SpringEvaluator implements TypeEvaluator<Float> {

    /** Natural angular frequency of the spring, per millisecond (a swing of about 100 ms). */
    private static final double OMEGA = 2 * Math.PI / 100;
    private static final double DAMPING_RATIO = 0.3;

    private float duration = 300;

    /** Milliseconds of spring motion the whole animation stands for. */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        if (fraction >= 1f) {
            return endValue;
        }
        double t = fraction * duration;
        double dampedOmega = OMEGA * Math.sqrt(1 - DAMPING_RATIO * DAMPING_RATIO);
        double decay = Math.exp(-DAMPING_RATIO * OMEGA * t);
        double progress = 1 - decay * (Math.cos(dampedOmega * t)
                + DAMPING_RATIO * OMEGA / dampedOmega * Math.sin(dampedOmega * t));
        return (float) (startValue + (endValue - startValue) * progress);
    }
}
