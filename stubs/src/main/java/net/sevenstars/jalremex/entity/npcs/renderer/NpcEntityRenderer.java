// Stand-in for Middle-earth's NpcEntityRenderer: fills the render state from the NPC's look and chest armour.
package net.sevenstars.jalremex.entity.npcs.renderer;

import net.minecraft.class_1304;
import net.minecraft.class_922;
import net.sevenstars.jalremex.entity.npcs.NpcEntity;
import net.sevenstars.jalremex.resources.datas.common.CharacterMaterialTypes;
import net.sevenstars.jalremex.resources.datas.common.CharacterPatternTypes;

public class NpcEntityRenderer extends class_922<NpcEntity, NpcEntityRenderState, NpcEntityModel> {

    public NpcEntityRenderer() {
        super(new NpcEntityModel());
    }

    @Override
    public NpcEntityRenderState method_55269() {
        return new NpcEntityRenderState();
    }

    @Override
    public void method_62354(NpcEntity npc, NpcEntityRenderState state, float tickDelta) {
        super.method_62354(npc, state, tickDelta);
        state.field_53418 = npc.method_6118(class_1304.field_6174);
        state.skinId = npc.look(CharacterMaterialTypes.SKIN);
        state.hairId = npc.look(CharacterPatternTypes.HAIR);
        state.canShowHair = true;
        state.clothingBase = npc.clothing.get(0);
        state.clothingOver = npc.clothing.get(1);
        state.clothingExtra = npc.clothing.get(2);
    }
}
