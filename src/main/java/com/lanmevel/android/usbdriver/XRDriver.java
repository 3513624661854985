/*
 * Drives a multi-channel USB serial bridge through the Android USB host API. begin scans the
 * attached devices against a fixed vendor/product table and asks for permission. It stores the
 * matching device, connection and interfaces, then maps each interface pair to one channel's
 * interrupt, bulk-out and bulk-in endpoints. setParameters turns the stop-bit and parity codes
 * into chip values, then programs the chip with vendor control transfers and a line-coding
 * request, using one of two register sequences chosen by chip type. read and write move data over
 * the chosen channel's bulk endpoints, and end releases the interfaces and closes the connection.
 * All state lives in instance fields, so call setPermissionIntent before begin, and begin must
 * succeed before setParameters, read or write.
 */
package com.lanmevel.android.usbdriver;

import java.util.HashMap;
import java.util.Iterator;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

public class XRDriver implements UsbSerial
{
	private static final String TAG = "XRDriver";
	
	private UsbDevice           mDevice= null;
	
	/**
	 * Slot k holds the k-th interface of the matched device; the interfaces in slots 2k and 2k+1
	 * together carry serial channel k, as getExarEndpoint shows.
	 */
	private UsbInterface[] mInterface = new UsbInterface[EXAR_MAX_INTERFACE_NUM];
	
	/**
	 * Bulk-in endpoint per serial channel, indexed by channel number; begin sizes it and
	 * getExarEndpoint fills it.
	 */
	private UsbEndpoint[] mEXAREndpointIN;
	
	/**
	 * Bulk-out endpoint per serial channel, indexed by channel number; write sends through it.
	 */
	private UsbEndpoint[] mEXAREndpointOUT;
	
	/**
	 * Interrupt endpoint per serial channel, taken from the even interface of each pair.
	 */
	private UsbEndpoint[] mEXAREndpointINT;
	
	/**
	 * Supported devices: begin and usbAttached accept a device only when its vendor and product
	 * IDs match an entry. Each entry also carries the chip type that initExarChip branches on and
	 * the interface count that sizes the per-channel arrays.
	 */
	private static final UsbId[] IDS =
		{
			new UsbId(0x04E2, 0x1414, 0, 8, EXARCHIPTYPE.V1414),
			new UsbId(0x04E2, 0x1412, 0, 4, EXARCHIPTYPE.V1412),
			new UsbId(0x04E2, 0x1410, 0, 2, EXARCHIPTYPE.V1410),
			new UsbId(0x04E2, 0x1411, 0, 2, EXARCHIPTYPE.B1411),
		};
	
	/**
	 * Any device with this vendor ID is rejected by isKnownDevice and stops the search in
	 * getUsbInterfaces before any table entry is tried.
	 */
	private static final UsbId IGNORE_IDS =
		new UsbId(0x1519, 0, 0, 1, EXARCHIPTYPE.NONE);
	
	/**
	 * Set by getUsbInterfaces on the first matching table entry; it stays null until a device
	 * matches, and end does not clear it.
	 */
	private UsbId mSelectedDeviceInfo;
	
	private UsbManager mManager;
	
	private UsbDeviceConnection mDeviceConnection;
	
	private PendingIntent mPermissionIntent;
	
	public final static int READBUF_SIZE = 4096;
	
	public final static int WRITEBUF_SIZE = 4096;
	
	public static final int EXAR_MAX_INTERFACE_NUM = 8;
	
	/**
	 * Static, so one lock object is shared by every XRDriver instance.
	 */
	public static Object mReadBufferLock = new Object();
	
	public XRDriver(UsbManager manager)
	{
		mManager = manager;
	}
	
	/**
	 * Dereferences mDevice, so it is valid only after begin or usbAttached has stored a device,
	 * and not after end; these three getters share that precondition.
	 */
	public int getvendorid()
	{
		return (int)mDevice.getVendorId();
	}

	public int getproductid()
	{
		return (int)mDevice.getProductId();
	}

	public int getdeviceclass()
	{
		return (int)mDevice.getDeviceClass();
	}
	
