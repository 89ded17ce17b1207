/*
 * Edits the blocking settings as a boolean array copied from ModConfig, shown as six group buttons
 * that each cover a fixed set of flag indices. Each time the screen is initialised it lays the
 * buttons out from the screen size. Every click flips flags in the array, refreshes the affected
 * labels and calls syncConfig, which writes the array back, saves it and sends a copy to the
 * server.
 */
package pl.talvifen.anticheckblocker.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import pl.talvifen.anticheckblocker.ClientHooks;
import pl.talvifen.anticheckblocker.ConfigChangePayload;
import pl.talvifen.anticheckblocker.Mod;
import pl.talvifen.anticheckblocker.ModConfig;

public class ConfigScreen extends class_437 {

    /**
     * Must stay in the same order as the rows of GROUP_FLAG_INDICES, because both arrays are read
     * with the same index.
     */
    private static final String[] GROUP_LABEL_KEYS = {
            "block.anticheck-blocker.group.item_frame",
            "block.anticheck-blocker.group.sign",
            "block.anticheck-blocker.group.decorated_pot",
            "block.anticheck-blocker.group.entity_interaction",
            "block.anticheck-blocker.group.functional_blocks",
            "block.anticheck-blocker.group.other",
    };

    // Flag indices toggled by each group button, in the order of GROUP_LABEL_KEYS
    private static final int[][] GROUP_FLAG_INDICES = {
            { 0 },                                                           // Item Frame
            { 25 },                                                          // Sign
            { 1 },                                                           // Decorated Pot
            { 26, 2 },                                                       // Entity Interaction
            { 12, 14, 15, 11, 9, 10, 8, 18, 19, 20, 21, 22, 23, 24, 4, 13 },// Functional Blocks
            { 3, 5, 6, 7, 16, 17 },                                          // Other
    };

    /**
     * Indices up to 26 are used, so the array from toFlagArray must hold at least 27 entries.
     */
    private boolean[] flags;
    /**
     * Cleared at the start of each init, since init can run again on resize, which keeps its
     * positions in step with GROUP_LABEL_KEYS.
     */
    private final List<class_4185> toggleButtons = new ArrayList<>();
    /**
     * Read by the group button callbacks, which only run after init has assigned it below.
     */
    private class_4185 toggleAllButton;

    public ConfigScreen() {
        super(class_2561.method_43471("screen.anticheck-blocker.title"));
    }

