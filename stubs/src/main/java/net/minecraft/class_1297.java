// Stand-in for Minecraft's Entity: an id, a position and a facing.
package net.minecraft;

import java.util.UUID;

public class class_1297 {

    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private float bodyYaw;

    /**
     * Takes only a UUID; Minecraft's Entity is built from an entity type and a world and gets a
     * random UUID.
     */
    public class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    /** getBlockPos. */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** squaredDistanceTo. */
    public double method_5858(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getBodyYaw: south, 0, unless turned. */
    public float method_43078() {
        return bodyYaw;
    }

    /** The stand-in's own. */
    public void turnTo(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    /** The stand-in's own. */
    public void moveTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
