// Stand-in for Forge's mod loader (FML) and Minecraft's integrated server and client start: loads the mods on the classpath, creates the world and one player, then reads console lines.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

public class Start {
    /** The mods this stand-in host itself provides. */
    public static final List<String> HOST_MODS = List.of("minecraft", "forge", "geckolib", "curios", "patchouli", "slashblade",
            "legendreliclib", "terrablender", "biomesoplenty", "pehkui");
    public static final IEventBus MOD_BUS = new IEventBus();
    public static final Set<String> MOD_IDS = new LinkedHashSet<>(HOST_MODS);
    public static IntegratedServer server;
    public static ServerPlayer player;
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        load();
        startServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                run(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Step 1: loads the mods on the classpath as FML does. Runs once per JVM. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader cl = Start.class.getClassLoader();
        List<Path> roots = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (URL url : java.util.Collections.list(cl.getResources("META-INF/mods.toml"))) {
            Config toml = new TomlParser().parse(url);
            for (Config mod : toml.<List<Config>>get("mods")) ids.add(mod.get("modId"));
            roots.add(root(url, "META-INF/mods.toml"));
            MOD_IDS.addAll(ids);
            for (Config mod : toml.<List<Config>>get("mods")) {
                List<Config> deps = toml.get(List.of("dependencies", mod.<String>get("modId")));
                if (deps != null) for (Config d : deps)
                    if (Boolean.TRUE.equals(d.get("mandatory")) && !MOD_IDS.contains(d.<String>get("modId")))
                        throw new IllegalStateException("Missing mandatory dependency " + d.get("modId"));
            }
        }
        FMLLoader.loadingModList = new LoadingModList(MOD_IDS);
        for (String id : ids) applyMixins(cl, id);
        List<Class<?>> classes = new ArrayList<>();
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(p).toString().replace('\\', '/');
                    if (name.endsWith(".class") && !name.contains("-"))
                        classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, cl));
                }
            }
        }
        FMLJavaModLoadingContext.get().modEventBus = MOD_BUS;
        new ModList(MOD_IDS);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModLoadingContext.get().activeModId = mod.value();
            c.getConstructor().newInstance();
            System.out.println("[host] constructed mod " + mod.value() + " (" + c.getName() + ")");
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !List.of(sub.value()).contains(FMLLoader.getDist())) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
        }
        for (IForgeRegistry<?> registry : new ArrayList<>(IForgeRegistry.ALL)) {
            MOD_BUS.post(new RegisterEvent(registry));
            long own = registry.getValues().stream().filter(v -> ids.contains(((IForgeRegistry) registry).getKey(v).m_135827_())).count();
            if (own > 0) System.out.println("[host] registry " + registry.getRegistryKey().m_135782_() + ": " + own + " entries");
        }
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        MOD_BUS.post(attributes);
        System.out.println("[host] attributes for " + attributes.attributes.size() + " entity types");
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = Files.createDirectories(Paths.get("config")).resolve(config.getFileName());
            config.getSpec().load(file);
            MOD_BUS.post(new ModConfigEvent.Loading(config));
            System.out.println("[host] config " + file);
        }
        MOD_BUS.post(new InterModEnqueueEvent());
        for (InterModComms.IMCMessage m : InterModComms.MESSAGES)
            System.out.println("[host] IMC to " + m.modId() + " " + m.method() + ": " + m.thing().get());
        if (FMLLoader.getDist() != Dist.CLIENT) return;
        var layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        var renderers = new EntityRenderersEvent.RegisterRenderers();
        var overlays = new RegisterGuiOverlaysEvent();
        var shaders = new RegisterShadersEvent(Minecraft.m_91087_().m_91098_());
        var particles = new RegisterParticleProvidersEvent();
        for (Event e : List.of(layers, renderers, overlays, shaders, particles, new FMLClientSetupEvent())) MOD_BUS.post(e);
        System.out.println("[host] client: " + layers.layers.size() + " model layers, " + renderers.renderers.size() + " entity renderers, "
                + overlays.overlays.size() + " overlays, " + shaders.shaders.size() + " shaders, " + particles.providers.size() + " particle providers");
    }

    private static Path root(URL url, String resource) throws Exception {
        if (url.getProtocol().equals("jar")) {
            FileSystem fs;
            try {
                fs = FileSystems.newFileSystem(url.toURI(), Map.of());
            } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                fs = FileSystems.getFileSystem(url.toURI());
            }
            return fs.getPath("/");
        }
        Path p = Paths.get(url.toURI());
        for (int i = 0; i < resource.split("/").length; i++) p = p.getParent();
        return p;
    }

    /** Reads the mod's mixin config and asks its plugin which mixins apply (the host cannot weave them). */
    private static void applyMixins(ClassLoader cl, String modId) throws Exception {
        URL url = cl.getResource(modId + ".mixins.json");
        if (url == null) return;
        JsonObject json;
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(r).getAsJsonObject();
        }
        String pkg = json.get("package").getAsString();
        IMixinConfigPlugin plugin = json.has("plugin")
                ? (IMixinConfigPlugin) Class.forName(json.get("plugin").getAsString(), true, cl).getConstructor().newInstance() : null;
        if (plugin != null) plugin.onLoad(pkg);
        for (var e : json.getAsJsonArray("mixins")) {
            String mixin = pkg + "." + e.getAsString();
            Mixin ann = Class.forName(mixin, false, cl).getAnnotation(Mixin.class);
            for (Class<?> target : ann.value()) {
                boolean apply = plugin == null || plugin.shouldApplyMixin(target.getName(), mixin);
                System.out.println("[host] mixin " + e.getAsString() + " -> " + target.getName() + ": " + (apply ? "applies" : "skipped"));
            }
        }
    }

    /** Step 2: the server with the overworld and each dimension the data declares, and one player. */
    public static void startServer() throws Exception {
        server = new IntegratedServer();
        Minecraft.m_91087_().singleplayerServer = server;
        ServerLifecycleHooks.currentServer = server;
        ServerLevel overworld = new ServerLevel(server, Level.f_46428_);
        server.addLevel(overworld);
        for (String id : MOD_IDS) {
            URL url = Start.class.getClassLoader().getResource("data/" + id + "/dimension");
            if (url == null) continue;
            try (Stream<Path> files = Files.list(root(url, "x"))) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = p.getFileName().toString();
                    if (!name.endsWith(".json")) continue;
                    ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id, name.substring(0, name.length() - 5)));
                    server.addLevel(new ServerLevel(server, key));
                    System.out.println("[host] dimension " + key.m_135782_());
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
        player = new ServerPlayer(server, overworld, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
        player.f_8906_ = new ServerGamePacketListenerImpl(new Connection());
        player.m_6034_(0.5, 64, 0.5);
        SimpleChannel.clientPlayer = player;
        overworld.m_7967_(player);
        server.m_6846_().getPlayers().add(player);
        Minecraft.m_91087_().f_91073_ = new ClientLevel(overworld);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(Minecraft.m_91087_().f_91073_, player.m_36316_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        Minecraft.m_91087_().f_91074_.syncFrom(player);
        System.out.println("[host] server started; player " + player.m_7755_().m_6111_() + " logged in");
    }

    /** Step 3: one console line. */
    public static void run(String line) throws Exception {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "console" -> server.m_129892_().m_230957_(server.m_129893_(), line.substring(8).trim());
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) server.tickServer();
                Minecraft.m_91087_().f_91074_.syncFrom(player);
                System.out.println("ticked " + n + " (server tick " + server.m_129921_() + ")");
            }
            case "list" -> {
                for (ServerLevel level : server.m_129785_())
                    for (Entity e : level.m_6249_(null, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), x -> true))
                        System.out.printf("%d %s %s (%.2f, %.2f, %.2f)%s%n", e.m_19879_(), ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()), level.m_46472_().m_135782_(),
                                e.m_20185_(), e.m_20186_(), e.m_20189_(), e instanceof LivingEntity l ? " health " + l.m_21223_() : "");
            }
            case "player" -> {
                System.out.println("health " + player.m_21223_() + "/" + player.m_21233_() + " absorption " + player.m_6103_()
                        + " dimension " + player.m_9236_().m_46472_().m_135782_());
                System.out.println("effects " + player.m_21220_());
                System.out.println("abilities mayfly " + player.m_150110_().f_35936_ + " flying " + player.m_150110_().f_35935_);
                var inv = player.m_150109_();
                for (int i = 0; i < inv.f_35974_.size(); i++)
                    if (!inv.f_35974_.get(i).m_41619_()) System.out.println("slot " + i + ": " + inv.f_35974_.get(i));
            }
            default -> {
                if (line.startsWith("/")) server.m_129892_().m_230957_(player.m_20203_(), line.substring(1));
                else System.out.println("unknown verb: " + a[0]);
            }
        }
    }
}
