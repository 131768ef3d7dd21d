package net.zalvodor.randombowmod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.loader.Launcher;

/**
 * Starts a game through the launcher, as the README's start command does, plays the given input
 * lines and returns what was printed.
 */
final class Game {

    // Screen positions in the 640 x 360 GUI.
    static final String OPEN = "key 344\ntick 1\n";
    static final String ULTRABOW = "click 300 90\n";
    static final String RAPID_FIRE = "click 300 112\n";
    static final String EXPLOSIVE = "click 300 134\n";
    static final String DEBUGGING = "click 300 156\n";
    static final String NO_KNOCKBACK = "click 50 10\n";
    static final String CLOSE = "key 256\n";
    static final String BOW_AND_ARROWS = "/give minecraft:bow\n/give minecraft:arrow 64\n";

    private Game() {
    }

    static List<String> play(String input) {
        return run(new String[0], input);
    }

    static List<String> playMultiplayer(String input) {
        return run(new String[] {"--multiplayer"}, input);
    }

    private static List<String> run(String[] args, String input) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Launcher.launch(args, new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)),
                    new PrintStream(out, true, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    static long count(List<String> out, String prefix) {
        return out.stream().filter(line -> line.startsWith(prefix)).count();
    }
}
