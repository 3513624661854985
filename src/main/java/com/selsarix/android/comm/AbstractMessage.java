/*
 * Base for device messages; it carries only a type tag of any kind, fixed at construction, which
 * callers compare against.
 */
package com.selsarix.android.comm;

/**
 * 设备消息的基类。每条消息带有一个消息类型，由具体的设备包定义（如 HealthDeviceMessageType）。
 */
public abstract class AbstractMessage {

    private final Object messageType;

    protected AbstractMessage(Object messageType) {
        this.messageType = messageType;
    }

    public Object getMessageType() {
        return messageType;
    }
}
