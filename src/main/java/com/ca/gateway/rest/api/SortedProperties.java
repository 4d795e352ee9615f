/*
 * Keys come back in natural order from both keys() and entrySet(), each a sorted copy made on
 * every call. Overriding both covers whichever of the two Properties.store walks.
 */
package com.ca.gateway.rest.api;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Properties whose keys come out sorted, also when they are stored.
 */
public class SortedProperties extends Properties {

    private static final long serialVersionUID = 1L;

    @Override
    public synchronized Enumeration<Object> keys() {
        // Keys must be mutually comparable; a non-String key beside String keys makes the TreeSet
        // throw ClassCastException.
        return Collections.enumeration(new TreeSet<>(super.keySet()));
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        final Map<Object, Object> sorted = new TreeMap<>();
        for (Map.Entry<Object, Object> entry : super.entrySet()) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableSet(sorted.entrySet());
    }
}
