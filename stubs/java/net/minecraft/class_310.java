// Stand-in for Minecraft's client: its player, its world, the open screen and the options.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_3222 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // The GUI of a 1920 x 1080 window at GUI scale 3.
        if (screen != null) screen.method_25423(this, 640, 360);
    }
}
