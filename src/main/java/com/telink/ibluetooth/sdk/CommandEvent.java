package com.telink.ibluetooth.sdk;

import com.telink.ibluetooth.model.Command;

/**
 * Carries a Command as its event data; source, type and data are passed to the superclass
 * unchanged.
 */
public class CommandEvent extends com.telink.bluetooth.event.a<Command> {

	/**
	 * Constructs a prototypical Event.
	 * 
	 * @param source
	 *            The object on which the Event initially occurred.
	 * @param type
	 *            The Event Type.
	 * @param data
	 *            The Event Data.
	 */
	public CommandEvent(Object source, String type, Command data) {
		super(source, type, data);
	}
}
