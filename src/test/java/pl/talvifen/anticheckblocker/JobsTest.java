/*
 * Runs the program end to end: each test feeds a script of console commands to Start.main on
 * standard input, captures all it prints, and asserts on that transcript and on the JSON config
 * file. play swaps the three standard streams for one run and restores them afterwards, config
 * writes the file a run will read, and noConfig deletes it before every test so each begins with
 * no file.
 */
package pl.talvifen.anticheckblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Start;

// Each job through the stand-in host, started as the README starts it; the config lands under target/.
class JobsTest {
    static final Path CONFIG = Path.of("config", "anticheck-blocker.json");

    /**
     * The commands are joined with newlines and no trailing one, so each becomes one input line;
     * with no commands the program reads an empty input.
     */
    static String play(String... commands) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes()));
        System.setOut(new PrintStream(printed, true));
        // Must follow setOut: System.out now names the capture stream, so error output lands in
        // the same buffer, interleaved in print order.
        System.setErr(System.out);
        // The finally block restores the saved streams even when main throws, so JUnit and later
        // tests write to the real console again.
        try {
            Start.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    static void config(String json) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, json);
    }

    @BeforeEach
    void noConfig() throws Exception {
        // Deleting the file makes each test start from defaults; the first test depends on this to
        // see the defaults written out.
        Files.deleteIfExists(CONFIG);
    }

    @Test
    void firstStartWritesDefaultsAndAPartialFileIsRead() throws Exception {
        play();
        // Counts matches by splitting: n matches give n+1 pieces, e.g. "a true b true }" gives 3,
        // so 2; a match at the very end would be missed, as split drops trailing empty pieces.
        assertEquals(27, Files.readString(CONFIG).split("true").length - 1);
        config("{\"blockChest\": false}");
        String out = play("join alice", "setblock 0 0 0 chest", "setblock 1 0 0 barrel", "use alice 0 0 0",
                "use alice 1 0 0");
        assertTrue(out.contains("opens chest"));
        assertFalse(out.contains("opens barrel"));
    }

    @Test
    void rightClickOnABlockUsesOrPlacesTheHeldItemInstead() throws Exception {
        // The furnace stays blocked, so nothing may open; once items are held, each right-click is
        // expected to use or place them instead.
        String out = play("join alice", "setblock 0 0 0 furnace", "use alice 0 0 0",
                "hold alice main ender_pearl", "hold alice off stick", "use alice 0 0 0", "use alice 0 0 0",
                "hold alice main stone", "tick", "use alice 0 0 0", "tick");
        assertFalse(out.contains("opens"));
        assertTrue(out.contains("client: alice uses ender_pearl (main hand)\nclient sends: use item (main hand)\n"
                + "client: alice uses stick (off hand)\nclient sends: use item (off hand)\n"));
        // Placing the stone must be wrapped in sneak input true before and false after, the stone
        // landing on top of the furnace at 0 1 0.
        assertTrue(out.contains("client sends: input sneak=true\nclient: alice places stone at 0 1 0\n"
                + "server: alice places stone at 0 1 0\nclient sends: input sneak=false\n"));
    }

    @Test
    void rightClickOnAnEntityFollowsItsOwnFlag() throws Exception {
        config("{\"blockItemFrame\": false}");
        String out = play("join alice", "interact alice item_frame", "interact alice pig",
                "hold alice main stick", "interact alice pig");
        assertTrue(out.contains("server: alice interacts with item_frame"));
        assertFalse(out.contains("interacts with pig"));
        assertTrue(out.contains("client: alice uses stick (main hand)"));
    }

    @Test
    void signEditorStaysShutWhileBlockSignIsOn() throws Exception {
        String[] placeSign = {"join alice", "setblock 0 0 0 stone", "hold alice main oak_sign", "use alice 0 0 0"};
        String out = play(placeSign);
        assertTrue(out.contains("server: alice places oak_sign at 0 1 0"));
        assertFalse(out.contains("sign editor"));
        config("{\"blockSign\": false}");
        assertTrue(play(placeSign).contains("server: sign editor opens for alice at 0 1 0"));
    }

    @Test
    void joiningPlayersGetTheServersFlags() throws Exception {
        config("{\"blockChest\": false}");
        String out = play("join alice", "join bob", "setblock 0 0 0 chest", "use alice 0 0 0");
        assertTrue(out.contains("bob receives anticheck-blocker:config_sync"));
        assertTrue(out.contains("server: alice opens chest"));
    }

    @Test
    void keyYOpensTheScreenWhoseClicksReachEveryPlayer() throws Exception {
        // The first key 89 comes before anyone joins; indexOf finds the first screen listing,
        // which must follow bob joining, so that press must open nothing.
        String out = play("key 89", "join alice", "join bob", "key 89", "click 0", "op alice", "click 5", "click 8",
                "esc", "setblock 0 0 0 chest", "use alice 0 0 0", "key 89", "click 7");
        assertTrue(out.indexOf("screen AntiCheck Blocker\n  [0] Item Frame [ON]") > out.indexOf("bob joins"));
        assertTrue(out.contains("[5] Other [OFF]"));
        // Split count again: bob must receive the sync exactly twice, shown by 3 pieces.
        assertEquals(2, out.split("bob receives anticheck-blocker:config_sync").length - 1);
        assertTrue(out.contains("opens URL https://discord.example"));
        assertEquals(2, out.split("screen closed").length - 1);
        assertTrue(out.contains("server: alice opens chest"));
        assertTrue(Files.readString(CONFIG).contains("\"blockChest\": false"));
    }

    @Test
    void groupButtonsTurnBackOnEveryFlagThatToggleAllTurnedOff() throws Exception {
        // Click 6 first turns every flag off, then clicks 0 to 5 switch each group back on; no
        // false may remain in the file.
        String out = play("modmenu", "click 6", "click 0", "click 1", "click 2", "click 3", "click 4", "click 5");
        assertFalse(Files.readString(CONFIG).contains("false"));
        assertTrue(out.lastIndexOf("[6] Disable all") > out.lastIndexOf("[6] Enable all"));
    }

    @Test
    void modMenuOpensTheScreenBeforeJoining() throws Exception {
        // No player has joined, so sending fails, yet the screen updates and the file still
        // records the change.
        String out = play("modmenu", "click 0");
        assertTrue(out.contains("[0] Item Frame [OFF]"));
        assertTrue(out.contains("Failed to send config to server"));
        assertTrue(Files.readString(CONFIG).contains("\"blockItemFrame\": false"));
    }

    @Test
    void aBlockedRightClickThatNothingCanReplaceSendsTheDebugMessage() throws Exception {
        String out = play("join alice", "join bob", "setblock 0 0 0 chest", "use bob 0 0 0",
                "hold bob main stone", "use bob 0 0 0", "hold alice main stone", "use alice 0 0 0");
        assertTrue(out.contains("bob receives anticheck-blocker:debug_message"));
        assertTrue(out.contains("[chat] [AntiCheck - Blocker] Blokowanie skrzyni wlaczone."));
    }
}
