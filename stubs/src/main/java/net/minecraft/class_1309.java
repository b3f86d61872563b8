// Stand-in for Minecraft's LivingEntity: equipment and the walking cycle.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class class_1309 extends class_1297 {

    /** limbAnimator. */
    public final class_8080 field_42108 = new class_8080();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(UUID uuid) {
        super(uuid);
    }

    /** getEquippedStack. */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    /** The stand-in's own. */
    public void equip(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** The stand-in's own: a move also advances the walking cycle by the distance covered. */
    @Override
    public void moveTo(double x, double y, double z) {
        double dx = x - method_23317();
        double dz = z - method_23321();
        super.moveTo(x, y, z);
        field_42108.update((float) Math.sqrt(dx * dx + dz * dz));
    }
}
