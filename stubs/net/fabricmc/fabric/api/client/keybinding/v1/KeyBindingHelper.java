// Stand-in for Fabric API's key binding helper: the client prints each binding it registers.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        class_2960 category = binding.category.id();
        System.out.println("key binding: " + class_2561.method_43471(binding.translationKey).getString() + " ("
                + class_2561.method_43471("key.category." + category.namespace() + "." + category.path()).getString()
                + "), key " + binding.code);
        return binding;
    }
}
