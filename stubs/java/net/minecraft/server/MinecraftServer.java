// Stand-in for Minecraft's server: one world, its host in singleplayer, and its operators.
package net.minecraft.server;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_3218;

public class MinecraftServer {
    public final class_3218 overworld = new class_3218(this);
    public final Set<GameProfile> ops = new HashSet<>();
    private final GameProfile host;

    public MinecraftServer(GameProfile host) {
        this.host = host;
    }

    /**
     * Only the overworld here; the game also has the Nether and End.
     */
    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public boolean method_19466(GameProfile profile) {
        return profile.equals(host);
    }
}
