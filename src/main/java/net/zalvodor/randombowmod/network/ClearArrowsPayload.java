/*
 * Defines the clear_arrows message. ID pairs the mod namespace with that path. CODEC's encoder
 * writes nothing and its decoder returns a new empty record. method_56479 returns that same ID.
 */
package net.zalvodor.randombowmod.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

// Client -> server: request to clear arrows. Carries no data.
public record ClearArrowsPayload() implements class_8710 {
	public static final class_8710.class_9154<ClearArrowsPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zalvodor_random_bow_mod", "clear_arrows"));

	public static final class_9139<class_2540, ClearArrowsPayload> CODEC =
			class_9139.method_56438((value, buf) -> {
			}, buf -> new ClearArrowsPayload());

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
