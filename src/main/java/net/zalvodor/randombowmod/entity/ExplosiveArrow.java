package net.zalvodor.randombowmod.entity;

/**
 * Mixin interface implemented (via {@link net.zalvodor.randombowmod.mixin.PersistentProjectileEntityMixin})
 * by arrows so the system can flip a
 * per-arrow "explosive" flag without re-typing entities.
 */
public interface ExplosiveArrow {
    /**
     * Every arrow starts with the flag off until this is called.
     */
    void zalvodorBowMod$setExplosive(boolean explosive);
    boolean zalvodorBowMod$isExplosive();
}
