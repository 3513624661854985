/*
 * Keeps the known channel groups and picks among them by GroupId, relying on GroupId equality for
 * every match.
 */
package com.telink.ibluetooth.model;

import java.util.List;

public class ChannelGroups extends DataStorageImpl<ChannelGroup> {

    public ChannelGroup findById(GroupId groupId) {
        if (groupId == null) {
            return null;
        }

        for (ChannelGroup group : data) {
            if (groupId.equals(group.getGroupId())) {
                return group;
            }
        }
        return null;
    }

    /**
     * Marks the group with a matching id active and clears every other group. A null or unknown id
     * leaves all groups inactive.
     */
    public void active(GroupId groupId) {
        for (ChannelGroup group : data) {
            if (group.getGroupId().equals(groupId)) {
                group.setActive(true);
            } else {
                group.setActive(false);
            }
        }
    }

    /**
     * With a null or empty list, returns the first group. Otherwise it returns the first group
     * whose id is not listed, or null when all are excluded or the store is empty.
     */
    public ChannelGroup findWithoutIds(List<GroupId> ids) {
        for (ChannelGroup group : data) {
            if (ids != null && !ids.isEmpty()) {
                if (!ids.contains(group.getGroupId())) {
                    return group;
                }
            } else {
                return group;
            }
        }
        return null;
    }
}
