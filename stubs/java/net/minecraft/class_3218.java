// Stand-in for Minecraft's server world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Takes only a server, unlike Minecraft's.
 */
public class class_3218 extends class_1937 {
    public final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public Iterable<class_1297> method_27909() {
        return entities.stream().filter(e -> !e.method_31481()).toList();
    }
}
