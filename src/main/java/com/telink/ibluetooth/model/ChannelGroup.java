/*
 * Holds the channels that belong to one GroupId, with a name fixed from that id and an active flag
 * that ChannelGroups.active sets. Two groups are equal when their ids are equal, so
 * DataStorageImpl.add skips a second group with the same id. Each lookup scans the channels in
 * insertion order and returns the first match.
 */
package com.telink.ibluetooth.model;

import android.text.TextUtils;

import com.telink.bluetooth.light.LightPeripheral;

public class ChannelGroup extends DataStorageImpl<Channel>{

    private GroupId groupId;

    private String name;

    private boolean isActive;

    /**
     * Rejects a null id; the name is copied from the id here and never changes afterwards.
     */
    public ChannelGroup(GroupId groupId) {
        if (groupId == null) {
            throw new IllegalArgumentException("groupId can't be null");
        }

        this.groupId = groupId;
        this.name = groupId.getName();
    }

    public GroupId getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first non-empty channel password. If no channel has one, it returns the last
     * channel's value, which is null or empty, and it returns null for an empty group.
     */
    public String getPassword() {
        String password = null;
        for (Channel channel : data) {
            password = channel.getPassword();
            if (!TextUtils.isEmpty(password)) {
                return password;
            }
        }
        return password;
    }

    /**
     * Returns the peripheral of the first channel that has one attached, or null if none does.
     */
    public LightPeripheral findPeripheral() {
        for (Channel cell : data) {
            if(cell.getPeripheral() != null) {
                return cell.getPeripheral();
            }
        }
        return null;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ChannelGroup)) {
            return false;
        }
        ChannelGroup thatGroup = (ChannelGroup) o;
        return this.groupId.equals(thatGroup.groupId);
    }

    /**
     * Returns null for a null or empty mac. Every channel checked before a match must have device
     * info set, because its macAddress is read directly.
     */
    public Channel findChannelByMac(String mac) {
        if (TextUtils.isEmpty(mac))
            return null;
        for (Channel channel : data) {
            if (mac.equals(channel.getDeviceInfo().macAddress))
                return channel;
        }
        return null;
    }

    /**
     * If several channels share a mesh address, the one added first is returned.
     */
    public Channel findChannelByMeshAddress(int meshAddress) {
        for (Channel channel : data) {
            if (meshAddress == channel.getMeshAddress())
                return channel;
        }
        return null;
    }
}
