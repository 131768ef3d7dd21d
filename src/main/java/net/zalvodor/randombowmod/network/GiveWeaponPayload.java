/*
 * Defines the give_weapon message, which carries one WeaponType. CODEC writes it with method_10817
 * and reads it back with method_10818 given WeaponType.class, and method_56479 returns the shared
 * ID.
 */
package net.zalvodor.randombowmod.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

// Client -> server: "give me a weapon of this type."
public record GiveWeaponPayload(GiveWeaponPayload.WeaponType weapon) implements class_8710 {
	public static final class_8710.class_9154<GiveWeaponPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zalvodor_random_bow_mod", "give_weapon"));

	public static final class_9139<class_2540, GiveWeaponPayload> CODEC =
			class_9139.method_56438(
					(value, buf) -> buf.method_10817(value.weapon),
					buf -> new GiveWeaponPayload(buf.method_10818(WeaponType.class))
			);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}

	/**
	 * Both sides decode against this same enum, so client and server must agree on its constants.
	 */
	public enum WeaponType {BOW, CROSSBOW}
}
