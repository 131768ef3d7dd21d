/*
 * Adds an explosive flag to the target projectile class through the ExplosiveArrow interface, so
 * code that casts a projectile to ExplosiveArrow can arm it. At the start of each of the two
 * injected hit methods, the hit position goes to ArrowImpact.snap. At their end, the same position
 * goes to detonate, which calls ArrowImpact.detonate at most once per projectile and only when
 * armed. The flag is written to NBT only when true and is read back on load.
 */
package net.zalvodor.randombowmod.mixin;

import net.minecraft.class_1665;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.zalvodor.randombowmod.entity.ArrowImpact;
import net.zalvodor.randombowmod.entity.ExplosiveArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class PersistentProjectileEntityMixin implements ExplosiveArrow {

    @Unique
    private boolean zalvodorBowMod$explosive = false;

    /**
     * Set just before the first detonation, so that later hits on the same projectile return
     * early. It is not written to NBT.
     */
    @Unique
    private boolean zalvodorBowMod$detonated = false;

    @Override
    public void zalvodorBowMod$setExplosive(boolean value) {
        this.zalvodorBowMod$explosive = value;
    }

    @Override
    public boolean zalvodorBowMod$isExplosive() {
        return this.zalvodorBowMod$explosive;
    }

    @Unique
    private class_1665 zalvodorBowMod$self() {
        // The cast goes through Object because this class is not statically a subtype of
        // class_1665. At runtime, the mixin's members are merged into that class, so the cast
        // holds.
        return (class_1665) (Object) this;
    }

    /**
     * HEAD runs before the target's own body, so snap sees the projectile before the hit is
     * handled.
     */
    @Inject(method = "method_24920", at = @At("HEAD"))
    private void zalvodorBowMod$snapOnBlockHit(class_3965 hit, CallbackInfo ci) {
        ArrowImpact.snap(zalvodorBowMod$self(), hit.method_17784());
    }

    @Inject(method = "method_7454", at = @At("HEAD"))
    private void zalvodorBowMod$snapOnEntityHit(class_3966 hit, CallbackInfo ci) {
        ArrowImpact.snap(zalvodorBowMod$self(), hit.method_17784());
    }

    /**
     * TAIL runs after the target body, so any detonation follows both the snap and the normal hit
     * handling.
     */
    @Inject(method = "method_24920", at = @At("TAIL"))
    private void zalvodorBowMod$explodeOnBlockHit(class_3965 hit, CallbackInfo ci) {
        zalvodorBowMod$detonate(hit.method_17784());
    }

    @Inject(method = "method_7454", at = @At("TAIL"))
    private void zalvodorBowMod$explodeOnEntityHit(class_3966 hit, CallbackInfo ci) {
        zalvodorBowMod$detonate(hit.method_17784());
    }

    @Unique
    private void zalvodorBowMod$detonate(class_243 at) {
        if (!this.zalvodorBowMod$explosive || this.zalvodorBowMod$detonated) {
            return;
        }

        // Marked before detonating, so the guard above stops every later call.
        this.zalvodorBowMod$detonated = true;
        ArrowImpact.detonate(zalvodorBowMod$self(), at);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void zalvodorBowMod$write(class_2487 nbt, CallbackInfo ci) {
        if (this.zalvodorBowMod$explosive) {
            // The key is written only when the projectile is armed. The read below sets the flag
            // from this same key on every load.
            nbt.method_10556("ZalvodorRandomBowModExplosive", true);
        }
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void zalvodorBowMod$read(class_2487 nbt, CallbackInfo ci) {
        this.zalvodorBowMod$explosive = nbt.method_10577("ZalvodorRandomBowModExplosive");
    }
}
