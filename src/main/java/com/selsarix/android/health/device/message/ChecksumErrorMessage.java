/*
 * A payload-free message whose only content is the checksum-error type tag.
 */
package com.selsarix.android.health.device.message;

import com.selsarix.android.comm.AbstractMessage;

public class ChecksumErrorMessage extends AbstractMessage {

    public ChecksumErrorMessage() {
        super(HealthDeviceMessageType.CHECKSUM_ERROR);
    }
}
