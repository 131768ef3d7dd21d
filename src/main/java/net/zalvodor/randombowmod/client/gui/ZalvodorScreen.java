/*
 * Builds a client-side settings panel that edits the settings object held by ArsenalClientState
 * and pushes every change to the server through ZalvodorRandomBowModClient.syncToServer.
 * method_25426 lays the widgets out top to bottom by advancing a running y value: two corner
 * buttons, four full-width toggles, four sliders, then two give-weapon buttons. Toggles and
 * sliders write straight into the shared settings fields, so the object passed in is changed in
 * place. The slider classes convert between slider position and setting value with the static
 * normalize helpers, and closing the screen sends one more sync. The clear and give buttons send
 * their own payloads and do not touch the settings.
 */
package net.zalvodor.randombowmod.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.zalvodor.randombowmod.ZalvodorSettings;
import net.zalvodor.randombowmod.client.ArsenalClientState;
import net.zalvodor.randombowmod.client.ZalvodorRandomBowModClient;
import net.zalvodor.randombowmod.network.ClearArrowsPayload;
import net.zalvodor.randombowmod.network.GiveWeaponPayload;

/**
 * The main settings screen. Sliders use a log-scale for velocity and linear for
 * the other values. All changes are forwarded to the server immediately.
 */
@Environment(EnvType.CLIENT)
public class ZalvodorScreen extends class_437 {

    /**
     * Kept only to reach its settings field; every widget reads and writes that same settings
     * object, so the caller sees the edits without any copy-back step.
     */
    private final ArsenalClientState state;
    private final ZalvodorSettings settings;

    /**
     * Every toggle and slider is this wide, and the crossbow button is right-aligned against this
     * width.
     */
    private static final int PANEL_WIDTH  = 240;
    private static final int ROW_HEIGHT   = 22;

    public ZalvodorScreen(ArsenalClientState state) {
        super(class_2561.method_43471("zalvodor_random_bow_mod.screen.title"));
        this.state    = state;
        this.settings = state.settings;
    }

