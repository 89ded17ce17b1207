// Stand-in for Minecraft's block item: places its block on top of the clicked block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        super(block.name, false);
        this.block = block;
    }

    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.player().method_73183();
        // Always places above the hit block, where Minecraft uses the clicked face.
        class_2338 pos = context.hit().method_17777().up();
        if (world.states.containsKey(pos)) {
            return class_1269.field_5814;
        }
        world.states.put(pos, new class_2680(block));
        System.out.println(world.side() + ": " + context.player().name + " places " + block + " at " + pos);
        if (block instanceof class_2478 && context.player() instanceof class_3222 player) {
            player.method_7311(new class_2625(pos), true);
        }
        return class_1269.field_5812;
    }
}