	/**
	 * Writes a fixed value to one vendor register chosen by flow-control mode. Modes 0 and 3 write
	 * 0x0001 and modes 1 and 2 write 0x0003. Any other mode writes 0x0000, the same value
	 * removeLoopback writes, and logs that loopback could not be set.
	 */
	private void setLoopback( UsbDeviceConnection connection, int flowcontrol )
	{
		switch( flowcontrol )
		{
			case 0:
				connection.controlTransfer(0x40, 0, 0x0001, 0x0C16, null, 0, 5000 );
				break;
			case 1:
				connection.controlTransfer(0x40, 0, 0x0003, 0x0C16, null, 0, 5000 );
				break;
			case 2:
				connection.controlTransfer(0x40, 0, 0x0003, 0x0C16, null, 0, 5000 );
				break;
			case 3:
				connection.controlTransfer(0x40, 0, 0x0001, 0x0C16, null, 0, 5000 );
				break;
			default:
				connection.controlTransfer(0x40, 0, 0x0000, 0x0C16, null, 0, 5000 );
				Log.d("XRDriver", "Not able to set Loopback");
				break;
		}
	}
	
	private void removeLoopback( UsbDeviceConnection connection )
	{
		connection.controlTransfer(0x40, 0, 0x0000, 0x0C16, null, 0, 5000 );
	}
	
	/**
	 * Maps the caller's stop-bit and parity codes to the bytes the chip expects, then does all
	 * register work in initExarChip on the connection opened by begin.
	 */
	@Override
	public void setParameters( int channelnumber, int baudrate, int databits, int stopbits, int paritybits, int flowcontrol, boolean loopbackflag )
	{

		byte stopbitsio = 0;
		// Only codes 0 and 2 pass through unchanged; code 1 and any other value fall back to 0
		// with a log line, so stopbits=1 is sent as 0.
		switch( stopbits )
		{
			case 0:
				stopbitsio = 0;
				break;
			case 1:
				Log.d("XRDriver", "Invalid stop bit");
				stopbitsio = 0;
				break;
			case 2:
				stopbitsio = 2;
				break;
			default:
				stopbitsio = 0;
				Log.d("XRDriver", "Invalid stop bit");
				break;
		}

		byte parityio = 0;					// 0-->None, 1-->Odd, 2-->Even, 3-->Mark, 4-->space
		// Codes 0 to 4 are passed through as they are; any other value is sent as 0 (none) and
		// logged.
		switch( paritybits )
		{
			case 0:
				parityio = 0;
				break;
			case 1:
				parityio = 1;
				break;
			case 2:
				parityio = 2;
				break;
			case 3:
				parityio = 3;
				break;
			case 4:
				parityio = 4;
				break;
			default:
				parityio = 0;
				Log.d("XRDriver", "Invalid parity bit");
				break;
		}

		// The boolean becomes 1 or 0 because initExarChip applies loopback only when the int
		// equals 1.
		initExarChip( mDeviceConnection, channelnumber, baudrate, databits, parityio, stopbitsio, flowcontrol, loopbackflag?1:0);
	}

	public boolean begin()
	{
		HashMap<String, UsbDevice> deviceList = mManager.getDeviceList();
		
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
		while(deviceIterator.hasNext())
		{
			UsbDevice nextDevice = deviceIterator.next();
			Log.i(TAG,"Devices : "+nextDevice.toString());
			
			// The permission request and interface lookup below run only for devices listed in
			// IDS.
			if( !isKnownDevice(nextDevice) )
				continue;
			
			// Ask for permission to connect to device
			getPermission(nextDevice);
			// requestPermission only starts the system dialog and returns at once, so a device
			// with no earlier grant is skipped on this pass and begin has to be called again after
			// the user agrees.
			if( !mManager.hasPermission(nextDevice) )
			{
				Log.e(TAG,"Begin have not Permission");
				continue;
			}
			
			// Stops at the first device whose interfaces were stored; mDevice and
			// mDeviceConnection are set as a side effect of that call.
			if( getUsbInterfaces(nextDevice) )
			{
				break;
			}
		}
		
		if( mSelectedDeviceInfo == null )
			return false;
		
		if( mDevice == null )
			return false;
		
		// A matched device that does not report the miscellaneous class is closed again, and begin
		// fails.
		if( mDevice.getDeviceClass() != UsbConstants.USB_CLASS_MISC )
		{
			end();
			return false;
		}
		
		// Each serial channel uses two interfaces, so the interface count is halved: a count of 8
		// gives 4 entries in each endpoint array.
		mEXAREndpointINT = new UsbEndpoint[mSelectedDeviceInfo.mNumOfChannels/2];
		mEXAREndpointIN = new UsbEndpoint[mSelectedDeviceInfo.mNumOfChannels/2];
		mEXAREndpointOUT = new UsbEndpoint[mSelectedDeviceInfo.mNumOfChannels/2];
		
		// Fails unless channel 0 has all three endpoints; on failure end releases what
		// getUsbInterfaces stored.
		if( !getExarEndpoint() )
		{
			end();
			return false;
		}
		
		Log.i(TAG,"Device Serial : "+mDeviceConnection.getSerial());
		return true;
	}

