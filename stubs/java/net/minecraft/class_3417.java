// Stand-in for Minecraft's sound events.
package net.minecraft;

/**
 * Only two of the game's many sound events exist here.
 */
public final class class_3417 {
    public static final class_3414 field_14701 = new class_3414(class_2960.method_60656("block.dispenser.fail"));
    public static final class_3414 field_14600 = new class_3414(class_2960.method_60656("entity.arrow.shoot"));
}
