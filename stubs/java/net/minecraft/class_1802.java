// Stand-in for Minecraft's items.
package net.minecraft;

import java.util.List;

/**
 * Only four items, unlike Minecraft's full set.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792("air", 64);
    public static final class_1792 field_8102 = new class_1753();
    public static final class_1792 field_8399 = new class_1764();
    public static final class_1792 field_8107 = new class_1792("arrow", 64);
    public static final List<class_1792> ALL = List.of(field_8102, field_8399, field_8107);
}
