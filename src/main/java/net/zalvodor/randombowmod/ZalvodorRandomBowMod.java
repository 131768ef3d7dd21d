/*
 * Runs the mod's server side. It calls ModEntities.register(), registers four client-to-server
 * payload types with their receivers, and adds a use-item hook that claims right-clicks with bows
 * and crossbows. Settings arrive through UpdateSettingsPayload and are stored per player by
 * PlayerSettingsManager. Fire requests are then checked against those stored values, not against
 * anything the fire payload carries beyond the hand. Clearing arrows and spawning weapons are
 * gated by ArsenalPermissions. Per-player state is dropped on disconnect, and the knockback
 * setting is reapplied to the new entity after respawn.
 */
package net.zalvodor.randombowmod;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.zalvodor.randombowmod.entity.ModEntities;
import net.zalvodor.randombowmod.network.ClearArrowsPayload;
import net.zalvodor.randombowmod.network.FireRequestPayload;
import net.zalvodor.randombowmod.network.GiveWeaponPayload;
import net.zalvodor.randombowmod.network.UpdateSettingsPayload;
import net.zalvodor.randombowmod.server.ArsenalPermissions;
import net.zalvodor.randombowmod.server.FireHandler;
import net.zalvodor.randombowmod.server.PlayerSettingsManager;

/**
 * Main entrypoint (server + shared).
 */
public class ZalvodorRandomBowMod implements ModInitializer {

    @Override
    public void onInitialize() {
        ModEntities.register();
        // Codecs are registered before registerServerReceivers attaches handlers to the same IDs,
        // so each ID already has a registered type when its receiver is added.
        registerPayloadTypes();
        registerServerReceivers();
        registerVanillaOverride();

        // Drop per-player state when a player disconnects from the server.
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> PlayerSettingsManager.clear(handler.method_32311())
        );

