// Stand-in for Minecraft's living entity: an entity with an explosion knockback resistance.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final class_1324 explosionKnockbackResistance = new class_1324();

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public class_1324 method_5996(class_2960 attribute) {
        return attribute.equals(class_5134.field_51580) ? explosionKnockbackResistance : null;
    }
}
