package net.zalvodor.randombowmod.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.zalvodor.randombowmod.server.PlayerSettingsManager;

/**
 * Special explosive arrow used when {@code explosiveArrows} is enabled for a player.
 */
public class ExplosiveArrowEntity extends class_1665 {

    /**
     * This uses the same power as the shared impact handling.
     */
    private static final float EXPLOSION_POWER = ArrowImpact.EXPLOSION_POWER;

    /**
     * Set once the arrow detonates. A later hit callback then cannot explode again.
     */
    private boolean hasExploded = false;

    /** Whether this particular arrow should explode. */
    private boolean explosive = true;

    // -----------------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------------

    /** Used by the entity type factory. */
    public ExplosiveArrowEntity(class_1299<? extends ExplosiveArrowEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Constructor used when a player fires the bow/crossbow.
     *
     * @param world     Server world
     * @param shooter   The entity who fired
     * @param ammo      The ammunition item stack
     * @param weapon    The weapon itemstack (bow or crossbow)
     */
    public ExplosiveArrowEntity(class_1937 world, class_1309 shooter,
                                class_1799 ammo, class_1799 weapon) {
        // Fired arrows are explosive unless the five-argument constructor says otherwise.
        this(world, shooter, ammo, weapon, true);
    }

    /**
     * Variant that accepts an explicit {@code explosive} flag.
     * Set to {@code false} for an arrow that does not blow up.
     */
    public ExplosiveArrowEntity(class_1937 world, class_1309 shooter,
                                class_1799 ammo, class_1799 weapon,
                                boolean explosive) {
        super(ModEntities.EXPLOSIVE_ARROW, shooter, world, ammo, weapon);
        this.explosive = explosive;
    }

    // -----------------------------------------------------------------------
    // Default item
    // -----------------------------------------------------------------------

    /** The default item stack of this arrow: a plain arrow. */
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8107);
    }

    // -----------------------------------------------------------------------
    // Hit detection
    // -----------------------------------------------------------------------

    @Override
    protected void method_7454(class_3966 result) {
        // The arrow is snapped before the vanilla handling runs, so that handling sees the
        // pulled-back position. The explosion then uses the raw hit point, not the snapped one.
        snapTo(result.method_17784());
        super.method_7454(result);
        // Non-explosive arrows still snap and report their impact, but never detonate.
        if (explosive) explode(result.method_17784());
    }

    /**
     * Called when the arrow strikes a block. Snap to the impact point, run the
     * vanilla handling, then detonate.
     */
    @Override
    protected void method_24920(class_3965 result) {
        snapTo(result.method_17784());
        super.method_24920(result);
        if (explosive) explode(result.method_17784());
    }

    /**
     * Place the arrow at the impact surface, pulled back 0.1 blocks along its
     * movement direction so it stays on the side it came from.
     */
    private void snapTo(class_243 hitPos) {
        class_243 velocity = method_18798();
        // This is the same rule as ArrowImpact.snap. A near-zero velocity leaves the arrow on the
        // hit point.
        if (velocity.method_1027() > 1e-7) {
            class_243 nudge = velocity.method_1029().method_1021(0.1);
            method_5814(hitPos.field_1352 - nudge.field_1352,
                    hitPos.field_1351 - nudge.field_1351,
                    hitPos.field_1350 - nudge.field_1350);
        } else {
            method_5814(hitPos.field_1352, hitPos.field_1351, hitPos.field_1350);
        }

        // The report gives the raw hit point, not the pulled-back position.
        reportImpact(hitPos);
    }

    /**
     * Tells the shooter where the arrow hit and how far that is from them.
     *
     * Only emits when the shooter has enabled debugging.
     */
    private void reportImpact(class_243 hitPos) {
        // Only player shooters get a report. A missing or non-player owner returns here.
        if (!(method_24921() instanceof class_3222 shooter)) return;
        if (!PlayerSettingsManager.get(shooter).debugMode) return;
        // The distance is measured from where the shooter stands at impact, not from where they
        // fired.
        double distance = hitPos.method_1022(shooter.method_19538());
        shooter.method_7353(
                class_2561.method_43470(String.format(
                        "[Arsenal DEBUG] impact at %.1f %.1f %.1f - %.1f blocks from you",
                        hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, distance)),
                false);
    }

    // -----------------------------------------------------------------------
    // Explosion logic
    // -----------------------------------------------------------------------

    /**
     * Create the explosion and then remove the arrow entity.
     * Guards against exploding twice.
     */
    private void explode(class_243 hitPos) {
        // On the client the flag stays unset. On the server it is set before the blast, so any
        // re-entry returns at once.
        if (hasExploded || method_37908().method_8608()) return;
        hasExploded = true;

        double x = hitPos.field_1352;
        double y = hitPos.field_1351;
        double z = hitPos.field_1350;

        // Snapshot the pre-blast velocity of any nearby arrows so the
        // explosion does not launch them.
        double radius = 8.0;
        // This is the 16-block cube around the hit point, excluding this arrow.
        List<class_1665> nearbyArrows = method_37908().method_8390(class_1665.class, new class_238(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius), (e) -> e != this);

        Map<class_1665, class_243> preBlastVelocity = new HashMap<>();
        for (class_1665 other : nearbyArrows) {
            preBlastVelocity.put(other, other.method_18798());
        }

        // Pass {@code this} as the explosion's source entity.
        method_37908().method_55117(
                this,           // source entity
                null,                  // damageSource
                null,                  // behavior
                x, y, z,
                EXPLOSION_POWER,
                false,                 // createFire
                class_1937.class_7867.field_40891   // blocks are destroyed like normal TNT
        );

        // Restore pre-blast velocity for each surviving nearby arrow.
        for (Map.Entry<class_1665, class_243> entry : preBlastVelocity.entrySet()) {
            class_1665 other = entry.getKey();
            // Arrows removed by the blast are skipped.
            if (!other.method_31481()) {
                other.method_18799(entry.getValue());
            }
        }

        // The arrow is removed only after the nearby arrows are restored.
        method_31472();
    }
}
