/*
 * A settings screen that opens the feedback and change-password screens behind a login prompt,
 * lets the user pick one of four font scales, shows an about page, checks for an app update and
 * installs it, and logs out. An update flows from check_update to downloadapk, which queues the
 * APK with DownloadManager; DownloadChangeObserver then turns download progress into the dialog's
 * progress views, and CompleteReceiver calls installApk, which compares signatures before
 * launching the installer. The download id, the manager and the dialog views are fields shared by
 * these callbacks, so progress shows only after a download was queued and the views were captured.
 * The completion receiver is registered in initDatas and unregistered in onDestroy, while the
 * progress observer is registered only between onResume and onPause. Back, from the title bar or
 * the hardware key, returns to the main screen's profile tab instead of just finishing.
 */
package com.tordador.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.lorvanix.ky3h.collectdata.CDDateUtil;
import com.tordador.utils.DialogUtils;
import com.tordador.utils.DownloadManagerPro;
import com.tordador.utils.PackageUtils;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.Version;
import com.selsarix.hcyandroid.bodydiagnose.IntroductionActivity;
import com.selsarix.hcyandroid.callback.MyCallBack;
import com.selsarix.hcyandroid.datamanager.UpdateManager;
import com.selsarix.hcyandroid.tabbar.home.visceraidentity.AlertDialogVersion;
import com.selsarix.hcyandroid.tabbar.usercenter.ChangePasswordActivity;
import com.selsarix.hcyandroid.tabbar.usercenter.FeedbackActivity;
import com.selsarix.hcyandroid.util.AppManager;
import com.selsarix.hcyphone.MainActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public class FtjSettingActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_change_password;
    private TextView tvVersionCode;

    private static final String TAG = "FtjSettingActivity";
    private LinearLayout ll_about_us;
    private LinearLayout ll_feedback;
    private LinearLayout ll_version_update;
    private TextView tv_update;
    private RelativeLayout rl_progress;
    private ProgressBar progressBar;
    private TextView tv_progress;

    private Button bt_exit_login;
    /**
     * dialog holds the logout confirmation from setDialog; dialog1 is assigned only in the
     * optional-update branch of check_update.
     */
    private Dialog dialog, dialog1;
    private LinearLayout ll_font_size;
    private TextView tv_font_text;
    private DownloadChangeObserver downloadObserver;
    private DownloadManagerPro downloadManagerPro;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue in downloadapk. The progress observer and onDestroy both use it to
     * find the download.
     */
    private long downloadId;
    private CompleteReceiver completeReceiver;
    /**
     * Currently chosen font scale, one of 1.0f, 1.1f, 1.2f or 1.3f. The radio listener sets it
     * before confirm persists it and applies it app-wide.
     */
    private float size = 1.0f;
    private Handler handler;
    /**
     * Set when the logout report is built; it is the end time sent with that report.
     */
    private long quitTime;
    /**
     * Format for the start and quit timestamps in the logout report.
     */
    private String pattern = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ftj_setting);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.setting_shezhi), titleBarView, 1,
                new MyCallBack.OnBackClickListener() {
                    @Override
                    public void onBackClicked() {
                        toMyFragment();
                    }
                });

        ll_feedback = findViewById(R.id.ll_feedback);
        ll_about_us = findViewById(R.id.ll_about_us);
        ll_version_update = findViewById(R.id.ll_version_update);
        bt_change_password = findViewById(R.id.bt_change_password);
        bt_exit_login = findViewById(R.id.bt_exit_login);
        ll_font_size = findViewById(R.id.ll_font_size);
        tv_font_text = findViewById(R.id.tv_font_text);
        tvVersionCode = findViewById(R.id.tv_version_code);

        ll_feedback.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_version_update.setOnClickListener(this);

        bt_change_password.setOnClickListener(this);
        bt_exit_login.setOnClickListener(this);
        ll_font_size.setOnClickListener(this);

        // Two-step lookup: the "userNameSize" preference supplies a key, and the float scale
        // stored under that key is read, with 1f as the default.
        float size = (float) SpUtils.get(this, (String) SpUtils.get(this, "userNameSize", ""), 1f);
        updateFontText(size);
        // 显示app版本号
        tvVersionCode.setText("v" + PackageUtils.getVersionName(this));
    }

    /**
     * Matches the scale by exact float equality against the four literals the picker writes, so a
     * stored 1.2f sets the label to "大" and this.size to 1.2f. Any other value leaves both the
     * label and this.size unchanged.
     */
    public void updateFontText(float size) {
        if (size ==1.0f){
            tv_font_text.setText("小");
            this.size = 1.0f;
        }else if(size==1.1f){
            tv_font_text.setText("中");
            this.size = 1.1f;
        }else if(size==1.2f){
            tv_font_text.setText("大");
            this.size = 1.2f;
        }else if(size==1.3f){
            tv_font_text.setText("特大");
            this.size = 1.3f;
        }
    }

    @Override
    public void initDatas() {
        // The handler must exist before the observer is built, because the observer's constructor
        // passes this field to ContentObserver. onChange is then posted through this handler.
        handler = new Handler();
        downloadObserver = new DownloadChangeObserver();
        completeReceiver = new CompleteReceiver();
        // 注册广播
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the feedback and the password entries go through requestLogin, and the target
            // screen starts only in its onComplete callback.
            case R.id.ll_feedback:
                // 反馈
                LoginControllor.requestLogin(this, new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(FtjSettingActivity.this, FeedbackActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.bt_change_password:
                // 修改密码
                LoginControllor.requestLogin(this, new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(FtjSettingActivity.this, ChangePasswordActivity.class));
                    }
                });
                break;
            case R.id.ll_font_size:
                // 字体大小设置
                setFontSize();
                break;
            case R.id.ll_about_us:
                Intent intent = new Intent(this, IntroductionActivity.class);
                intent.putExtra("title", getString(R.string.setting_guanyu));
                // Constant.isEnglish picks which about-page address is passed to
                // IntroductionActivity.
                if (Constant.isEnglish)
                    intent.putExtra("introduceCategory", "http://content.example/article/201903/60/1.html");
                else
                    intent.putExtra("introduceCategory", "http://content.example/article/201602/60/1.html");
                startActivity(intent);
                break;
            case R.id.ll_version_update:
                // 版本更新
                check_update();
                break;
            case R.id.bt_exit_login:
                setDialog();
                break;
        }
    }

    /**
     * The dialog's radio listener writes every choice to the "fontSize" preference and to
     * this.size straight away. Confirm reads "fontSize" back, updates the label, stores the scale
     * under the per-user key and applies it. Cancel only dismisses the dialog.
     */
    private void setFontSize() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_font_size, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);

        RadioGroup rgFontSize = view.findViewById(R.id.rg_font_size);

        final RadioButton rb_xiao = (RadioButton) view.findViewById(R.id.rb_xiao);
        final RadioButton rb_zhong = (RadioButton) view.findViewById(R.id.rb_zhong);
        final RadioButton rb_da = (RadioButton) view.findViewById(R.id.rb_da);
        final RadioButton rb_teda = (RadioButton) view.findViewById(R.id.rb_teda);

        // "Small" is checked first as a fallback, so it stays checked if the stored scale matches
        // none of the four values.
        rb_xiao.setChecked(true);
        float size = (float) SpUtils.get(this, (String) SpUtils.get(this, "userNameSize", ""), 1f);
        if (size == 1f) {
            rb_xiao.setChecked(true);
        } else if (size == 1.1f) {
            rb_zhong.setChecked(true);
        } else if (size == 1.2f) {
            rb_da.setChecked(true);
        } else if (size == 1.3f) {
            rb_teda.setChecked(true);
        }


        // The listener is attached after the initial setChecked calls, so preselecting a button
        // does not write "fontSize".
        rgFontSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_xiao:// 小
                        FtjSettingActivity.this.size = 1.0f;
                        SpUtils.put(FtjSettingActivity.this, "fontSize", 1.0f);
                        break;
                    case R.id.rb_zhong:// 中
                        FtjSettingActivity.this.size = 1.1f;
                        SpUtils.put(FtjSettingActivity.this, "fontSize", 1.1f);
                        break;
                    case R.id.rb_da:// 大
                        FtjSettingActivity.this.size = 1.2f;
                        SpUtils.put(FtjSettingActivity.this, "fontSize", 1.2f);
                        break;
                    case R.id.rb_teda:// 特大
                        FtjSettingActivity.this.size = 1.3f;
                        SpUtils.put(FtjSettingActivity.this, "fontSize", 1.3f);
                        break;
                }
            }
        });


        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads back the value the radio listener just stored. updateFontText then also
                // resyncs this.size, which is the value used below.
                float size = (float) SpUtils.get(FtjSettingActivity.this, "fontSize", 1f);
                updateFontText(size);
                // Kept under the member's own key too, which the login and this label read.
                SpUtils.put(FtjSettingActivity.this, (String) SpUtils.get(FtjSettingActivity.this, "userNameSize", ""), FtjSettingActivity.this.size);
                // The application-level font scale is set after the preference, and only on
                // confirm.
                BaseApplication.setAppFontSize(FtjSettingActivity.this.size);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 检查更新
     */
    private void check_update() {
        // isUpdate reports through the callback, and the success response is cast to Version.
        // There are three outcomes: no update gives a tip dialog, a forced update gives a progress
        // dialog with the flag true, and an optional one uses false.
        new UpdateManager(this).isUpdate(new AbstractDefaultHttpHandlerCallback(this) {
            // 成功返回数据
            @Override
            protected void onResponseSuccess(Object response) {
                final Version version = (Version) response;
                // 是否更新
                if (version.getIsUpdate()) {
                    // 更新内容
                    version.getReleaseContent();
                    // 是否强制升级
                    if (version.isEnforcement()) {
                        // DialogUtils returns the dialog's views in a map keyed by name. They are
                        // copied into fields after the call, which works because the click
                        // listener reads the fields only when the button is pressed.
                        Map<String, Object> map = DialogUtils.setDialogProgressBar(FtjSettingActivity.this,
                                version.getReleaseContent(), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //更新操作
                                        rl_progress.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.VISIBLE);
                                        // The download is queued before the download count is
                                        // reported. The update text is then swapped for the
                                        // percentage view that the observer fills in.
                                        downloadapk(version.getDownurl());
                                        // 采集版本更新的次数
                                        getCollectDownload();
                                        tv_update.setVisibility(View.GONE);
                                        tv_progress.setVisibility(View.VISIBLE);
                                    }
                                });
                        progressBar = (ProgressBar) map.get("pb");
                        tv_update = (TextView) map.get("tv_dialog_update");
                        tv_progress = (TextView) map.get("tv_progress");
                        rl_progress = (RelativeLayout) map.get("rl_progress");
                    } else {
                        // The optional path also captures the dialog itself, under "dialog", so
                        // the click handler can lock it.
                        Map<String, Object> map = DialogUtils.setDialogProgressBar(FtjSettingActivity.this,
                                version.getReleaseContent(), false,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //更新操作
                                        rl_progress.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.VISIBLE);
                                        downloadapk(version.getDownurl());
                                        // 采集版本更新的次数
                                        getCollectDownload();
                                        // Once the download starts, the optional-update dialog can
                                        // no longer be dismissed with back.
                                        dialog1.setCancelable(false);
                                        tv_update.setVisibility(View.GONE);
                                        tv_progress.setVisibility(View.VISIBLE);
                                    }
                                });
                        progressBar = (ProgressBar) map.get("pb");
                        tv_update = (TextView) map.get("tv_dialog_update");
                        tv_progress = (TextView) map.get("tv_progress");
                        dialog1 = (Dialog) map.get("dialog");
                        rl_progress = (RelativeLayout) map.get("rl_progress");
                    }
                } else {
                    // No update is available, so a tip dialog is shown that closes on an outside
                    // touch.
                    Dialog alertDialog = new AlertDialogVersion(FtjSettingActivity.this).
                            createAlartDialog(getString(R.string.tips_version), "");
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(true);
                    return;
                }
            }
        });
    }

    /**
     *  采集版本更新的次数
     */
    private void getCollectDownload() {
        // Reports the member id, the chosen child id, "1", the app version name and the current
        // time. It needs both a logged-in member and a chosen child member, and the numeric ids
        // become strings by concatenation.
        String downloadTime = CDDateUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        CDRequestUtils.getDownload(LoginControllor.getLoginMember().getId() + "", LoginControllor.getChoosedChildMember().getId() + "",
                "1", PackageUtils.getVersionName(this), downloadTime,
                "");
    }

    /**
     * The logout confirmation can't be cancelled with back or an outside touch, so only its two
     * buttons close it.
     */
    public void setDialog() {
        dialog = new Dialog(this, R.style.dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        dialog.setContentView(layout);

        TextView tvCancel = layout.findViewById(R.id.tvCancel);
        TextView tvConfirm = layout.findViewById(R.id.tvConfirm);
        TextView tvTips = layout.findViewById(R.id.tvTips);
        tvTips.setText(getString(R.string.setting_querenzhuxiao));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出登录采集
                getCollectAccess();

                // 退出登录
                LoginControllor.logout();
                // The access report reads the login member's ids, so it is built before logout is
                // called.
                dialog.dismiss();

                // Every tracked activity is closed before the login screen for the current
                // language starts, so the task is left holding only that screen.
                AppManager.getInstance().finishAllActivity();
                if (Constant.isEnglish) {
                    startActivity(new Intent(FtjSettingActivity.this, EnglishLoginActivity.class));
                } else {
                    startActivity(new Intent(FtjSettingActivity.this, FtjLoginActivity.class));
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * 退出登录采集
     */
    private void getCollectAccess() {
        // The start time comes from the "startTime" preference, defaulting to 0L. Both times are
        // formatted with pattern and sent along with the channel.
        long startTime = ((long) SpUtils.get(this, "startTime", 0L));
        // 当前时间
        quitTime = System.currentTimeMillis();

        // 格式化开始与退出时间
        String startDateString = CDDateUtil.getDateToString(startTime, pattern);
        String quitDateString = CDDateUtil.getDateToString(quitTime, pattern);

        CDRequestUtils.getStart(this,this, LoginControllor.getLoginMember().getId() + "",
                LoginControllor.getChoosedChildMember().getId() + "", "1", getChannel(),
                startDateString, quitDateString, "1", "");
    }

    // 获取当前app渠道
    private String getChannel() {
        // Reads the "CHANNEL" meta-data entry of this app's manifest, and returns an empty string
        // if the package lookup throws NameNotFoundException.
        ApplicationInfo info;
        try {
            info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            String channel = info.metaData.getString("CHANNEL");
            Log.d("channel", "getChannel: "+channel);
            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share SDK so its callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes the update text unclickable so the same download can't be queued twice from the
     * dialog. It then makes sure Downloads/HCY exists and removes any earlier hcy.apk, so the path
     * installApk later checks holds only the new download.
     */
    private void downloadapk(String downloadUrl) {

        tv_update.setClickable(false);
        File tmpFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HCY");
        if (!tmpFile.exists() || !tmpFile.isDirectory()) {
            tmpFile.mkdirs();
        }

        File file = new File(tmpFile, "hcy.apk");
        if (file.exists()) {
            file.delete();
        }

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // Since Android 10 the download must go below a standard public directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "HCY/hcy.apk");
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Runs each time the download provider reports a change under CONTENT_URI. It treats element 0
     * as bytes so far and element 1 as the total: 3,000,000 of 12,000,000 gives 0.25, so the bar
     * is set to 25 and the text reads "25% ". Any exception is printed and that update is skipped.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {

            try {
                // Built lazily because downloadManager is assigned only when downloadapk runs.
                if (downloadManagerPro == null) {
                    downloadManagerPro = new DownloadManagerPro(downloadManager);
                }

                int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
                float progress = (float) bytesAndStatus[0] / bytesAndStatus[1];
                int j = (int) (progress * 100);
                progressBar.setProgress((int) (progress * 100));
                // %n adds a line separator after the percent sign.
                tv_progress.setText(String.format("%d%% %n", j));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Responds to each download-complete broadcast it receives by calling installApk, which checks
     * the file on disk itself.
     */
    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            installApk();
        }
    }

    /**
     * Rebuilds the same Downloads/HCY/hcy.apk path that downloadapk used. On Android 7.0 and later
     * it needs the file to exist and uses a FileProvider content URI with a read grant. On earlier
     * versions it passes a file URI in a new task.
     */
    private void installApk() {
        //下载完成，开始安装
        Intent install = new Intent(Intent.ACTION_VIEW);
        File tmpFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HCY");
        if (!tmpFile.exists() || !tmpFile.isDirectory()) {
            tmpFile.mkdirs();
        }
        File file = new File(tmpFile, "hcy.apk");
        boolean existsApk = file.exists();
        // An APK that exists but whose signatures differ from this app's stops the install here.
        if (existsApk && !hasAppSignature(file)) {
            return;
        }

        // This file URI is used only below Android 7.0; later versions replace it.
        Uri uri = Uri.withAppendedPath(Uri.fromFile(tmpFile), "hcy.apk");
        //7.0 版本处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判断文件是否存在
            if (!existsApk) {
                return;
            }
            // The authority string must match the FileProvider declared in the manifest, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(this, "com.lorvanix.ky3h.fileProvider", file);


            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, "application/vnd.android.package-archive");

        } else {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(install);
        // This screen closes once the installer is launched, which also runs onDestroy; the
        // finished download is left for the installer.
        downloadManager = null;
        finish();
    }

    /**
     * Reads the archive's signatures and returns false if there are none. Otherwise Arrays.equals
     * needs the same count, the same order and equal elements as this installed app's signatures.
     * A missing package also yields false.
     */
    private boolean hasAppSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Receiver removal and the download cleanup share one try block, so a failure in either is
        // printed and the later steps still run.
        super.onDestroy();
        try {
            //取消注册广播
            unregisterReceiver(completeReceiver);
            // downloadManager is non-null only if a download was queued and installApk has not
            // run.
            if (downloadManager != null) {
                downloadManager.remove(downloadId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        DialogUtils.dismissDialog();

        // 我的界面访问
        long myFragmentStartTime = ((long) SpUtils.get(this, "myFragmentStartTime", 0L));
        // Sends a visit report with code "46" and the stored "myFragmentStartTime", defaulting to
        // 0L.
        CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "46", myFragmentStartTime,
                PackageUtils.getVersionName(this), "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With notifyForDescendants set to true, changes under any child URI also reach the
        // observer. It is registered only while the screen is resumed.
        getContentResolver().registerContentObserver(
                DownloadManagerPro.CONTENT_URI, true,
                downloadObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(downloadObserver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and goes to the profile tab. Every other key falls through to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                toMyFragment();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First broadcasts to the main screen that the profile tab should be shown. It then brings
     * MainActivity forward with CLEAR_TOP and SINGLE_TOP, so an existing instance lower in the
     * task receives the intent and the activities above it are closed.
     */
    public void toMyFragment() {
        Intent intentMyFragment = new Intent("com.selsarix.hcyandroid.tabbar.intent.action.MyFragmentBroadcast");
        intentMyFragment.putExtra("MyFragment", "myFrag");
        sendBroadcast(intentMyFragment);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
