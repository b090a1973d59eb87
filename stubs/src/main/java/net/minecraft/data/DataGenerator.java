// Stand-in for Minecraft: DataGenerator, holds the providers added during GatherDataEvent and runs them.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path root) {
        this.output = new PackOutput(root);
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public PackOutput getPackOutput() {
        return output;
    }

    // Host: runs every added provider in order; returns how many ran.
    public int run() {
        providers.forEach(DataProvider::run);
        return providers.size();
    }
}
