// Stand-in for Splasher's configuration, a library no registry here serves.
package wail.splacher.com.splasher.models;

/**
 * Holds the reveal's start radius and duration, both zero until set; each setter returns this for
 * chaining.
 */
public class SplasherConfig {
    private int reveal_start;
    private int animationDuration;

    public SplasherConfig setReveal_start(int reveal_start) {
        this.reveal_start = reveal_start;
        return this;
    }

    public SplasherConfig setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    public int getReveal_start() {
        return reveal_start;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }
}
