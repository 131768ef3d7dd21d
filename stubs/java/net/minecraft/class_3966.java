// Stand-in for Minecraft's entity hit result.
package net.minecraft;

public class class_3966 extends class_239 {
    public class_3966(class_243 pos) {
        super(pos);
    }
}
