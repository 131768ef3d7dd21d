// Stand-in for Minecraft's entity renderer factory and its context.
package net.minecraft;

public interface class_5617<T> {
    class_876<T> create(class_5618 context);

    final class class_5618 {
    }
}
