package net.zalvodor.randombowmod.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * Shared behavior for "this arrow just hit something".
 *
 * Two things need to happen together:
 *  1. The arrow is placed just outside the hit point.
 *  2. Nearby arrows must not be blown away by the explosion.
 *     Each explosion preserves neighboring arrows' pre-blast velocity.
 */
public final class ArrowImpact {
    public static final float EXPLOSION_POWER = 3.0F;

    private ArrowImpact() {}

    /**
     * Pull the arrow back 0.1 blocks along its movement vector so it sits
     * just outside the surface it hit.
     */
    public static void snap(class_1665 arrow, class_243 hit) {
        class_243 velocity = arrow.method_18798();
        // A velocity with a squared length this small has no usable direction, so the arrow stays
        // exactly on the hit point.
        if (velocity.method_1027() > 1e-7) {
            // This is a unit direction scaled to 0.1. For example, a velocity of (3, 0, 4) gives a
            // nudge of (0.06, 0, 0.08).
            class_243 nudge = velocity.method_1029().method_1021(0.1);
            arrow.method_5814(hit.field_1352 - nudge.field_1352, hit.field_1351 - nudge.field_1351,
                    hit.field_1350 - nudge.field_1350);
        } else {
            arrow.method_5814(hit.field_1352, hit.field_1351, hit.field_1350);
        }
    }

    /**
     * Detonate at world position {@code at} with {@code source} as the cause,
     * preserving the original flight velocity of any nearby arrow so the blast
     * does not launch other arrows, then remove {@code source}.
     */
    public static void detonate(class_1297 source, class_243 at) {
        class_1937 world = source.method_37908();
        // Explosions and velocity restoring run only on the server.
        if (world.method_8608()) return;

        double x = at.field_1352;
        double y = at.field_1351;
        double z = at.field_1350;

        // Snapshot the velocity of every other arrow within blast range.
        double radius = 8.0;
        // The search box is a 16-block cube centered on the blast point. The source is excluded so
        // its own velocity is not restored.
        List<class_1665> nearbyArrows = world.method_8390(class_1665.class, new class_238(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius), (e) -> e != source);

        // Velocities must be captured before the explosion changes them.
        Map<class_1665, class_243> preBlastVelocity = new HashMap<>();
        for (class_1665 arrow : nearbyArrows) {
            preBlastVelocity.put(arrow, arrow.method_18798());
        }

        // Explode with the source entity as the cause.
        world.method_55117(source, null, null, x, y, z, EXPLOSION_POWER, false, class_1937.class_7867.field_40891);

        // Restore pre-blast velocity for each surviving arrow.
        for (Map.Entry<class_1665, class_243> entry : preBlastVelocity.entrySet()) {
            // Arrows removed by the blast are skipped.
            if (!entry.getKey().method_31481()) {
                entry.getKey().method_18799(entry.getValue());
            }
        }

        // The source is removed only after the other arrows are restored.
        source.method_31472();
    }
}
