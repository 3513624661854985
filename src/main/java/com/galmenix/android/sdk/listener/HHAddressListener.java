package com.galmenix.android.sdk.listener;

/**
 * 收货地址回调（由 HHDoctor.setAddressListener 设置）
 */
public interface HHAddressListener {
}
