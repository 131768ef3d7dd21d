// Stand-in for Minecraft's item stack: an item and a count.
package net.minecraft;

/**
 * Unlike Minecraft's item stack, it holds just an item and a count, with no components.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public class_1799 method_46651(int count) {
        return new class_1799(item, count);
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + " x" + count;
    }
}
