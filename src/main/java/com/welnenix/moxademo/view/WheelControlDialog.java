/*
 * Builds a full-screen popup with two cyclic wheels for one channel's target temperature (38 to
 * 56, or 38 to 39 in child mode) and run time in minutes (1 to 70), preset from that channel's
 * target state. Wheel changes update currentTemp and currentTime. Confirm either hands the values
 * to an OnChangeStateListener or, through a ChannelsPresenter, writes them to this channel, or to
 * every channel when a sync box is checked, opening channels that are not working. The position
 * constructor sets the listener and the channel constructor sets the presenter, which decides the
 * path. showPopwindow displays the popup, and clicks outside or on close dismiss it.
 */
package com.welnenix.moxademo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnenix.moxademo.R;
import com.welnenix.moxademo.adapter.NumericWheelAdapter;
import com.welnenix.moxademo.interfaces.OnChangeStateListener;
import com.welnenix.moxademo.interfaces.OnWheelChangedListener;
import com.welnenix.moxademo.utils.AppConfig;
import com.welnenix.moxademo.utils.Utils;
import com.telink.ibluetooth.expose.ChannelsPresenter;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;
import com.telink.ibluetooth.utils.VoiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelControlDialog implements View.OnClickListener{
	private PopupWindow window;
	private Context context;
	private TextView mChannel;
	private TextView mTempHint;
	private WheelView mTempSetting;
	private WheelView mTimeSetting;
	private CheckBox mTempSyncBtn;
	private CheckBox mTimeSyncBtn;
	private TextView mSyncConfirm;
	private View outSide;
	private ImageView closeView;
	/**
	 * Maps channel numbers 7 to 12 to text labels, which the channel title shows instead of the
	 * numeral.
	 */
	private Map<Integer, String> specialNumMap;

	public static final int MIN_TEMP = 38;
	public static final int MAX_TEMP = 56;
	public static final int MIN_TIME = 1;
	public static final int MAX_TIME = 70;
	public static final int MAX_CHILD_TEMP = 39;

	private Channel mDeviceChannel;
	private ChannelsPresenter mPresenter;

	private OnChangeStateListener listener;

	/**
	 * Width of the whole device display, set in init before initView uses it for the wheel text
	 * size.
	 */
	public int screenWidth = 0;
	public int currentTime = 0;
	public int currentTemp = 0;

	private int position = 0;

	/**
	 * The channel is looked up by index in the Channels singleton, and the presenter stays null.
	 * When the listener is non-null, confirmSetting reports through it and returns before any
	 * presenter call.
	 */
	public WheelControlDialog(Context context, int position, OnChangeStateListener listener) {
		this.context = context;
		this.position = position;
		this.listener = listener;
		this.mDeviceChannel = Channels.getInstance().get(position);
		init(context);
	}

	/**
	 * No listener is set here, so confirmSetting applies values through the presenter.
	 */
	public WheelControlDialog(Context context, Channel channel, ChannelsPresenter presenter) {
		this.context = context;
		this.mDeviceChannel = channel;
		this.mPresenter = presenter;
		init(context);
	}

	/**
	 * Order matters: the map must exist before setData labels the channel, and initView must
	 * attach the adapters before setData selects wheel items.
	 */
	private void init(Context context) {
		intSpecialNum();

		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_control, null);

		screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable so the popup takes touch and key focus; its background drawable is nearly
		// transparent.
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x10000000);
		window.setBackgroundDrawable(dw);

		initView(contentView);
		setData(mDeviceChannel);
	}

	/**
	 * put overwrites existing keys, so calling this again still leaves six entries.
	 */
	private void intSpecialNum() {
		if (specialNumMap == null) {
			specialNumMap = new HashMap<>();
		}

		specialNumMap.put(7, "金");
		specialNumMap.put(8, "木");
		specialNumMap.put(9, "水");
		specialNumMap.put(10, "火");
		specialNumMap.put(11, "土");
		specialNumMap.put(12, "灸");
	}

	private void initView(View contentView) {
		mChannel = (TextView) contentView.findViewById(R.id.text_channel_number_dialog);
		mTempHint = (TextView) contentView.findViewById(R.id.text_temp_status_dialog);
		mTempSyncBtn = (CheckBox) contentView.findViewById(R.id.check_temp_sync_dialog);
		mTempSyncBtn.setOnClickListener(this);
		mTimeSyncBtn = (CheckBox) contentView.findViewById(R.id.check_time_sync_dialog);
		mTimeSyncBtn.setOnClickListener(this);
		mSyncConfirm = (TextView) contentView.findViewById(R.id.text_setting_ensure_dialog);
		mSyncConfirm.setOnClickListener(this);
		mTempSetting = (WheelView) contentView.findViewById(R.id.wheelview_temp_setting_dialog);

		int warningStartIndex = 48;
		int warnningEndIndex = MAX_TEMP;
		int warnningColor = Color.parseColor("#FF0000");

		// Child mode limits the highest selectable temperature
		int maxTemp = AppConfig.getMoxaMode(context) != 0 ? MAX_CHILD_TEMP : MAX_TEMP;

		// Wheel position p stands for 38 + p, an offset that setData and findTempPosition rely on.
		NumericWheelAdapter tempAdapter = new NumericWheelAdapter(MIN_TEMP, maxTemp, "%02d");
		mTempSetting.setAdapter(tempAdapter);
		mTempSetting.setLabel(context.getString(R.string.degree_centigrade));
		mTempSetting.setCyclic(true);
		mTempSetting.setCenterDrawable(R.drawable.wheel_center_drawable);
		// For example, a 1080 px wide screen gives size 90.
		mTempSetting.setTextSize(adjustFontSize(screenWidth));
		mTempSetting.isNeedItemShadows(false);
		mTempSetting.setWarnNum(warningStartIndex, warnningEndIndex, warnningColor);
		mTempSetting.setValueTextColor(context.getResources().getColor(R.color.blue_title));
		mTempSetting.setVisibleItems(3);

		mTimeSetting = (WheelView) contentView.findViewById(R.id.wheelview_time_setting_dialog);
		// Position p means MIN_TIME + p minutes, so position 29 is 30 minutes.
		NumericWheelAdapter timeAdapter = new NumericWheelAdapter(MIN_TIME, MAX_TIME, "%02d");
		mTimeSetting.setAdapter(timeAdapter);
		mTimeSetting.setLabel("\'  ");
		mTimeSetting.setCyclic(true);
		mTimeSetting.setVisibleItems(3);
		mTimeSetting.isNeedItemShadows(false);
		mTimeSetting.setValueTextColor(context.getResources().getColor(R.color.blue_title));
		mTimeSetting.setCenterDrawable(R.drawable.wheel_center_drawable);
		mTimeSetting.setTextSize(adjustFontSize(screenWidth));

		// One shared listener tells the two wheels apart by identity.
		mTempSetting.addChangingListener(wheelListener);
		mTimeSetting.addChangingListener(wheelListener);

		closeView = (ImageView) contentView.findViewById(R.id.image_close_dialog);
		closeView.setOnClickListener(this);
		outSide = contentView.findViewById(R.id.view_outside_control);
		outSide.setOnClickListener(this);
	}

	private void setData(Channel channel) {
		Channel.Info targetChannel = channel.getTargetState();
		int temp = targetChannel.getTemp();
		// The target time is stored in seconds, and integer division drops leftover seconds: 1830
		// s becomes 30 minutes.
		int time = targetChannel.getTimeSeconds();
		time = time / 60;

		// Within range, the position is temp minus 38, so 45 gives 7 and currentTemp is rebuilt as
		// 38 + 7 = 45.
		int tempPosition = findTempPosition(temp);
		// Fallback 9 is the position of 47 (38 + 9) when the stored temperature lies outside 38 to
		// 56. In child mode the position is capped at the adapter's last item, MAX_CHILD_TEMP.
		int maxTempPosition = (AppConfig.getMoxaMode(context) != 0 ? MAX_CHILD_TEMP : MAX_TEMP) - MIN_TEMP;
		tempPosition = Math.min(tempPosition == -1 ? 9 : tempPosition, maxTempPosition);
		mTempSetting.setCurrentItem(tempPosition);
		currentTemp = MIN_TEMP + tempPosition;

		// A time under one minute is raised to 1 first, so 0 s selects position 0. Above 70
		// minutes the position is -1 and falls back to 34, which is 35 minutes.
		int timePosition = findTimePosition(Math.max(MIN_TIME, time));
		timePosition = timePosition == -1 ? 34 : timePosition;
		mTimeSetting.setCurrentItem(timePosition);
		currentTime = MIN_TIME + timePosition;

		int number = channel.getNumber();
		// Numbers 7 to 12 use their map label through the channel_special_number format; any other
		// number is shown as a numeral.
		if (number >= 7 && number <= 12) {
			String text = specialNumMap.get(number);
			mChannel.setText(context.getString(R.string.channel_special_number, text));
		} else {
			mChannel.setText(context.getString(R.string.channel_number, channel.getNumber()));
		}
	}

	public int adjustFontSize(int width) {
		return width / 12;
	}

	private void updateHintText(int temp) {
		mTempHint.setVisibility(View.VISIBLE);

		String text;
		int textColor;
		// The higher VoiceUtils threshold is checked first. Below both thresholds the hint is
		// hidden but still gets the normal text and gray color.
		if (temp >= VoiceUtils.WARNNING_WENDU) {
			text = context.getString(R.string.chl_status_high_temp);
			textColor = R.color.warnning_text;
		} else if (temp >= VoiceUtils.WARNNING_TEMP_ORANGE) {
			text = context.getString(R.string.chl_status_high_temp_1);
			textColor = R.color.chl_text_orange;
		} else {
			// 不显示信息说明
			mTempHint.setVisibility(View.INVISIBLE);
			text = context.getString(R.string.chl_status_normal_temp);
			textColor = R.color.gray;
		}

		mTempHint.setText(text);
		mTempHint.setTextColor(context.getResources().getColor(textColor));
	}
	
	/**
	 * currentTemp and currentTime start from the values shown by setData. currentTime holds minutes.
	 */
	private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (wheel == mTempSetting) {
				currentTemp = wheel.getCurrentValue();
				updateHintText(currentTemp);
			} else if (wheel == mTimeSetting) {
				currentTime = wheel.getCurrentValue();
				if (currentTime == 0) {
					currentTime = MIN_TIME * 60;
				}
			}
		}
	};
	
	public void showPopwindow(View parent) {
		// Falls back to 58 dp when AppConfig reports a tab height of 0.
		int tabLayoutHeight = AppConfig.getTabLayoutHeight(context);
		if (tabLayoutHeight == 0) {	
			tabLayoutHeight = Utils.dip2px(context, 58);
		}

		DisplayMetrics outMetrics = Resources.getSystem().getDisplayMetrics();
		int screenHeight = outMetrics.heightPixels;

		// The popup fills the screen minus the status bar, the tab bar and 2 px, and sits just
		// above the tab bar. With a 1920 px screen, a 72 px status bar and a 174 px tab bar, the
		// height is 1672.
		window.setHeight(screenHeight - (getStatusBarHeight(context) + tabLayoutHeight + 2));
		window.showAtLocation(parent, Gravity.BOTTOM, 0, 2 + tabLayoutHeight);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		// A null listener is ignored, so any earlier dismiss listener stays.
		if (listener != null) {
			window.setOnDismissListener(listener);
		}
	}

	@Override
	public void onClick(View view) {
		// Tapping outside and the close icon both dismiss without applying the wheel values.
		if (view == outSide) {
			dismiss();
		} else if (view == mTempSyncBtn) {
			tempSync();
		} else if (view == mTimeSyncBtn) {
			timeSync();
		} else if (view == mSyncConfirm) {
			confirmSetting();
		} else if (view == closeView) {
			dismiss();
		}
	}

	/**
	 * A value of 0 falls back to the minimums.
	 */
	private void confirmSetting() {
		// The sync flags are read only at confirm time.
		boolean tempSync = mTempSyncBtn.isChecked();
		boolean isTimeSync = mTimeSyncBtn.isChecked();

		if (currentTime == 0) currentTime = MIN_TIME;
		if (currentTemp == 0) currentTemp = MIN_TEMP;

		if (listener != null) {
			// The listener gets the time in seconds (minutes * 60) plus both flags, and the
			// presenter path is skipped.
			listener.onChangeState(position, currentTemp, currentTime * 60, tempSync, isTimeSync);
			dismiss();
			return;
		}

		// With neither box checked, the values go to this channel only, which is opened if it is
		// not working.
		if (!tempSync && !isTimeSync) {
			if (currentTime != 0) {
				updateTime(currentTime);
			}
			if (currentTemp != 0) {
				updateTemp(currentTemp);
			}
			if (!mDeviceChannel.isWorking()) {
				mPresenter.openChannel(mDeviceChannel);
			}
		} else {
			// With either box checked, every channel gets the checked setting. An unchecked
			// setting is left as is on all channels, this one included. A null or empty list sends
			// nothing, and the popup just closes.
			List<Channel> channels = Channels.getInstance().get();
			if (channels != null && channels.size() > 0) {
				for (Channel channel : channels) {
					Channel.Info targetState = channel.getTargetState();
					if (tempSync) {
						targetState.setTemp(currentTemp);
						mPresenter.setTemp(channel);
					}
					if (isTimeSync) {
						// Minutes become milliseconds: 30 gives 1,800,000.
						targetState.setTimeMilliseconds(currentTime * 60 * 1000);
						mPresenter.setTime(channel);
					}

					if (!channel.isWorking()) {
						mPresenter.openChannel(channel);
					}
				}
			}
		}
		dismiss();
	}

	private void dismiss() {
		// The guard lets every dismiss path call this even when the popup is not showing.
		if (window != null && window.isShowing()) {

			window.dismiss();
		}
	}

	private void updateTemp(int temp) {
		mDeviceChannel.getTargetState().setTemp(temp);
		mPresenter.setTemp(mDeviceChannel);
	}

	private void updateTime(int time) {
		// Converts minutes to milliseconds, so 30 becomes 1,800,000, before the presenter sends
		// it.
		mDeviceChannel.getTargetState().setTimeMilliseconds(time * 60 * 1000);
		mPresenter.setTime(mDeviceChannel);
	}

	private void tempSync() {
	}

	private void timeSync() {
	}

	private int getStatusBarHeight(Context context) {
		int result = 0;

		// Looks up the platform status bar dimension; if it is not found, 0 is returned and the
		// popup height subtracts nothing for it.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * For in-range input the scan returns temp - MIN_TEMP (38 gives 0, 56 gives 18), and
	 * out-of-range input returns -1. It covers up to MAX_TEMP even in child mode, and setData caps
	 * the result afterwards.
	 */
	private int findTempPosition(int temp) {
		if (temp < MIN_TEMP || temp > MAX_TEMP) {
			return -1;
		}

		int position = -1;
		for (int i = MIN_TEMP; i <= MAX_TEMP; i++) {
			position++;
			if (temp == i) {
				return position;
			}
		}
		return -1;
	}

	/**
	 * Returns time - MIN_TIME for 1 to 70 (70 gives 69), and -1 outside that range.
	 */
	private int findTimePosition(int time) {
		if (time < MIN_TIME || time > MAX_TIME) {
			return -1;
		}

		int position = -1;
		for (int i = MIN_TIME; i <= MAX_TIME; i++) {
			position++;
			if (time == i) {
				return position;
			}
		}
		return -1;
	}
}
