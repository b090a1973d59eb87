// Stand-in for Brigadier: CommandDispatcher, registers literal trees and parses/executes input by whitespace tokens.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("/");

    /**
     * Returns the builder it was given; Brigadier's register builds and returns a
     * LiteralCommandNode.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        Command<S> command = root.match(("/ " + input.trim()).split("\\s+"), 0, source, args);
        return command.run(new CommandContext<>(source, args));
    }
}
