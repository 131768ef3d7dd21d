// Stand-in for Minecraft's crossbow.
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764() {
        super("crossbow", 1);
    }
}
