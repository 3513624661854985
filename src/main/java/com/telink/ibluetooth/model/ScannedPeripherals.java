/*
 * Caches scanned LightPeripheral objects by device address in one lazily created shared instance.
 * Lookups by mesh name scan every cached value. destory clears the map and drops the instance, so
 * the next getInstance builds a new empty cache.
 */
package com.telink.ibluetooth.model;

import android.text.TextUtils;

import com.telink.bluetooth.light.LightPeripheral;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScannedPeripherals {
    private static ScannedPeripherals instance;
    private Map<String, LightPeripheral> mac2periherals;

    private ScannedPeripherals() {
        mac2periherals = new HashMap<>();
    }

    public static ScannedPeripherals getInstance() {
        if (instance == null) {
            instance = new ScannedPeripherals();
        }
        return instance;
    }

    public void clear() {
        mac2periherals.clear();
    }

    public void destory() {
        mac2periherals.clear();
        instance = null;
    }

    public void put(LightPeripheral peripheral) {
        // Keyed by the device address, so a later scan of the same device replaces its earlier
        // entry.
        mac2periherals.put(peripheral.getDevice().getAddress(), peripheral);
    }

    public LightPeripheral get(String address) {
        return mac2periherals.get(address);
    }

    /**
     * Returns the password property of a peripheral whose mesh name matches and whose
     * ADV_DEVICE_PWD property is not empty. It returns null for an empty name or when nothing
     * matches. HashMap order is unspecified, so when several match, which one wins is not defined.
     */
    public String getMeshPassword(String meshName) {
        String password = null;

        if (TextUtils.isEmpty(meshName))
            return password;

        Iterator<LightPeripheral> itPeripheral = mac2periherals.values().iterator();
        while (itPeripheral.hasNext()) {
            LightPeripheral next = itPeripheral.next();
            String originMeshName = next.getMeshNameStr();
            String mpwd = next.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_PWD");

            if (meshName.equals(originMeshName) && !TextUtils.isEmpty(mpwd)) {
                password = mpwd;
                break;
            }
        }

        return password;
    }

    /**
     * Both the mesh name and meshAddress must match; returns null for an empty name or when
     * nothing matches.
     */
    public LightPeripheral findByMeshAddress(String meshName, int meshAddress) {
        if (TextUtils.isEmpty(meshName))
            return null;

        Iterator<LightPeripheral> itPeripheral = mac2periherals.values().iterator();

        LightPeripheral target = null;
        while (itPeripheral.hasNext()) {
            LightPeripheral next = itPeripheral.next();
            String originMeshName = next.getMeshNameStr();
            if (meshName.equals(originMeshName) && next.getMeshAddress() == meshAddress) {
                target = next;
                break;
            }
        }

        return target;
    }
}
