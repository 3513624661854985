/*
 * Identifies a mesh group by its name and password together, and both must be non-empty. Equality
 * and hashing use both fields.
 */
package com.telink.ibluetooth.model;

import android.text.TextUtils;

public class GroupId {

    private String name;
    private String password;

    public GroupId(String name, String password) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("invalid name or password");
        }
        this.name = name;
        this.password = password;
    }

    /**
     * mesh must be non-null, and its name and password go through the same checks.
     */
    public GroupId(Mesh mesh) {
        this(mesh.name, mesh.password);
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GroupId))
            return false;

        GroupId another = (GroupId) obj;
        return this.name.equals(another.name) && this.password.equals(another.password);
    }

    @Override
    public int hashCode() {
        // Hashes the concatenation, so equal ids hash equally. Different pairs such as "ab","c"
        // and "a","bc" share a hash but are not equal.
        return (this.name + this.password).hashCode();
    }
}
