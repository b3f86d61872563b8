// Stand-in for Minecraft's ModelTransform: a part's pivot.
package net.minecraft;

/**
 * Keeps only the pivot; Minecraft's ModelTransform also carries the part's rotation angles.
 */
public record class_5603(float pivotX, float pivotY, float pivotZ) {

    /** ModelTransform.NONE. */
    public static final class_5603 field_27701 = new class_5603(0, 0, 0);

    /** ModelTransform.pivot. */
    public static class_5603 method_32090(float x, float y, float z) {
        return new class_5603(x, y, z);
    }
}
