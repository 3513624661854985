/*
 * Backs DataStorage with an ArrayList that subclasses read directly through the protected data
 * field. Adding a single element skips it if an equal one is already present, but adding a list
 * does not check. Field lookups use reflection on public fields.
 */
package com.telink.ibluetooth.model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class DataStorageImpl<E> implements DataStorage<E> {

    /**
     * Keeps elements in insertion order, which every scan in the subclasses relies on.
     */
    protected List<E> data = new ArrayList<>();

    @Override
    public void add(E data) {
        if (!contains(data)) {
            this.data.add(data);
        }
    }

    @Override
    public void add(E cell, int position) {
        // Position must be within 0..size or ArrayList throws. A duplicate element is ignored
        // without any error.
        if (!contains(cell)) {
            this.data.add(position, cell);
        }
    }

    @Override
    public void add(List<E> data) {
        // Appends every element, duplicates included.
        this.data.addAll(data);
    }

    @Override
    public boolean contains(E data) {
        return this.data.contains(data);
    }

    @Override
    public boolean contains(String fieldName, Object value) {
        // getField sees only public fields, including inherited ones. A missing field or a null
        // field value throws inside the try, and the exception is swallowed, so that element is
        // simply skipped.
        for (E cell : this.data) {
            try {
                Object field = cell.getClass().getField(fieldName).get(cell);
                if (field.equals(value)) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    public E get(String fieldName, Object value) {
        // Matches the same way as contains, but prints each failure and returns the first matching
        // element.
        for (E cell : data) {
            try {
                Field field = cell.getClass().getField(fieldName);
                Object fieldVal = field.get(cell);
                if (fieldVal.equals(value)) {
                    return cell;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public List<E> get() {
        // Returns the live backing list, not a copy.
        return data;
    }

    @Override
    public E get(int position) {
        return data.get(position);
    }

    @Override
    public void remove(int position) {
        // Ignores an out-of-range position instead of throwing, unlike get(int).
        if (position >= 0 && position < data.size())
            data.remove(position);
    }

    @Override
    public void remove(E data) {
        this.data.remove(data);
    }

    @Override
    public int size() {
        return data.size();
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public void clear() {
        data.clear();
    }
}