    @Override
    protected void method_25426() {
        // Centres the panel horizontally; for example, a width of 480 gives cx = (480 - 240) / 2 =
        // 120.
        int cx        = (this.field_22789 - PANEL_WIDTH) / 2;
        // With a height of 360 this gives top = 59, nine pixels below the title baseline drawn by
        // the render method at 180 - 130 = 50.
        int top       = this.field_22790 / 2 - 121; // vertically center the panel

        // Clear Arrows button (top-right area)
        int btnW = 84;
        // Pinned 4 pixels in from the right edge rather than to the panel, so it stays in the
        // corner whatever the panel position.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("zalvodor_random_bow_mod.screen.clear_arrows"),
                btn -> {
                    // canSend is false when the connected server has no receiver registered for
                    // this payload, so the click then does nothing instead of sending an unknown
                    // packet.
                    if (ClientPlayNetworking.canSend(ClearArrowsPayload.ID)) {
                        ClientPlayNetworking.send(new ClearArrowsPayload());
                    }
                }
        ).method_46434(this.field_22789 - btnW - 4, 4, btnW, 20).method_46431());

        // No-knockback toggle button (top-left area)
        int noKbW = 140;
        // Built inline rather than through addToggle because it sits in the top-left corner at
        // width 140, not on a full-width panel row.
        this.method_37063(class_4185.method_46430(
                toggleText("zalvodor_random_bow_mod.screen.no_explosion_knockback", settings.noExplosionKnockback),
                btn -> {
                    // Flips the field, relabels the button from the new value, then syncs, the
                    // same order addToggle uses.
                    settings.noExplosionKnockback = !settings.noExplosionKnockback;
                    btn.method_25355(toggleText("zalvodor_random_bow_mod.screen.no_explosion_knockback", settings.noExplosionKnockback));
                    ZalvodorRandomBowModClient.syncToServer();
                }
        ).method_46434(4, 4, noKbW, 20).method_46431());

        // From here each row adds ROW_HEIGHT (22) to top, so a 20-pixel widget leaves a 2-pixel
        // gap; extra gaps are added after the toggles (+6) and after the sliders (+10).
        top += 24; // offset below title

        // Row 1 — UltraBow
        addToggle(cx, top, "zalvodor_random_bow_mod.screen.ultrabow",
                () -> settings.ultraBow, v -> settings.ultraBow = v);
        top += ROW_HEIGHT;

        // Row 2 — Rapid-Fire
        addToggle(cx, top, "zalvodor_random_bow_mod.screen.rapidfire",
                () -> settings.rapidFire, v -> settings.rapidFire = v);
        top += ROW_HEIGHT;

        // Row 3 — Explosive arrows
        addToggle(cx, top, "zalvodor_random_bow_mod.screen.explosive",
                () -> settings.explosiveArrows, v -> settings.explosiveArrows = v);
        top += ROW_HEIGHT;

        // Row 4 — Debug chat messages (bottom toggle, slightly separated)
        addToggle(cx, top, "zalvodor_random_bow_mod.screen.debugging",
                () -> settings.debugMode, v -> settings.debugMode = v);
        top += ROW_HEIGHT + 6; // small gap before sliders

        // Slider row 1 — Arrows amount (10 to 2000)
        this.method_37063(new ArrowsAmountSlider(cx, top, PANEL_WIDTH));
        top += ROW_HEIGHT;

        // Slider row 2 — Scattering (0-180°)
        this.method_37063(new ScatteringSlider(cx, top, PANEL_WIDTH));
        top += ROW_HEIGHT;

        // Slider row 3 — Speed (0.01-10.00 ticks)
        this.method_37063(new SpeedSlider(cx, top, PANEL_WIDTH));
        top += ROW_HEIGHT;

        // Slider row 4 — Velocity (log, 1-10000 m/s)
        this.method_37063(new VelocitySlider(cx, top, PANEL_WIDTH));
        top += ROW_HEIGHT + 10; // gap before give-weapon buttons

        // Give buttons (side by side)
        int btnHalf = 70;
        // Both give buttons share one row, 70 pixels each, with the bow flush left and the
        // crossbow flush right, leaving 100 pixels between them.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("zalvodor_random_bow_mod.screen.give_bow"),
                btn -> {
                    if (ClientPlayNetworking.canSend(GiveWeaponPayload.ID)) {
                        ClientPlayNetworking.send(new GiveWeaponPayload(GiveWeaponPayload.WeaponType.BOW));
                    }
                }
        ).method_46434(cx, top, btnHalf, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("zalvodor_random_bow_mod.screen.give_crossbow"),
                btn -> {
                    if (ClientPlayNetworking.canSend(GiveWeaponPayload.ID)) {
                        ClientPlayNetworking.send(new GiveWeaponPayload(GiveWeaponPayload.WeaponType.CROSSBOW));
                    }
                }
        ).method_46434(cx + PANEL_WIDTH - btnHalf, top, btnHalf, 20).method_46431());
    }

    /** Small helper to create a toggle button spanning the full row width. */
    private void addToggle(int x, int y, String translationKey,
                           BoolGetter getter, BoolSetter setter) {
        // The label is built from getter.get() at creation, so it shows the current setting when
        // the screen opens.
        this.method_37063(class_4185.method_46430(
                toggleText(translationKey, getter.get()),
                btn -> {
                    // Reads the field again on each click instead of flipping a captured value, so
                    // the toggle stays correct if anything else changed the setting in between.
                    boolean newVal = !getter.get();
                    setter.set(newVal);
                    btn.method_25355(toggleText(translationKey, newVal));
                    ZalvodorRandomBowModClient.syncToServer();
                }
        ).method_46434(x, y, PANEL_WIDTH, 20).method_46431());
    }

    /**
     * Appends a literal ": ON" or ": OFF" to the translated label; method_27661 gives a mutable
     * copy so the suffix can be appended.
     */
    private static class_2561 toggleText(String key, boolean enabled) {
        return class_2561.method_43471(key).method_27661()
                .method_10852(class_2561.method_43470(": " + (enabled ? "ON" : "OFF")));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The widgets are drawn by super first, and the title is drawn after them in white
        // (0xFFFFFF).
        super.method_25394(context, mouseX, mouseY, delta);
        // Draw title centered above the buttons.
        context.method_27534(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2,
                this.field_22790 / 2 - 130,
                0xFFFFFF
        );
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25419() {
        // Sends the final state before the screen closes; the sliders already sync on each change,
        // so this mainly covers the last edit.
        ZalvodorRandomBowModClient.syncToServer();
        super.method_25419();
    }

    // ── Inner slider classes ─────────────────────────────────────────────────

    /** Arrows amount: linear, 10 to 2000. */
    @Environment(EnvType.CLIENT)
    private class ArrowsAmountSlider extends class_357 {
        ArrowsAmountSlider(int x, int y, int w) {
            // super receives an empty label, and the constructor then calls method_25346 so the
            // text is set before the first frame.
            super(x, y, w, 20, class_2561.method_43473(),
                    normalize(settings.arrowsAmount, ZalvodorSettings.MIN_ARROWS, ZalvodorSettings.MAX_ARROWS));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43471("zalvodor_random_bow_mod.screen.arrows_amount").method_27661()
                    .method_10852(class_2561.method_43470(": " + settings.arrowsAmount)));
        }

        @Override
        protected void method_25344() {
            // Rounds to the nearest whole arrow; with a 10 to 2000 range, position 0.5 gives 10 +
            // 0.5 * 1990 = 1005.
            settings.arrowsAmount = (int) Math.round(denormalize(this.field_22753, ZalvodorSettings.MIN_ARROWS, ZalvodorSettings.MAX_ARROWS));
            // clamp runs before the sync and before the label is refreshed from the field, so both
            // see the clamped value.
            settings.clamp();
            ZalvodorRandomBowModClient.syncToServer();
        }
    }

    /** Scattering: 0-180 degrees, linear. */
    @Environment(EnvType.CLIENT)
    private class ScatteringSlider extends class_357 {
        ScatteringSlider(int x, int y, int w) {
            super(x, y, w, 20, class_2561.method_43473(),
                    normalize(settings.scatteringDegrees, ZalvodorSettings.MIN_SCATTER, ZalvodorSettings.MAX_SCATTER));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43471("zalvodor_random_bow_mod.screen.scattering").method_27661()
                    .method_10852(class_2561.method_43470(": " + String.format("%.0f\u00b0", settings.scatteringDegrees))));
        }

        @Override
        protected void method_25344() {
            // Kept as a float; only the label rounds it, using %.0f followed by a degree sign.
            settings.scatteringDegrees = (float) denormalize(this.field_22753, ZalvodorSettings.MIN_SCATTER, ZalvodorSettings.MAX_SCATTER);
            settings.clamp();
            ZalvodorRandomBowModClient.syncToServer();
        }
    }

    /** Speed: 0.01-10.00 ticks, linear. */
    @Environment(EnvType.CLIENT)
    private class SpeedSlider extends class_357 {
        SpeedSlider(int x, int y, int w) {
            super(x, y, w, 20, class_2561.method_43473(),
                    normalize(settings.speedTicks, ZalvodorSettings.MIN_SPEED_TICKS, ZalvodorSettings.MAX_SPEED_TICKS));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43471("zalvodor_random_bow_mod.screen.speed").method_27661()
                    .method_10852(class_2561.method_43470(": " + String.format("%.2f ticks", settings.speedTicks))));
        }

        @Override
        protected void method_25344() {
            // Stored unrounded, and the label shows two decimals, so small drags between nearby
            // positions can show the same text.
            settings.speedTicks = (float) denormalize(this.field_22753, ZalvodorSettings.MIN_SPEED_TICKS, ZalvodorSettings.MAX_SPEED_TICKS);
            settings.clamp();
            ZalvodorRandomBowModClient.syncToServer();
        }
    }

    /**
     * Velocity: 1-10000 m/s, logarithmic scale.
     *
     * Log-scale gives finer control near the low end (1-100 m/s) and coarser
     * steps at the high end.
     */
    @Environment(EnvType.CLIENT)
    private class VelocitySlider extends class_357 {
        /**
         * Uses the log mapping, so the setting and its bounds must be positive, or Math.log yields
         * NaN or an infinity.
         */
        VelocitySlider(int x, int y, int w) {
            super(x, y, w, 20, class_2561.method_43473(),
                    normalizeLog(settings.arrowVelocity, ZalvodorSettings.MIN_VELOCITY, ZalvodorSettings.MAX_VELOCITY));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43471("zalvodor_random_bow_mod.screen.velocity").method_27661()
                    .method_10852(class_2561.method_43470(": " + String.format("%.0f m/s", settings.arrowVelocity))));
        }

        @Override
        protected void method_25344() {
            // Inverts the log mapping; with a 1 to 10000 range, position 0.5 gives 1 * 10000^0.5 =
            // 100.
            settings.arrowVelocity = (float) denormalizeLog(this.field_22753, ZalvodorSettings.MIN_VELOCITY, ZalvodorSettings.MAX_VELOCITY);
            settings.clamp();
            ZalvodorRandomBowModClient.syncToServer();
        }
    }

    // ── Slider value helpers ─────────────────────────────────────────────────

    /** Map a real value to a [0, 1] slider position, linear. */
    private static double normalize(double v, double min, double max) {
        // Example with a 0 to 180 range: 45 maps to 45 / 180 = 0.25, and denormalize(0.25) returns
        // 45 again.
        return (v - min) / (max - min);
    }

    /** Reverse of normalize(). */
    private static double denormalize(double t, double min, double max) {
        return min + t * (max - min);
    }

    /** Map a real value to a [0, 1] slider position, logarithmic. */
    private static double normalizeLog(double v, double min, double max) {
        // Example with a 1 to 10000 range: 100 gives log(100) / log(10000) = 0.5, so the middle of
        // the slider is 100 and not 5000.
        return Math.log(v / min) / Math.log(max / min);
    }

    /** Reverse of normalizeLog(). */
    private static double denormalizeLog(double t, double min, double max) {
        // Raises the max/min ratio to t, so t = 0 returns min and t = 1 returns max.
        return min * Math.pow(max / min, t);
    }

    /**
     * Together with BoolSetter, lets addToggle read and write any boolean settings field through
     * lambdas without a separate method per field.
     */
    @Environment(EnvType.CLIENT)
    private interface BoolGetter { boolean get(); }

    @Environment(EnvType.CLIENT)
    private interface BoolSetter { void set(boolean value); }
}
