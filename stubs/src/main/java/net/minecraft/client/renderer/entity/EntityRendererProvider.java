// Stand-in for Minecraft: EntityRendererProvider, makes a renderer from the context (dispatcher and baked model layers).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Context holds only the dispatcher and the layer suppliers, and each call to bakeLayer runs the
 * supplier again; the two vanilla player layers are added unless a mod already registered them.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        /** layers: those the mods registered; the vanilla player layers are added. */
        public Context(EntityRenderDispatcher dispatcher, Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
            this.dispatcher = dispatcher;
            this.layers = new HashMap<>(layers);
            this.layers.putIfAbsent(ModelLayers.f_171162_, () -> PlayerModel.createLayer(false));
            this.layers.putIfAbsent(ModelLayers.f_171166_, () -> PlayerModel.createLayer(true));
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return dispatcher; }
        public ModelPart m_174023_(ModelLayerLocation location) { // bakeLayer
            Supplier<LayerDefinition> layer = layers.get(location);
            if (layer == null) throw new IllegalArgumentException("No model for layer " + location);
            return layer.get().bakeRoot();
        }
    }
}
