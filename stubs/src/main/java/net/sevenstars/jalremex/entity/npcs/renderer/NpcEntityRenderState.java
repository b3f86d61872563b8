// Stand-in for Middle-earth's NpcEntityRenderState: the NPC's look, as one frame draws it.
package net.sevenstars.jalremex.entity.npcs.renderer;

import net.minecraft.class_10034;
import net.minecraft.class_2960;

public class NpcEntityRenderState extends class_10034 {

    public class_2960 skinId;
    public class_2960 clothingBase;
    public class_2960 clothingOver;
    public class_2960 clothingExtra;
    public class_2960 hairId;
    public boolean canShowHair;
}