	/**
	 * Does nothing until a device has been matched. It releases every filled interface slot and
	 * closes the connection, but leaves mSelectedDeviceInfo and the endpoint arrays set;
	 * isConnected still reports false afterwards because mDevice is null.
	 */
	public void end()
	{
		if( mSelectedDeviceInfo != null )
		{
			if( mDeviceConnection != null )
			{
				for( int i = 0; i<EXAR_MAX_INTERFACE_NUM; ++i )
				{
					if( mInterface[i] != null ) {
						mDeviceConnection.releaseInterface(mInterface[i]);
						mInterface[i] = null;
					}
				}
				mDeviceConnection.close();
			}
			mDevice = null;
			mDeviceConnection = null;
		}
	}
	
	/**
	 * Blocking bulk read with timeout 0, which waits with no time limit. It returns the byte
	 * count, or a negative value on failure, and channelnumber must be below the endpoint array
	 * length.
	 */
	public int read( byte[] buffer, int channelnumber )
	{
		int len = mDeviceConnection.bulkTransfer( mEXAREndpointIN[channelnumber], buffer, buffer.length, 0);
		return len;
	}
	
	/**
	 * Sends the whole buffer on the given channel.
	 */
	public int write_ext( byte[] buffer, int channelnumber )
	{
		return write( buffer, buffer.length, channelnumber );
	}
	
	/**
	 * Channel 0 shortcut for the three-argument write.
	 */
	public int write( byte[] buffer, int length )
	{
		return write( buffer, length, 0 );
	}
	
	public int write( byte[] buffer, int length, int channelnumber )
	{
		// Rejects channels beyond the endpoint arrays; as an int, 0xFFFFFFFF is the same value as
		// -1.
		if( channelnumber >= mSelectedDeviceInfo.mNumOfChannels/2 )
			return 0xFFFFFFFF;
		int offset;
		final byte[] buf = new byte[WRITEBUF_SIZE];
		int retval;
		int chunk;
		// send the data in blocks of at most WRITEBUF_SIZE bytes
		for( offset = 0; offset < length; offset += retval )
		{
			// The last block takes what is left: length 10000 sends 4096, 4096 and then 1808
			// bytes.
			if( offset + WRITEBUF_SIZE > length )
			{
				chunk = length - offset;
			}else{
				chunk = WRITEBUF_SIZE;
			}
			System.arraycopy(buffer, offset, buf, 0, chunk);
			
			// offset moves by the count the transfer actually reports, so a short transfer makes
			// the next block start at the first byte not yet sent.
			retval = mDeviceConnection.bulkTransfer(mEXAREndpointOUT[channelnumber], buf, chunk, 0);
			if( retval < 0 )
			{
				Log.e(TAG,"mDeviceConnection.bulkTransfer failed");
				return -1;
			}
		}
		// On success this equals length, or 0 when length is 0.
		return offset;
	}
	
	/**
	 * True once begin has stored a device and created all three endpoint arrays; it does not check
	 * that the channel slots are filled.
	 */
	public boolean isConnected()
	{
		if( mDevice == null ||
			mEXAREndpointINT == null ||
			mEXAREndpointIN == null ||
			mEXAREndpointOUT == null )
			return false;
		else
			return true;
	}
	
