package net.jalremex.mefolk.client.physics;

/**
 * Typed access to the bounce state attached to an NPC.
 */
public interface BounceHolder {

    /** The bounce created by {@link PhysicsTicker}, or {@code null} before the first step. */
    Bounce mefolk$bounce();

    /**
     * PhysicsTicker calls this once per NPC, on that NPC's first step, with a new Bounce.
     */
    void mefolk$setBounce(Bounce bounce);
}
