/*
 * Plays an AnimationDrawable's frames by having an ObjectAnimator step the drawable's currentIndex
 * property, with timing from a FrameInterpolator built from the same drawable. start, stop and
 * reverse all drive that one animator. isReversed only reports the flag passed in, which is
 * separate from the reverse argument that sets the direction.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import transition.AnimationCommand;

public final class FrameAnimation extends AnimationCommand {
    public final ObjectAnimator animator;
    public final boolean reversed;

    public FrameAnimation(AnimationDrawable animation, boolean reverse, boolean reversed) {
        super(0);
        int frames = animation.getNumberOfFrames();
        // For 5 frames, reverse runs the index from 4 down to 0; otherwise it runs from 0 up to 4.
        int start = reverse ? frames - 1 : 0;
        int end = reverse ? 0 : frames - 1;

        FrameInterpolator interpolator = new FrameInterpolator(animation, reverse);
        ObjectAnimator animator = ObjectAnimator.ofInt(animation, "currentIndex", start, end);
        // With auto-cancel on, starting this animator cancels any running ObjectAnimator with the
        // same target and property.
        animator.setAutoCancel(true);

        // The duration comes from the interpolator, so the animator's length matches the frame
        // timing it computes.
        animator.setDuration(interpolator.duration);
        animator.setInterpolator(interpolator);

        this.reversed = reversed;
        this.animator = animator;
    }

    @Override
    public final boolean isReversed() {
        return this.reversed;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }

    @Override
    public final void start() {
        this.animator.start();
    }

    @Override
    public final void stop() {
        // cancel leaves the drawable on whatever frame was current.
        this.animator.cancel();
    }
}