	/**
	 * Only interface 0 is claimed; if the claim fails the method returns quietly and the chip
	 * keeps its previous settings.
	 */
	private void initExarChip( UsbDeviceConnection connection, int ChannelIndex, int baudrate, int databits, byte parity, byte stopbits, int FlowControl ,int loopback)
	{
		if (!connection.claimInterface(mInterface[0], true)) {
			return;
		}

		if ((mSelectedDeviceInfo.mType == EXARCHIPTYPE.V1410) ||
			(mSelectedDeviceInfo.mType == EXARCHIPTYPE.V1412) ||
			(mSelectedDeviceInfo.mType == EXARCHIPTYPE.V1414) )
		{
			// the V1410 is always addressed as channel 0
			if( mSelectedDeviceInfo.mType == EXARCHIPTYPE.V1410 )
			{
				ChannelIndex = 0;
			}
			// Per-channel register addresses: for ChannelIndex 1 they are 0x0411, 0x0103, 0x0419
			// and 0x041D.
			int fef_offset_R_RX0_FCTL_2 = 0x0410 + ChannelIndex;
			int fef_offset_FactoryRegEnb = (ChannelIndex << 8) + 3;
			int fef_offset_R_TX0_FCTL = 0x0418 + ChannelIndex;
			int fef_offset_R_TX0_FCTL_2 = 0x041C + ChannelIndex;
			// These two registers are cleared before the line is configured and set again after
			// it, at the end of this branch.
			connection.controlTransfer(0x40, 0, 0, fef_offset_R_RX0_FCTL_2, null, 0, 5000);
			connection.controlTransfer(0x40, 0, 0, fef_offset_FactoryRegEnb, null, 0, 5000);
			
			/* SetLineProperty */
			
			byte[] buf = new byte[7];
			
			// Baud rate is sent least-significant byte first: 115200 (0x0001C200) gives 0x00,
			// 0xC2, 0x01, 0x00.
			buf[0] = (byte) (baudrate & 0xFF); // buf[0] = (byte) ControlDCB.BaudRate
			buf[1] = (byte) ((baudrate >> 8) & 0xFF); // buf[1] = (byte)
														// (ControlDCB.BaudRate
														// >> 8)
			buf[2] = (byte) ((baudrate >> 16) & 0xFF); // buf[2] = (byte)
														// (ControlDCB.BaudRate
														// >> 16)
			buf[3] = (byte) ((baudrate >> 24) & 0xFF); // buf[3] = (byte)
														// (ControlDCB.BaudRate
														// >> 24)
			buf[4] = stopbits; // buf[4] = Data byte 4 : stop bits (0-1bit)
			buf[5] = parity; // buf[5] = Data byte 5 : parity (0-none)
			buf[6] = (byte) databits; // buf[6] = Data byte 6 : data bits (8-8bit)
			Log.d("XRDriver", "Databits:" + databits +" Parity:" + parity + " Stopbits:"+ stopbits);
			
			// Class request 0x20 to the interface carrying the 7-byte line coding; the index is
			// ChannelIndex << 1, so channel 1 targets interface 2.
			connection.controlTransfer(0x21, 0x20, 0, (ChannelIndex << 1) + 0, buf, buf.length, 5000);

			int fef_offset_R_RX0_FCTL_0 = (ChannelIndex << 8) + 0x0C;
			int fef_offset_R_RX0_FCTL_1 = (ChannelIndex << 8) + 0x1A;
			// Mode 0 clears one register, and mode 1 writes four. Any other value, including 2,
			// takes the last branch.
			if (FlowControl == 0) {
				connection.controlTransfer(0x40, 0, 0, fef_offset_R_RX0_FCTL_0, null, 0, 5000);
			}
			else if (FlowControl == 1)
			{
				connection.controlTransfer(0x40, 0, 1, fef_offset_R_RX0_FCTL_0, null, 0, 5000);
				connection.controlTransfer(0x40, 0, 1, fef_offset_R_RX0_FCTL_1, null, 0, 5000);
				int fef_offset_R_RX0_FCTL_3 = (ChannelIndex << 8) + 0x1B;
				connection.controlTransfer(0x40, 0, 8, fef_offset_R_RX0_FCTL_3, null, 0, 5000);
				int fef_offset_R_RX0_FCTL_4 = (ChannelIndex << 8) + 0x1C;
				connection.controlTransfer(0x40, 0, 48, fef_offset_R_RX0_FCTL_4, null, 0, 5000);
			}
			else
			{
				connection.controlTransfer(0x40, 0, 0, fef_offset_R_RX0_FCTL_0, null, 0, 5000);
				connection.controlTransfer(0x40, 0, 11, fef_offset_R_RX0_FCTL_1, null, 0, 5000);
				
			}
			// This address is fixed and does not depend on the channel.
			int fef_offset_FactoryDisable = 0x6603; 
			connection.controlTransfer(0x40, 0, 0, fef_offset_FactoryDisable, null, 0, 5000);
			
			// These writes re-enable the registers cleared at the start of this branch, and they
			// happen only after flow control is set.
			connection.controlTransfer(0x40, 0, 1, fef_offset_R_TX0_FCTL, null, 0, 5000);
			connection.controlTransfer(0x40, 0, 1, fef_offset_R_TX0_FCTL_2, null, 0, 5000);
			connection.controlTransfer(0x40, 0, 1, fef_offset_R_RX0_FCTL_2, null, 0, 5000);
			connection.controlTransfer(0x40, 0, 3, fef_offset_FactoryRegEnb, null, 0, 5000);
			connection.controlTransfer(0x40, 0, 3, fef_offset_R_RX0_FCTL_2, null, 0, 5000);
		}

		// This branch ignores ChannelIndex: every register address is fixed, and the line coding
		// below goes to interface index 0.
		if( mSelectedDeviceInfo.mType == EXARCHIPTYPE.B1411 )
		{
			int fef_offset_ModemControl_2 = 0x0C00;
			connection.controlTransfer(0x40, 0, 0, fef_offset_ModemControl_2, null, 0, 5000);
			int fef_offset_ModemControl_3 = 0x0C80;
			connection.controlTransfer(0x40, 0, 1, fef_offset_ModemControl_3, null, 0, 5000);
			int fef_offset_ModemControl_4 = 0x0CC0;
			connection.controlTransfer(0x40, 0, 1, fef_offset_ModemControl_4, null, 0, 5000);
			int fef_offset_ModemControl_5 = 0x020D;
			connection.controlTransfer(0x40, 0, 1, fef_offset_ModemControl_5, null, 0, 5000); 

			byte[] buf = new byte[7];

			buf[0] = (byte) (baudrate & 0xFF); // buf[0] = (byte) ControlDCB.BaudRate
			buf[1] = (byte) ((baudrate >> 8) & 0xFF); // buf[1] = (byte)
														// (ControlDCB.BaudRate
														// >> 8)
			buf[2] = (byte) ((baudrate >> 16) & 0xFF); // buf[2] = (byte)
														// (ControlDCB.BaudRate
														// >> 16)
			buf[3] = (byte) ((baudrate >> 24) & 0xFF); // buf[3] = (byte)
														// (ControlDCB.BaudRate
														// >> 24)
			buf[4] = stopbits; // buf[4] = Data byte 4 : stop bits (0-1bit)
			buf[5] = parity; // buf[5] = Data byte 5 : parity (0-none)
			buf[6] = (byte) databits; // buf[6] = Data byte 6 : data bits (8-8bit)
			Log.d("XRDriver", "Databits:" + databits +" Parity:" + parity + " Stopbits:"+ stopbits);
			
			connection.controlTransfer(0x21, 0x20, 0, 0, buf, buf.length, 5000);
			
			// Loopback is set or removed only for modes 0 to 3; for any other value the default
			// case writes 0x000B and leaves loopback as it was.
			switch( FlowControl )
			{
				case 0:
					Log.d("XRDriver", "None Flow control");
					int fef_offset_DISABLE_RCV = 0xC06;
					connection.controlTransfer(0x40, 0, 0, fef_offset_DISABLE_RCV, null, 0, 5000);
					int fef_offset_DISABLE_TRM = 0xC0C;
					connection.controlTransfer(0x40, 0, 0, fef_offset_DISABLE_TRM, null, 0, 5000);
					if( loopback == 1 )
					{
						setLoopback( connection, FlowControl );
					} else {
						removeLoopback( connection );
					}
					break;
				case 1:
					Log.d("XRDriver", "Hardware Flow control");
					int fef_offset_HARDWARE_RCV = 0xC06;
					connection.controlTransfer(0x40, 0, 1, fef_offset_HARDWARE_RCV, null, 0, 5000);
					int fef_offset_HARDWARE_TRM = 0xC0C;
					connection.controlTransfer(0x40, 0, 1, fef_offset_HARDWARE_TRM, null, 0, 5000);
					if( loopback == 1 )
					{
						setLoopback( connection, FlowControl );
					} else {
						removeLoopback( connection );
					}
					break;
				case 2:
					Log.d("XRDriver", "Software Flow control");
					int fef_offset_SOFTWARE_RCV_XON = 0xC07;
					connection.controlTransfer(0x40, 0, 0x11, fef_offset_SOFTWARE_RCV_XON, null, 0, 5000);
					int fef_offset_SOFTWARE_RCV_XOFF = 0xC08;
					connection.controlTransfer(0x40, 0, 0x13, fef_offset_SOFTWARE_RCV_XOFF, null, 0, 5000);
					int fef_offset_SOFTWARE_RCV = 0xC06;
					connection.controlTransfer(0x40, 0, 2, fef_offset_SOFTWARE_RCV, null, 0, 5000);
					int fef_offset_SOFTWARE_TRM = 0xC0C;
					connection.controlTransfer(0x40, 0, 0, fef_offset_SOFTWARE_TRM, null, 0, 5000);
					if( loopback == 1 )
					{
						setLoopback( connection, FlowControl );
					} else {
						removeLoopback( connection );
					}
					break;
				case 3:
					Log.d("XRDriver", "RS-485 Half duplex");
					int fef_offset_RS485_RCV = 0xC06;
					connection.controlTransfer(0x40, 0, 0, fef_offset_RS485_RCV, null, 0, 5000);
					int fef_offset_RS485_TRM = 0xC06;
					connection.controlTransfer(0x40, 0, 8, fef_offset_RS485_TRM, null, 0, 5000);
					int fef_offset_RS485_HALF_DUPLEX = 0xC0C;
					connection.controlTransfer(0x40, 0, 0, fef_offset_RS485_HALF_DUPLEX, null, 0, 5000);
					if( loopback == 1 )
					{
						setLoopback( connection, FlowControl );
					} else {
						removeLoopback( connection );
					}
					break;
				default:
					connection.controlTransfer(0x40, 0, 0, 0xC06, null, 0, 5000);
					connection.controlTransfer(0x40, 0, 0x000B, 0xC0C, null, 0, 5000);
					break;
			}
		
			// These closing writes go to the same three registers written at the start of this
			// branch; 0x0C00 is now set to 3 after being cleared to 0 there.
			int fef_offset_ModemControl_8 = 0x0C80;
			connection.controlTransfer(0x40, 0, 1, fef_offset_ModemControl_8, null, 0, 5000);
			int fef_offset_ModemControl_9 = 0x0CC0;
			connection.controlTransfer(0x40, 0, 1, fef_offset_ModemControl_9, null, 0, 5000);
			int fef_offset_ModemControl_10 = 0x0C00;
			connection.controlTransfer(0x40, 0, 3, fef_offset_ModemControl_10, null, 0, 5000);
		}
	}

