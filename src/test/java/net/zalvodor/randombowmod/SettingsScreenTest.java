package net.zalvodor.randombowmod;

import static net.zalvodor.randombowmod.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 1 to 5: the start, the settings screen, its toggles and sliders, and the sync after a join. */
class SettingsScreenTest {

    @Test
    void launcherLoadsTheModWithItsEntityTypeAndRenderer() {
        List<String> out = play("/summon zalvodor_random_bow_mod:explosive_arrow 0.5 80 5\nshow\n");
        assertTrue(out.contains("[entity] zalvodor_random_bow_mod:explosive_arrow pos 0.50 80.00 5.00 vel 0.00 0.00 0.00"
                + " texture minecraft:textures/entity/projectiles/arrow.png"), out.toString());
    }

    @Test
    void rightShiftOpensTheScreenWithTranslatedLabelsAndEscapeClosesIt() {
        // An arrow summoned at rest keeps falling while the screen is open: the game is not paused.
        List<String> out = play("/summon minecraft:arrow 0.5 80 5\n" + OPEN + "tick 2\nshow\n" + CLOSE + "tick 1\nshow\n");
        assertEquals(1, count(out, "[screen] ZalvodorScreen"));
        assertEquals(1, count(out, "[entity] minecraft:arrow pos 0.50 79.85 5.00"));
        assertTrue(out.containsAll(List.of(
                "[text] Random Bow Settings centred at 320,50",
                "[widget] 552,4 84x20 Clear Arrows",
                "[widget] 4,4 140x20 No explosion knockback: OFF",
                "[widget] 200,83 240x20 UltraBow: OFF",
                "[widget] 200,105 240x20 Rapid-Fire: OFF",
                "[widget] 200,127 240x20 Explosive arrows: OFF",
                "[widget] 200,149 240x20 Debugging: OFF",
                "[widget] 200,177 240x20 Arrows amount: 10",
                "[widget] 200,199 240x20 Scattering: 0°",
                "[widget] 200,221 240x20 Speed: 5.00 ticks",
                "[widget] 200,243 240x20 Velocity: 60 m/s",
                "[widget] 200,275 70x20 Give Bow",
                "[widget] 370,275 70x20 Give Crossbow")), out.toString());
    }

    @Test
    void togglesFlipTheirLabelAndReachTheServer() {
        List<String> out = play(BOW_AND_ARROWS + OPEN + ULTRABOW + RAPID_FIRE + RAPID_FIRE + DEBUGGING + "show\n" + CLOSE + "use 1\n");
        assertTrue(out.containsAll(List.of("[widget] 200,83 240x20 UltraBow: ON", "[widget] 200,105 240x20 Rapid-Fire: OFF",
                "[chat] [Arsenal DEBUG] settings: ultraBow=true rapidFire=false explosive=false")), out.toString());
    }

    @Test
    void slidersMapTheClickAndTheServerGetsTheValues() {
        // Arrows at the far right, scattering a quarter in, speed and velocity in the middle (log scale: 100 m/s).
        List<String> out = play(BOW_AND_ARROWS + OPEN + ULTRABOW + DEBUGGING
                + "click 439 185\nclick 262 205\nclick 320 228\nclick 320 250\nshow\n" + CLOSE + "use 1\n");
        assertTrue(out.containsAll(List.of(
                "[widget] 200,177 240x20 Arrows amount: 2000",
                "[widget] 200,199 240x20 Scattering: 45°",
                "[widget] 200,221 240x20 Speed: 5.01 ticks",
                "[widget] 200,243 240x20 Velocity: 100 m/s",
                "[chat] [Arsenal DEBUG] firing 2000 arrow(s) at 100 m/s = 5.00 blocks/tick")), out.toString());
    }

    @Test
    void settingsAreSentAgainAfterAJoin() {
        List<String> out = play(BOW_AND_ARROWS + OPEN + ULTRABOW + DEBUGGING + CLOSE + "tick 1\nleave\njoin\ntick 1\nuse 1\n");
        assertTrue(out.contains("[chat] [Arsenal DEBUG] firing 10 arrow(s) at 60 m/s = 3.00 blocks/tick"), out.toString());
    }
}
