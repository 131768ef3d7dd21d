// Stand-in for Minecraft's NBT compound: named values.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, Object> {
    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(get(key));
    }
}
