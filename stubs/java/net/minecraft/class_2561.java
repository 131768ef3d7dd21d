// Stand-in for Minecraft's text: a literal or translated part, and what is appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Minecraft's text, it has no style or arguments; keys resolve through the static map, else
 * show themselves.
 */
public final class class_2561 {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public class_2561 method_27661() {
        class_2561 copy = new class_2561(literal, key);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public class_2561 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public String getString() {
        StringBuilder s = new StringBuilder(key == null ? literal : TRANSLATIONS.getOrDefault(key, key));
        siblings.forEach(t -> s.append(t.getString()));
        return s.toString();
    }
}
