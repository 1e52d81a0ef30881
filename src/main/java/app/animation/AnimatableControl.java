/*
 * Wraps an Animatable as an AnimationCommand whose start and stop forward to it, using type to
 * choose between calling it directly (type 0) and calling it through AnimatedVectorDrawableCompat.
 */
package app.animation;

import android.graphics.drawable.Animatable;

import transition.AnimationCommand;

public final class AnimatableControl extends AnimationCommand {
    public final Animatable animatable;
    public final int type;

    public AnimatableControl(Animatable animatable, int type) {
        // Passes 0 to the AnimationCommand constructor, the same value FrameAnimation uses.
        super(0);
        this.type = type;
        this.animatable = animatable;
    }

    @Override
    public final void start() {
        int type = this.type;
        Animatable animatable = this.animatable;
        switch (type) {
            case 0:
                // Type 0 uses only the Animatable interface, so any implementation works here.
                animatable.start();
                break;
            // Any nonzero type casts to AnimatedVectorDrawableCompat, so it must be one or
            // ClassCastException is thrown.
            default:
                ((androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) animatable).start();
                break;
        }
    }

    @Override
    public final void stop() {
        int type = this.type;
        Animatable animatable = this.animatable;
        // Uses the same type rule as start, so a command stops through the same path that started
        // it.
        switch (type) {
            case 0:
                animatable.stop();
                break;
            default:
                ((androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) animatable).stop();
                break;
        }
    }
}
