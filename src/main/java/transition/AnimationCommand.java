/*
 * Declares an animation step that can be started and stopped; by default a command reports that it
 * is not reversed and reverse() does nothing, so callers can invoke both on any command.
 */
package transition;

/**
 * One animation that can be started and stopped. Only some can run backwards: those override
 * isReversed and reverse.
 */
public abstract class AnimationCommand {
    // kind is the number each command passes up; nothing reads it back.
    public AnimationCommand(int kind) {
    }

    public abstract void start();

    public abstract void stop();

    public boolean isReversed() {
        return false;
    }

    public void reverse() {
    }
}
