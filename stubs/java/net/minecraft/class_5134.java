// Stand-in for Minecraft's entity attributes, by id.
package net.minecraft;

public final class class_5134 {
    public static final class_2960 field_51580 = class_2960.method_60656("generic.explosion_knockback_resistance");
}
