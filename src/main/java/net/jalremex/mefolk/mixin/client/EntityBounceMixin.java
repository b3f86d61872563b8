/*
 * Adds one bounce slot to the mixed-in class and its subclasses: the setter stores whatever it is
 * given, including null, and the getter returns it unchanged.
 */
package net.jalremex.mefolk.mixin.client;

import net.jalremex.mefolk.client.physics.Bounce;
import net.jalremex.mefolk.client.physics.BounceHolder;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Gives every entity its {@link BounceHolder} slot. */
@Mixin(class_1297.class)
public abstract class EntityBounceMixin implements BounceHolder {

    @Unique
    private Bounce mefolk$bounce;

    @Override
    public Bounce mefolk$bounce() {
        return mefolk$bounce;
    }

    @Override
    public void mefolk$setBounce(Bounce bounce) {
        mefolk$bounce = bounce;
    }
}
