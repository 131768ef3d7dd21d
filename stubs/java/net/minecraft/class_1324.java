// Stand-in for Minecraft's attribute instance: a base value of 0 plus its modifiers, held to 0..1.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1324 {
    private final Map<class_2960, class_1322> modifiers = new HashMap<>();

    public boolean method_6196(class_2960 id) {
        return modifiers.containsKey(id);
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
        }
    }

    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    /**
     * Base 0 and range 0..1 are fixed here; Minecraft's come from the attribute.
     */
    public double method_6194() {
        double value = modifiers.values().stream().mapToDouble(class_1322::value).sum();
        return Math.max(0, Math.min(1, value));
    }
}
