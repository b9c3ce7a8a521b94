/*
 * Registers the mod with Forge under MODID; the constructor does no setup.
 */
package net.syvalix.rebalancing;

import net.minecraftforge.fml.common.Mod;

@Mod(TetraAttributeRebalancing.MODID)
public class TetraAttributeRebalancing {
    public static final String MODID = "tetra_attribute_rebalancing";

    public TetraAttributeRebalancing() {
    }
}
