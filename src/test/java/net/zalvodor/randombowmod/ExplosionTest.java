package net.zalvodor.randombowmod;

import static net.zalvodor.randombowmod.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 9, 10 and 14: explosive arrows, the explosive arrow entity and the knockback toggle. */
class ExplosionTest {

    private static final String ARMOR_STAND = "/summon minecraft:armor_stand 0.5 64 12\n";
    private static final String BLAST_BESIDE_PLAYER = "/summon zalvodor_random_bow_mod:explosive_arrow 0.5 66 2.5 0 -1 0\ntick 3\nshow\n";

    @Test
    void aFlaggedArrowExplodesOnceOnTheGroundAndAStuckArrowKeepsItsVelocity() {
        List<String> out = play("/summon minecraft:arrow 0.5 65 8 0 -1 0\n" + BOW_AND_ARROWS + OPEN + EXPLOSIVE + CLOSE
                + "tick 3\nuse 1\ntick 20\nshow\n");
        assertEquals(List.of("[explosion] 0.50 64.00 24.73 power 3.0"), out.stream().filter(l -> l.startsWith("[explosion]")).toList());
        assertEquals(List.of("[entity] minecraft:arrow pos 0.50 64.10 8.00 vel 0.00 0.00 0.00"),
                out.stream().filter(l -> l.startsWith("[entity]")).toList());
    }

    @Test
    void aFlaggedArrowExplodesOnALivingTarget() {
        List<String> out = play(ARMOR_STAND + BOW_AND_ARROWS + OPEN + EXPLOSIVE + CLOSE + "use 1\ntick 10\nshow\n");
        assertTrue(out.contains("[explosion] 0.50 65.25 11.75 power 3.0"), out.toString());
        assertEquals(0, count(out, "[entity] minecraft:arrow"));
    }

    @Test
    void theFlagSurvivesASaveAndReload() {
        String fireUpwards = BOW_AND_ARROWS + "look 0 -80\n" + OPEN + "%s" + CLOSE + "use 1\ntick 2\nleave\njoin\ntick 200\n";
        assertEquals(1, count(play(fireUpwards.formatted(EXPLOSIVE)), "[explosion]"));
        assertEquals(0, count(play(fireUpwards.formatted(ULTRABOW)), "[explosion]"));
    }

    @Test
    void theExplosiveArrowEntityExplodesOnTheGroundAndOnATarget() {
        List<String> out = play(ARMOR_STAND + "/summon zalvodor_random_bow_mod:explosive_arrow 0.5 70 5 0 -1 0\n"
                + "/summon zalvodor_random_bow_mod:explosive_arrow 0.5 70 12 0 -1 0\ntick 10\nshow\n");
        assertTrue(out.contains("[explosion] 0.50 64.00 5.00 power 3.0"), out.toString());
        assertTrue(out.contains("[explosion] 0.50 65.98 12.00 power 3.0"), out.toString());
        assertEquals(0, count(out, "[entity] zalvodor_random_bow_mod:explosive_arrow"));
    }

    @Test
    void noExplosionKnockbackKeepsThePlayerInPlaceAlsoAfterARespawn() {
        String pushed = "[player] pos 0.50 64.00 0.50 vel 0.00 0.00 -0.67 survival";
        String still = "[player] pos 0.50 64.00 0.50 vel 0.00 0.00 0.00 survival";
        List<String> out = play(BLAST_BESIDE_PLAYER + "/kill\n" + OPEN + NO_KNOCKBACK + CLOSE + BLAST_BESIDE_PLAYER
                + "/kill\n" + BLAST_BESIDE_PLAYER + OPEN + NO_KNOCKBACK + CLOSE + BLAST_BESIDE_PLAYER);
        assertEquals(List.of(pushed, still, still, pushed), out.stream().filter(l -> l.startsWith("[player] pos")).toList());
    }
}
