package net.zalvodor.randombowmod.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

// Client -> server: "I released the bow." The server decides what actually fires from its own per-player settings.
public record FireRequestPayload(boolean offHand) implements class_8710 {
	public static final class_8710.class_9154<FireRequestPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zalvodor_random_bow_mod", "fire_request"));

	/**
	 * One boolean on the wire. Write and read must stay paired, or the hand flag comes from the
	 * wrong byte.
	 */
	public static final class_9139<class_2540, FireRequestPayload> CODEC =
			class_9139.method_56438(
					(value, buf) -> buf.method_52964(value.offHand),
					buf -> new FireRequestPayload(buf.readBoolean())
			);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
