// Stand-in for the Telink mesh SDK's mesh controller (com.telink.bluetooth.light.m): written from the app's
// callers. It logs in to the HeaterNode stand-ins in range, carries frames to them and reports what
// happens as the SDK's events, through the TelinkApplication the service runs in.
package com.telink.bluetooth.light;

import com.telink.TelinkApplication;
import com.telink.bluetooth.event.DeviceStatusEvent;
import com.telink.bluetooth.event.MeshEvent;
import com.telink.bluetooth.event.OnlineStatusEvent;

import java.util.ArrayList;
import java.util.List;

public class m {

    private static final String PREFIX = "com.telink.bluetooth.light.";

    private LightService service;
    private i login;
    private HeaterNode connected;
    boolean manualDisconnect;
    boolean autoConnect;
    boolean updateLoggedInMesh;

    public void a(LightService service) {
        this.service = service;
    }

    private void dispatch(com.telink.a.b<String> event) {
        if (service != null && service.getApplication() instanceof TelinkApplication) {
            ((TelinkApplication) service.getApplication()).dispatchEvent(event);
        }
    }

    synchronized boolean isLogin() {
        return connected != null;
    }

    synchronized void setLogin(i params) {
        this.login = params;
        this.autoConnect = params.autoConnect;
    }

    /** Logs in to the mesh of the last login parameters, through the chosen node or any node of it. */
    synchronized void connect() {
        if (connected != null || login == null) {
            return;
        }
        manualDisconnect = false;
        DeviceInfo connecting = new DeviceInfo();
        connecting.status = 0;
        connecting.meshName = login.meshName;
        dispatch(new DeviceStatusEvent(this, PREFIX + "EVENT_STATUS_CHANGED", connecting));

        Object wanted = login.extras.get(PREFIX + "PARAM_INPUT_LIGHTS");
        String wantedMac = wanted instanceof LightPeripheral ? ((LightPeripheral) wanted).getMacAddress() : null;
        HeaterNode via = null;
        for (HeaterNode node : HeaterNode.inRange()) {
            if (node.meshName.equals(login.meshName) && (wantedMac == null || wantedMac.equals(node.macAddress))) {
                via = node;
                break;
            }
        }
        if (via == null) {
            dispatch(new MeshEvent(this, PREFIX + "EVENT_OFFLINE", connecting));
            return;
        }
        if (!via.meshPassword.equals(login.password)) {
            dispatch(new MeshEvent(this, PREFIX + "EVENT_ERROR", via.info(4)));
            return;
        }
        connected = via;
        dispatch(new DeviceStatusEvent(this, PREFIX + "EVENT_STATUS_CHANGED", via.info(3)));
        List<MeshStatusNotify.StatusItem> online = new ArrayList<>();
        for (HeaterNode node : meshNodes()) {
            online.add(new MeshStatusNotify.StatusItem(node.meshAddress, ConnectionStatus.ON));
        }
        dispatch(new OnlineStatusEvent(this, PREFIX + "EVENT_ONLINE_STATUS", online));
    }

    synchronized void disconnect() {
        if (connected == null) {
            return;
        }
        HeaterNode was = connected;
        connected = null;
        dispatch(new DeviceStatusEvent(this, PREFIX + "EVENT_STATUS_CHANGED", was.info(4)));
    }

    private List<HeaterNode> meshNodes() {
        List<HeaterNode> nodes = new ArrayList<>();
        for (HeaterNode node : HeaterNode.inRange()) {
            if (connected != null && node.meshName.equals(connected.meshName)
                    && node.meshPassword.equals(connected.meshPassword)) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** Sends a frame to one node or, with 0xFFFF, to all nodes of the mesh; their answers come back as EVENT_CUSTOM. */
    synchronized boolean send(int opcode, int address, byte[] params) {
        if (connected == null) {
            return false;
        }
        for (HeaterNode node : meshNodes()) {
            if (address != 0xFFFF && node.meshAddress != address) {
                continue;
            }
            if (params == null) {
                node.command(opcode);
                continue;
            }
            byte[] reply = node.answer(opcode, params);
            if (reply != null) {
                byte[] c = new byte[10];
                System.arraycopy(reply, 0, c, 0, 8);
                c[8] = (byte) (node.meshAddress & 0xFF);
                c[9] = (byte) ((node.meshAddress >> 8) & 0xFF);
                dispatch(new com.telink.bluetooth.event.d(this, PREFIX + "EVENT_CUSTOM", new NotificationInfo(c)));
            }
        }
        return true;
    }

    /** Moves nodes to a new mesh name and password: the given lights, or all nodes of the old mesh. */
    @SuppressWarnings("unchecked")
    synchronized void update(l params) {
        Object lights = params.extras.get(PREFIX + "PARAM_INPUT_LIGHTS");
        List<HeaterNode> targets = new ArrayList<>();
        List<LightPeripheral> peripherals = new ArrayList<>();
        if (lights instanceof List) {
            for (LightPeripheral p : (List<LightPeripheral>) lights) {
                for (HeaterNode node : HeaterNode.inRange()) {
                    if (node.macAddress.equals(p.getMacAddress())) {
                        targets.add(node);
                        peripherals.add(p);
                    }
                }
            }
        } else if (updateLoggedInMesh) {
            for (HeaterNode node : HeaterNode.inRange()) {
                if (node.meshName.equals(params.oldName)) {
                    targets.add(node);
                    peripherals.add(null);
                }
            }
        }
        updateLoggedInMesh = false;
        for (int n = 0; n < targets.size(); n++) {
            HeaterNode node = targets.get(n);
            if (params.oldPassword == null || !params.oldPassword.equals(node.meshPassword)) {
                dispatch(new MeshEvent(this, PREFIX + "EVENT_UPDATE_FAILURE", node.info(4)));
                continue;
            }
            node.meshName = params.newName;
            node.meshPassword = params.newPassword;
            LightPeripheral p = peripherals.get(n);
            if (p != null && p.newMeshAddress > 0) {
                node.meshAddress = p.newMeshAddress;
            }
            dispatch(new MeshEvent(this, PREFIX + "EVENT_UPDATE_COMPLETED", node.info(3)));
        }
        dispatch(new MeshEvent(this, PREFIX + "EVENT_UPDATE_ALL_COMPLETED", null));
    }

    /** Puts one node (by MAC) into a mesh. */
    synchronized void bind(j params) {
        for (HeaterNode node : HeaterNode.inRange()) {
            if (params.device != null && node.macAddress.equals(params.device.macAddress)) {
                node.meshName = params.meshName;
                node.meshPassword = params.password;
                dispatch(new MeshEvent(this, PREFIX + "EVENT_UPDATE_COMPLETED", node.info(3)));
                return;
            }
        }
        dispatch(new MeshEvent(this, PREFIX + "EVENT_UPDATE_FAILURE", params.device));
    }
}
