package net.zalvodor.randombowmod.server;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.zalvodor.randombowmod.ZalvodorSettings;
import net.zalvodor.randombowmod.entity.ExplosiveArrow;

public final class FireHandler {

    private static final Random RANDOM = new Random();

    // Upper bound on a projectile's speed, in blocks per tick (20 ticks = 1 second).
    // The configured speed is applied 1:1 until it exceeds this.
    private static final float MAX_BLOCKS_PER_TICK = 100F;

    private FireHandler() {
    }

    public static boolean isBowOrCrossbow(class_1799 stack) {
        return stack.method_7909() instanceof class_1753 || stack.method_7909() instanceof class_1764;
    }

    /**
     * Returns false and spawns nothing when a non-creative player has no arrows.
     */
    public static boolean fire(
            class_3222 player,
            class_1268 hand,
            class_1799 weaponStack,
            ZalvodorSettings settings
    ) {
        boolean creative = player.method_31549().field_7477;
        // Creative mode fires without consuming or requiring arrows.
        class_1799 ammoStack = findArrowStack(player);

        if (!creative && ammoStack.method_7960()) {
            player.method_37908().method_43128(
                    null,
                    player.method_23317(),
                    player.method_23318(),
                    player.method_23321(),
                    class_3417.field_14701,
                    class_3419.field_15248,
                    0.6F,
                    1.0F
            );

            return false;
        }

        // Ultra bow fires a volley; otherwise a single arrow.
        int arrowCount = settings.ultraBow ? settings.arrowsAmount : 1;
        // The explosive toggle is shared by both modes: with Ultra bow off it arms the single arrow.
        boolean arrowsExplosive = settings.explosiveArrows;

        // Caps act on local copies, so the player's stored settings stay as they are and only this
        // shot is limited.
        if (!ArsenalPermissions.isTrusted(player)) {
            // Untrusted players get a capped volley with explosives off.
            arrowCount = Math.min(arrowCount, ArsenalPermissions.UNTRUSTED_MAX_ARROWS);
            arrowsExplosive = false;
        }

        // 0 means no scattering; higher values widen the cone.
        float scatteringDegrees = settings.scatteringDegrees;

        // Read once, so every arrow in a volley scatters around the same aim.
        class_243 lookDirection = player.method_5720();

        // The setting is meters/second but projectile speed is blocks/tick, so convert and cap.
        // Example: 60 m/s gives 3 blocks/tick; the cap applies above 2000 m/s.
        float velocity = Math.min(settings.arrowVelocity / ZalvodorSettings.TICKS_PER_SECOND, MAX_BLOCKS_PER_TICK);

        if (settings.debugMode) {
            player.method_7353(
                    class_2561.method_43470("[Arsenal DEBUG] firing " + arrowCount + " arrow(s) at "
                            + String.format("%.0f", settings.arrowVelocity) + " m/s = "
                            + String.format("%.2f", velocity) + " blocks/tick"),
                    false
            );
        }

        for (int i = 0; i < arrowCount; i++) {
            class_243 arrowDirection = scatter(lookDirection, scatteringDegrees);
            // An empty ammoStack only gets here in creative and then yields a fresh stack.
            // Otherwise the inventory count changes only at the single decrement below.
            class_1799 projectileStack = ammoStack.method_7960() ? new class_1799(class_1802.field_8107) : ammoStack.method_46651(1);
            class_1665 arrow = new class_1667(player.method_37908(), player, projectileStack, weaponStack);

            ((ExplosiveArrow) arrow).zalvodorBowMod$setExplosive(arrowsExplosive);

            // Only the one arrow a survival volley uses can be picked up again, as vanilla's multishot does.
            if (creative || i > 0) {
                arrow.field_7572 = class_1665.class_1666.field_7594;
            }

            // Spawn slightly below eye level.
            arrow.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());

            // Aim along the scattered direction at the configured speed.
            arrow.method_7485(arrowDirection.field_1352, arrowDirection.field_1351, arrowDirection.field_1350, velocity, 1.0F);
            arrow.method_7432(player);

            player.method_37908().method_8649(arrow);
        }

        // Runs once after the loop, so a volley of any size uses one arrow.
        if (!creative) {
            ammoStack.method_7934(1);
        }

        // Pitch ranges from 1/1.6 + 0.5 = 1.125 up to just under 1/1.2 + 0.5 ≈ 1.333.
        player.method_37908().method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_14600,
                class_3419.field_15248,
                1.0F,
                1.0F / (RANDOM.nextFloat() * 0.4F + 1.2F) + 0.5F
        );

        return true;
    }

    private static class_1799 findArrowStack(class_3222 player) {
        // Returns the inventory's own stack, so decrementing it in fire changes the inventory; the
        // first match wins.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() == class_1802.field_8107) {
                return stack;
            }
        }

        // Shared empty stack; callers test it with method_7960, never for null.
        return class_1799.field_8037;
    }

    // Picks a random direction within a cone of the given full angle around the base direction.
    private static class_243 scatter(class_243 direction, float degrees) {
        // Zero or negative angles return the input as given, without normalising it.
        if (degrees <= 0.0F) {
            return direction;
        }

        // Example: 30 degrees gives a 15 degree half cone, about 0.262 rad. Theta is uniform in
        // [0, that), so shots cluster toward the centre.
        float halfConeRad = (float) Math.toRadians(degrees / 2.0F);
        float theta = RANDOM.nextFloat() * halfConeRad;
        float phi = RANDOM.nextFloat() * (float) (Math.PI * 2);

        class_243 forward = direction.method_1029();
        // For a near-vertical aim the cross product with straight up is almost zero, so the x axis
        // is used instead.
        class_243 arbitrary = Math.abs(forward.field_1351) < 0.99
                ? new class_243(0.0, 1.0, 0.0)
                : new class_243(1.0, 0.0, 0.0);

        // localRight and localUp form a unit basis perpendicular to forward, and phi chooses the
        // direction of the offset within it.
        class_243 localRight = forward.method_1036(arbitrary).method_1029();
        class_243 localUp = localRight.method_1036(forward).method_1029();

        float sinTheta = class_3532.method_15374(theta);
        float cosTheta = class_3532.method_15362(theta);
        float sinPhi = class_3532.method_15374(phi);
        float cosPhi = class_3532.method_15362(phi);

        double x = forward.field_1352 * cosTheta + (localRight.field_1352 * cosPhi + localUp.field_1352 * sinPhi) * sinTheta;
        double y = forward.field_1351 * cosTheta + (localRight.field_1351 * cosPhi + localUp.field_1351 * sinPhi) * sinTheta;
        double z = forward.field_1350 * cosTheta + (localRight.field_1350 * cosPhi + localUp.field_1350 * sinPhi) * sinTheta;

        return new class_243(x, y, z).method_1029();
    }
}
