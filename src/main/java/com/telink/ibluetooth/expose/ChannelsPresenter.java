package com.telink.ibluetooth.expose;

import android.app.Application;
import android.content.Context;

import com.telink.ibluetooth.interfaces.ChannelsContract;
import com.telink.ibluetooth.ui.ChannelsPresenter2;

/**
 * The name the screens use for the control screen's presenter, {@link ChannelsPresenter2}.
 */
public class ChannelsPresenter extends ChannelsPresenter2 {

    public ChannelsPresenter(Application application, Context context, ChannelsContract.View view) {
        super(application, context, view);
    }
}
