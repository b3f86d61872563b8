// Stand-in for Middle-earth's NpcEntityModel: a biped with a body.
package net.sevenstars.jalremex.entity.npcs.renderer;

import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5607;
import net.minecraft.class_572;

public class NpcEntityModel extends class_572<NpcEntityRenderState> {

    public NpcEntityModel() {
        super(body().method_32109());
    }

    private static class_5607 body() {
        class_5609 model = new class_5609();
        model.method_32111().method_32117("body",
                class_5606.method_32108().method_32101(16, 16).method_32098(-4, 0, -2, 8, 12, 4, new class_5605(0)),
                class_5603.field_27701);
        return class_5607.method_32110(model, 64, 64);
    }
}