        // Re-apply "no explosion knockback" to the fresh entity after a player respawns,
        // so the toggle survives death.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                PlayerSettingsManager.applyExplosionKnockback(newPlayer)
        );
    }

    /**
     * Each payload is registered only in the client-to-server direction, matching the
     * ClientPlayNetworking.send calls on the client.
     */
    private void registerPayloadTypes() {
        PayloadTypeRegistry.playC2S().register(UpdateSettingsPayload.ID, UpdateSettingsPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(FireRequestPayload.ID, FireRequestPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GiveWeaponPayload.ID, GiveWeaponPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ClearArrowsPayload.ID, ClearArrowsPayload.CODEC);
    }

    private void registerServerReceivers() {
        // The handler overwrites all nine settings fields in place on the object from
        // PlayerSettingsManager.get, then calls clamp(). Clamping comes before
        // applyExplosionKnockback and noticeRestrictions, so both of those calls see the clamped
        // values rather than the raw payload.
        ServerPlayNetworking.registerGlobalReceiver(UpdateSettingsPayload.ID, (payload, context) -> {
            ZalvodorSettings s = PlayerSettingsManager.get(context.player());
            s.ultraBow = payload.ultraBow();
            s.rapidFire = payload.rapidFire();
            s.explosiveArrows = payload.explosiveArrows();
            s.debugMode = payload.debugMode();
            s.arrowsAmount = payload.arrowsAmount();
            s.scatteringDegrees = payload.scatteringDegrees();
            s.speedTicks = payload.speedTicks();
            s.arrowVelocity = payload.arrowVelocity();
            s.noExplosionKnockback = payload.noExplosionKnockback();
            s.clamp();
            PlayerSettingsManager.applyExplosionKnockback(context.player());
            PlayerSettingsManager.noticeRestrictions(context.player(), s);
        });

        // A fire request passes three guards in order: a bow or crossbow is in the requested hand,
        // at least one feature is active, and canFireNow allows it. A failed guard returns
        // silently unless debugMode is on, in which case the stop reason is sent to the player.
        ServerPlayNetworking.registerGlobalReceiver(FireRequestPayload.ID, (payload, context) -> {
            class_3222 player = context.player();

            // The payload carries only the hand flag; the stack itself is read from the server's
            // copy of the player's inventory.
            class_1268 hand = payload.offHand() ? class_1268.field_5810 : class_1268.field_5808;
            class_1799 stack = player.method_5998(hand);
            ZalvodorSettings s = PlayerSettingsManager.get(player);
            boolean dbg = s.debugMode;

            if (dbg) {
                player.method_7353(class_2561.method_43470("[Arsenal DEBUG] fire request received, holding: " + stack.method_7909()), false);
            }

            if (!FireHandler.isBowOrCrossbow(stack)) {
                if (dbg) player.method_7353(class_2561.method_43470("[Arsenal DEBUG] STOP: not holding a bow/crossbow"), false);
                return;
            }
            if (dbg) player.method_7353(class_2561.method_43470("[Arsenal DEBUG] settings: ultraBow=" + s.ultraBow
                    + " rapidFire=" + s.rapidFire + " explosive=" + s.explosiveArrows), false);

            if (!s.anyFeatureActive()) {
                if (dbg) player.method_7353(class_2561.method_43470("[Arsenal DEBUG] STOP: server thinks no feature is active"), false);
                return;
            }
            if (!PlayerSettingsManager.canFireNow(player, s)) {
                if (dbg) player.method_7353(class_2561.method_43470("[Arsenal DEBUG] STOP: rate-limited (canFireNow false)"), false);
                return;
            }

            // recordFired runs only when fire returns true, so a request that produced no shot is
            // not recorded.
            boolean fired = FireHandler.fire(player, hand, stack, s);
            if (dbg) player.method_7353(class_2561.method_43470("[Arsenal DEBUG] FireHandler.fire() returned: " + fired), false);
            if (fired) PlayerSettingsManager.recordFired(player);
        });

        // Requires trust, then visits every server world and removes each entity that is a
        // class_1665. Matches are first collected into doomed and removed in a second loop, so the
        // world's entity collection is not changed while it is being iterated. The reply
        // pluralises on the count: 1 gives "arrow", while 0 or 3 give "arrows".
        ServerPlayNetworking.registerGlobalReceiver(ClearArrowsPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            if (!ArsenalPermissions.isTrusted(player)) {
                ArsenalPermissions.refuse(player, "clear arrows");
                return;
            }
            int removed = 0;
            for (class_3218 level : player.method_5682().method_3738()) {
                List<class_1297> doomed = new ArrayList<>();
                for (class_1297 e : level.method_27909()) {
                    if (e instanceof class_1665) doomed.add(e);
                }
                for (class_1297 e : doomed) {
                    e.method_31472();
                    removed++;
                }
            }
            player.method_7353(class_2561.method_43470(
                    "[Kestrel's random bow mod] cleared " + removed + " arrow" + (removed == 1 ? "" : "s")), false);
        });

        // Requires trust. WeaponType.BOW maps to class_1802.field_8102, and any other weapon type
        // maps to field_8399.
        ServerPlayNetworking.registerGlobalReceiver(GiveWeaponPayload.ID, (payload, context) -> {
            if (!ArsenalPermissions.isTrusted(context.player())) {
                ArsenalPermissions.refuse(context.player(), "spawn weapons");
                return;
            }
            var stack = new class_1799(
                    payload.weapon() == GiveWeaponPayload.WeaponType.BOW
                            ? class_1802.field_8102 : class_1802.field_8399);
            // Drop the weapon at the player's feet if it doesn't fit in the inventory.
            if (!context.player().method_31548().method_7394(stack)) {
                context.player().method_7328(stack, false);
            }
        });
    }

    /**
     * Takes over right-click for bows/crossbows while any feature is active.
     * When everything is off, return PASS so vanilla handles the use normally.
     */
    private void registerVanillaOverride() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // On the client, every use passes, so only the server decides whether the use is
            // claimed. Reaching the cast below therefore means the world is server-side.
            if (world.method_8608()) return class_1271.method_22430(class_1799.field_8037);

            class_1799 stack = player.method_5998(hand);
            if (!FireHandler.isBowOrCrossbow(stack)) return class_1271.method_22430(class_1799.field_8037);

            ZalvodorSettings s = PlayerSettingsManager.get((class_3222) player);
            // With every feature off, bows and crossbows pass through to the game's normal use.
            if (!s.anyFeatureActive()) return class_1271.method_22430(class_1799.field_8037);

            // Claim the use so vanilla doesn't draw or charge the weapon;
            // firing goes through FireRequestPayload instead.
            return class_1271.method_22431(stack);
        });
    }
}
