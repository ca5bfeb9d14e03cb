// Stands in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart), which no registry
// here serves: the easing curves the app passes to the chart's animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Only two easing curves are defined here; the library's Easing also offers others, such as Linear
 * and EaseInOutQuad.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuart = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t * t * t;
        t -= 2f;
        return -0.5f * (t * t * t * t - 2f);
    };

    public static final EasingFunction EaseInOutBounce = input -> {
        if (input < 0.5f) return (1f - bounceOut(1f - input * 2f)) * 0.5f;
        return bounceOut(input * 2f - 1f) * 0.5f + 0.5f;
    };

    private static float bounceOut(float t) {
        if (t < 1f / 2.75f) return 7.5625f * t * t;
        if (t < 2f / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        }
        if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }
}
