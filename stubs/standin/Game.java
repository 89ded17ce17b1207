// Stand-in for Minecraft with Fabric Loader's entrypoints: one server and this machine's client in one process,
// driven by player actions read from standard input, one a line; each thing that happens is printed.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static final class_1268 MAIN = class_1268.field_5808;

    private final JsonObject mod;
    private final Map<String, class_2248> blocks = new HashMap<>();
    private final Map<String, class_1792> items = new HashMap<>();
    private final MinecraftServer server = new MinecraftServer();
    private final class_310 client = new class_310();

    private Game(JsonObject mod) {
        this.mod = mod;
        block("stone", new class_2248());
        block("chest", new class_2281());
        block("trapped_chest", new class_2531());
        block("ender_chest", new class_2336());
        block("shulker_box", new class_2480());
        block("crafting_table", new class_2304());
        block("stonecutter", new class_3718());
        block("loom", new class_2406());
        block("cartography_table", new class_3711());
        block("grindstone", new class_3713());
        block("smithing_table", new class_3717());
        block("hopper", new class_2377());
        block("smoker", new class_3716());
        block("blast_furnace", new class_3710());
        block("furnace", new class_3865());
        block("barrel", new class_3708());
        block("anvil", new class_2199());
        block("beacon", new class_2238());
        block("brewing_stand", new class_2260());
        block("enchanting_table", new class_2331());
        block("crafter", new class_8886());
        block("dropper", new class_2325());
        block("dispenser", new class_2315());
        block("oak_sign", new class_2478());
        block("decorated_pot", new class_8168());
    }

    private void block(String name, class_2248 block) {
        block.name = name;
        blocks.put(name, block);
    }

    public static void run(JsonObject mod) throws Exception {
        // Loads only this mod's en_us file, while the real client merges the game's and every
        // mod's language files for the chosen language.
        String lang = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
        try (Reader in = new InputStreamReader(Game.class.getClassLoader().getResourceAsStream(lang),
                StandardCharsets.UTF_8)) {
            class_2561.LANG.putAll(new Gson().fromJson(in, new TypeToken<Map<String, String>>() { }.getType()));
        }
        Game game = new Game(mod);
        for (Object entrypoint : game.entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : game.entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    game.command(line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("cannot do '" + line.trim() + "': " + e);
                }
            }
        }
    }

    private List<Object> entrypoints(String kind) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        // Takes each entrypoint as a class name string; Fabric Loader also accepts an object
        // giving an adapter and a value, which getAsString rejects.
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            entrypoints.add(Class.forName(name.getAsString(), true, Game.class.getClassLoader())
                    .getConstructor().newInstance());
        }
        return entrypoints;
    }

    private void command(String[] words) throws Exception {
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> serverPlayer(words[1]).permissionLevel = 4;
            case "setblock" -> {
                class_2680 state = new class_2680(blocks.get(words[4]));
                server.world.states.put(position(words, 1), state);
                client.world.states.put(position(words, 1), state);
            }
            case "hold" -> {
                String name = words[3];
                class_1792 item = name.equals("empty") ? null : items.computeIfAbsent(name, n -> blocks.containsKey(n)
                        ? new class_1747(blocks.get(n)) : new class_1792(n, n.equals("ender_pearl")));
                class_1268 hand = words[2].equals("off") ? class_1268.field_5810 : MAIN;
                serverPlayer(words[1]).hands.put(hand, new class_1799(item));
                if (client.field_1724 != null && client.field_1724.name.equals(words[1])) {
                    client.field_1724.hands.put(hand, new class_1799(item));
                }
            }
            case "use" -> use(words[1], new class_3965(position(words, 2)));
            case "interact" -> {
                if (serverPasses(words[1], (player, world) -> UseEntityCallback.EVENT.invoker().interact(player, world,
                        MAIN, words[2].equals("item_frame") ? new class_1533(world) : new class_1297(words[2], world),
                        null))) {
                    System.out.println("server: " + words[1] + " interacts with " + words[2]);
                }
            }
            case "key" -> {
                class_304.ALL.stream().filter(key -> key.code == Integer.parseInt(words[1])).forEach(class_304::press);
                clientTick();
            }
            case "click" -> {
                client.screen.buttons.get(Integer.parseInt(words[1])).press();
                if (client.screen != null) {
                    client.screen.print();
                }
            }
            case "esc" -> {
                if (client.screen != null && client.screen.method_25422()) {
                    client.screen.method_25419();
                }
            }
            case "modmenu" -> {
                for (Object entrypoint : entrypoints("modmenu")) {
                    client.method_1507(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(client.screen));
                }
            }
            case "tick" -> {
                clientTick();
                // A single tick ends every cooldown, where a real item cooldown such as the ender
                // pearl's lasts many ticks.
                server.method_3760().method_14571().forEach(player -> player.method_7357().cooling.clear());
            }
            default -> System.out.println("unknown command " + words[0]);
        }
    }

    private static class_2338 position(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
                Integer.parseInt(words[from + 2]));
    }

    private void join(String name) {
        boolean local = server.method_3760().method_14571().isEmpty();
        class_3222 player = new class_3222(name, server.world, local);
        server.method_3760().method_14571().add(player);
        class_3244 handler = new class_3244(player, server);
        if (local) {
            client.field_1724 = new class_746(name, client.world, new class_634(handler));
        }
        System.out.println(name + " joins" + (local ? " through this machine's client" : ""));
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() { }, server);
    }

    private void use(String name, class_3965 hit) {
        if (!serverPasses(name, (player, world) -> UseBlockCallback.EVENT.invoker().interact(player, world, MAIN, hit))) {
            return;
        }
        class_3222 player = serverPlayer(name);
        class_2248 block = server.world.method_8320(hit.method_17777()).method_26204();
        class_1799 stack = player.method_5998(MAIN);
        // Any block of a subclass opens whatever the player holds or whether they sneak; in the
        // real game each block's own use decides, and a sneaking player holding an item skips it.
        if (block.getClass() != class_2248.class) {
            System.out.println("server: " + name + " opens " + block + " at " + hit.method_17777());
        } else if (stack.method_7909() instanceof class_1747 blockItem) {
            blockItem.method_7712(new class_1750(player, MAIN, stack, hit));
        }
    }

    // This machine's client fires the callback first; unless it fails, the server fires it too.
    private boolean serverPasses(String name, BiFunction<class_1657, class_1937, class_1269> callback) {
        class_746 local = client.field_1724;
        if (local != null && local.name.equals(name) && callback.apply(local, client.world) == class_1269.field_5814) {
            return false;
        }
        return callback.apply(serverPlayer(name), server.world) == class_1269.field_5811;
    }

    private class_3222 serverPlayer(String name) {
        return server.method_3760().method_14571().stream().filter(p -> p.name.equals(name)).findFirst().orElseThrow();
    }

    private void clientTick() {
        if (client.field_1724 != null) {
            client.field_1724.method_7357().cooling.clear();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }
}
