package net.jalremex.mefolk.client.render;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.jalremex.mefolk.client.physics.Bounce;
import net.jalremex.mefolk.client.physics.BounceHolder;
import net.jalremex.mefolk.client.physics.BouncePhysics;
import net.jalremex.mefolk.config.FolkConfig;
import net.jalremex.mefolk.gender.GenderRoll;
import net.minecraft.class_10042;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;

/**
 * Render-state data marking female NPCs and carrying their figure size and
 * motion offsets.
 */
public final class Figure {

    private Figure() {
    }

    public static final RenderStateDataKey<Boolean> FEMALE = RenderStateDataKey.create();

    /**
     * Only set when female.
     */
    public static final RenderStateDataKey<Double> SIZE = RenderStateDataKey.create();

    /**
     * Offsets from the bounce physics; zero when there is no bounce or physics
     * is off.
     */
    public static final RenderStateDataKey<Float> SWAY = RenderStateDataKey.create();
    public static final RenderStateDataKey<Float> BOUNCE = RenderStateDataKey.create();

    /**
     * Used as the chest part's roll, in radians.
     */
    public static final RenderStateDataKey<Float> TILT = RenderStateDataKey.create();

    public static void setFemale(class_10042 target, NpcEntity npc) {
        // Only this category counts as female. Every other NPC stores false and no SIZE.
        boolean female = npc.getNpcCategory() == EntityCategories.FEMALE;
        target.setData(FEMALE, female);
        if (female) {
            target.setData(SIZE, buildOf(npc));
        }
    }

    public static boolean isFemale(class_10042 target) {
        // Comparing against TRUE treats an absent or null value as not female.
        return Boolean.TRUE.equals(target.getDataOrDefault(FEMALE, false));
    }

    /**
     * Falls back to the configured size when none was stored.
     */
    public static double size(class_10042 target) {
        // NPCs that stored no SIZE, such as males, read the configured size here.
        return target.getDataOrDefault(SIZE, FolkConfig.get().figure.size);
    }

    /**
     * The configured size, varied per NPC by a seeded draw from its UUID.
     */
    private static double buildOf(NpcEntity npc) {
        var figure = FolkConfig.get().figure;
        // With no variation the draw is skipped, and every NPC gets the configured size unchanged.
        if (figure.sizeVariation <= 0) {
            return figure.size;
        }
        double spread = GenderRoll.draw(npc.method_5667(), GenderRoll.BUILD_SALT);
        // The result is not clamped here; pose clamps it later. Example: size 1.0, variation 0.2
        // and spread 0.5 give 1.1.
        return figure.size * (1 + spread * figure.sizeVariation);
    }

    /**
     * Stores the interpolated bounce offsets, or zeros when the NPC has no
     * bounce or physics is disabled.
     */
    public static void setMotion(class_10042 target, NpcEntity npc, float delta) {
        var bounce = ((BounceHolder) npc).mefolk$bounce();

        // Zeros are written on this path too, so all three keys are set whichever branch runs.
        if (bounce == null || !FolkConfig.get().physics.enabled) {
            target.setData(SWAY, 0F);
            target.setData(BOUNCE, 0F);
            target.setData(TILT, 0F);
            return;
        }

        // Each value is blended from its previous to its current reading by delta. The roll goes
        // through lean, not offset.
        target.setData(SWAY, BouncePhysics.offset(bounce.previousX, bounce.x, delta));
        target.setData(BOUNCE, BouncePhysics.offset(bounce.previousY, bounce.y, delta));
        target.setData(TILT, BouncePhysics.lean(bounce.previousRoll, bounce.roll, delta));
    }

    public static float sway(class_10042 target) {
        return target.getDataOrDefault(SWAY, 0F);
    }

    public static float bounce(class_10042 target) {
        return target.getDataOrDefault(BOUNCE, 0F);
    }

    public static float tilt(class_10042 target) {
        return target.getDataOrDefault(TILT, 0F);
    }
}
