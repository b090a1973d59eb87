// Stand-in for Brigadier: ArgumentBuilder, a command tree node (children, command, requirement) that matches tokens.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;

    protected abstract T getThis();

    // Literal: whether the token equals the name. Argument: parses the token into args or throws.
    protected abstract boolean accept(String token, Map<String, Object> args) throws CommandSyntaxException;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    // The command reached from this node, which took tokens[i]: the first child taking the next token decides.
    public Command<S> match(String[] tokens, int i, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (i == tokens.length - 1) {
            if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", Arrays.copyOfRange(tokens, 1, tokens.length)));
            return command;
        }
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> child : children) {
            try {
                if (!child.requirement.test(source) || !child.accept(tokens[i + 1], args)) continue;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
                continue;
            }
            // The first child taking the token wins with no backtracking; Brigadier tries every
            // matching child and keeps the best parse.
            return child.match(tokens, i + 1, source, args);
        }
        throw error != null ? error : new CommandSyntaxException((i == 0 ? "Unknown command: " : "Incorrect argument for command: ") + tokens[i + 1]);
    }
}