	/**
	 * The hex address string and the count are packed into the control index: count 1 with "0C"
	 * gives 0x010C. Integer.parseInt throws NumberFormatException on a string that is not hex. It
	 * returns the controlTransfer result, negative on failure.
	 */
	public int setRegisterValue(int NumOfRegContent, String RxAddress, int ValueofInput)
	{
		int RegisterAddr = Integer.parseInt(RxAddress, 16);
		int control;
		control = mDeviceConnection.controlTransfer(0x40, 0, ValueofInput, (NumOfRegContent << 8) | RegisterAddr, null, 0, 5000);
		
		return control;

	}
	
	/**
	 * The device-to-host request reads 2 bytes, but only the first is returned: 0x05 gives "0x05",
	 * and 0xAB gives "0x0ab" because toHexString uses lowercase and the prefix is always added.
	 */
	public String getRegisterValue(int NumOfRegContent, String RxAddress)
	{
		byte[] buf = new byte[4];
		int RegisterAddr = Integer.parseInt(RxAddress, 16);
		mDeviceConnection.controlTransfer( 0xC0, 1, 0, (NumOfRegContent<<8) | RegisterAddr, buf, (2), 5000);
		return ("0x0"+Integer.toHexString(buf[0] & 0xFF));
	}

	/**
	 * Channel k takes its interrupt endpoint from interface 2k and its out/in endpoints from
	 * interface 2k+1, at endpoint positions 0 and 1. Only channel 0 is required, and the other
	 * channels are filled when their interfaces exist.
	 */
	private boolean getExarEndpoint()
	{
		if( mInterface[0] == null ||
			mInterface[1] == null )
			return false;
		mEXAREndpointINT[0] = mInterface[0].getEndpoint( 0 );  // ch0 IF0 Int
		mEXAREndpointOUT[0] = mInterface[1].getEndpoint( 0 );  // ch0 IF1 Out
		mEXAREndpointIN[0] = mInterface[1].getEndpoint( 1 );   // ch0 IF1 In
		if( mInterface[2] != null )
			mEXAREndpointINT[1] = mInterface[2].getEndpoint( 0 );  // ch1 IF2 Int
		if( mInterface[3] != null )
		{
			mEXAREndpointOUT[1] = mInterface[3].getEndpoint( 0 );  // ch1 IF3 Out
			mEXAREndpointIN[1] = mInterface[3].getEndpoint( 1 );   // ch1 IF3 In
		}
		if( mInterface[4] != null )
			mEXAREndpointINT[2] = mInterface[4].getEndpoint( 0 );  // ch2 IF4 Int
		if( mInterface[5] != null )
		{
			mEXAREndpointOUT[2] = mInterface[5].getEndpoint( 0 );  // ch2 IF5 Out
			mEXAREndpointIN[2] = mInterface[5].getEndpoint( 1 );   // ch2 IF5 In
		}
		if( mInterface[6] != null )
			mEXAREndpointINT[3] = mInterface[6].getEndpoint( 0 );  // ch3 IF6 Int
		if( mInterface[7] != null )
		{
			mEXAREndpointOUT[3] = mInterface[7].getEndpoint( 0 );  // ch3 IF7 Out
			mEXAREndpointIN[3] = mInterface[7].getEndpoint( 1 );   // ch3 IF7 In
		}
		
		if( mEXAREndpointINT[0] == null ||
			mEXAREndpointOUT[0] == null ||
			mEXAREndpointIN[0] == null )
			return false;
		return true;
	}
	
