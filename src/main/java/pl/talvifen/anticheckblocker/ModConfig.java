/*
 * Holds on/off toggles, one per block or entity kind, and keeps them as pretty-printed JSON
 * through Gson. One static instance is shared and read with get(). load() replaces it from the
 * file or falls back to defaults, and writes the file when it is missing. toFlagArray and
 * applyFlagArray turn the toggles into a fixed-order 27-slot array and back, so both must keep the
 * same index order.
 */
package pl.talvifen.anticheckblocker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ModConfig {

    /**
     * Pretty printing writes one field per line, which keeps the saved file easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    /**
     * The path is relative, so it resolves against the process working directory.
     */
    private static final Path CONFIG_PATH = Path.of("config", "anticheck-blocker.json");

    /**
     * It starts as a default object so get() never returns null, even before load() runs.
     */
    private static ModConfig INSTANCE = new ModConfig();

    // ── Item frames & decorated pots ──
    public boolean blockItemFrame = true;
    public boolean blockDecoratedPot = true;

    // ── Vehicles ──
    public boolean blockMinecart = true;

    // ── Storage ──
    public boolean blockChest = true;
    public boolean blockTrappedChest = true;
    public boolean blockEnderChest = true;
    public boolean blockShulkerBox = true;

    // ── Crafting stations ──
    public boolean blockCraftingTable = true;
    public boolean blockStonecutter = true;
    public boolean blockLoom = true;
    public boolean blockCartographyTable = true;
    public boolean blockGrindstone = true;
    public boolean blockSmithingTable = true;

    // ── Hoppers, furnaces & barrels ──
    public boolean blockHopper = true;
    public boolean blockSmoker = true;
    public boolean blockBlastFurnace = true;
    public boolean blockFurnace = true;
    public boolean blockBarrel = true;

    // ── Special ──
    public boolean blockAnvil = true;
    public boolean blockBeacon = true;
    public boolean blockBrewingStand = true;
    public boolean blockEnchantingTable = true;
    public boolean blockCrafter = true;
    public boolean blockDropper = true;
    public boolean blockDispenser = true;
    public boolean blockSign = true;

    // ── Other entity interaction ──
    public boolean blockEntityInteraction = true;

    /**
     * This must match the entry count in toFlagArray and the indices used in applyFlagArray. A new
     * toggle needs all three updated together.
     */
    public static final int FLAG_COUNT = 27;

    /**
     * The order of entries sets the array layout that applyFlagArray reads back, so index n here
     * must match flags[n] there.
     */
    public boolean[] toFlagArray() {
        return new boolean[]{
                blockItemFrame,       // 0
                blockDecoratedPot,    // 1
                blockMinecart,        // 2
                blockChest,           // 3
                blockTrappedChest,    // 4
                blockEnderChest,      // 5
                blockShulkerBox,      // 6
                blockCraftingTable,   // 7
                blockStonecutter,     // 8
                blockLoom,            // 9
                blockCartographyTable,// 10
                blockGrindstone,      // 11
                blockSmithingTable,   // 12
                blockHopper,          // 13
                blockSmoker,          // 14
                blockBlastFurnace,    // 15
                blockFurnace,         // 16
                blockBarrel,          // 17
                blockAnvil,           // 18
                blockBeacon,          // 19
                blockBrewingStand,    // 20
                blockEnchantingTable, // 21
                blockCrafter,         // 22
                blockDropper,         // 23
                blockDispenser,       // 24
                blockSign,            // 25
                blockEntityInteraction // 26
        };
    }

    public void applyFlagArray(boolean[] flags) {
        // A null or wrong-sized array is ignored as a whole. For example, a 26-slot array changes
        // no field.
        if (flags == null || flags.length != FLAG_COUNT) return;
        blockItemFrame = flags[0];
        blockDecoratedPot = flags[1];
        blockMinecart = flags[2];
        blockChest = flags[3];
        blockTrappedChest = flags[4];
        blockEnderChest = flags[5];
        blockShulkerBox = flags[6];
        blockCraftingTable = flags[7];
        blockStonecutter = flags[8];
        blockLoom = flags[9];
        blockCartographyTable = flags[10];
        blockGrindstone = flags[11];
        blockSmithingTable = flags[12];
        blockHopper = flags[13];
        blockSmoker = flags[14];
        blockBlastFurnace = flags[15];
        blockFurnace = flags[16];
        blockBarrel = flags[17];
        blockAnvil = flags[18];
        blockBeacon = flags[19];
        blockBrewingStand = flags[20];
        blockEnchantingTable = flags[21];
        blockCrafter = flags[22];
        blockDropper = flags[23];
        blockDispenser = flags[24];
        blockSign = flags[25];
        blockEntityInteraction = flags[26];
    }

    /**
     * load() may swap in a new object, so callers should call this again rather than keep an old
     * reference.
     */
    public static ModConfig get() {
        return INSTANCE;
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                // Gson builds the object through the no-argument constructor, so toggles missing
                // from the JSON keep their default of true.
                INSTANCE = GSON.fromJson(json, ModConfig.class);
                // Gson returns null for empty input, such as a blank file.
                if (INSTANCE == null) {
                    INSTANCE = new ModConfig();
                }
            } catch (Exception e) {
                Mod.LOGGER.error("Failed to load config", e);
                INSTANCE = new ModConfig();
            }
        } else {
            // On first run this writes the current defaults so the user has a file to edit.
            save();
        }
    }

    public static void save() {
        try {
            // The config directory may not exist yet, and writeString would fail without it.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            Mod.LOGGER.error("Failed to save config", e);
        }
    }
}
