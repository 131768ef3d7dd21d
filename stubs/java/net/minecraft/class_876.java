// Stand-in for Minecraft's projectile renderer: here only the texture it gives.
package net.minecraft;

public abstract class class_876<T> {
    protected class_876(class_5617.class_5618 context) {
    }

    public abstract class_2960 method_3931(T entity);
}
