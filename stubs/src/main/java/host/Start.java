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
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;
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
    /**
     * All mods share this one bus; FML gives each mod its own mod event bus.
     */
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
        for (String vanilla : List.of("net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType"))
            Class.forName(vanilla, true, cl); // Minecraft's bootstrap: its effects and entity types are registered before any mod
        List<Path> roots = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (URL url : java.util.Collections.list(cl.getResources("META-INF/mods.toml"))) {
            Config toml = new TomlParser().parse(url);
            for (Config mod : toml.<List<Config>>get("mods")) ids.add(mod.get("modId"));
            roots.add(root(url, "META-INF/mods.toml"));
            MOD_IDS.addAll(ids);
            for (Config mod : toml.<List<Config>>get("mods")) {
                List<Config> deps = toml.get(List.of("dependencies", mod.<String>get("modId")));
                // Only the presence of mandatory dependencies is checked, against the host mods
                // and the mods.toml files read so far; FML also checks each dependency's version
                // range.
                if (deps != null) for (Config d : deps)
                    if (Boolean.TRUE.equals(d.get("mandatory")) && !MOD_IDS.contains(d.<String>get("modId")))
                        throw new IllegalStateException("Missing mandatory dependency " + d.get("modId"));
            }
        }
        FMLLoader.loadingModList = new LoadingModList(MOD_IDS);
        for (Path root : roots) {
            Path manifest = root.resolve("META-INF/MANIFEST.MF");
            if (!Files.exists(manifest)) continue;
            try (var m = Files.newInputStream(manifest)) {
                String configs = new java.util.jar.Manifest(m).getMainAttributes().getValue("MixinConfigs");
                if (configs != null) for (String config : configs.split(",")) applyMixins(cl, config.trim());
            }
        }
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
        // Mods are constructed in the order their classes were walked; FML sorts mods by their
        // declared dependencies before constructing them.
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
        for (SimpleChannel channel : net.minecraftforge.network.NetworkRegistry.CHANNELS)
            System.out.println("[host] channel " + channel.name + ": " + channel.messages.size() + " packets");
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        MOD_BUS.post(attributes);
        System.out.println("[host] attributes for " + attributes.attributes.size() + " entity types");
        for (ModConfig config : ModLoadingContext.get().configs) {
            // Every config type is read from config/ at load here; Forge reads SERVER configs from
            // the world's serverconfig folder once a server starts.
            Path file = Files.createDirectories(Paths.get("config")).resolve(config.getFileName());
            config.getSpec().load(file);
            // Every mod's listeners on the shared bus receive this event; Forge posts a config's
            // loading event only on the bus of the mod that owns it.
            MOD_BUS.post(new ModConfigEvent.Loading(config));
            System.out.println("[host] config " + file);
        }
        // FML follows the enqueue stage with InterModProcessEvent, which is not posted here.
        MOD_BUS.post(new InterModEnqueueEvent());
        for (InterModComms.IMCMessage m : InterModComms.MESSAGES)
            System.out.println("[host] IMC to " + m.modId() + " " + m.method() + ": " + m.thing().get());
        curiosSlots();
        if (FMLLoader.getDist() != Dist.CLIENT) return;
        var layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        var renderers = new EntityRenderersEvent.RegisterRenderers();
        var overlays = new RegisterGuiOverlaysEvent();
        var shaders = new RegisterShadersEvent(Minecraft.m_91087_().m_91098_());
        var particles = new RegisterParticleProvidersEvent();
        // FMLCommonSetupEvent is not posted here; FML fires it on both sides before
        // FMLClientSetupEvent.
        for (Event e : List.of(layers, renderers, overlays, shaders, particles, new FMLClientSetupEvent())) MOD_BUS.post(e);
        System.out.println("[host] client: " + layers.layers.size() + " model layers, " + renderers.renderers.size() + " entity renderers, "
                + overlays.overlays.size() + " overlays, " + shaders.shaders.size() + " shaders, " + particles.providers.size() + " particle providers");
        var dispatcher = Minecraft.m_91087_().m_91290_();
        renderers.renderers.forEach((type, provider) -> dispatcher.renderers.put(type, provider.create(new EntityRendererProvider.Context(dispatcher, layers.layers))));
        particles.providers.forEach((type, reg) -> Minecraft.m_91087_().particleEngine.register((ParticleType) type, (ParticleEngine.SpriteParticleRegistration) reg));
        guiOverlays = overlays;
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

    /** Reads a mixin config that a mod's manifest names (MixinConfigs) and asks its plugin which mixins apply (the host cannot weave them). */
    private static void applyMixins(ClassLoader cl, String config) throws Exception {
        URL url = cl.getResource(config);
        if (url == null) throw new IllegalStateException("mixin config " + config + " not found");
        System.out.println("[host] mixin config " + config + " (from the manifest)");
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
        Map<ResourceLocation, JsonObject> types = dataFiles("dimension_type");
        for (var dim : dataFiles("dimension").entrySet()) {
            ResourceLocation type = new ResourceLocation(dim.getValue().get("type").getAsString());
            if (!type.m_135827_().equals("minecraft") && !types.containsKey(type))
                throw new IllegalStateException("dimension " + dim.getKey() + " names unknown dimension type " + type);
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, dim.getKey());
            server.addLevel(new ServerLevel(server, key));
            System.out.println("[host] dimension " + key.m_135782_() + " (type " + type + ")");
        }
        loadLootTables();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        // RegisterCommandsEvent comes after ServerStartingEvent here; Forge fires it earlier, when
        // the server's command tree is built during resource loading.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
        // The UUID hashes the bare name; vanilla's offline UUID hashes "OfflinePlayer:" followed
        // by the name.
        player = new ServerPlayer(server, overworld, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
        player.f_8906_ = new ServerGamePacketListenerImpl(new Connection());
        // The player starts at a fixed point rather than at the level's spawn position as in the
        // game.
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

    /** Console `summon`: creates the entity type by id at the position in the player's level; prints its id or the refusal. */
    public static Entity summon(String id, double x, double y, double z) {
        net.minecraft.world.entity.EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type == null) { System.out.println("unknown entity type: " + id); return null; }
        Entity e = type.m_20615_(player.m_9236_());
        e.m_7678_(x, y, z, 0.0F, 0.0F);
        // Mobs join without finalizeSpawn; the vanilla summon command calls it on a new mob when
        // no NBT is given.
        boolean added = player.m_9236_().m_7967_(e);
        System.out.println(added ? "summoned " + id + " id " + e.m_19879_() : "summon of " + id + " refused");
        return added ? e : null;
    }

    /** Console `reload`: the entity's chunk unloads and loads again: the entity is saved and leaves the level, then a new one of its type is loaded from what was saved at the same place and joins (health, attributes and effects are not kept). */
    public static Entity reload(int id) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        Entity old = level.getEntity(id);
        if (old == null) { System.out.println("no entity " + id); return null; }
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        old.save(tag);
        old.m_146870_();
        for (ServerPlayer p : level.m_6907_()) old.m_6452_(p);
        level.removeEntity(old);
        Entity e = old.m_6095_().m_20615_(level);
        e.m_7678_(old.m_20185_(), old.m_20186_(), old.m_20189_(), old.m_146908_(), old.m_146909_());
        e.load(tag);
        boolean added = level.m_7967_(e);
        System.out.println(added ? "reloaded " + id + " as id " + e.m_19879_() : "reload of " + id + " refused");
        return added ? e : null;
    }

    // ---- H1: item and block verbs (give, use, useon, eat, hit, setblock, break) ----
    private static net.minecraft.world.item.ItemStack hand() { return player.m_21205_(); }
    private static void setHand(net.minecraft.world.item.ItemStack s) {
        var inv = player.m_150109_();
        inv.f_35974_.set(inv.f_35977_, s.m_41619_() ? net.minecraft.world.item.ItemStack.f_41583_ : s);
    }
    private static net.minecraft.core.BlockPos pos(String[] a, int i) {
        return new net.minecraft.core.BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    /** Console `give`: the item by id (a bare name is minecraft:) into the inventory. */
    public static void give(String id, int count) {
        net.minecraft.world.item.Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) { System.out.println("unknown item: " + id); return; }
        net.minecraft.world.item.ItemStack s = new net.minecraft.world.item.ItemStack(item, count);
        var inv = player.m_150109_();
        // Whatever does not fit stays in s and is only reported; vanilla's give command drops the
        // rest as an item entity at the player.
        inv.m_36054_(s);
        int at = -1; // the player takes it in hand: selects its hotbar slot, or swaps it into the selected one
        for (int i = inv.f_35974_.size() - 1; i >= 0; i--) if (inv.f_35974_.get(i).m_150930_(item)) at = i;
        if (at > 8) { var sel = inv.f_35974_.get(inv.f_35977_); inv.f_35974_.set(inv.f_35977_, inv.f_35974_.get(at)); inv.f_35974_.set(at, sel); }
        else if (at >= 0) inv.f_35977_ = at;
        System.out.println("gave " + count + " " + item + (s.m_41619_() ? "" : " (" + s.getCount() + " did not fit)") + "; main hand " + hand());
    }

    /** Console `use`: right click with the main hand as the server's game mode does (cooldown, Item.use, the hand takes the result). */
    public static void use() {
        net.minecraft.world.item.ItemStack s = hand();
        net.minecraft.world.item.Item item = s.m_41720_();
        if (s.m_41619_()) { System.out.println("nothing in the main hand"); return; }
        if (player.m_36335_().m_41519_(item)) { System.out.println(item + " is on cooldown"); return; }
        var menu = player.f_36096_;
        var dim = player.m_9236_().m_46472_();
        // Forge posts PlayerInteractEvent.RightClickItem before Item.use in the server's game
        // mode; it is not posted here.
        var r = item.m_7203_(player.m_9236_(), player, net.minecraft.world.InteractionHand.MAIN_HAND);
        if (r.getObject() != s || s.m_41619_()) setHand(r.getObject());
        System.out.println("use " + item + ": " + r.getResult() + "; main hand " + hand()
                + (player.f_36096_ != menu ? "; opened menu " + ForgeRegistries.MENU_TYPES.getKey(player.f_36096_.getType()) + " (" + player.f_36096_.f_38839_.size() + " slots)" : "")
                + (player.m_9236_().m_46472_() != dim ? "; now in " + player.m_9236_().m_46472_().m_135782_() + " at " + player.m_20183_() : ""));
    }

    /** Console `useon`: right click on the top face of the block (Forge's RightClickBlock, then Item.useOn). */
    public static void useOn(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.item.ItemStack s = hand();
        net.minecraft.world.item.Item item = s.m_41720_();
        var ev = new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock(player, net.minecraft.world.InteractionHand.MAIN_HAND);
        if (MinecraftForge.EVENT_BUS.post(ev)) { System.out.println("right click refused"); return; }
        if (ev.getUseItem() == Event.Result.DENY) { System.out.println("use of " + item + " on a block denied"); return; }
        if (s.m_41619_()) { System.out.println("nothing in the main hand"); return; }
        if (player.m_36335_().m_41519_(item)) { System.out.println(item + " is on cooldown"); return; }
        var hit = new net.minecraft.world.phys.BlockHitResult(new net.minecraft.world.phys.Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), net.minecraft.core.Direction.UP, pos, false);
        // The block's own use and Forge's onItemUseFirst are skipped; the server's game mode tries
        // both before Item.useOn.
        var r = item.m_6225_(new net.minecraft.world.item.context.UseOnContext(player, net.minecraft.world.InteractionHand.MAIN_HAND, hit));
        if (s.m_41619_()) setHand(s);
        System.out.println("useon " + item + " at " + pos + ": " + r + "; above is " + player.m_9236_().m_8055_(pos.m_7494_()) + "; main hand " + hand());
    }

    /** Console `click`: a click on a slot of the open menu (shift: quick move), as the server takes it. */
    public static void click(int index, boolean shift) {
        var menu = player.f_36096_;
        if (index < 0 || index >= menu.f_38839_.size()) { System.out.println("no slot " + index + " in the open menu"); return; }
        menu.clicked(index, shift, player);
        System.out.println("click " + index + (shift ? " shift" : "") + ": slot holds " + menu.f_38839_.get(index).m_7993_() + "; carried " + menu.m_142621_());
    }

    /** Console `close`: closes the open menu as the game does (its removed, back to the inventory menu on both sides, the screen closes). */
    public static void close() {
        var menu = player.f_36096_;
        if (menu == player.f_36095_) { System.out.println("no menu open"); return; }
        // Forge's PlayerContainerEvent.Close is not posted; the server posts it when it closes a
        // player's menu.
        menu.m_6877_(player);
        player.f_36096_ = player.f_36095_;
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        client.f_36096_.m_6877_(client);
        client.f_36096_ = client.f_36095_;
        Minecraft.m_91087_().setScreen(null);
        System.out.println("closed " + ForgeRegistries.MENU_TYPES.getKey(menu.getType()) + "; main hand " + hand());
    }

    /** Console `eat`: finishes eating the main-hand food (nutrition, saturation, effects, one item used). */
    public static void eat() {
        net.minecraft.world.item.ItemStack s = hand();
        net.minecraft.world.item.Item item = s.m_41720_();
        var food = item.getFoodProperties();
        if (food == null) { System.out.println(item + " is not food"); return; }
        if (!food.canAlwaysEat() && player.foodLevel >= 20) { System.out.println("not hungry"); return; }
        // Eating ends at once, so the use duration and Forge's LivingEntityUseItemEvent start,
        // tick and finish events are skipped.
        setHand(item.finishUsingItem(s, player.m_9236_(), player));
        System.out.println("ate " + item + ": food " + player.foodLevel + " saturation " + player.saturationLevel + " effects " + player.m_21220_());
    }

    /** Console `hit`: the player attacks the entity with its attack damage attribute. */
    public static void hit(int id) {
        Entity e = ((ServerLevel) player.m_9236_()).getEntity(id);
        if (e == null) { System.out.println("no entity " + id + " in " + player.m_9236_().m_46472_().m_135782_()); return; }
        float dmg = (float) player.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_);
        // Only the attack damage attribute counts; Player.attack also posts AttackEntityEvent and
        // adds enchantment, critical and attack-cooldown factors.
        boolean hurt = e.m_6469_(new net.minecraft.world.damagesource.DamageSource("player", player, player), dmg);
        System.out.println("hit " + id + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + " for " + dmg + ": " + (hurt ? "hurt" : "not hurt")
                + (e instanceof LivingEntity l ? ", health " + l.m_21223_() : ""));
    }

    /** Console `interact`: right click on the entity with the main hand (the mob's own interaction). */
    public static void interact(int id) {
        Entity e = ((ServerLevel) player.m_9236_()).getEntity(id);
        if (!(e instanceof net.minecraft.world.entity.Mob m)) { System.out.println("no mob " + id + " in " + player.m_9236_().m_46472_().m_135782_()); return; }
        // Player.interactOn also posts Forge's EntityInteract event and falls back to the held
        // item's entity interaction; both are skipped here.
        System.out.println("interact " + id + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + ": " + m.m_6071_(player, net.minecraft.world.InteractionHand.MAIN_HAND));
    }

    /** Console `setblock`: sets the block's default state, as the command does (no events). */
    public static void setBlock(net.minecraft.core.BlockPos pos, String id) {
        net.minecraft.world.level.block.Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (b == null) { System.out.println("unknown block: " + id); return; }
        boolean ok = player.m_9236_().setBlock(pos, b.defaultBlockState());
        System.out.println(ok ? "set " + pos + " to " + player.m_9236_().m_8055_(pos) : "cannot set a block at " + pos);
    }

    /** Console `break`: the player digs the block (Forge's BreakSpeed, then BreakEvent); it goes unless refused. */
    public static void breakBlock(net.minecraft.core.BlockPos pos) {
        var level = player.m_9236_();
        var state = level.m_8055_(pos);
        if (state.m_60795_()) { System.out.println("nothing to break at " + pos); return; }
        if (state.getDestroySpeed() < 0) { System.out.println(state + " is unbreakable"); return; }
        if (MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player))) { System.out.println("break speed refused: no mining progress on " + state); return; }
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(level))) { System.out.println("breaking " + state + " refused"); return; }
        var p = state.m_60734_().properties();
        // Drops ignore the held tool: a block that needs the right tool never drops here, while
        // the game drops it when the tool fits.
        level.destroyBlock(pos, !p.requiresCorrectToolForDrops && !p.noLootTable);
        System.out.println("broke " + state + " at " + pos);
    }

    // ---- H2: data packs (loot tables, Curios slots), data generation and curios verbs ----
    /** Loot tables loaded from the data packs, by id. */
    public static final Map<ResourceLocation, net.minecraft.world.level.storage.loot.LootTable> LOOT_TABLES = new java.util.LinkedHashMap<>();

    /** Every data/<ns>/<folder>/**.json on the classpath, for each loaded mod id, as id (path without .json) -> JSON. */
    static Map<ResourceLocation, JsonObject> dataFiles(String folder) throws Exception {
        Map<ResourceLocation, JsonObject> out = new java.util.LinkedHashMap<>();
        // Only namespaces of known mod ids are read; the game's resource manager loads every
        // namespace under data/.
        for (String ns : MOD_IDS)
            for (URL url : java.util.Collections.list(Start.class.getClassLoader().getResources("data/" + ns + "/" + folder))) {
                Path dir = url.getProtocol().equals("jar") ? root(url, "").resolve("data/" + ns + "/" + folder) : Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                        String rel = dir.relativize(p).toString().replace('\\', '/');
                        if (rel.endsWith(".json")) out.put(new ResourceLocation(ns, rel.substring(0, rel.length() - 5)), JsonParser.parseString(Files.readString(p)).getAsJsonObject());
                    }
                }
            }
        return out;
    }

    /** Curios: slot types sent by IMC register_type, then those the data's entity files give to players (sizes from the slot files). */
    static void curiosSlots() throws Exception {
        for (InterModComms.IMCMessage m : InterModComms.MESSAGES)
            if (m.modId().equals("curios") && m.method().equals("register_type") && m.thing().get() instanceof top.theillusivec4.curios.api.SlotTypeMessage t)
                top.theillusivec4.curios.api.CuriosApi.registerSlot(t.getIdentifier(), t.getSize());
        Map<String, JsonObject> slots = new java.util.HashMap<>();
        dataFiles("curios/slots").forEach((id, json) -> slots.put(id.m_135815_(), json));
        for (JsonObject e : dataFiles("curios/entities").values())
            if (e.has("slots") && e.has("entities") && e.getAsJsonArray("entities").toString().contains("\"minecraft:player\""))
                for (var s : e.getAsJsonArray("slots")) {
                    JsonObject slot = slots.get(s.getAsString());
                    top.theillusivec4.curios.api.CuriosApi.registerSlot(s.getAsString(), slot != null && slot.has("size") ? slot.get("size").getAsInt() : 1);
                    System.out.println("[host] curios slot " + s.getAsString() + " size " + top.theillusivec4.curios.api.CuriosApi.getSlotSize(s.getAsString()));
                }
    }

    /** Loads data/<ns>/loot_tables/**.json, firing LootTableLoadEvent for each, then freezes it. */
    static void loadLootTables() throws Exception {
        for (var e : dataFiles("loot_tables").entrySet()) {
            var table = net.minecraft.world.level.storage.loot.LootTable.fromJson(e.getValue());
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.LootTableLoadEvent(e.getKey(), table));
            table.freeze();
            LOOT_TABLES.put(e.getKey(), table);
        }
        System.out.println("[host] loot tables: " + LOOT_TABLES.keySet());
    }

    /** Console `datagen`: GatherDataEvent on the mod bus (client and server), then every provider added runs and writes under dir. */
    public static void datagen(String dir) throws Exception {
        var generator = new net.minecraft.data.DataGenerator(Paths.get(dir));
        MOD_BUS.post(new net.minecraftforge.data.event.GatherDataEvent(generator, true, true));
        int providers = generator.run();
        try (Stream<Path> files = Files.walk(Paths.get(dir))) {
            System.out.println("datagen: " + providers + " providers wrote " + files.filter(Files::isRegularFile).count() + " files under " + dir);
        }
    }

    /** Console `equip`: a new stack of the item into the player's curio slot, if the slot exists and the item agrees. */
    public static void equip(String id, String slot) {
        net.minecraft.world.item.Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) { System.out.println("unknown item: " + id); return; }
        if (!top.theillusivec4.curios.api.CuriosApi.isSlot(slot)) { System.out.println("no curio slot " + slot); return; }
        boolean ok = top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).get().equip(slot, new net.minecraft.world.item.ItemStack(item));
        System.out.println(ok ? "equipped " + id + " in " + slot : "cannot equip " + id + " in " + slot);
    }

    // ---- H3: client verbs (frame, tooltip, tabs, leftclick) ----
    public static RegisterGuiOverlaysEvent guiOverlays = new RegisterGuiOverlaysEvent();
    private static final Map<Item, IClientItemExtensions> ITEM_EXTENSIONS = new java.util.HashMap<>();

    /** The client's copy of the player from the server's (as sync packets would), Shift held while it sneaks. */
    public static void syncClient() {
        Minecraft.m_91087_().f_91074_.syncFrom(player);
        Set<Integer> keys = Minecraft.m_91087_().m_91268_().keysDown;
        if (player.m_6144_()) keys.add(GLFW.GLFW_KEY_LEFT_SHIFT); else keys.remove(GLFW.GLFW_KEY_LEFT_SHIFT);
    }

    /** One client tick: state from the server, tick START, particles, sounds, tick END. */
    public static void clientTick() {
        syncClient();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Minecraft.m_91087_().particleEngine.tick();
        Minecraft.m_91087_().m_91106_().tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One client frame after a client tick: camera, world stages around the entities and particles, held item, post effect, HUD and music; returns what was drawn. */
    public static List<String> frame() {
        Minecraft mc = Minecraft.m_91087_();
        clientTick();
        LocalPlayer p = mc.f_91074_;
        // Partial tick is fixed at 1; the game passes the fraction of a tick elapsed since the
        // last one.
        float pt = 1.0F;
        var angles = new ViewportEvent.ComputeCameraAngles(pt, p.m_146908_(), p.m_146909_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        if (angles.getYaw() != p.m_146908_() || angles.getPitch() != p.m_146909_() || angles.getRoll() != 0.0F)
            RenderSystem.record(String.format("camera yaw %.2f pitch %.2f roll %.2f", angles.getYaw(), angles.getPitch(), angles.getRoll()));
        mc.camera.setup(p.m_146892_(), angles.getYaw(), angles.getPitch());
        // Field of view and aspect are fixed; the game takes them from the options and the window,
        // and Forge's ViewportEvent.ComputeFov may change the field of view.
        Matrix4f proj = new Matrix4f().setPerspective((float) Math.toRadians(70), 16.0F / 9.0F, 0.05F, 1024.0F);
        var cam = mc.camera.m_90583_();
        Frustum frustum = new Frustum(new Matrix4f(proj).mul(mc.camera.viewMatrix()), cam.f_82479_, cam.f_82480_, cam.f_82481_);
        PoseStack pose = new PoseStack();
        pose.m_252931_(mc.camera.viewMatrix());
        var buffers = new MultiBufferSource.BufferSource();
        // Only three of Forge's level stages are posted; others such as AFTER_SKY, AFTER_ENTITIES,
        // AFTER_PARTICLES and AFTER_LEVEL are not.
        labelled("stage AFTER_CUTOUT_BLOCKS:", () -> MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS, pose, proj, pt, mc.camera, frustum)));
        for (Entity e : mc.f_91073_.m_104735_()) {
            var renderer = mc.m_91290_().getRenderer(e);
            if (renderer == null) continue;
            int at = RenderSystem.DRAWN.size();
            // Every entity gets full-bright packed light; the game uses the light at the entity's
            // position.
            boolean drawn = mc.m_91290_().render(e, frustum, pt, pose, buffers, 0xF000F0);
            buffers.endBatch();
            RenderSystem.DRAWN.add(at, "entity " + e.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + " (" + renderer.getClass().getSimpleName() + ")" + (drawn ? ":" : ": culled"));
        }
        labelled("stage AFTER_BLOCK_ENTITIES:", () -> MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, pose, proj, pt, mc.camera, frustum)));
        mc.particleEngine.render(mc.camera, pt);
        labelled("stage AFTER_WEATHER:", () -> MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_WEATHER, pose, proj, pt, mc.camera, frustum)));
        ItemStack held = p.m_21205_();
        IClientItemExtensions ext = ITEM_EXTENSIONS.computeIfAbsent(held.m_41720_(), item -> {
            IClientItemExtensions[] out = {null};
            item.initializeClient(x -> out[0] = x);
            return out[0];
        });
        if (ext != null && ext.getCustomRenderer() != null) {
            RenderSystem.record("held " + held + ":");
            ext.getCustomRenderer().renderByItem(held, new PoseStack(), buffers, 0xF000F0);
            buffers.endBatch();
        }
        if (mc.f_91063_.m_109149_() != null) RenderSystem.record("post effect " + mc.f_91063_.m_109149_().getName() + " " + mc.f_91063_.m_109149_().passes);
        GuiGraphics g = new GuiGraphics();
        int w = mc.m_91268_().m_85445_(), h = mc.m_91268_().m_85446_();
        for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) {
            if (v == VanillaGuiOverlay.BOSS_EVENT_PROGRESS)
                for (ServerBossEvent bar : ServerBossEvent.SHOWN)
                    if (bar.players.contains(player)) RenderSystem.record(String.format("boss bar \"%s\" %.1f%%", bar.getName().getString(), bar.getProgress() * 100));
            // Only the Post event is posted; Forge also posts RenderGuiOverlayEvent.Pre before
            // each overlay, where cancelling skips it.
            overlayPost(v.id(), g);
            for (String id : guiOverlays.above.getOrDefault(v.id(), List.of())) overlay(id, g, pt, w, h);
        }
        for (String id : guiOverlays.aboveAll) overlay(id, g, pt, w, h);
        if (mc.f_91080_ != null) labelled("screen " + mc.f_91080_.getClass().getSimpleName() + ":", () -> mc.f_91080_.m_88315_(g, w / 2, h / 2, pt));
        List<String> out = new ArrayList<>(RenderSystem.DRAWN);
        RenderSystem.DRAWN.clear();
        List<String> music = new ArrayList<>();
        for (var s : mc.m_91106_().getPlaying())
            if (s.getSource() == SoundSource.MUSIC || s.getSource() == SoundSource.RECORDS) music.add(s.toString());
        out.add("music: " + (music.isEmpty() ? "none" : String.join(", ", music)));
        return out;
    }

    /** Runs a drawing step; its draws are preceded by the label when there are any. */
    private static void labelled(String label, Runnable step) {
        int before = RenderSystem.DRAWN.size();
        step.run();
        if (RenderSystem.DRAWN.size() > before) RenderSystem.DRAWN.add(before, label);
    }

    private static void overlay(String id, GuiGraphics g, float pt, int w, int h) {
        labelled("overlay " + id + ":", () -> guiOverlays.overlays.get(id).render(null, g, pt, w, h));
        // The namespace is the loading context's active mod id at draw time; Forge names each
        // overlay after the mod that registered it.
        overlayPost(new ResourceLocation(ModLoadingContext.get().activeModId, id), g);
    }

    /** As Forge does after each overlay it draws, vanilla or mod. */
    private static void overlayPost(ResourceLocation id, GuiGraphics g) {
        labelled("gui overlay post " + id + ":", () -> MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(g, new NamedGuiOverlay(id))));
    }

    /** The main-hand item's name and hover lines as the client shows them, colours as § codes. */
    public static List<String> tooltip() {
        syncClient();
        Minecraft mc = Minecraft.m_91087_();
        ItemStack stack = mc.f_91074_.m_21205_();
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41720_().m_7626_(stack));
        // ItemTooltipEvent is not posted and vanilla's enchantment and attribute-modifier lines
        // are left out; ItemStack.getTooltipLines adds both.
        stack.m_41720_().m_7373_(stack, mc.f_91073_, lines, TooltipFlag.NORMAL);
        lines.addAll(top.theillusivec4.curios.api.CuriosApi.getAttributesTooltip(stack)); // Curios' part of the tooltip event
        List<String> out = new ArrayList<>();
        for (Component c : lines) out.add(((net.minecraft.network.chat.MutableComponent) c).formatted());
        return out;
    }

    /** Each creative tab's title and items in order. */
    public static void tabs() {
        for (IForgeRegistry<?> r : IForgeRegistry.ALL) {
            if (r.getRegistryKey() != Registries.CREATIVE_MODE_TAB) continue;
            for (Object o : r.getValues()) {
                CreativeModeTab tab = (CreativeModeTab) o;
                System.out.println("tab " + ((IForgeRegistry) r).getKey(tab) + " \"" + tab.getDisplayName().getString() + "\" icon " + tab.getIconItem() + ":");
                List<String> ids = new ArrayList<>();
                for (ItemStack s : tab.getDisplayItems()) ids.add(ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_());
                System.out.println("  " + String.join(", ", ids));
            }
        }
    }

    /** Step 3: one console line. */
    public static void run(String line) throws Exception {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "console" -> server.m_129892_().m_230957_(server.m_129893_(), line.substring(8).trim());
            case "give" -> give(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
            case "use" -> use();
            case "useon" -> useOn(pos(a, 1));
            case "sneak" -> { player.m_20260_(a[1].equals("on")); System.out.println("sneaking " + player.m_6144_()); }
            case "eat" -> eat();
            case "hit" -> hit(Integer.parseInt(a[1]));
            case "interact" -> interact(Integer.parseInt(a[1]));
            case "setblock" -> setBlock(pos(a, 1), a[4]);
            case "break" -> breakBlock(pos(a, 1));
            case "summon" -> summon(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            case "reload" -> reload(Integer.parseInt(a[1]));
            case "datagen" -> datagen(a[1]);
            case "loot" -> {
                var t = LOOT_TABLES.get(new ResourceLocation(a[1]));
                if (t == null) System.out.println("no loot table " + a[1]);
                else t.getPools().forEach(p -> System.out.println("pool " + p.toJson()));
            }
            case "click" -> click(Integer.parseInt(a[1]), a.length > 2 && a[2].equals("shift"));
            case "close" -> close();
            case "equip" -> equip(a[1], a[2]);
            case "unequip" -> {
                var s = top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).get().unequip(a[1]);
                System.out.println(s == null ? "nothing in curio slot " + a[1] : "unequipped " + s + " from " + a[1]);
            }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) { server.tickServer(); clientTick(); }
                System.out.println("ticked " + n + " (server tick " + server.m_129921_() + ")");
            }
            case "frame" -> frame().forEach(System.out::println);
            case "tooltip" -> tooltip().forEach(System.out::println);
            case "tabs" -> tabs();
            case "leftclick" -> {
                syncClient();
                var click = new InputEvent.MouseButton.Pre(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, GLFW.GLFW_MOD_SHIFT);
                System.out.println("left click with Shift" + (MinecraftForge.EVENT_BUS.post(click) ? ": taken by the mod" : ": not taken"));
            }
            case "list" -> {
                for (ServerLevel level : server.m_129785_())
                    for (Entity e : level.m_6249_(null, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), x -> true))
                        System.out.printf("%d %s %s (%.2f, %.2f, %.2f)%s%n", e.m_19879_(), ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()), level.m_46472_().m_135782_(),
                                e.m_20185_(), e.m_20186_(), e.m_20189_(), e instanceof LivingEntity l ? " health " + l.m_21223_()
                                        : e instanceof net.minecraft.world.entity.item.ItemEntity i ? " stack " + i.getStack() : "");
                for (ServerLevel level : server.m_129785_())
                    if (!level.m_7726_().getForcedChunks().isEmpty()) System.out.println("forced chunks " + level.m_46472_().m_135782_() + " " + level.m_7726_().getForcedChunks());
            }
            case "player" -> {
                System.out.println("health " + player.m_21223_() + "/" + player.m_21233_() + " absorption " + player.m_6103_()
                        + " dimension " + player.m_9236_().m_46472_().m_135782_());
                System.out.println("effects " + player.m_21220_());
                System.out.println("abilities mayfly " + player.m_150110_().f_35936_ + " flying " + player.m_150110_().f_35935_);
                var inv = player.m_150109_();
                for (int i = 0; i < inv.f_35974_.size(); i++)
                    if (!inv.f_35974_.get(i).m_41619_()) System.out.println("slot " + i + ": " + inv.f_35974_.get(i));
                for (var at : player.m_21204_().m_22170_())
                    if (at.m_22135_() != at.m_22115_()) System.out.println("attribute " + at.attribute().m_22087_() + " " + at.m_22115_() + " -> " + at.m_22135_());
                top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).get().getSlots().forEach((id, st) -> {
                    for (var c : st) if (c != null && !c.m_41619_()) System.out.println("curio " + id + ": " + c);
                });
            }
            default -> {
                if (line.startsWith("/")) server.m_129892_().m_230957_(player.m_20203_(), line.substring(1));
                else System.out.println("unknown verb: " + a[0]);
            }
        }
    }
}
