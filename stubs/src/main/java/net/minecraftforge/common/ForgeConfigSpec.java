// Stand-in for Forge: ForgeConfigSpec, config values with defaults and ranges, loaded from and saved to a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Reads the file (created when missing), puts defaults in for missing or invalid entries, and writes it back. */
    public void load(Path file) {
        CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        cfg.load();
        for (ConfigValue<?> v : values) {
            Object raw = cfg.get(v.path);
            Object fixed = v.correct(raw);
            if (!Objects.equals(raw, fixed)) cfg.set(v.path, fixed);
            if (v.comment != null) cfg.setComment(v.path, v.comment);
            v.value = fixed;
        }
        cfg.save();
        cfg.close();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            // A comment given just before push is dropped here, while Forge writes it on the new
            // section.
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(name, defaultValue, null, null);
        }

        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, defaultValue, min, max);
        }

        public ConfigValue<Double> defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, defaultValue, min, max);
        }

        private <T> ConfigValue<T> add(String name, T def, T min, T max) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            String c = min == null ? comment : (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
            ConfigValue<T> v = new ConfigValue<>(p, def, min, max, c);
            values.add(v);
            comment = null;
            return v;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(new ArrayList<>(values)); }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final T min, max;
        private final String comment;
        private Object value;

        ConfigValue(List<String> path, T defaultValue, T min, T max, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.comment = comment;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return (T) value;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        Object correct(Object raw) {
            if (defaultValue instanceof Integer && raw instanceof Long l && l == l.intValue()) raw = l.intValue();
            if (defaultValue instanceof Double && raw instanceof Number n) raw = n.doubleValue();
            if (raw == null || raw.getClass() != defaultValue.getClass()) return defaultValue;
            // An out-of-range value falls back to the default here, while Forge clamps it to the
            // nearer bound. For example, with range 1 ~ 10 and default 5, a stored 20 becomes 5
            // here but 10 in Forge.
            if (min != null && (((Comparable) raw).compareTo(min) < 0 || ((Comparable) raw).compareTo(max) > 0)) return defaultValue;
            return raw;
        }
    }
}
