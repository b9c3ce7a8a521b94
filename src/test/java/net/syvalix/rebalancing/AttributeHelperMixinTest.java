/*
 * Weaves the mod's mixins into the helper, then calls its static methods by name on five modifiers
 * and checks the merged list, the two sums and the rounding.
 */
package net.syvalix.rebalancing;

import static org.junit.Assert.assertEquals;

import java.util.List;

import launch.GameLauncher;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import org.junit.Test;

public class AttributeHelperMixinTest {
    @Test
    public void tetraAttributeHelperFollowsTheModsRules() throws Exception {
        // This must come before any call, which reads the class it loads, and a second launch
        // returns at once.
        GameLauncher.launch();
        List<AttributeModifier> modifiers = List.of(new AttributeModifier("a", 2, Operation.ADDITION),
                new AttributeModifier("b", 3, Operation.ADDITION), new AttributeModifier("c", 0.5, Operation.MULTIPLY_BASE),
                new AttributeModifier("d", 1, Operation.MULTIPLY_TOTAL), new AttributeModifier("e", 1, Operation.MULTIPLY_TOTAL));
        // Worked case: additions 2 + 3 = 5; the base part stays 0.5; the two totals give (1 + 1) *
        // (1 + 1) - 1 = 3.
        assertEquals(List.of(new AttributeModifier("tetra.stats.addition", 5, Operation.ADDITION),
                new AttributeModifier("tetra.stats.multiply.base", 0.5, Operation.MULTIPLY_BASE),
                new AttributeModifier("tetra.stats.multiply.total", 3, Operation.MULTIPLY_TOTAL)),
                GameLauncher.call("collapse", modifiers));
        assertEquals(List.of(), GameLauncher.call("collapse", List.of()));
        assertEquals(5.0, GameLauncher.call("getAdditionAmount", modifiers));
        // Here 6 = (1 + 0.5) * (1 + 1) * (1 + 1).
        assertEquals(6.0, GameLauncher.call("getMultiplyAmount", modifiers));
        // The null fills the Attribute parameter, and the amount comes back at three decimals.
        assertEquals(new AttributeModifier("a", 0.123, Operation.ADDITION),
                GameLauncher.call("round", null, new AttributeModifier("a", 0.1234, Operation.ADDITION)));
    }
}