	/**
	 * Closes any connection held from an earlier call, opens a new one, and for a device listed in
	 * IDS records the device, the connection and Interface in the given slot. It returns false on
	 * null input, a failed open or an unlisted device.
	 */
	private boolean setUSBInterface( UsbDevice device,UsbInterface Interface, int channelnumber ) {
		// check if we already have a connection
		if (mDeviceConnection != null) {
			// release old connection
			if (mInterface[channelnumber] != null) {
				mDeviceConnection.releaseInterface(mInterface[channelnumber]);
				mInterface[channelnumber] = null;
			}
			mDeviceConnection.close();
			mDevice = null;
			mDeviceConnection = null;
		}

		if (device == null || Interface == null) {
			return false;
		} else {
			// open a new connection
			UsbDeviceConnection connection = mManager.openDevice(device);
			if (connection != null) {
				Log.d(TAG,"open succeeded");
				Log.d(TAG,"claim interface succeeded");

				if( isKnownDevice(device) )
				{
					Log.d(TAG,"Vendor ID : "+device.getVendorId());
					Log.d(TAG,"Product ID : "+device.getProductId());
					mDevice = device;
					mDeviceConnection = connection;
					mInterface[channelnumber] = Interface;
					return true;
				}
			} else {
				Log.d(TAG,"open failed");
				return false;
			}
		}
		return false;
	}
	

