// Stand-in for Middle-earth's NpcEntity: a living entity with a type, a category and a rolled look.
package net.sevenstars.jalremex.entity.npcs;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.sevenstars.jalremex.resources.datas.common.EntityCategories;
import net.sevenstars.jalremex.resources.datas.npc_types.NpcType;

public class NpcEntity extends class_1309 {

    private final NpcType type;
    private EntityCategories category = EntityCategories.MALE;
    private Map<Enum<?>, class_2960> look = Map.of();
    /** The stand-in's own: the base, over and extra clothing layers, each may be null. */
    public final List<class_2960> clothing;

    public NpcEntity(UUID uuid, NpcType type, List<class_2960> clothing) {
        super(uuid);
        this.type = type;
        this.clothing = clothing;
    }

    public NpcType getNpcType() {
        return type;
    }

    public EntityCategories getNpcCategory() {
        return category;
    }

    public void saveCategory(EntityCategories category) {
        this.category = category;
    }

    /** The stand-in's own: the id rolled for a pattern part or material, or null. */
    public class_2960 look(Enum<?> part) {
        return look.get(part);
    }

    /** The stand-in's own. */
    public void dress(Map<Enum<?>, class_2960> look) {
        this.look = look;
    }
}
