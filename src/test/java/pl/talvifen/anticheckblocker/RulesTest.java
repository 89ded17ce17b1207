/*
 * Checks the config rules on their own: which flag unblocks which block, how a broken file is
 * handled, that flag positions survive both payload codecs, and that a bad flag array is refused.
 * It reuses JobsTest's config path and its play and config helpers.
 */
package pl.talvifen.anticheckblocker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.class_9129;

class RulesTest {
    /**
     * Block name and flag key pairs; kind i is placed at x = i, so each kind has its own position.
     */
    static final String[][] FLAG_OF_BLOCK = {{"chest", "blockChest"}, {"trapped_chest", "blockTrappedChest"},
            {"ender_chest", "blockEnderChest"}, {"shulker_box", "blockShulkerBox"},
            {"crafting_table", "blockCraftingTable"}, {"stonecutter", "blockStonecutter"}, {"loom", "blockLoom"},
            {"cartography_table", "blockCartographyTable"}, {"grindstone", "blockGrindstone"},
            {"smithing_table", "blockSmithingTable"}, {"hopper", "blockHopper"}, {"smoker", "blockSmoker"},
            {"blast_furnace", "blockBlastFurnace"}, {"furnace", "blockFurnace"}, {"barrel", "blockBarrel"},
            {"anvil", "blockAnvil"}, {"beacon", "blockBeacon"}, {"brewing_stand", "blockBrewingStand"},
            {"enchanting_table", "blockEnchantingTable"}, {"crafter", "blockCrafter"}, {"dropper", "blockDropper"},
            {"dispenser", "blockDispenser"}, {"oak_sign", "blockSign"}, {"decorated_pot", "blockDecoratedPot"}};

    @Test
    void eachBlockKindOpensOnlyWhenItsOwnFlagIsOff() throws Exception {
        // One join line plus a setblock and use pair per kind: with 24 kinds that is 49 lines,
        // kind i at indices 2i+1 and 2i+2.
        String[] script = new String[FLAG_OF_BLOCK.length * 2 + 1];
        script[0] = "join alice";
        for (int i = 0; i < FLAG_OF_BLOCK.length; i++) {
            script[2 * i + 1] = "setblock " + i + " 0 0 " + FLAG_OF_BLOCK[i][0];
            script[2 * i + 2] = "use alice " + i + " 0 0";
        }
        for (String[] kind : FLAG_OF_BLOCK) {
            JobsTest.config("{\"" + kind[1] + "\": false}");
            String out = JobsTest.play(script);
            // Exactly one block may open, the one whose flag alone was turned off; the spaces
            // around the name stop a partial match.
            assertEquals(1, out.split(" opens ").length - 1, kind[1]);
            assertTrue(out.contains(" opens " + kind[0] + " "), kind[1]);
        }
    }

    @Test
    void aBrokenOrEmptyFileGivesTheDefaultsAndStaysAsItIs() throws Exception {
        for (String broken : new String[] {"{\"blockChest\": fal", " "}) {
            JobsTest.config(broken);
            ModConfig.load();
            assertArrayEquals(new ModConfig().toFlagArray(), ModConfig.get().toFlagArray());
            // Loading must leave an unreadable file untouched rather than replace it with
            // defaults.
            assertEquals(broken, Files.readString(JobsTest.CONFIG));
        }
    }

    @Test
    void everyFlagKeepsItsPlaceThroughBothCodecs() {
        for (int i = 0; i < ModConfig.FLAG_COUNT; i++) {
            // One flag set per pass, so a position moved or dropped by either codec shows as a
            // mismatch; i = 2 sends only the third flag.
            boolean[] flags = new boolean[ModConfig.FLAG_COUNT];
            flags[i] = true;
            ModConfig sent = new ModConfig();
            sent.applyFlagArray(flags);
            class_9129 sync = new class_9129();
            ConfigSyncPayload.CODEC.encode(sync, new ConfigSyncPayload(sent.toFlagArray()));
            class_9129 change = new class_9129();
            ConfigChangePayload.CODEC.encode(change, new ConfigChangePayload(
                    ConfigSyncPayload.CODEC.decode(new class_9129(sync.written())).flags()));
            ModConfig received = new ModConfig();
            received.applyFlagArray(ConfigChangePayload.CODEC.decode(new class_9129(change.written())).flags());
            assertArrayEquals(flags, received.toFlagArray(), "flag " + i);
        }
    }

    @Test
    void aNullOrWrongLengthFlagArrayChangesNothing() {
        ModConfig config = new ModConfig();
        config.applyFlagArray(null);
        // An all-false array of the wrong length, if applied, would switch off the true defaults,
        // so equality with a fresh config shows it was refused.
        config.applyFlagArray(new boolean[ModConfig.FLAG_COUNT - 1]);
        assertArrayEquals(new ModConfig().toFlagArray(), config.toFlagArray());
    }
}
