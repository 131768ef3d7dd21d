// Stand-in for Minecraft's entity type: a factory and the size of the entity's box.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1667> ARROW = register("arrow", class_1300.<class_1667>method_5903(class_1667::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    public static final class_1299<class_1309> ARMOR_STAND = register("armor_stand", class_1300.<class_1309>method_5903(class_1309::new, class_1311.field_17715).method_17687(0.5F, 1.975F));
    public static final class_1299<class_1542> ITEM = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    /**
     * The player type is not put in the registry in this stub, while Minecraft registers it as
     * player.
     */
    public static final class_1299<class_3222> PLAYER = class_1300.<class_3222>method_5903(null, class_1311.field_17715).method_5905("player");

    private final BiFunction<class_1299<T>, class_1937, T> factory;
    public final float width;
    public final float height;

    private class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(class_1937 world) {
        return factory.apply(this, world);
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(path), builder.method_5905(path));
    }

    public static final class class_1300<T extends class_1297> {
        private final BiFunction<class_1299<T>, class_1937, T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(BiFunction<class_1299<T>, class_1937, T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped here, while Minecraft's builder keeps it for the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(BiFunction<class_1299<T>, class_1937, T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(String name) {
            return new class_1299<>(factory, width, height);
        }
    }
}
