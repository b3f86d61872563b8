package net.jalremex.mefolk.client.physics;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.jalremex.mefolk.config.FolkConfig;
import net.jalremex.mefolk.gender.GenderRoll;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;

/**
 * Drives the bounce spring: once per client tick, for every female NPC within
 * the configured distance of the camera, turn its motion into a bounce.
 */
public final class PhysicsTicker {

    private PhysicsTicker() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(PhysicsTicker::tick);
    }

    private static void tick(class_310 client) {
        FolkConfig config = FolkConfig.get();
        // Physics also stays off while the figure is disabled.
        if (client.field_1687 == null || !config.figure.enabled || !config.physics.enabled) {
            return;
        }
        class_1297 camera = client.method_1560();
        if (camera == null) {
            return;
        }
        // A negative distance counts as 0. Example: distance 32 gives reachSquared 1024, and the
        // range check compares against that squared value.
        final double reach = Math.max(0, config.physics.distance);
        final double reachSquared = reach * reach;
        final int now = (int) client.field_1687.method_8510();

        for (class_1297 entity : client.field_1687.method_18112()) {
            if (!(entity instanceof NpcEntity npc)) continue;
            if (npc.getNpcCategory() != EntityCategories.FEMALE) continue;
            // An NPC outside the reach is not stepped and keeps its old position sample. On
            // re-entry, its first delta spans every tick it was away.
            if (npc.method_5858(camera) > reachSquared) continue;
            step(npc, now);
        }
    }

    /** Per-NPC build: the configured size, varied by a roll seeded from the NPC's UUID. */
    private static double buildOf(NpcEntity npc) {
        FolkConfig.Figure figure = FolkConfig.get().figure;
        if (figure.sizeVariation <= 0) {
            // A variation of 0 or less skips the roll and returns size unchanged.
            return figure.size;
        }
        double spread = GenderRoll.draw(npc.method_5667(), GenderRoll.BUILD_SALT);
        // Example: size 1.0, sizeVariation 0.2 and spread 0.5 give 1.1.
        return figure.size * (1.0 + spread * figure.sizeVariation);
    }

    private static void step(NpcEntity npc, int now) {
        // The cast assumes every NpcEntity implements BounceHolder; otherwise it throws
        // ClassCastException.
        BounceHolder holder = (BounceHolder) npc;
        Bounce bounce = holder.mefolk$bounce();
        if (bounce == null) {
            bounce = new Bounce();
            holder.mefolk$setBounce(bounce);
        }

        // One spring step per world tick.
        if (bounce.lastTick == now) {
            return;
        }
        // This is set before the seeding return, so the seeding tick also counts as that tick's
        // step.
        bounce.lastTick = now;

        double x = npc.method_23317();
        double y = npc.method_23318();
        double z = npc.method_23321();

        // The first step only samples the position, so the first delta is measured from a real
        // position rather than from the zero defaults.
        if (!bounce.seeded) {
            bounce.seeded = true;
            bounce.lastX = x;
            bounce.lastY = y;
            bounce.lastZ = z;
            return;
        }

        double worldDx = x - bounce.lastX;
        double worldDz = z - bounce.lastZ;
        // Sideways movement relative to the body's facing.
        float rot = class_3532.method_15393(npc.method_43078()) * ((float) Math.PI / 180F);
        // Example: with rot 0, horizontal equals worldDx and worldDz has no effect; with rot 45, a step along the
        // facing, which is (-sin, cos), gives 0.
        double horizontal = worldDx * Math.cos(rot) + worldDz * Math.sin(rot);
        double vertical = y - bounce.lastY;
        bounce.lastX = x;
        bounce.lastY = y;
        bounce.lastZ = z;

        // Chest armour muffles the bounce by the configured share.
        boolean armoured = !npc.method_6118(class_1304.field_6174).method_7960();
        FolkConfig.Physics physics = FolkConfig.get().physics;
        BouncePhysics.step(bounce, horizontal, vertical,
                npc.field_42108.method_48569(), npc.field_42108.method_48566(),
                buildOf(npc),
                BouncePhysics.intensityUnder(armoured), physics.damping);
    }
}
