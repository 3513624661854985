package com.telink.ibluetooth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JDFMeshUtils {

    private static boolean authorised = false;

    public static boolean isAuthorised() {
        return authorised;
    }

    public static void setAuthorised(boolean bool) {
        authorised = bool;
    }

    private static final String MESH_DEFAULT_PASSWORD = "0001";

    public static boolean isDefaultPassword(String password) {
        return MESH_DEFAULT_PASSWORD.equals(password);
    }

    public static void saveMeshPassword(Context context, String network, String password) {
        SharedPreferences sp = context.getSharedPreferences("prefs_mesh", Context.MODE_PRIVATE);
        sp.edit().putString(network, password).commit();
    }

    public static String getMeshPassword(Context context, String network) {
        SharedPreferences sp = context.getSharedPreferences("prefs_mesh", Context.MODE_PRIVATE);
        return sp.getString(network, "");
    }


    public static String computeChecksum(String plain) {

        if (TextUtils.isEmpty(plain)) {
            throw new IllegalArgumentException("invalid input");
        }

        String xorEncrypted = xorEncrypt(plain);

        char[] chars = xorEncrypted.toCharArray();
        int sum = 0;
        for (char c : chars) {
            sum += c;
        }

        return String.format("", sum);
    }


    private static final String VALIDATOR = "";

    public static String xorEncrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return null;
        }

        byte[] plainBytes = plain.getBytes();
        byte[] xorBytes = VALIDATOR.getBytes();

        for (int i = 0; i < plainBytes.length; i++) {
            plainBytes[i] = (byte) (plainBytes[i] ^ xorBytes[i % xorBytes.length]);
        }

        return new String(plainBytes);
    }

    public static String xorDecrypt(String plain) {
        return xorEncrypt(plain);
    }

    public static boolean isValidMeshName(String name) {
        Pattern pattern = Pattern.compile("");
        return pattern.matcher(name).matches();
    }

    public static boolean isValidPassword(String password) {
        Pattern pattern = Pattern.compile("");
        return pattern.matcher(password).matches();
    }

    public static void queryActivationStatus(String meshMac, final ActivationStatusCall callback) {
        HttpUtils client = HttpUtils.getInstance();
        String url = "https://api.moxa-service.example/v2/Mesh/getActivationStatus?device_name=" + meshMac;

        client.get(url, new HttpUtils.Callback() {
            @Override
            @SneakyThrows
            public void onResponse(Call call, Response response) {
                String res = response.body().string();
                Log.d("isAuthorised", "" + res);
                if (null != callback) {
                    try {
                        JSONObject obj = new JSONObject(res);
                        int error = obj.getInt("error");
                        if (0 == error) {
                            JSONObject data = obj.getJSONObject("data");
                            if (null != data) {
                                callback.getActivationStatusSuccess(0);
                            } else {
                                callback.getActivationStatusSuccess(1);
                            }
                        } else if (-10 == error) {
                            callback.getActivationStatusSuccess(2);
                        } else {
                            callback.getActivationStatusSuccess(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.getActivationStatusSuccess(1);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("isAuthorised", "" + e.getMessage());
                if (null != callback) {
                    callback.getActivationStatusFailure(256);
                }
            }
        });
    }

    public static void activateDevice(String meshMac, final ActivationDeviceCall callback) {
        HttpUtils client = HttpUtils.getInstance();
        String url = "https://api.moxa-service.example/v2/Mesh/activationDevice";
        Map<String, String> params = new ConcurrentHashMap<>();
        params.put("device_name", meshMac);

        client.post(url, params, new HttpUtils.Callback() {
            @Override
            @SneakyThrows
            public void onResponse(Call call, Response response) {
                String res = response.body().string();
                Log.d("isAuthorised", "" + res);
                if (null != callback) {
                    // Only an answer with error 0 activates; a refusal is a failure.
                    boolean activated = false;
                    try {
                        activated = response.isSuccessful() && 0 == new JSONObject(res).getInt("error");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (activated) {
                        callback.activationDeviceSuccess();
                    } else {
                        callback.activationDeviceFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("isAuthorised", "" + e.getMessage());
                if (null != callback) {
                    callback.activationDeviceFailure();
                }
            }
        });
    }

    public interface ActivationStatusCall {

        void getActivationStatusSuccess(int errorCode);

        void getActivationStatusFailure(int errorCode);
    }

    public interface ActivationDeviceCall {
        void activationDeviceSuccess();

        void activationDeviceFailure();
    }
}
