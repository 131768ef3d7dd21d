package net.zalvodor.randombowmod;

/**
 * Plain data object holding every tunable setting. Used both on the client
 * (UI/sliders) and mirrored on the server.
 */
public class ZalvodorSettings {

    public static final int   MIN_ARROWS            = 10;
    public static final int   MAX_ARROWS            = 2000;
    public static final float MIN_SCATTER           = 0f;
    public static final float MAX_SCATTER           = 180f;
    // the pattern rate, measured in ticks per shot — 1 tick = 1/20 of a second, so
    // 0.01 ticks is 2000 shots a second and 10 ticks one shot every half second
    public static final float MIN_SPEED_TICKS       = 0.01f;
    public static final float MAX_SPEED_TICKS       = 10f;
    public static final float MIN_VELOCITY          = 1f;
    public static final float MAX_VELOCITY          = 10000f;

    /** Ticks in one second, for the ticks-per-shot → shots-per-second conversion. */
    public static final float TICKS_PER_SECOND = 20f;

    // Feature toggles
    public boolean ultraBow         = false;
    public boolean rapidFire        = false;
    public boolean explosiveArrows  = false;
    public boolean debugMode        = false;

    // Ultra bow parameters
    public int   arrowsAmount      = 10;
    public float scatteringDegrees = 0f;

    // Rapid fire parameters — speedTicks is how many ticks apart shots are (lower =
    // faster); seconds-per-shot is the same number over TICKS_PER_SECOND
    public float speedTicks   = 5f;
    public float arrowVelocity = 60f;

    // Explosion knockback toggle — default OFF.
    public boolean noExplosionKnockback = false;

    public ZalvodorSettings copy() {
        ZalvodorSettings s = new ZalvodorSettings();
        s.ultraBow         = ultraBow;
        s.rapidFire        = rapidFire;
        s.explosiveArrows  = explosiveArrows;
        s.debugMode        = debugMode;
        s.arrowsAmount     = arrowsAmount;
        s.scatteringDegrees= scatteringDegrees;
        s.speedTicks       = speedTicks;
        s.arrowVelocity    = arrowVelocity;
        s.noExplosionKnockback = noExplosionKnockback;
        return s;
    }

    public boolean anyFeatureActive() {
        return ultraBow || rapidFire || explosiveArrows;
    }

    public void clamp() {
        arrowsAmount      = Math.max(MIN_ARROWS, Math.min(MAX_ARROWS, arrowsAmount));
        scatteringDegrees = Math.max(MIN_SCATTER, Math.min(MAX_SCATTER, scatteringDegrees));
        speedTicks        = Math.max(MIN_SPEED_TICKS, Math.min(MAX_SPEED_TICKS, speedTicks));
        arrowVelocity     = Math.max(MIN_VELOCITY, Math.min(MAX_VELOCITY, arrowVelocity));
    }
}
