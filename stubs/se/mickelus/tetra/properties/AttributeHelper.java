// Stand-in for Tetra's AttributeHelper, the mixin's target.
package se.mickelus.tetra.properties;

import java.util.Collection;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Returns its input and fixed amounts, unlike Tetra, whose helpers combine the given modifiers.
 */
public class AttributeHelper {
    public static Collection<AttributeModifier> collapse(Collection<AttributeModifier> modifiers) {
        return modifiers;
    }

    public static double getAdditionAmount(Collection<AttributeModifier> modifiers) {
        return 0;
    }

    public static double getMultiplyAmount(Collection<AttributeModifier> modifiers) {
        return 1;
    }

    public static AttributeModifier round(Attribute attribute, AttributeModifier modifier) {
        double multiplier = 100;
        return new AttributeModifier(modifier.name(), Math.round(modifier.amount() * multiplier) / multiplier,
                modifier.operation());
    }
}