	/**
	 * The ignored vendor is checked first. The wildcard test, which accepts any
	 * communications-class device, applies only to a table entry whose vendor and product IDs are
	 * both zero.
	 */
	private boolean isKnownDevice( UsbDevice device )
	{
		if( device.getVendorId() == IGNORE_IDS.mVid )
			return false;
		for( UsbId id : IDS )
		{
			if( ( id.mVid == 0 && id.mPid == 0 && device.getDeviceClass() == UsbConstants.USB_CLASS_COMM ) ||
				( device.getVendorId() == id.mVid && device.getProductId() == id.mPid ) )
				return true;
		}
		return false;
	}

	/**
	 * Tries the IDS entries in order and stops at the first one that yields a first interface. It
	 * then stores that entry's interface count of interfaces into mInterface through
	 * setUSBInterface and records the entry in mSelectedDeviceInfo.
	 */
	private boolean getUsbInterfaces( UsbDevice device )
	{
		UsbInterface[] UsbItfs = new UsbInterface[EXAR_MAX_INTERFACE_NUM];
		
		for( UsbId id : IDS )
		{
			if( device.getVendorId() == IGNORE_IDS.mVid )
			{
				break;
			}
			if( id.mVid == 0 &&
				id.mPid == 0 &&
				device.getDeviceClass() == UsbConstants.USB_CLASS_COMM )
			{
				// Exar CDC class
				for( int i = 0; i<device.getInterfaceCount(); ++i )
				{
					if( device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA )
					{
						UsbItfs[0] = device.getInterface(i);
					}
				}
				if( UsbItfs[0] == null )
				{
					return false;
				}
			} else {
				// Returns an all-null array when the IDs differ, so the next table entry is tried.
				UsbItfs = findUSBInterfaceByVIDPID(device,id.mVid,id.mPid);
			}
			
			if( UsbItfs[0] != null )
			{
				// Slots past the interfaces the device actually has stay null, and setUSBInterface
				// returns false for them.
				for( int channelnumber = 0; channelnumber<id.mNumOfChannels; ++channelnumber )
				{
					Log.d(TAG,"Found USB interface "+UsbItfs[channelnumber]);
					setUSBInterface( device, UsbItfs[channelnumber], channelnumber );
					/* Remember the detected chip/num of channels for later checks */
					mSelectedDeviceInfo = id;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * When the device's IDs match, it collects every interface in descriptor order; otherwise the
	 * result stays all null. The endpoint loop only logs.
	 */
	private UsbInterface[] findUSBInterfaceByVIDPID( UsbDevice device, int vid, int pid )
	{
		Log.d(TAG,"findUSBInterface "+device);
		
		UsbInterface[] UsbItfs = new UsbInterface[EXAR_MAX_INTERFACE_NUM];
		int interfaceCount = device.getInterfaceCount();
		int i_index = 0;
		
		for( int i = 0; i<interfaceCount; ++i )
		{
			UsbInterface Interface = device.getInterface(i);
			if( device.getVendorId() == vid &&
				device.getProductId() == pid )
			{
				UsbItfs[i_index++] = Interface;
			}
			
			int endpoints = Interface.getEndpointCount();
			Log.d(TAG,"getEndpointCount: " + endpoints);
			
			for( int ep = 0; ep < endpoints; ++ep )
			{
				Log.d(TAG,"Endpoint type: " + Interface.getEndpoint(ep).getType());
				Log.d(TAG,"Endpoint Direction: " + Interface.getEndpoint(ep).getDirection());
			}
		}
		return UsbItfs;
	}
	
	/**
	 * Needs an open connection. Example: bytes 0x03 at offset 12 and 0x01 at offset 13 give
	 * 0x0103.
	 */
	public int getDescriptorBcdDevice()
	{
		byte[] buffer = mDeviceConnection.getRawDescriptors();
		// bcdDevice is stored little-endian at offset 12 of the device descriptor
		int ret = ((buffer[12+1] & 0xFF) << 8) + (buffer[12] & 0xFF);
		return ret;
	}
	
	public void setPermissionIntent( PendingIntent pendingIntent )
	{
		mPermissionIntent = pendingIntent;
	}
	
    /**
     * Does nothing until setPermissionIntent has supplied an intent; the grant arrives later
     * through that intent.
     */
    public void getPermission( UsbDevice device )
    {
    	if( device != null &&
    		mPermissionIntent != null )
    	{
    		// Ask for permission to connect to device
        	if( !mManager.hasPermission(device) )
        		mManager.requestPermission(device, mPermissionIntent);
    	}
    }
    
    /**
     * Returns 0 before any device has matched. This is the interface count, which is twice the
     * number of serial channels.
     */
    public int getNumberOfChannels()
    {
    	if( mSelectedDeviceInfo != null )
    		return mSelectedDeviceInfo.mNumOfChannels;
    	else
    		return 0;
    }

	/**
	 * Reuses getUsbInterfaces for the attached device. Unlike begin, it neither checks the device
	 * class nor fills the endpoint arrays.
	 */
	public boolean usbAttached(Intent intent)
	{
		UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
		// Try to open a connection
		return getUsbInterfaces(device);
	}

	public void usbDetached(Intent intent)
	{
		// Only a detach of the device currently held triggers end; the match is by device name.
		UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
		String devicename = device.getDeviceName();
		if( mDevice != null &&
			mDevice.getDeviceName().equals(devicename) )
		{
			Log.d(TAG,"USB interface removed");
			end();
		}
	}
}
