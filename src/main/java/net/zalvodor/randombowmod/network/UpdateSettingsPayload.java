/*
 * Defines the update_settings message, which carries a full set of bow settings in one record:
 * four flags, an arrow count, three float values and a final flag. CODEC writes them into the
 * buffer one field at a time, and method_56479 returns the shared ID.
 */
package net.zalvodor.randombowmod.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

// Client -> server: "apply these settings to me." The whole settings record.
public record UpdateSettingsPayload(
		boolean ultraBow,
		boolean rapidFire,
		boolean explosiveArrows,
		boolean debugMode,
		int arrowsAmount,
		float scatteringDegrees,
		float speedTicks,
		float arrowVelocity,
		boolean noExplosionKnockback
) implements class_8710 {
	public static final class_8710.class_9154<UpdateSettingsPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zalvodor_random_bow_mod", "update_settings"));

	/**
	 * The decoder passes its reads straight to the constructor as arguments, which Java evaluates
	 * left to right. Its read order must therefore mirror the write order exactly; one mismatch
	 * shifts every later field.
	 */
	public static final class_9139<class_2540, UpdateSettingsPayload> CODEC =
			class_9139.method_56438(
					(value, buf) -> {
						buf.method_52964(value.ultraBow);
						buf.method_52964(value.rapidFire);
						buf.method_52964(value.explosiveArrows);
						buf.method_52964(value.debugMode);
						buf.method_10804(value.arrowsAmount);
						buf.method_52941(value.scatteringDegrees);
						buf.method_52941(value.speedTicks);
						buf.method_52941(value.arrowVelocity);
						// noExplosionKnockback is written last, after the floats. This matches its
						// place as the record's final component and the decoder's final
						// readBoolean.
						buf.method_52964(value.noExplosionKnockback);
					},
					buf -> new UpdateSettingsPayload(
							buf.readBoolean(),
							buf.readBoolean(),
							buf.readBoolean(),
							buf.readBoolean(),
							buf.method_10816(),
							buf.readFloat(),
							buf.readFloat(),
							buf.readFloat(),
							buf.readBoolean()
					)
			);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
