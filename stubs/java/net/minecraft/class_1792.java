// Stand-in for Minecraft's item: its id and how many of it stack.
package net.minecraft;

public class class_1792 {
    public final class_2960 id;
    public final int maxCount;

    public class_1792(String path, int maxCount) {
        this.id = class_2960.method_60656(path);
        this.maxCount = maxCount;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
