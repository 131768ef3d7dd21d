// Stand-in for Minecraft's typed action result: whether a use passes on to what comes next.
package net.minecraft;

public record class_1271<T>(boolean passes, T value) {
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(true, value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(false, value);
    }
}
