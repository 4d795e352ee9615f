package com.ca.gateway.rest.api;

/**
 * A test on an object, e.g. on a dependency while a tree of items is built.
 *
 * @param <T> the type of the object tested
 */
public abstract class Predicate<T> {

    public abstract boolean test(T t);
}
