// Stand-in for Minecraft's ItemStack: an item and its dye colour, if any.
package net.minecraft;

public final class class_1799 {

    /** ItemStack.EMPTY. */
    public static final class_1799 EMPTY = new class_1799(null, null);

    private final class_1792 item;
    private final Integer dye;

    public class_1799(class_1792 item, Integer dye) {
        this.item = item;
        this.dye = dye;
    }

    /**
     * Empty only for a null item; Minecraft also treats air and a zero count as empty.
     */
    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    /** ItemStack.isIn. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return item != null && item.tags.contains(tag);
    }

    /** The stand-in's own: the dyed colour component, or null. */
    public Integer dye() {
        return dye;
    }
}
