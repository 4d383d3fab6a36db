// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util;

import java.util.Optional;

/**
 * Both sides may be set or empty here, while DataFixerUpper's Either holds exactly one.
 */
public record Either<L, R>(Optional<L> left, Optional<R> right) {
    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(Optional.of(value), Optional.empty());
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(Optional.empty(), Optional.of(value));
    }
}
