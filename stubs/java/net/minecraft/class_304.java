// Stand-in for Minecraft's key binding: presses counted until read, and whether it is held.
package net.minecraft;

public class class_304 {
    public final int code;
    private int timesPressed;
    public boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }
}
