package net.jalremex.mefolk.mixin.client;

import java.util.List;

import net.minecraft.class_3887;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives access to the renderer's own {@code features} list.
 */
@Mixin(class_922.class)
public interface LivingEntityRendererFeaturesAccessor {

    /**
     * Returns the renderer's own list, so changes to it change what the renderer holds.
     */
    @Accessor("features")
    List<class_3887<?, ?>> mefolk$features();
}
