/*
 * Defines a list-backed store that can add elements, look them up by position, by equality or by a
 * named field value, remove them, report its size and clear itself.
 */
package com.telink.ibluetooth.model;

import java.util.List;

public interface DataStorage<E> {

    void add(E data);

    void add(E data, int position);

    void add(List<E> data);

    boolean contains(String fieldName, Object value);

    boolean contains(E data);

    E get(String fieldName, Object value);

    List<E> get();

    E get(int position);

    void remove(int position);

    void remove(E data);

    int size();

    boolean isEmpty();

    void clear();
}
