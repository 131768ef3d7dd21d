// Stand-in for Minecraft's clickable widget: bounds and a label.
package net.minecraft;

public abstract class class_339 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * Unlike Minecraft, activity and visibility are not checked here.
     */
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.widget(x, y, width, height, message);
    }

    public abstract void method_25348(double mouseX, double mouseY);
}
