// Stand-in for Minecraft's screen: a title, the GUI size and the widgets it adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected final class_327 field_22793 = new class_327();
    protected int field_22789;
    protected int field_22790;
    private final List<class_339> children = new ArrayList<>();
    private class_310 client;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.client = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) widget.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        client.method_1507(null);
    }

    /**
     * Escape always closes here, while the game first asks the screen whether it may.
     */
    public void method_25404(int keyCode) {
        if (keyCode == 256) method_25419();
    }

    /**
     * The game also passes the mouse button and returns whether a widget handled it.
     */
    public void method_25402(double mouseX, double mouseY) {
        for (class_339 widget : children) {
            if (widget.method_25405(mouseX, mouseY)) {
                widget.method_25348(mouseX, mouseY);
                return;
            }
        }
    }
}
