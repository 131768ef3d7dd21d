package net.zalvodor.randombowmod;

import static net.zalvodor.randombowmod.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 6, 7, 8 and 13: fire requests, volleys, rapid fire, the use override and the limits. */
class FiringTest {

    private static final String NOTICE = "[chat] [ZalvoDor's random bow mod] In this world, explosive arrows, volleys over 20";

    @Test
    void aVolleyFliesInTheConeAtTheVelocityAndUsesOneArrow() {
        // A 45 degree cone: every arrow within 22.5 degrees of +z, at 3 blocks a tick less one tick's drag.
        List<String> out = play(BOW_AND_ARROWS + OPEN + ULTRABOW + "click 262 205\n" + CLOSE + "use 1\nshow\n");
        List<double[]> velocities = out.stream().filter(l -> l.startsWith("[entity] minecraft:arrow"))
                .map(l -> l.substring(l.indexOf(" vel ") + 5).split(" "))
                .map(v -> new double[] {Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2])}).toList();
        assertEquals(10, velocities.size());
        assertTrue(out.contains("[player] slot 1 minecraft:arrow x63"), out.toString());
        assertTrue(out.contains("[sound] minecraft:entity.arrow.shoot"));
        boolean scattered = false;
        for (double[] v : velocities) {
            double speed = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
            assertEquals(2.97, speed, 0.03);
            assertTrue(Math.toDegrees(Math.acos(v[2] / speed)) < 23.5, () -> out.toString());
            scattered |= Math.abs(v[0]) > 0.05;
        }
        assertTrue(scattered);
    }

    @Test
    void onlyTheArrowAVolleyUsesCanBePickedUpAndNoneInCreative() {
        // Fired straight up, the volley lands at the player's feet.
        for (String mode : List.of("survival", "creative")) {
            List<String> out = play("/gamemode " + mode + "\n" + BOW_AND_ARROWS + OPEN + ULTRABOW + CLOSE + "look 0 -90\nuse 1\ntick 200\nshow\n");
            assertTrue(out.contains("[player] slot 1 minecraft:arrow x64"), out.toString());
            assertEquals(0, count(out, "[player] slot 2"), mode);
        }
    }

    @Test
    void theOffHandCrossbowFiresOneExplosiveArrowAndCreativeUsesNoArrow() {
        List<String> out = play("/give minecraft:crossbow\nkey 70\n/give minecraft:arrow 64\n/gamemode creative\n"
                + OPEN + EXPLOSIVE + CLOSE + "use 1\ntick 20\nshow\n");
        assertEquals(1, count(out, "[explosion]"));
        assertTrue(out.contains("[player] main hand minecraft:arrow x64, off hand minecraft:crossbow x1"), out.toString());
    }

    @Test
    void withNoArrowsTheFailSoundPlaysAndNothingFlies() {
        List<String> out = play("/give minecraft:bow\n" + OPEN + ULTRABOW + DEBUGGING + CLOSE + "use 1\nshow\n");
        assertTrue(out.contains("[sound] minecraft:block.dispenser.fail"));
        assertTrue(out.contains("[chat] [Arsenal DEBUG] FireHandler.fire() returned: false"));
        assertEquals(0, count(out, "[entity]"));
    }

    @Test
    void aHandWithNoBowFiresNothing() {
        List<String> out = play(BOW_AND_ARROWS + OPEN + ULTRABOW + CLOSE + "key 51\nuse 1\nshow\n");
        assertEquals(0, count(out, "[entity]"));
    }

    @Test
    void rapidFireFiresEveryRoundedSpeedTicksWhileUseIsHeld() {
        // Speed 5.01 ticks rounds to 5: shots at ticks 0, 5, 10 and 15 of 20.
        List<String> out = play(BOW_AND_ARROWS + OPEN + RAPID_FIRE + "click 320 228\n" + CLOSE + "use 20\n");
        assertEquals(4, count(out, "[sound] minecraft:entity.arrow.shoot"));
    }

    @Test
    void vanillaUsesTheBowOnlyWhileEveryFeatureIsOff() {
        assertTrue(play(BOW_AND_ARROWS + "use 1\n").contains("[use] minecraft:bow"));
        assertEquals(0, count(play(BOW_AND_ARROWS + OPEN + EXPLOSIVE + CLOSE + "use 1\n"), "[use]"));
    }

    @Test
    void untrustedPlayersAreLimitedAndToldOnceUntilTheyAreOperators() {
        // Speed at its lowest (0.01 ticks), 2000 arrows, explosive: 20 ticks of use give shots 4 ticks apart.
        String overLimits = BOW_AND_ARROWS + OPEN + ULTRABOW + RAPID_FIRE + EXPLOSIVE + "click 439 185\nclick 200 228\n" + CLOSE;
        List<String> out = playMultiplayer(overLimits + "use 20\ntick 20\nshow\n");
        assertEquals(1, count(out, NOTICE));
        assertEquals(5, count(out, "[sound] minecraft:entity.arrow.shoot"));
        assertEquals(100, count(out, "[entity] minecraft:arrow"));
        assertEquals(0, count(out, "[explosion]"));

        out = playMultiplayer("/op\n" + overLimits + "use 3\n");
        assertEquals(0, count(out, NOTICE));
        assertEquals(3, count(out, "[sound] minecraft:entity.arrow.shoot"));
    }
}
