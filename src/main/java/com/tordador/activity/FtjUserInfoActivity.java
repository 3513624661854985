/*
 * Shows the logged-in member's profile (avatar, nickname, gender, birthday, phone, email), lets
 * the user edit each item and sends every change to the server at once. onResume reloads the views
 * and the cached fields from LoginControllor's member. Each text edit writes its new value into a
 * view first; submitData then reads the values back out of the views, turns blank or placeholder
 * text into null and calls UserManager.updateMemberInfo. Avatar changes go from the camera or
 * album through onActivityResult and getImageFromData to a file path, which uploadUserIcon uploads
 * before sending the returned image string in a second profile update. On success the server's
 * Member replaces the stored login member.
 */
package com.tordador.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.utils.DialogUtils;
import com.tordador.utils.PackageUtils;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.util.IsMobile;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyandroid.view.ChooseSexDialog;
import com.selsarix.hcyandroid.view.CircleImageView;
import com.selsarix.hcyandroid.view.UploadIconDialog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 用户信息
 */
public class FtjUserInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tappable rows for the profile items. initViews makes this activity the click listener for
	 * all of them except ll_phone_number, which getDefaultData makes clickable only when the login
	 * name is neither a phone number, an English number nor an email.
	 */
	private LinearLayout ll_alter_head_portrait,// 修改头像
			ll_nickname, ll_sex, ll_birthday, ll_phone_number, ll_bind_weChat,
			ll_bind_email;
	private CircleImageView iv_user_icon;
	private ImageView iv_number;
	/**
	 * These text views double as the form state: submitData reads nickname, sex, birthday, phone
	 * and email back from them, so their text must stay in the form that method expects.
	 */
	private TextView tv_nickname, tv_sex, tv_birthday, tv_phone_number,
			tv_email_empty, tv_number_empty, tv_email;
	/**
	 * 对应Activity请求码
	 */
	public static final int REQUEST_CODE_FROM_ALBUM = 1, REQUEST_CODE_FROM_CAMEIA = 2;
	/**
	 * Input dialog of setNickNameDialog; each call replaces it, and the dialog's buttons dismiss
	 * whichever dialog is current.
	 */
	private Dialog dialog;
	/**
	 * Profile values sent with each update. getDefaultData seeds them from the login member, and
	 * submitData overwrites them; memberImage is also replaced by the upload result.
	 */
	private String memberImage;
	private String gender;
	private String name;
	private String birthday;
	private String mobile;
	private String email;
	/**
	 * Both managers are recreated by getDefaultData on every onResume, so they are null before the
	 * first resume.
	 */
	private UploadManager uploadManager;

	/**
	 * Bitmap of the newly picked avatar, shown in iv_user_icon only after the upload succeeds.
	 */
	private Bitmap userIconBitmap;
	private UserManager userManager;
	/**
	 * Today's year, month and day as digit strings, parsed in getDefaultData and compared against
	 * the picked date in alertChooseDateDialog.
	 */
	private String strYearNow;
	private String strMouthNow;
	private String strDayNow;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_ftj_user_info);
	}

	@Override
	public void initViews() {
		TitleBarView titleView = new TitleBarView();
		titleView.init(this, getString(R.string.ftj_userinfo_title), titleView,
				1);

		ll_alter_head_portrait = (LinearLayout) findViewById(R.id.ll_alter_head_portrait);
		iv_user_icon = (CircleImageView) findViewById(R.id.iv_user_icon);
		ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		ll_birthday = (LinearLayout) findViewById(R.id.ll_birthday);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		ll_phone_number = (LinearLayout) findViewById(R.id.ll_phone_number);
		tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
		tv_number_empty = (TextView) findViewById(R.id.tv_number_empty);
		iv_number = (ImageView) findViewById(R.id.iv_number);
		ll_bind_weChat = (LinearLayout) findViewById(R.id.ll_bind_weChat);
		ll_bind_email = (LinearLayout) findViewById(R.id.ll_bind_email);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_email_empty = (TextView) findViewById(R.id.tv_email_empty);
		iv_email = (ImageView) findViewById(R.id.iv_email);

		// The phone row is not wired here; getDefaultData decides whether it reacts to taps.
		ll_alter_head_portrait.setOnClickListener(this);
		ll_birthday.setOnClickListener(this);
		ll_nickname.setOnClickListener(this);
		ll_sex.setOnClickListener(this);
		ll_bind_weChat.setOnClickListener(this);
		ll_bind_email.setOnClickListener(this);

	}

	@Override
	public void initDatas() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the screen after returning from
		// BandingPhoneNumberActivity or after an update has replaced the login member.
		getDefaultData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reports a visit using the start time stored under myFragmentStartTime, which falls back
		// to 0 when it was never saved.
		long startTime = (Long) SpUtils.get(this, "myFragmentStartTime",
				0L);
		CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId()
						+ "",
				"35", startTime, PackageUtils.getVersionName(this), "");
	}

	private void getDefaultData() {
		// Today is formatted as yyyy年MM月dd日 and the pieces are cut out between the 年, 月 and 日
		// markers. Because MM and dd are zero-padded, the month field may read "03", which
		// Integer.parseInt later turns into 3.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		long currentTimeMillis = System.currentTimeMillis();
		Date date = new Date(currentTimeMillis);
		String dateStr = simpleDateFormat.format(date);

		int indexOfYear = dateStr.indexOf("年");
		strYearNow = dateStr.substring(0, indexOfYear);

		int indexOfMouth = dateStr.indexOf("月");
		strMouthNow = dateStr.substring(indexOfYear + 1, indexOfMouth);

		strDayNow = dateStr.substring(indexOfMouth + 1, dateStr.indexOf("日"));

		uploadManager = new UploadManager();
		userManager = new UserManager();
		// 更加需求，更改用户信息
		if (LoginControllor.isLogin()) {
			Member member = LoginControllor.getLoginMember();
			// 用户头像
			memberImage = member.getMemberImage();
			if (!TextUtils.isEmpty(member.getMemberImage())) {
				// Universal Image Loader is configured and initialized again on each resume that
				// has an avatar. It uses a disk cache but no memory cache for this image, an 8 MB
				// LRU memory cache and a 50 MB disk cache for the loader, three threads, and runs
				// the newest tasks first.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheOnDisk(true)
						.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
						.cacheInMemory(false).build();
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
						this).denyCacheImageMultipleSizesInMemory()
						.threadPriority(Thread.NORM_PRIORITY - 2)
						.diskCacheFileNameGenerator(new Md5FileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.LIFO)
						.memoryCache(new LruMemoryCache(8 * 1024 * 1024))
						.diskCacheSize(50 * 1024 * 1024).threadPoolSize(3)
						.build();
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.init(config);
				imageLoader.displayImage(memberImage, iv_user_icon, options);
			}

			// 性别
			gender = member.getGender();
			// Only the codes male and female map to a label; any other or empty gender leaves
			// tv_sex with its layout text.
			if (!TextUtils.isEmpty(gender) && gender.equals("male")) {
				tv_sex.setText(getString(R.string.user_info_nan));
			} else if (!TextUtils.isEmpty(gender) && gender.equals("female")) {
				tv_sex.setText(getString(R.string.user_info_nv));
			}
			// 昵称
			name = member.getName();
			if (!TextUtils.isEmpty(name)) {
				tv_nickname.setText(name);
			} else {
				// Without a nickname, the login name is shown if it is shorter than 26 characters,
				// otherwise the Weixin nickname from LoginControllor; getUserName() must not be
				// null here.
				if (member.getUserName().length() < 26) {
					tv_nickname.setText(member.getUserName());
				} else {
					tv_nickname.setText(LoginControllor.getWeixinNickName());
				}
			}
			// 生日
			birthday = member.getBirthday();
			if (!TextUtils.isEmpty(birthday)) {
				tv_birthday.setText(birthday);
			} else {
				// The not-set label shown for a missing birthday is mapped back to null in
				// submitData.
				String weisehzhi = getString(R.string.weisehzhi);
				tv_birthday.setText(weisehzhi);
			}
			// 手机号
			mobile = member.getUserName();

			// In English mode the raw login name is shown first; the branches below may overwrite
			// it.
			if (Constant.isEnglish) {
				tv_phone_number.setText(mobile);
			}

			// With loginType 1, any non-empty login name counts as bound. A name longer than 20
			// characters is shown as empty and also stored empty in mobile.
			if (Constant.loginType == 1) {
				if (!TextUtils.isEmpty(mobile)) {
					if (mobile.length() > 20) {
						mobile = "";
					}
					iv_number.setVisibility(View.GONE);
					tv_number_empty.setVisibility(View.VISIBLE);
					tv_phone_number.setText(mobile);
				}
			} else {
				// Otherwise the login name counts as bound when it is a mobile number, an English
				// mobile number or an email. In any other case the row becomes clickable and shows
				// the unbind label, which the click handler and submitData both test for by
				// equality.
				if (IsMobile.isMobileNO(mobile)) {
					if (!TextUtils.isEmpty(mobile)) {
						if (mobile.length() > 20) {
							mobile = "";
						}
						iv_number.setVisibility(View.GONE);
						tv_number_empty.setVisibility(View.VISIBLE);
						tv_phone_number.setText(mobile);
					}
				} else if
						(IsMobile.isEnglishMobileNO(mobile)
						|| IsMobile.isEmail(mobile)) {
					iv_number.setVisibility(View.GONE);
					tv_number_empty.setVisibility(View.VISIBLE);
					tv_phone_number.setText(mobile);
				} else {
					ll_phone_number.setOnClickListener(this);
					tv_number_empty.setVisibility(View.GONE);
					iv_number.setVisibility(View.VISIBLE);
					tv_phone_number
							.setText(getString(R.string.ftj_user_info_unbind));
				}
			}

			// 邮箱
			email = member.getEmail();
			// An empty email shows the unbind label, which submitData maps back to null.
			if (!TextUtils.isEmpty(email)) {
				tv_email.setText(email);
			} else {
				tv_email.setText(getString(R.string.ftj_user_info_unbind));
			}
		}
	}

	private ImageView iv_email;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_alter_head_portrait:
			new UploadIconDialog(this,
					new UploadIconDialog.OnOptionClickedListener() {
						@Override
						public void getFromCamera() {// 拍照
							// 6.0获得拍照权限
							if (Build.VERSION.SDK_INT >= 23) {
								int checkSelfPermissionCAMERA = checkSelfPermission(Manifest.permission.CAMERA);
								if (checkSelfPermissionCAMERA != PackageManager.PERMISSION_GRANTED) {
									requestPermissions(
											new String[]{Manifest.permission.CAMERA},
											REQUEST_CODE_FROM_ALBUM);
									return;
								}
							}

							// ACTION_IMAGE_CAPTURE is sent without an output URI, so the camera
							// returns a small bitmap in the data extra, which getImageFromData
							// handles in its uri == null branch.
							String state = Environment.getExternalStorageState();
							if (state.equals(Environment.MEDIA_MOUNTED)) {
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// Any failure to start the capture activity, such as no camera app
								// being present, is caught and shown as a toast.
								try {
									startActivityForResult(intent,
											REQUEST_CODE_FROM_CAMEIA);
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(FtjUserInfoActivity.this,
											"没有摄像设备", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(
										getApplicationContext(),
										getString(R.string.user_info_sdkabukeyong),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void chooseFromAlbum() {// 从相册中选择
							// The picker returns a content URI, which is handled by the URI branch
							// of getImageFromData.
							Intent pickIntent = new Intent(
									Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(pickIntent,
									REQUEST_CODE_FROM_ALBUM);
						}
					}).show();
			break;
		case R.id.ll_nickname:
			// Tag 1 makes the input dialog act as the nickname editor.
			setNickNameDialog(getString(R.string.dialog_shezhinicheng), 1);
			break;
		case R.id.ll_sex:
			// The dialog passes the chosen label text, which submitData maps back to male or
			// female; a label matching neither leaves gender unchanged.
			new ChooseSexDialog(this, new ChooseSexDialog.OnChoosedListener() {
				@Override
				public void onChoosedSex(String sex) {
					tv_sex.setText(sex);
					submitData();
				}
			}).show();
			break;
		case R.id.ll_birthday:
			alertChooseDateDialog();
			break;
		case R.id.ll_phone_number:
			// Opens the binding screen only while the row shows the unbind label; a bound number
			// is not editable here.
			String strBingJiaShouJi = tv_phone_number.getText().toString()
					.trim();
			if (strBingJiaShouJi.equals(getString(R.string.ftj_user_info_unbind))) {
				startActivity(new Intent(FtjUserInfoActivity.this,
						BandingPhoneNumberActivity.class));
			}
			break;
		case R.id.ll_bind_weChat:
			// Fetches the secret from the server. The response parser then sets the Weixin config,
			// requests permissions and asks the share SDK for the user's platform info, whose
			// result arrives in umAuthListener.
			HcyHttpClient.getSecret(new HcyHttpResponseHandler(null) {
				@Override
				protected Object contentParse(String data) {
					JSONObject parseObject = JSON.parseObject(data);
					String strSecret = parseObject.getString("secret");
					PlatformConfig.setWeixin("WECHAT_APP_ID", strSecret);
					// 6.0需要动态获得权限
					shengQingQuanXian();
					mShareAPI = UMShareAPI.get(FtjUserInfoActivity.this);
					mShareAPI.getPlatformInfo(FtjUserInfoActivity.this,
							SHARE_MEDIA.WEIXIN, umAuthListener);
					// Returning null gives the handler no model; the work here is done only for
					// its side effects.
					return null;
				}
			});
			break;
		case R.id.ll_bind_email:
			// Tag 2 makes the input dialog validate and set the email instead of the nickname.
			setNickNameDialog("设置邮箱", 2);
			break;

		default:
			break;
		}
	}

	private UMShareAPI mShareAPI;

	/**
	 * Callbacks for the Weixin platform-info request. onComplete only shows the unionid from the
	 * returned map in a toast and does not store it.
	 */
	UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
			String strID = "";
			strID = data.get("unionid");
			Toast.makeText(FtjUserInfoActivity.this, "===id===="+strID, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(FtjUserInfoActivity.this,
					getString(R.string.login_authorization_failure),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(FtjUserInfoActivity.this,
					getString(R.string.login_authorization_cancel),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};

	/**
	 * 6.0申请权限
	 */
	private void shengQingQuanXian() {
		// On API 23 and above, requests a fixed list of permissions with request code 123 through
		// ActivityCompat. The request is asynchronous, so the caller goes on to getPlatformInfo
		// without waiting for the answer.
		if (Build.VERSION.SDK_INT >= 23) {
			String[] PERMISSIONS_STORAGE = {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.CALL_PHONE,
					Manifest.permission.READ_LOGS,
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.SET_DEBUG_APP,
					Manifest.permission.SYSTEM_ALERT_WINDOW,
					Manifest.permission.GET_ACCOUNTS,
					Manifest.permission.WRITE_APN_SETTINGS };
			ActivityCompat.requestPermissions(FtjUserInfoActivity.this,
					PERMISSIONS_STORAGE, 123);
		}
	}

	/**
	 * 提交用户资料
	 */
	private void submitData() {
		// The gender code is derived from the label text; if tv_sex matches neither label, gender
		// keeps its earlier value.
		if (this.tv_sex.getText().toString().equals(getString(R.string.user_info_nan))) {
			this.gender = "male";
		} else if (this.tv_sex.getText().toString().equals(getString(R.string.user_info_nv))) {
			this.gender = "female";
		}
		this.name = this.tv_nickname.getText().toString();
		this.birthday = this.tv_birthday.getText().toString();
		// Values are read back from the views. A phone or email text that is empty or made only of
		// spaces becomes null in the next step rather than being sent as "".
		this.mobile = this.tv_phone_number.getText().toString();
		this.email = this.tv_email.getText().toString();
		// Blank text becomes null for every optional field. The mobile and email checks run before
		// the unbind-label checks, so neither an empty string nor the label reaches the server.
		if (mobile != null && TextUtils.isEmpty(mobile.trim())) {
			mobile = null;
		}
		if (email != null && TextUtils.isEmpty(email.trim())) {
			email = null;
		}

		// The "unbound" label is not sent as the address or the mobile number.
		if (getString(R.string.ftj_user_info_unbind).equals(email)) {
			email = null;
		}
		if (getString(R.string.ftj_user_info_unbind).equals(mobile)) {
			mobile = null;
		}

		if (name != null && TextUtils.isEmpty(name.trim())) {
			name = null;
		}
		if (birthday != null && TextUtils.isEmpty(birthday.trim())) {
			birthday = null;
		}
		// The not-set birthday label from getDefaultData is likewise mapped back to null.
		String weisehzhi = getString(R.string.weisehzhi);
		if (weisehzhi.equals(birthday)) {
			birthday = null;
		}
		// Sends all fields at once, with memberImage kept from the load or the last upload. The
		// literal "" and 1 arguments are passed unchanged on every call, here and in
		// uploadUserIcon.
		this.userManager.updateMemberInfo(this.memberImage, this.gender,
				this.name, this.mobile, "", "", "", 1, "", "", this.birthday,
				this.email, this.abstractDefaultHttpHandler);
	}

	/**
	 * Shared success handler for both kinds of profile update. It shows a success toast and stores
	 * the returned Member as the login member, so the next onResume displays the server's version;
	 * the model must be a Member or the cast fails.
	 */
	private AbstractDefaultHttpHandlerCallback abstractDefaultHttpHandler = new AbstractDefaultHttpHandlerCallback(
			this) {
		@Override
		protected void onResponseSuccess(Object model) {
			ToastUtil.invokeShortTimeToast(FtjUserInfoActivity.this,
					getString(R.string.user_info_gerenxinxigxcg));
			LoginControllor.setLoginMember((Member) model);
		}
	};

	/**
	 * 修改昵称或邮箱
	 */
	private void setNickNameDialog(String hintStr, final int tag) {
		// Builds a one-field input dialog used for both the nickname (tag 1) and the email (tag
		// 2). hintStr only sets the hint; the field starts empty.
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_utils_input, null);
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);

		TextView tv_input_title = (TextView) view
				.findViewById(R.id.tv_input_title);
		final EditText et_input = (EditText) view.findViewById(R.id.et_input);
		TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

		SpannableString spannableString = new SpannableString(hintStr);
		et_input.setHint(spannableString);
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String inputStr = et_input.getText().toString().trim();
				// An invalid email closes the input dialog and opens a one-button message dialog,
				// so the typed text is lost and the user must tap the row again.
				if (tag == 2) {//设置邮箱
					if(IsMobile.isEmail(inputStr)){
						tv_email.setText(inputStr);
						submitData();
						dialog.dismiss();
					}else {
						dialog.dismiss();
						DialogUtils.setDialogOneBtn(FtjUserInfoActivity.this,"请输入正确的邮箱",null);
					}
				} else {//设置昵称
					// An empty or whitespace-only nickname closes the dialog without any update.
					if(!TextUtils.isEmpty(inputStr)){
						tv_nickname.setText(inputStr);
						submitData();
					}
					dialog.dismiss();
				}
			}
		});

		dialog.show();

	}

	/**
	 * 弹出选择时间对话框
	 */
	private void alertChooseDateDialog() {
		// The picker opens on today's date from Calendar, while the bounds below use the strings
		// parsed in getDefaultData at the last resume.
		Calendar instance = Calendar.getInstance();
		int yearNow = instance.get(Calendar.YEAR);
		int monthNow = instance.get(Calendar.MONTH);
		int dayNow = instance.get(Calendar.DAY_OF_MONTH);

		new DatePickerDialog(this,
				DatePickerDialog.THEME_HOLO_LIGHT,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						try {
							// Accepts only dates up to today: an earlier year, or the current year
							// with an earlier month, or the current month with a day up to today.
							// Each accepted date is written as yyyy-MM-dd, with monthOfYear being
							// 0-based and month and day zero-padded below 10. For example, year
							// 1990, monthOfYear 2 and day 5 give 1990-03-05.
							if (year < Integer.parseInt(strYearNow)) {// 比现在小
								if (((monthOfYear + 1) >= 10)) {
									if (dayOfMonth >= 10) {
										tv_birthday.setText(year + "-"
												+ (monthOfYear + 1) + "-"
												+ dayOfMonth);
									} else {
										tv_birthday.setText(year + "-"
												+ (monthOfYear + 1) + "-0"
												+ dayOfMonth);
									}
								} else {
									if (dayOfMonth >= 10) {
										tv_birthday.setText(year + "-0"
												+ (monthOfYear + 1) + "-"
												+ dayOfMonth);
									} else {
										tv_birthday.setText(year + "-0"
												+ (monthOfYear + 1) + "-0"
												+ dayOfMonth);
									}
								}
							} else if (year == Integer.parseInt(strYearNow)) {// 年数等于现在
								if ((monthOfYear + 1) < Integer
										.parseInt(strMouthNow)) {
									if ((monthOfYear + 1) >= 10) {
										if (dayOfMonth >= 10) {
											tv_birthday.setText(year + "-"
													+ (monthOfYear + 1) + "-"
													+ dayOfMonth);
										} else {
											tv_birthday.setText(year + "-"
													+ (monthOfYear + 1) + "-0"
													+ dayOfMonth);
										}
									} else {
										if (dayOfMonth >= 10) {
											tv_birthday.setText(year + "-0"
													+ (monthOfYear + 1) + "-"
													+ dayOfMonth);
										} else {
											tv_birthday.setText(year + "-0"
													+ (monthOfYear + 1) + "-0"
													+ dayOfMonth);
										}
									}
								} else if (monthOfYear + 1 == Integer
										.parseInt(strMouthNow)) {
									if (dayOfMonth < Integer
											.parseInt(strDayNow)) {
										if ((monthOfYear + 1) >= 10) {
											if (dayOfMonth >= 10) {
												tv_birthday.setText(year + "-"
														+ (monthOfYear + 1)
														+ "-" + dayOfMonth);
											} else {
												tv_birthday.setText(year + "-"
														+ (monthOfYear + 1)
														+ "-0" + dayOfMonth);
											}
										} else {
											if (dayOfMonth >= 10) {
												tv_birthday.setText(year + "-0"
														+ (monthOfYear + 1)
														+ "-" + dayOfMonth);
											} else {
												tv_birthday.setText(year + "-0"
														+ (monthOfYear + 1)
														+ "-0" + dayOfMonth);
											}
										}
									} else if (dayOfMonth == Integer
											.parseInt(strDayNow)) {
										if ((monthOfYear + 1) >= 10) {
											if (dayOfMonth >= 10) {
												tv_birthday.setText(year + "-"
														+ (monthOfYear + 1)
														+ "-" + dayOfMonth);
											} else {
												tv_birthday.setText(year + "-"
														+ (monthOfYear + 1)
														+ "-0" + dayOfMonth);
											}
										} else {
											if (dayOfMonth >= 10) {
												tv_birthday.setText(year + "-0"
														+ (monthOfYear + 1)
														+ "-" + dayOfMonth);
											} else {
												tv_birthday.setText(year + "-0"
														+ (monthOfYear + 1)
														+ "-0" + dayOfMonth);
											}
										}
									} else {
										// A future date only shows a warning and leaves
										// tv_birthday unchanged.
										setWarning();
									}
								} else {
									setWarning();
								}
							} else {
								setWarning();
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						// submitData runs after every choice, including rejected ones, and then
						// resends the unchanged birthday along with the other fields.
						submitData();
					}
				}, yearNow, monthNow, dayNow).show();
	}

	/**
	 * 提示无效日期
	 */
	private void setWarning() {
		ToastUtil.invokeShortTimeToast(this,
				getString(R.string.user_info_ninxuanzederqccdqrq));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		// Album and camera results both go through getImageFromData, which tells them apart by
		// whether the intent carries a URI, not by request code.
		if (requestCode == REQUEST_CODE_FROM_ALBUM && resultCode == RESULT_OK
				&& resultIntent != null) {// 相册
			getImageFromData(resultIntent);
		}
		if (requestCode == REQUEST_CODE_FROM_CAMEIA && resultCode == RESULT_OK
				&& resultIntent != null) {//相机
			getImageFromData(resultIntent);
		}
		// Every result, including those of the share SDK's own authorization screen, is forwarded
		// to UMShareAPI so that it can deliver the umAuthListener callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, resultIntent);

		super.onActivityResult(requestCode, resultCode, resultIntent);
	}

	private String path;

	/**
	 * 获取上传的头像
	 * 
	 * @param resultIntent
	 */
	private void getImageFromData(Intent resultIntent) {
		Uri uri = resultIntent.getData();

		// No URI means the camera's data extra. The bitmap is saved as a JPEG named after the
		// current time in milliseconds under SAVED_IMAGE_DIR_PATH, with the directory created
		// first, and saveImage sets path on success.
		if (uri == null) {
			Bundle extras = resultIntent.getExtras();
			if (extras != null) {
				userIconBitmap = (Bitmap) extras.get("data");
				File file = new File(Constant.SAVED_IMAGE_DIR_PATH);
				if (!file.exists()) {
					file.mkdirs();
				}
				saveImage(userIconBitmap, Constant.SAVED_IMAGE_DIR_PATH + "/"
						+ System.currentTimeMillis() + ".jpg");
			}
		} else {
			try {
				// The album image is decoded and scaled to the icon's current width for display;
				// if decoding fails, userIconBitmap keeps its earlier value.
				userIconBitmap = getThumbnail(uri, iv_user_icon.getWidth());
			} catch (IOException e1) {
				Logger.e(this.getClass().getSimpleName(), e1);
			}
			ContentResolver resolver = getContentResolver();

			// 查询图片的文件路径（'_data'列）
			Cursor cursor = resolver.query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null,
					null, null);
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			}
			cursor.close();
		}

		// 上传图片到服务器
		uploadUserIcon();
	}

	/**
	 * 保存图片到本地
	 * 
	 * @param photo
	 *            要保存的图片
	 * @param spath
	 *            图片保存路径
	 */
	private void saveImage(Bitmap photo, String spath) {
		try {
			// Writes the bitmap as a JPEG at quality 100, overwriting any existing file. path is
			// set only after the stream is flushed and closed, so a failed write leaves path
			// unchanged.
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(spath, false));
			photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			path = spath;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传用户头像
	 */
	private void uploadUserIcon() {
		// path is null until the album or camera branch sets it, e.g. when the camera picture
		// could not be saved; then nothing is uploaded.
		if (path == null) {
			return;
		}
		File file = new File(path);
		// Uploads the file as type image. On success the server's returned string becomes
		// memberImage, the new icon is shown, and a full profile update is sent.
		uploadManager.uploadFile(file, "image",
				new AbstractDefaultHttpHandlerCallback(this) {

					@Override
					protected void onResponseSuccess(Object model) {
						// The picked bitmap is shown only now, so the icon does not change when
						// the upload fails.
						if (userIconBitmap != null) {
							iv_user_icon.setImageBitmap(userIconBitmap);
						}
						memberImage = (String) model;
						// When no nickname was loaded or submitted, the displayed nickname is sent
						// instead of a blank one.
						if (name == null
								|| TextUtils.isEmpty(name.trim())) {
							FtjUserInfoActivity.this.name = FtjUserInfoActivity.this.tv_nickname
									.getText().toString().trim();
						}
						// 上传图片后，提交一下资料
						userManager.updateMemberInfo(memberImage, gender, name,
								mobile, "", "", "", 1, "", "", birthday, email,
								abstractDefaultHttpHandler);
					}
				});
	}

	/**
	 * 从原始图片中获取Thumbnail，该方法不是很稳定，可能会导致OOM或未知错误
	 * 
	 * @param uri
	 *            图片Uri
	 * @param IV_D
	 *            实际ImageView的宽度
	 * @return 缩略图，无法读取尺寸时为null
	 * @throws IOException
	 */
	public Bitmap getThumbnail(Uri uri, int IV_D) throws IOException {
		// Decodes in two passes over two separate streams: the first reads only the bounds to get
		// the size, the second decodes the full image with a power-of-two sample size.
		InputStream input = getContentResolver().openInputStream(uri);

		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		// BitmapFactory reports -1 for dimensions it could not read, and then no thumbnail is
		// produced.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;

		int bigSize = (originalHeight > originalWidth) ? originalHeight
				: originalWidth;
		// The ratio uses integer division. A longest side of 3000 with an IV_D of 200 gives 15,
		// which getPowerOfTwoForSampleRatio turns into an inSampleSize of 8, a 375-pixel side;
		// images no larger than IV_D use 1.
		double ratio = (bigSize > IV_D) ? (bigSize / IV_D) : 1.0;

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		return bitmap;
	}

	/**
	 * 将一个为值变为2的n次方
	 * 
	 * @param ratio
	 * @return
	 */
	private int getPowerOfTwoForSampleRatio(double ratio) {
		// Rounds down to a power of two: 15.0 floors to 15, whose highest one-bit is 8. Ratios
		// below 1 floor to 0, for which 1 is returned, so the decode never gets a sample size of
		// 0.
		int k = Integer.highestOneBit((int) Math.floor(ratio));
		return k == 0 ? 1 : k;
	}

}
