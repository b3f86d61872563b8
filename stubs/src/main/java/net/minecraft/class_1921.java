// Stand-in for Minecraft's RenderLayer: a named way of drawing one texture.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {

    /** RenderLayer.getArmorCutoutNoCull. */
    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921("armor_cutout_no_cull", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
