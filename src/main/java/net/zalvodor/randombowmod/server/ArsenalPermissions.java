/*
 * Decides whether a player escapes the untrusted limits. A player passes the server's check on
 * their profile, or passes by holding permission level 2. FireHandler and PlayerSettingsManager
 * apply the caps held here to everyone else.
 */
package net.zalvodor.randombowmod.server;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ArsenalPermissions {

	public static final int UNTRUSTED_MAX_ARROWS = 20;
	public static final int UNTRUSTED_MIN_FIRE_TICKS = 4;

	private static final int GAMEMASTER_LEVEL = 2;

	private ArsenalPermissions() {
	}

	public static boolean isTrusted(class_3222 player) {
		MinecraftServer server = player.method_5682();

		// With no server, only the permission-level check can grant trust.
		if (server != null && server.method_19466(player.method_7334())) {
			return true;
		}

		return player.method_5687(GAMEMASTER_LEVEL);
	}

	/**
	 * The action is spliced in as a verb phrase, for example "fire explosives", giving "...can
	 * fire explosives."
	 */
	public static void refuse(class_3222 player, String action) {
		player.method_7353(
				class_2561.method_43470("[ZalvoDor's random bow mod] Only the host or an operator can " + action + "."),
				false
		);
	}
}
