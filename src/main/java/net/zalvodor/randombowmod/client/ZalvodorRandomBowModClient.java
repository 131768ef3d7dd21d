/*
 * Runs the client side. It registers the explosive-arrow renderer, a menu key and a clear-arrows
 * key, and a handler for the end of each client tick. Each tick, in order, it sends any settings
 * sync still pending after a join, opens the menu, forwards clear-arrows presses, and then decides
 * whether to send a fire request. Settings live in STATE, which the menu screen receives.
 * syncToServer sends a full snapshot of them, because the server checks fire requests against its
 * own stored copy rather than the client's.
 */
package net.zalvodor.randombowmod.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.zalvodor.randombowmod.client.gui.ZalvodorScreen;
import net.zalvodor.randombowmod.entity.ModEntities;
import net.zalvodor.randombowmod.network.ClearArrowsPayload;
import net.zalvodor.randombowmod.network.FireRequestPayload;
import net.zalvodor.randombowmod.network.UpdateSettingsPayload;

@Environment(EnvType.CLIENT)
public class ZalvodorRandomBowModClient implements ClientModInitializer {

    /**
     * Handed to ZalvodorScreen when the menu opens; handleFiring and syncToServer read
     * STATE.settings.
     */
    public static final ArsenalClientState STATE = new ArsenalClientState();

    private static class_304 openMenuKey;
    private static class_304 clearArrowsKey;

    /** Ticks since the last fire request, for rapid fire. */
    private int ticksSinceLastShot = 0;
    /**
     * Use-key state at the end of the previous tick, compared with the current state to detect a
     * fresh press.
     */
    private boolean wasUseKeyDown = false;

    /** Set on join; settings are sent on the first tick the connection can send them. */
    private boolean needsSettingsSync = false;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.EXPLOSIVE_ARROW, ExplosiveArrowRenderer::new);

        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.kestrel_random_bow_mod.open_menu",
                class_3675.class_307.field_1668,
                344, // right shift
                "key.category.kestrel_random_bow_mod"
        ));

        clearArrowsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.kestrel_random_bow_mod.clear_arrows",
                class_3675.class_307.field_1668,
                261, // delete
                "key.category.kestrel_random_bow_mod"
        ));

        // Re-send settings after every join.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            needsSettingsSync = true;
        });

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
    }

    private void onClientTick(class_310 client) {
        // The flag is cleared only after a send attempt. It stays set on every tick until a player
        // exists and the settings channel can send.
        if (needsSettingsSync && client.field_1724 != null && ClientPlayNetworking.canSend(UpdateSettingsPayload.ID)) {
            syncToServer();
            needsSettingsSync = false;
        }

        // The menu opens only when no other screen is showing; a press made while a screen is open
        // is consumed and ignored.
        if (openMenuKey.method_1436() && client.field_1755 == null) {
            client.method_1507(new ZalvodorScreen(STATE));
        }
        // Ask the server to clear all arrows in every world.
        while (clearArrowsKey.method_1436()) {
            // The loop drains every queued press. Each press sends one request when the channel is
            // available, and a press made while it is unavailable is dropped.
            if (ClientPlayNetworking.canSend(ClearArrowsPayload.ID)) {
                ClientPlayNetworking.send(new ClearArrowsPayload());
            }
        }

        handleFiring(client);
    }

    /**
     * Sends fire requests while the use key is held with a bow or crossbow and
     * any feature is active: one per press, or repeatedly every
     * {@code speedTicks} ticks when rapid fire is on.
     */
    private void handleFiring(class_310 client) {
        // With no player or world, the counter keeps advancing and the key state is reset.
        if (client.field_1724 == null || client.field_1687 == null) {
            wasUseKeyDown = false;
            ticksSinceLastShot++;
            return;
        }

        // While any screen is open, reset the key state so a key held when the
        // screen opened isn't treated as still down once it closes.
        if (client.field_1755 != null) {
            // The counter is not advanced here, so time spent in a menu does not count toward the
            // rapid-fire interval.
            wasUseKeyDown = false;
            return;
        }

        class_1268 hand = getBowHand(client);
        boolean useKeyDown = client.field_1690.field_1904.method_1434();
        boolean anyFeatureOn = STATE.settings.anyFeatureActive();

        // The counter advances on every in-game tick with no screen open, including ticks where
        // nothing fires.
        ticksSinceLastShot++;

        if (hand == null || !useKeyDown || !anyFeatureOn) {
            wasUseKeyDown = useKeyDown;
            return;
        }

        boolean justPressed = useKeyDown && !wasUseKeyDown;
        boolean shouldFire;
        if (!STATE.settings.rapidFire) {
            shouldFire = justPressed;
        } else {
            // speedTicks is rounded, with a minimum of 1. For example, 2.6 gives 3, so holding the
            // key fires on the press and then every third tick (counter 1, 2, 3). A value of 0.3
            // rounds to 0 and is raised to 1, giving a shot every tick.
            int minTicks = Math.max(1, Math.round(STATE.settings.speedTicks));
            shouldFire = justPressed || ticksSinceLastShot >= minTicks;
        }

        if (shouldFire) {
            if (ClientPlayNetworking.canSend(FireRequestPayload.ID)) {
                if (STATE.settings.debugMode && client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470(
                            "[Arsenal DEBUG] client sending fire request"), false);
                }
                ClientPlayNetworking.send(new FireRequestPayload(hand == class_1268.field_5810));
            }
            // The counter resets even when the channel cannot send, so pacing continues from the
            // attempted shot.
            ticksSinceLastShot = 0;
        }
        wasUseKeyDown = useKeyDown;
    }

    /**
     * The main hand is checked first, so when both hands hold a bow or crossbow the main hand is
     * used. The method returns null when neither hand holds one.
     */
    private static class_1268 getBowHand(class_310 client) {
        var main = client.field_1724.method_6047();
        if (main.method_7909() instanceof class_1753 || main.method_7909() instanceof class_1764) return class_1268.field_5808;
        var off = client.field_1724.method_6079();
        if (off.method_7909() instanceof class_1753 || off.method_7909() instanceof class_1764) return class_1268.field_5810;
        return null;
    }

    /**
     * Sends all nine settings fields, which the server copies over its stored values one for one.
     * The method does nothing when the channel cannot send; after a join, onClientTick retries
     * through needsSettingsSync.
     */
    public static void syncToServer() {
        if (!ClientPlayNetworking.canSend(UpdateSettingsPayload.ID)) return;
        ClientPlayNetworking.send(new UpdateSettingsPayload(
                STATE.settings.ultraBow,
                STATE.settings.rapidFire,
                STATE.settings.explosiveArrows,
                STATE.settings.debugMode,
                STATE.settings.arrowsAmount,
                STATE.settings.scatteringDegrees,
                STATE.settings.speedTicks,
                STATE.settings.arrowVelocity,
                STATE.settings.noExplosionKnockback
        ));
    }
}
