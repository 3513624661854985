/*
 * Activity acting as the view for a ChannelListPresenter: it hands the presenter the shared
 * ChannelGroups list, starts scanning, and redraws a list of group names whenever the presenter
 * calls refreshData. Taps and long-presses go to the presenter, which may call back for a
 * password; the dialog then repeats the same call with it. Status text, progress bar and the
 * result are all driven by presenter callbacks.
 */
package com.welnenix.moxademo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telink.bluetooth.event.MeshEvent;
import com.telink.ibluetooth.interfaces.ChannelListContract;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.ChannelGroup;
import com.telink.ibluetooth.model.ChannelGroups;
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.ui.ChannelListPresenter;
import com.welnenix.moxademo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The heaters (meshes) around: tap one to connect to it instead, long-press one to add its heater
 * to the connected mesh. Returns RESULT_OK once connecting to the chosen one has started.
 */
public class DeviceScanActivity extends AppCompatActivity implements ChannelListContract.View {

    private ChannelListContract.Presenter presenter;
    /**
     * Filled only by the presenter after init; names is rebuilt from it in refreshData so list
     * positions match group indexes.
     */
    private final ChannelGroups groups = new ChannelGroups();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ProgressBar progress;
    private TextView stateView;
    private ChannelGroup connectingGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moxa_device_scan);
        progress = (ProgressBar) findViewById(R.id.progress_moxa_scan);
        stateView = (TextView) findViewById(R.id.text_moxa_scan_state);
        ListView list = (ListView) findViewById(R.id.list_moxa_devices);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // First tried without a password; if the mesh needs one the presenter calls
                // showMeshPasswdDialog with this position.
                presenter.changeMesh(position, null);
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // Adds the first channel of the long-pressed group, again first without a password;
            // showChannelPswdDialog repeats it with one.
            presenter.addChannel(groups.get(position).get(0), null);
            return true;
        });

        // Without a Telink application in MoxaModule no presenter is created and no scan starts;
        // only the hint is shown.
        if (MoxaModule.getInstance().getTelinkApp() == null) {
            stateView.setText(R.string.moxa_nolink_ble_hint);
            return;
        }
        presenter = new ChannelListPresenter(this, this);
        // The groups list is handed over with init before start and startScan, since refreshData
        // reads it.
        presenter.init(groups);
        presenter.start();
        presenter.startScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate returned early, so it is only stopped when it was
        // created.
        if (presenter != null) {
            presenter.stopScan();
            presenter.end();
        }
    }

    @Override
    public void addConnectingGroup(ChannelGroup group) {
        // Remembers the group being connected without touching the status text, unlike
        // setConnectingGroup.
        connectingGroup = group;
    }

    @Override
    public void setConnectingGroup(ChannelGroup group) {
        connectingGroup = group;
        stateView.setText(group == null ? getString(R.string.ununited)
                : getString(R.string.fmt_connected_to, group.getName()));
    }

    @Override
    public void noConncetDevice() {
        stateView.setText(R.string.moxa_nolink_ble_hint);
    }

    @Override
    public void noScanDevice() {
        stateView.setText(R.string.moxa_pswd_not_found);
    }

    @Override
    public void showChannelPswdDialog(final Channel channel) {
        askPassword(new PasswordCallback() {
            @Override
            public void onPassword(String password) {
                presenter.addChannel(channel, password);
            }
        });
    }

    @Override
    public void cannotAdd() {
        stateView.setText(R.string.moxa_cannot_add_channel);
    }

    @Override
    public void showAddLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchLoading() {
        progress.setVisibility(View.VISIBLE);
        stateView.setText(R.string.moxa_bt_scanning);
    }

    @Override
    public void hideSearchLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void refreshData(boolean added) {
        names.clear();
        for (int i = 0; i < groups.size(); i++) {
            ChannelGroup group = groups.get(i);
            // Each row shows the group name with its entry count in full-width brackets, e.g.
            // "Room（3）".
            names.add(group.getName() + "（" + group.size() + "）");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMeshPasswdDialog(final int position) {
        askPassword(new PasswordCallback() {
            @Override
            public void onPassword(String password) {
                presenter.changeMesh(position, password);
            }
        });
    }

    @Override
    public void connectSuccess() {
        // The only place a result is set; leaving any other way gives the caller RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onMeshError(MeshEvent event) {
        stateView.setText(R.string.restart_bluetooth);
    }

    @Override
    public void onMeshUpdateSuccess(MeshEvent event) {
        // A successful mesh update only hides the progress bar; the status text stays as it was.
        hideSearchLoading();
    }

    @Override
    public void onMeshUpdateFailure(MeshEvent event) {
        hideSearchLoading();
        stateView.setText(R.string.moxa_cannot_add_channel);
    }

    private interface PasswordCallback {
        void onPassword(String password);
    }

    private void askPassword(final PasswordCallback callback) {
        final EditText input = new EditText(this);
        // Digits only, masked as a password.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle(R.string.moxa_input_pswd)
                .setView(input)
                .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text goes to the callback; cancel closes the dialog and
                        // calls nothing.
                        callback.onPassword(input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
