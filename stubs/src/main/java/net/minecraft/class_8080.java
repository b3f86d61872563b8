// Stand-in for Minecraft's LimbAnimator: where the walking cycle is, and how fast it runs.
package net.minecraft;

public final class class_8080 {

    private float pos;
    private float speed;

    /** getPos. */
    public float method_48569() {
        return pos;
    }

    /** getSpeed. */
    public float method_48566() {
        return speed;
    }

    /** The stand-in's own: the speed eases toward the distance walked, and the cycle moves on by it. */
    void update(float distance) {
        speed += (Math.min(distance * 4.0F, 1.0F) - speed) * 0.4F;
        pos += speed;
    }
}
