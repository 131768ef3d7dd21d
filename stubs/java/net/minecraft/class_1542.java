// Stand-in for Minecraft's item entity: a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.put("Item", stack);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        stack = (class_1799) nbt.get("Item");
    }
}
