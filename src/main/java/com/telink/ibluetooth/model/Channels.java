/*
 * Holds the single app-wide list of channels, created on the first getInstance call. It answers
 * lookups by mesh address and filters channels by their state fields. Each query scans the list in
 * insertion order, and the filter methods return new lists, so callers may change them without
 * touching the store.
 */
package com.telink.ibluetooth.model;

import com.telink.bluetooth.light.ConnectionStatus;
import com.telink.bluetooth.light.LightPeripheral;

import java.util.ArrayList;
import java.util.List;

public class Channels extends DataStorageImpl<Channel> {

    /**
     * Shared instance; the private constructor makes getInstance the only way to obtain one.
     */
    private static Channels mThis;

    public static Channels getInstance() {
        if (mThis == null) {
            mThis = new Channels();
        }
        return mThis;
    }

    private Channels() {
    }

    public boolean contains(int meshAddress) {
        for (Channel cell : data) {
            if (cell.getMeshAddress() == meshAddress)
                return true;
        }
        return false;
    }

    /**
     * Returns the first channel with a matching mesh address, or null; findPosition returns its
     * index instead, or -1.
     */
    public Channel getByMeshAddress(int meshAddress) {
        for (Channel cell : data) {
            if (cell.getMeshAddress() == meshAddress)
                return cell;
        }
        return null;
    }

    public int findPosition(int meshAddress) {
        for (int i = 0; i < data.size(); i++) {
            Channel cell = data.get(i);
            if (cell.getMeshAddress() == meshAddress)
                return i;
        }
        return -1;
    }

    /**
     * Returns the peripheral of the first channel that has one, or null if none does.
     */
    public LightPeripheral getPeripheral() {
        for (Channel cell : data) {
            if (cell.getPeripheral() != null)
                return cell.getPeripheral();
        }
        return null;
    }

    /**
     * Selects channels whose fetch state is IDLE or FAILURE, and leaves out PROGRESS and SUCCESS.
     */
    public List<Channel> getUnfetchedChannels() {
        List<Channel> list = new ArrayList<>();
        for (Channel cell : data) {
            if (cell.getFetchState() == Channel.FETCH_STATE_IDLE ||
                    cell.getFetchState() == Channel.FETCH_STATE_FAILURE) {
                list.add(cell);
            }
        }

        return list;
    }

    /**
     * @return channels whose init state is idle or failed.
     */
    public List<Channel> getUninitChannels() {
        List<Channel> list = new ArrayList<>();
        for (Channel cell : data) {
            if (cell.getInitState() == Channel.INIT_STATE_IDLE ||
                    cell.getInitState() == Channel.INIT_STATE_FAILURE) {
                list.add(cell);
            }
        }

        return list;
    }

    /**
     * A channel counts as working when its target state is WORKING, as Channel.isWorking decides.
     */
    public List<Channel> getWorkingChannels() {
        List<Channel> list = new ArrayList<>();
        for (Channel cell : data) {
            if (cell.isWorking()) {
                list.add(cell);
            }
        }

        return list;
    }

    /**
     * @return true if any channel is working.
     */
    public boolean hasWorkingChannel() {
        for (Channel cell : data) {
            if (cell.isWorking()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return channels that are not offline
     */
    public List<Channel> getConnectedChannels() {
        List<Channel> list = new ArrayList<>();
        for (Channel cell : data) {
            // Any status other than OFFLINE counts, including a null status on a channel whose
            // status was never set.
            if (cell.getConnectionStatus() != ConnectionStatus.OFFLINE) {
                list.add(cell);
            }
        }
        return list;
    }
}
