/*
 * Declares the moxibustion control screen's View and its Presenter. The presenter drives the View
 * with loading, empty, connection and mesh-state updates and with per-item or full refreshes. The
 * screen calls the Presenter for Bluetooth, password connection and per-channel vibrate, open,
 * close, time and temperature actions. The View receives its presenter through setPresenter.
 */
package com.telink.ibluetooth.interfaces;

import android.content.Context;
import android.content.Intent;

import com.telink.ibluetooth.model.Channel;

/**
 * The moxibustion control screen and its presenter.
 */
public interface ChannelsContract {

    interface View {
        void dimissPwdDialog();

        void startScanUI();

        void showPwdDialog(String message);

        void refreshItem(int position);

        void refreshAll();

        void turnSwitch(boolean on);

        void showLoadingIndicator(boolean show, int textRes);

        void enableActions(boolean enable);

        void showEmptyView(int textRes);

        void showNoChannels();

        void showConnecting();

        void showConnectSuccess(String message);

        void showConnectFail();

        void setCurrIndex(int index);

        int getCurrentIndex();

        void connectAll();

        void disconnectAll();

        void pauseAll();

        void showMoxaOverView();

        void waitingStart();

        void showMeshOffline();

        void showMeshError();

        void reStart();

        void reScanRecord();

        /**
         * Besides the boolean, any temperature and time values can only come back through the
         * array the caller passes in.
         */
        boolean getDefaultSetting(int[] tempAndTime);

        Context getContext();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();

        void end();

        void onTitleClicked();

        /**
         * Takes the same three arguments as an activity result, so the screen can forward what it
         * receives.
         */
        void onResult(int requestCode, int resultCode, Intent data);

        void restartBluetooth();

        boolean connect(String password);

        void vibrateChannel(Channel channel);

        void openChannel(Channel channel);

        void closeChannel(Channel channel);

        void setTime(Channel channel);

        void setTemp(Channel channel);

        void toggleBluetooth();

        boolean isBluetoothEnable();
    }
}
