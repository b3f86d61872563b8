package net.jalremex.mefolk.mixin;

import net.jalremex.mefolk.gender.GenderAssigner;
import net.minecraft.class_1937;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.entity.npcs.initializer.NpcGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sets a new NPC's category right before Middle-earth reads it in {@code generateCharacterTextures}.
 *
 * <p>It is {@code remap = false} because the target is Middle-earth's own code, already named in their jar.
 * {@code require = 0} leaves the mixin inactive instead of failing when the target is missing.</p>
 */
@Mixin(value = NpcGenerator.class, remap = false)
public abstract class NpcGenderMixin {

    /**
     * Fires before every getNpcCategory call in the target, so the category is set before it is
     * read. Repeated calls set the same value because the roll is deterministic.
     */
    @Inject(
            method = "generateCharacterTextures",
            at = @At(value = "INVOKE",
                    target = "Lnet/sevenstars/jalremex/entity/npcs/NpcEntity;getNpcCategory()"
                            + "Lnet/sevenstars/jalremex/resources/datas/common/EntityCategories;"),
            require = 0,
            remap = false)
    private static void mefolk$decideGender(class_1937 world, NpcEntity npc, CallbackInfo ci) {
        // decide never throws, so texture generation carries on whatever happens here.
        GenderAssigner.decide(world, npc);
    }
}
