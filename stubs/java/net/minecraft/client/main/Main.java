// Stand-in for Minecraft's game: one integrated client and server, played by input lines (see HOST.md).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_876;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game's entry point, which opens a window and runs its own loop, this keeps a
 * simulated client and integrated server and moves them only when input lines ask.
 */
public final class Main {
    public static PrintStream OUT = System.out;

    private final boolean multiplayer;
    private final class_310 client = new class_310();
    private final class_1937 clientWorld = new class_1937(true);
    private final MinecraftServer server;
    private final class_3218 world;
    private final Map<class_1299<?>, class_876<?>> renderers = new HashMap<>();
    private final List<class_2487> savedEntities = new ArrayList<>();
    private class_3222 player;
    private boolean usePressed;

    private Main(boolean multiplayer) {
        this.multiplayer = multiplayer;
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        server = new MinecraftServer(multiplayer ? null : profile);
        world = server.overworld;
        player = new class_3222(world, profile);
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(new class_5617.class_5618())));
    }

    /**
     * Only the mod's en_us.json is read, straight from the classpath, while the game loads
     * translations through its resource manager.
     */
    public static void run(String[] args, InputStream in, PrintStream out, String modId) throws IOException {
        OUT = out;
        InputStream lang = Main.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        if (lang != null) {
            try (InputStreamReader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                class_2561.TRANSLATIONS.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
        Main game = new Main(Arrays.asList(args).contains("--multiplayer"));
        game.join();
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                game.input(words);
            } catch (RuntimeException e) {
                System.err.println("Could not do '" + line.trim() + "': " + e);
            }
        }
    }

    private void input(String[] w) {
        switch (w[0]) {
            case "tick" -> {
                // Time passes only through these commands, not at the game's fixed twenty ticks a
                // second.
                for (int i = Integer.parseInt(w[1]); i > 0; i--) tick();
            }
            case "use" -> {
                usePressed = true;
                client.field_1690.field_1904.pressed = true;
                for (int i = Integer.parseInt(w[1]); i > 0; i--) tick();
                client.field_1690.field_1904.pressed = false;
            }
            case "key" -> key(Integer.parseInt(w[1]));
            case "click" -> {
                if (client.field_1755 != null) client.field_1755.method_25402(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            }
            case "look" -> {
                player.yaw = Float.parseFloat(w[1]);
                player.pitch = Float.parseFloat(w[2]);
            }
            case "leave" -> leave();
            case "join" -> join();
            case "show" -> show();
            case "/give" -> {
                class_1792 item = class_1802.ALL.stream().filter(i -> i.id.equals(class_2960.method_60654(w[1]))).findFirst().orElseThrow();
                class_1799 stack = new class_1799(item, w.length > 2 ? Integer.parseInt(w[2]) : 1);
                if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
            }
            case "/gamemode" -> player.method_31549().field_7477 = w[1].equals("creative");
            case "/op" -> server.ops.add(player.method_7334());
            case "/deop" -> server.ops.remove(player.method_7334());
            case "/summon" -> {
                class_1297 entity = class_7923.field_41177.entries.get(class_2960.method_60654(w[1])).create(world);
                entity.method_5814(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                if (w.length > 7) {
                    entity.method_18799(new class_243(Double.parseDouble(w[5]), Double.parseDouble(w[6]), Double.parseDouble(w[7])));
                }
                world.method_8649(entity);
            }
            // Unlike the game's /kill, which kills the player and waits for a respawn, this swaps
            // in a new player at once and copies only the creative flag.
            case "/kill" -> respawn();
            default -> throw new IllegalArgumentException("unknown input");
        }
    }

    // The client ticks (input, then the mods' handlers), then the server's world, unless a screen pauses singleplayer.
    private void tick() {
        if (usePressed) {
            usePressed = false;
            if (client.field_1724 != null && client.field_1755 == null) useItem();
        }
        for (ClientTickEvents.EndTick handler : ClientTickEvents.END_CLIENT_TICK.handlers) handler.onEndTick(client);
        boolean paused = client.field_1755 != null && client.field_1755.method_25421();
        if (multiplayer || (client.field_1724 != null && !paused)) world.tick();
    }

    // Each hand in turn: the use runs through the callbacks on the client, then on the server, then vanilla's use.
    private void useItem() {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7960()) continue;
            interact(clientWorld, hand);
            if (!interact(world, hand)) return;
            // Bows and crossbows are not drawn or fired here; the use is only printed.
            if (stack.method_7909() instanceof class_1753 || stack.method_7909() instanceof class_1764) {
                OUT.println("[use] " + stack.method_7909());
                return;
            }
        }
    }

    private boolean interact(class_1937 in, class_1268 hand) {
        for (UseItemCallback callback : UseItemCallback.EVENT.handlers) {
            if (!callback.interact(player, in, hand).passes()) return false;
        }
        return true;
    }

    private void key(int code) {
        if (client.field_1755 != null) {
            client.field_1755.method_25404(code);
            return;
        }
        class_1661 inventory = player.method_31548();
        if (code >= 49 && code <= 57) inventory.field_7545 = code - 49;
        if (code == 70) {
            class_1799 main = player.method_6047();
            inventory.field_7547.set(inventory.field_7545, player.method_6079());
            inventory.field_7544.set(0, main);
        }
        for (class_304 binding : KeyBindingHelper.KEYS) {
            if (binding.code == code) binding.press();
        }
    }

    /**
     * Entities from a singleplayer leave come back from the in-memory list, while the game reloads
     * them from the saved world.
     */
    private void join() {
        world.method_8649(player);
        for (class_2487 nbt : savedEntities) {
            class_1297 entity = class_7923.field_41177.entries.get((class_2960) nbt.get("id")).create(world);
            entity.method_5749(nbt);
            class_243 pos = (class_243) nbt.get("Pos");
            entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            entity.method_18799((class_243) nbt.get("Motion"));
            world.method_8649(entity);
        }
        savedEntities.clear();
        client.field_1724 = player;
        client.field_1687 = clientWorld;
        // The handlers get null for the network handler and packet sender, which the game
        // supplies.
        for (ClientPlayConnectionEvents.Join handler : ClientPlayConnectionEvents.JOIN.handlers) handler.onPlayReady(null, null, client);
    }

    // In singleplayer the integrated server stops: the world's entities are saved and unloaded.
    private void leave() {
        client.field_1755 = null;
        client.field_1724 = null;
        client.field_1687 = null;
        for (ServerPlayConnectionEvents.Disconnect handler : ServerPlayConnectionEvents.DISCONNECT.handlers) {
            handler.onPlayDisconnect(new class_3244(player), server);
        }
        world.entities.remove(player);
        // Entities are kept in memory only, while the game writes the world to disk when its
        // integrated server stops.
        if (multiplayer) return;
        for (class_1297 entity : world.entities) {
            if (entity.method_31481()) continue;
            class_2487 nbt = new class_2487();
            nbt.put("id", class_7923.field_41177.method_10221(entity.type));
            nbt.put("Pos", entity.method_19538());
            nbt.put("Motion", entity.method_18798());
            entity.method_5652(nbt);
            savedEntities.add(nbt);
        }
        world.entities.clear();
    }

    private void respawn() {
        class_3222 old = player;
        old.method_31472();
        player = new class_3222(world, old.method_7334());
        player.method_31549().field_7477 = old.method_31549().field_7477;
        world.method_8649(player);
        client.field_1724 = player;
        for (ServerPlayerEvents.AfterRespawn handler : ServerPlayerEvents.AFTER_RESPAWN.handlers) handler.afterRespawn(old, player, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void show() {
        if (client.field_1755 != null) {
            OUT.println("[screen] " + client.field_1755.getClass().getSimpleName());
            client.field_1755.method_25394(new class_332(), 0, 0, 0);
        }
        if (client.field_1724 != null) {
            OUT.println("[player] pos " + player.method_19538() + " vel " + player.method_18798() + " "
                    + (player.method_31549().field_7477 ? "creative" : "survival"));
            OUT.println("[player] main hand " + player.method_6047() + ", off hand " + player.method_6079());
            List<class_1799> slots = player.method_31548().field_7547;
            for (int i = 0; i < slots.size(); i++) {
                if (!slots.get(i).method_7960()) OUT.println("[player] slot " + i + " " + slots.get(i));
            }
        }
        for (class_1297 e : world.entities) {
            if (e.method_31481() || e instanceof class_3222) continue;
            String line = "[entity] " + class_7923.field_41177.method_10221(e.type) + " pos " + e.method_19538() + " vel " + e.method_18798();
            if (e instanceof class_1542 item) line += " item " + item.stack;
            class_876 renderer = renderers.get(e.type);
            OUT.println(renderer == null ? line : line + " texture " + renderer.method_3931(e));
        }
    }
}
