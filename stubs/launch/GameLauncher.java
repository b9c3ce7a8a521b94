// Stand-in for the Forge launcher: as Mixin's service, weaves the mod's mixins and constructs the @Mod class.
package launch;

import java.io.*;
import java.util.*;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.syvalix.rebalancing.TetraAttributeRebalancing;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class GameLauncher extends MixinServiceAbstract implements IClassBytecodeProvider {
    private static Class<?> attributeHelper;

    /**
     * Once: weaves the mod's mixins into Tetra's AttributeHelper and constructs the mod.
     */
    public static synchronized void launch() throws Exception {
        if (attributeHelper != null) {
            return;
        }
        System.setProperty("mixin.service", GameLauncher.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration(TetraAttributeRebalancing.MODID + ".mixins.json");
        String name = "se.mickelus.tetra.properties.AttributeHelper";
        byte[] code = ((GameLauncher) MixinService.getService()).getInternal(IMixinTransformerFactory.class)
                .createTransformer().transformClassBytes(name, name, bytes(name));
        attributeHelper = new ClassLoader(GameLauncher.class.getClassLoader()) {
            final Class<?> woven = defineClass(name, code, 0, code.length);
        }.woven;
        new TetraAttributeRebalancing();
    }

    /**
     * Calls the woven AttributeHelper's static method of this name.
     */
    public static Object call(String method, Object... args) throws Exception {
        return Arrays.stream(attributeHelper.getMethods()).filter((m) -> m.getName().equals(method))
                .findFirst().orElseThrow().invoke(null, args);
    }

    /**
     * Reads modifiers as OPERATION=amount and prints what Tetra's AttributeHelper gives for them.
     */
    public static void main(String[] args) throws Exception {
        launch();
        List<AttributeModifier> modifiers = new ArrayList<>();
        for (String arg : args) {
            String[] parts = arg.split("=");
            modifiers.add(new AttributeModifier(arg, Double.parseDouble(parts[1]),
                    AttributeModifier.Operation.valueOf(parts[0])));
        }
        for (AttributeModifier modifier : modifiers) {
            System.out.println("round " + call("round", null, modifier));
        }
        for (String method : List.of("collapse", "getAdditionAmount", "getMultiplyAmount")) {
            System.out.println(method + " " + call(method, modifiers));
        }
    }

    private static byte[] bytes(String name) throws IOException {
        return GameLauncher.class.getResourceAsStream("/" + name.replace('.', '/') + ".class").readAllBytes();
    }

    @Override public String getName() { return "GameLauncher"; }

    @Override public boolean isValid() { return true; }

    @Override public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }

    @Override public IClassProvider getClassProvider() { return null; }

    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }

    @Override public ITransformerProvider getTransformerProvider() { return null; }

    @Override public IClassTracker getClassTracker() { return null; }

    @Override public IMixinAuditTrail getAuditTrail() { return null; }

    @Override public Collection<String> getPlatformAgents() { return List.of(); }

    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    @Override public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream("/" + name); }

    @Override public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
        ClassNode node = new ClassNode();
        // The runTransformers flag is ignored, so the bytes come straight from the class path,
        // whereas a launcher's own service runs its transformers first when the flag is true.
        new ClassReader(bytes(name)).accept(node, 0);
        return node;
    }
}
