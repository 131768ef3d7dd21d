/*
 * Keeps per-player state in concurrent maps keyed by UUID: settings created on first get, the
 * world tick of the last shot, and whether the player has already seen the limits notice. Callers
 * check canFireNow before a shot and call recordFired after it, so the cooldown counts from the
 * last recorded tick. clear drops all three entries for a player. applyExplosionKnockback keeps
 * one knockback-resistance modifier in step with the noExplosionKnockback setting.
 */
package net.zalvodor.randombowmod.server;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.zalvodor.randombowmod.ZalvodorSettings;

public final class PlayerSettingsManager {

	private static final Map<UUID, ZalvodorSettings> SETTINGS = new ConcurrentHashMap<>();
	private static final Map<UUID, Long> LAST_FIRED_TICK = new ConcurrentHashMap<>();
	private static final Set<UUID> TOLD_ABOUT_LIMITS = ConcurrentHashMap.newKeySet();

	private static final class_2960 NO_EXPLOSION_KNOCKBACK = class_2960.method_60655(
			"zalvodor_random_bow_mod",
			"no_explosion_knockback"
	);

	private PlayerSettingsManager() {
	}

	public static ZalvodorSettings get(class_3222 player) {
		return SETTINGS.computeIfAbsent(player.method_5667(), id -> new ZalvodorSettings());
	}

	public static boolean canFireNow(class_3222 player, ZalvodorSettings settings) {
		long tick = player.method_37908().method_8510();
		Long lastFired = LAST_FIRED_TICK.get(player.method_5667());

		// With no record, or with a recorded tick later than the current one, the stale entry is
		// dropped and the shot is allowed.
		if (lastFired == null || lastFired > tick) {
			LAST_FIRED_TICK.remove(player.method_5667());
			return true;
		}

		int cooldown = 1;

		// The delay is rounded and held to at least 1. For example, speedTicks 2.6 gives 3, and
		// 0.3 rounds to 0 and becomes 1.
		if (settings.rapidFire) {
			cooldown = Math.max(1, Math.round(settings.speedTicks));
		}

		// The untrusted floor wins over any shorter delay. Example: a last shot at tick 100 with
		// cooldown 4 allows firing again from tick 104.
		if (!ArsenalPermissions.isTrusted(player)) {
			cooldown = Math.max(cooldown, ArsenalPermissions.UNTRUSTED_MIN_FIRE_TICKS);
		}

		return tick - lastFired >= cooldown;
	}

	public static void noticeRestrictions(class_3222 player, ZalvodorSettings settings) {
		// Mirrors the limits that FireHandler and canFireNow apply to untrusted players.
		boolean exceedsCaps = settings.explosiveArrows
				|| (settings.ultraBow && settings.arrowsAmount > ArsenalPermissions.UNTRUSTED_MAX_ARROWS)
				|| (settings.rapidFire && Math.round(settings.speedTicks) < ArsenalPermissions.UNTRUSTED_MIN_FIRE_TICKS);

		// Clearing the mark lets the notice show again if the player later goes back over the
		// caps.
		if (!exceedsCaps || ArsenalPermissions.isTrusted(player)) {
			TOLD_ABOUT_LIMITS.remove(player.method_5667());
			return;
		}

		// Set.add returns true only when the UUID was absent, so the message appears once per
		// stretch of over-cap settings.
		if (TOLD_ABOUT_LIMITS.add(player.method_5667())) {
			player.method_7353(
					class_2561.method_43470("[ZalvoDor's random bow mod] In this world, explosive arrows, volleys over "
							+ ArsenalPermissions.UNTRUSTED_MAX_ARROWS
							+ " arrows and rapid fire faster than 5 shots a second are only for the host and "
							+ "operators. Your shots will be limited to fit."),
					false
			);
		}
	}

	public static void applyExplosionKnockback(class_3222 player) {
		class_1324 knockbackResistance = player.method_5996(class_5134.field_51580);

		if (knockbackResistance == null) {
			return;
		}

		boolean shouldHave = get(player).noExplosionKnockback;
		boolean hasModifier = knockbackResistance.method_6196(NO_EXPLOSION_KNOCKBACK);

		// The attribute is changed only when it disagrees with the setting, so repeated calls do
		// nothing once the two are in step.
		if (shouldHave && !hasModifier) {
			knockbackResistance.method_26835(new class_1322(
					NO_EXPLOSION_KNOCKBACK,
					1.0,
					class_1322.class_1323.field_6328
			));
		} else if (!shouldHave && hasModifier) {
			knockbackResistance.method_6200(NO_EXPLOSION_KNOCKBACK);
		}
	}

	public static void recordFired(class_3222 player) {
		LAST_FIRED_TICK.put(player.method_5667(), player.method_37908().method_8510());
	}

	public static void clear(class_3222 player) {
		SETTINGS.remove(player.method_5667());
		LAST_FIRED_TICK.remove(player.method_5667());
		TOLD_ABOUT_LIMITS.remove(player.method_5667());
	}
}
