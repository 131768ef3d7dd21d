package net.zalvodor.randombowmod;

import static net.zalvodor.randombowmod.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 11, 12 and 15: clearing arrows, giving weapons and leaving. */
class ServerActionsTest {

    private static final String ARROWS = "/summon minecraft:arrow 0.5 70 5\n/summon zalvodor_random_bow_mod:explosive_arrow 0.5 90 5\n";

    @Test
    void clearingRemovesEveryArrowAndTellsTheCount() {
        List<String> out = play(ARROWS + BOW_AND_ARROWS + OPEN + RAPID_FIRE + CLOSE + "use 1\nkey 261\ntick 1\nshow\n/summon minecraft:arrow 0.5 70 5\n"
                + OPEN + "click 600 10\n");
        assertTrue(out.contains("[chat] [Kestrel's random bow mod] cleared 3 arrows"), out.toString());
        assertTrue(out.contains("[chat] [Kestrel's random bow mod] cleared 1 arrow"), out.toString());
        assertEquals(0, count(out, "[entity]"));
    }

    @Test
    void untrustedPlayersCannotClearArrowsOrGetWeapons() {
        List<String> out = playMultiplayer(ARROWS + "key 261\ntick 1\n" + OPEN + "click 210 280\nshow\n");
        assertTrue(out.contains("[chat] [ZalvoDor's random bow mod] Only the host or an operator can clear arrows."));
        assertTrue(out.contains("[chat] [ZalvoDor's random bow mod] Only the host or an operator can spawn weapons."));
        assertEquals(2, count(out, "[entity]"));
        assertEquals(0, count(out, "[player] slot"));
    }

    @Test
    void weaponsGoIntoTheInventoryOrAreDroppedWhenItIsFull() {
        List<String> out = play(OPEN + "click 210 280\nclick 400 280\nshow\n");
        assertTrue(out.containsAll(List.of("[player] slot 0 minecraft:bow x1", "[player] slot 1 minecraft:crossbow x1")), out.toString());
        out = playMultiplayer("/op\n/give minecraft:arrow 2304\n" + OPEN + "click 400 280\nshow\n");
        assertTrue(out.contains("[entity] minecraft:item pos 0.50 64.00 0.50 vel 0.00 0.00 0.00 item minecraft:crossbow x1"), out.toString());
    }

    @Test
    void leavingForgetsTheNoticeAndTheSettingsAreSentAgain() {
        List<String> out = playMultiplayer(OPEN + EXPLOSIVE + CLOSE + "tick 1\nleave\njoin\ntick 1\n");
        assertEquals(2, count(out, "[chat] [ZalvoDor's random bow mod] In this world"));
    }
}
