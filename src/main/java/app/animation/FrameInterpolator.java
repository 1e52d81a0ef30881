/*
 * Maps an animator's linear progress to a position in frame-index space, weighting each frame by
 * its own duration so that long frames hold longer. The constructor copies the durations in play
 * order and sums them, and getInterpolation walks that list to find the current frame.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

/**
 * Times an animator that runs an AnimationDrawable's frame index from end to end, so that each
 * frame shows for its own duration. With reverse the frames play from last to first.
 */
public final class FrameInterpolator implements TimeInterpolator {
    // The sum of the frame durations in milliseconds.
    public final int duration;
    // Frame durations in the order the frames play.
    private final int[] times;
    private final boolean reverse;

    public FrameInterpolator(AnimationDrawable animation, boolean reverse) {
        int frames = animation.getNumberOfFrames();
        int total = 0;
        times = new int[frames];
        for (int i = 0; i < frames; i++) {
            // Reading index frames-1-i when reversed stores the durations in play order, e.g.
            // frames of 100, 200 and 50 ms give times 50, 200, 100.
            times[i] = animation.getDuration(reverse ? frames - 1 - i : i);
            total += times[i];
        }
        this.duration = total;
        this.reverse = reverse;
    }

    @Override
    public float getInterpolation(float input) {
        int last = times.length - 1;
        // Find the frame, in play order, whose share of the time holds this moment.
        float elapsed = input * duration;
        int step = 0;
        // The loop stops at last, so time at or past the end stays on the final frame. Example:
        // times 100, 200, 100 and input 0.5 give elapsed 200, step 1, position 1.5 and a result of
        // 0.75.
        while (step < last && elapsed >= times[step]) {
            elapsed -= times[step++];
        }
        // The animator truncates the index it computes, so aim at the middle of this frame's
        // index, kept within the first and last index.
        float position = Math.max(0, Math.min(last, step + (reverse ? -0.5f : 0.5f)));
        // With one frame or none, last is 0 or less, so 0 is returned instead of dividing by it.
        return last > 0 ? position / last : 0;
    }
}
