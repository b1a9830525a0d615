package com.renrito.network.action;

import java.util.LinkedList;

/**
 * A list that keeps at most maxSize entries: adding beyond that drops the entry at the other end,
 * so the newest maxSize entries stay.
 */
public class LimitedQueue<E> extends LinkedList<E> {
    private final int maxSize;

    public LimitedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Adds at the front when first is true, else at the back.
     */
    public void add(E item, boolean first) {
        if (first) {
            addFirst(item);
            while (size() > maxSize) removeLast();
        } else {
            addLast(item);
            while (size() > maxSize) removeFirst();
        }
    }
}