    @Override
    protected void method_25426() {
        toggleButtons.clear();
        flags = ModConfig.get().toFlagArray();

        int totalButtons = GROUP_LABEL_KEYS.length;
        int startY = this.field_22790 / 4 + 20;
        int rowHeight = 24; // 20 height + 4 gap

        // Dynamically calculate optimal columns based on available screen space
        int gap = 8;
        int minBtnWidth = 100;

        // Calculate how many rows can fit vertically
        int availableHeight = this.field_22790 - startY - 34; // leave room for bottom buttons
        // Example: a 320x240 screen gives startY 80, availableHeight 126, maxRows 5, and cols =
        // ceil(6/5) = 2.
        int maxRows = Math.max(1, availableHeight / rowHeight);
        int cols = (int) Math.ceil((double) totalButtons / maxRows);

        // Calculate max columns that fit horizontally
        int maxCols = Math.max(1, (this.field_22789 - 16 + gap) / (minBtnWidth + gap));
        cols = Math.min(cols, maxCols);

        int rows = (int) Math.ceil((double) totalButtons / cols);
        // Continuing the example gives rows 3, buttonWidth min(200, 296/2) = 148, totalWidth 304,
        // and startX 8.
        int buttonWidth = Math.min(200, (this.field_22789 - 16 - gap * (cols - 1)) / cols);
        int totalWidth = cols * buttonWidth + (cols - 1) * gap;
        int startX = (this.field_22789 - totalWidth) / 2;

        for (int i = 0; i < totalButtons; i++) {
            final int index = i;
            int[] flagIndices = GROUP_FLAG_INDICES[i];
            int col = i % cols;
            int row = i / cols;
            int x = startX + col * (buttonWidth + gap);
            int y = startY + row * rowHeight;

            class_4185 button = class_4185.method_46430(
                    getButtonLabel(GROUP_LABEL_KEYS[index], isGroupEnabled(flagIndices)),
                    btn -> {
                        // A group counts as on only when all of its flags are on, so a partly set
                        // group turns fully on.
                        boolean newState = !isGroupEnabled(flagIndices);
                        for (int flagIndex : flagIndices) {
                            flags[flagIndex] = newState;
                        }
                        btn.method_25355(getButtonLabel(GROUP_LABEL_KEYS[index], newState));
                        // Any group change can alter whether a flag is on, so the toggle-all label
                        // is recomputed.
                        toggleAllButton.method_25355(getToggleAllLabel());
                        syncConfig();
                    })
                    .method_46433(x, y).method_46437(buttonWidth, 20)
                    .method_46431();

            toggleButtons.add(button);
            method_37063(button);
        }

        int bottomRowY = startY + rows * rowHeight + 6;
        int bottomBtnWidth = (int) (100 * 0.97);

        toggleAllButton = method_37063(class_4185.method_46430(
                getToggleAllLabel(),
                btn -> {
                    // If any flag is on, everything turns off; otherwise everything turns on.
                    boolean newState = !anyEnabled();
                    for (int i = 0; i < flags.length; i++) {
                        flags[i] = newState;
                    }
                    for (int i = 0; i < toggleButtons.size(); i++) {
                        // This works because toggleButtons was filled in GROUP_LABEL_KEYS order,
                        // and every group now shares newState.
                        toggleButtons.get(i).method_25355(getButtonLabel(GROUP_LABEL_KEYS[i], newState));
                    }
                    btn.method_25355(getToggleAllLabel());
                    syncConfig();
                })
                .method_46433(this.field_22789 / 2 - 100, bottomRowY).method_46437(bottomBtnWidth, 20)
                .method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43470("Gotowe"),
                btn -> method_25419())
                .method_46433(this.field_22789 / 2 + 3, bottomRowY).method_46437(bottomBtnWidth, 20)
                .method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43470("Discord: AntiCheck"),
                btn -> {
                    // Sits at the bottom-right corner, independent of the grid layout.
                    ClientHooks.openUrl("https://discord.example");
                })
                .method_46433(this.field_22789 - 130, this.field_22790 - 24).method_46437(125, 20)
                .method_46431());
    }

    /**
     * An empty index array would count as enabled; the loop stops at the first flag that is off.
     */
    private boolean isGroupEnabled(int[] flagIndices) {
        for (int flagIndex : flagIndices) {
            if (!flags[flagIndex]) return false;
        }
        return true;
    }

    private boolean anyEnabled() {
        for (boolean f : flags) {
            if (f) return true;
        }
        return false;
    }

    private class_2561 getToggleAllLabel() {
        // The label names the action a click would take: "off" while any flag is on.
        return class_2561.method_43471(anyEnabled()
                ? "block.anticheck-blocker.toggle_all.off"
                : "block.anticheck-blocker.toggle_all.on");
    }

    private class_2561 getButtonLabel(String key, boolean enabled) {
        return class_2561.method_43471(key).method_10852(enabled
                ? class_2561.method_43470(" [ON]").method_27692(class_124.field_1060)
                : class_2561.method_43470(" [OFF]").method_27692(class_124.field_1061));
    }

    private void syncConfig() {
        // The config is updated and saved before sending, and the payload gets a clone so later
        // edits to flags cannot change it. If sending throws, the error is only logged and the
        // local change stands.
        ModConfig.get().applyFlagArray(flags);
        ModConfig.save();
        try {
            ClientPlayNetworking.send(new ConfigChangePayload(flags.clone()));
        } catch (Exception e) {
            Mod.LOGGER.warn("[AntiCheck - Blocker] Failed to send config to server: {}", e.getMessage());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is centred horizontally, 10 px above the quarter-height line, which is 30 px
        // above the first row of buttons.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 4 - 10, 0xFFFFFF);
    }

    @Override
    public boolean method_25422() {
        return true;
    }
}
