/*
 * Declares the two sides of the device-list screen. The View side has methods the presenter calls
 * to report scan, connection, password and mesh-update outcomes. The Presenter side has methods
 * the screen calls to scan, add a channel, switch mesh and check a password. Scanning has start,
 * stop and restart entries, and start and end bracket the presenter's active period.
 */
package com.telink.ibluetooth.interfaces;

import com.telink.bluetooth.event.MeshEvent;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.ChannelGroup;
import com.telink.ibluetooth.model.ChannelGroups;

/**
 * The device list (meshes around, adding a channel to my mesh) and its presenter.
 */
public interface ChannelListContract {

    interface View {
        void addConnectingGroup(ChannelGroup group);

        void setConnectingGroup(ChannelGroup group);

        void noConncetDevice();

        void noScanDevice();

        void showChannelPswdDialog(Channel channel);

        void cannotAdd();

        void showAddLoading();

        void showSearchLoading();

        void hideSearchLoading();

        void refreshData(boolean found);

        void showMeshPasswdDialog(int position);

        void connectSuccess();

        void onMeshError(MeshEvent event);

        void onMeshUpdateSuccess(MeshEvent event);

        void onMeshUpdateFailure(MeshEvent event);
    }

    interface Presenter {
        void init(ChannelGroups groups);

        void getConnectingGroup();

        void startScan();

        void stopScan();

        void changeMesh(int position, String password);

        void addChannel(Channel channel, String password);

        boolean isConnect();

        /**
         * Answers at once with a boolean, unlike most calls here, which report back through View
         * methods.
         */
        boolean isRightPwd(String password);

        void collect(String meshName, int meshAddress);

        void start();

        void end();

        void restartScan();
    }
}
