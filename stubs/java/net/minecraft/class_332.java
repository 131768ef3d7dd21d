// Stand-in for Minecraft's draw context: what is drawn is printed.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_332 {
    /**
     * Nothing is drawn here; the text is only printed.
     */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        Main.OUT.println("[text] " + text.getString() + " centred at " + centerX + "," + y);
    }

    public void widget(int x, int y, int width, int height, class_2561 message) {
        Main.OUT.println("[widget] " + x + "," + y + " " + width + "x" + height + " " + message.getString());
    }
}
