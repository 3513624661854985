/*
 * Drives a home screen fragment that shows the chosen member's tasks, a service-package status
 * banner, a promotional picture, a horizontal reading list and a list of entry rows. Taps are
 * routed to assessment, prescription and message screens. initStartup creates the managers and the
 * request queue and reads the chosen child's id. initView binds the views and replays any state
 * restored in onCreate. initData, pull-to-refresh and onResume send asynchronous requests whose
 * callbacks feed handleTaskInfo, hadle_hcb_Info and handleInformation, which store their data in
 * fields shared with the save/restore pair. Several entries open only when the login member's
 * bind-card value is "1".
 */
package com.tordador.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.activity.NotifyGroupActivity;
import com.lorvanix.ky3h.activity.NotifyManagerActivity;
import com.lorvanix.ky3h.adapter.HomeAdapter;
import com.lorvanix.ky3h.bean.NotifyGroupBean;
import com.lorvanix.ky3h.bean.NotifyGroupRootBean;
import com.lorvanix.ky3h.collectdata.CDDeviceUtils;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.activity.FtjBodyQuestionActivity;
import com.tordador.activity.FtjUserInfoActivity;
import com.tordador.activity.FtjVisceraIdentityActivity;
import com.tordador.adapter.TaskAdapter;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.user.SharedPreferenceTempSave;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.voicediagnosis.BianShiActivity;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.bean.Subject;
import com.selsarix.hcyandroid.bean.Task;
import com.selsarix.hcyandroid.tabbar.healthinformation.ShowHealthInformationActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.InformationActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneClockActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneSayActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneWriteActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.WebViewActivity;
import com.selsarix.hcyandroid.util.ImageLoaderUtil;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.selsarix.hcyphone.BaseFragment;
import com.selsarix.hcyphone.adapter.IndexReadAdapter;
import com.selsarix.hcyphone.bean.IndexPicBean;
import com.selsarix.hcyphone.bean.NewInsBean;
import com.selsarix.hcyphone.main.HomeActiveDetailsActivity;
import com.selsarix.hcyphone.main.HomeManager;
import com.selsarix.hcyphone.manager.HarmonyPackageManager;
import com.selsarix.hcyphone.manager.TaskManager;
import com.selsarix.hcyphone.utils.GlideApp;
import com.selsarix.hcyphone.utils.NoVIPDialogUtils;
import com.selsarix.hcyphone.widget.ListViewInScroll;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.simcpux.Constants;

/**
 * Home screen fragment. BaseFragment calls the hooks this class fills in: initStartup, initView,
 * initData and getContentViewResource.
 */
public class FtjHomeFragment extends BaseFragment implements View.OnClickListener {

    //头像
    private ImageView mIvFamilies;
    //任务列表
    private ListViewInScroll task_list;
    //鸿彩宝视图
    private LinearLayout ll_hcb;
    //the ScrollView
    private ScrollView scrollView;
    //标题栏
    private RelativeLayout rl_title_bar_main;
    //显示当前日期
    private TextView tv_remind_time;
    //更多阅读
    private ImageView gengduoyuedu;
    //liner布局管理器
    private LinearLayoutManager linearLayoutManager;
    //阅读列表
    private RecyclerView rcv_read;
    //进入问诊
    private ImageView iv_view_write;
    //进入辨识
    private ImageView iv_view_speak;
    //进入视图
    private ImageView iv_view_click;
    //鸿彩宝背景
    private ImageView iv_hcb_bg;
    //消息入口
    private ImageView ivNewmessage;
    //鸿彩宝套餐介绍标签
    private TextView tv_package_text;
    //任务manager
    private TaskManager mTaskmanager;

    private String TAG = "FtjHomeFragment";
    /**
     * Age computed from the member's birthday in getInfoDevice. It keeps its previous value, zero
     * at first, when the birthday cannot be parsed.
     */
    private int collectAge;
    /**
     * Id of the chosen child member, read once in initStartup. It stays zero when no child is
     * chosen, and then fetch_task skips its request.
     */
    private int memberChildId;
    /**
     * Reading items currently shown. onSaveInstanceState saves them, and handleInformation
     * compares them by identity to decide whether to rebuild the adapter.
     */
    private List<HealthInformation> healthInformations;
    //鸿彩宝套餐状态
    private String harmonyPackageData;
    //鸿彩宝套餐manager
    private HarmonyPackageManager harmonyPackageManager;
    /**
     * Task list from the last response or from restored state. handle_tasks reorders it in place,
     * item taps move entries within it, and cacheTask serializes it.
     */
    private List<Task> tasks;
    private TaskAdapter taskAdapter;
    private List<IndexPicBean> indexPicBeanList;
    /**
     * Link of the last type-2 picture entry from fetch_activity. A tap on the activity picture
     * opens it only when it is non-empty.
     */
    private String indexPicBeanLink;
    private UserManager userManager;
    private IndexReadAdapter indexReadAdapter;
    private ImageView iv_activity;
    private SwipeRefreshLayout sw;
    private int day;
    //首页入口（设备、和畅提醒、通知消息）
    private HomeAdapter homeAdapter;
    //通知分组请求的队列
    private RequestQueue mQueue;

    /**
     * Restores the three fields under the same keys onSaveInstanceState writes, so initView can
     * render them before any network response arrives.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            harmonyPackageData = savedInstanceState.getString("harmonyPackageData");
            tasks = (List<Task>) (savedInstanceState).getSerializable("taskListData");
            healthInformations = savedInstanceState.getParcelableArrayList("healthInformationData");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The package JSON is saved as the raw string, and hadle_hcb_Info parses it again after a
        // restore.
        outState.putString("harmonyPackageData", harmonyPackageData);
        // These casts require the stored task list to be Serializable and the reading list to be
        // an ArrayList of Parcelable items at save time.
        outState.putSerializable("taskListData", (Serializable) tasks);
        outState.putParcelableArrayList("healthInformationData", (ArrayList<? extends Parcelable>) healthInformations);
    }

    @Override
    protected void initView(View rootView) {
        Log.d(TAG, "initView: ");
        mIvFamilies = (ImageView) rootView.findViewById(R.id.iv_families);

        scrollView = (ScrollView) rootView.findViewById(R.id.parent_scroll_view);
        //标题栏
        rl_title_bar_main = (RelativeLayout) rootView.findViewById(R.id.include);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        iv_hcb_bg = (ImageView) rootView.findViewById(R.id.iv_hcb_bg);
        ivNewmessage = (ImageView) rootView.findViewById(R.id.iv_newmessage);
        // The package background is made focusable and takes focus as the screen opens. The
        // reading and entry lists are set non-focusable below.
        iv_hcb_bg.setFocusable(true);
        iv_hcb_bg.setFocusableInTouchMode(true);
        iv_hcb_bg.requestFocus();


        //鸿彩宝套餐介绍标签
        ll_hcb = (LinearLayout) rootView.findViewById(R.id.ll_hcb);
        tv_package_text = (TextView) rootView.findViewById(R.id.tv_package_text);

        //活动图片
        iv_activity = (ImageView) rootView.findViewById(R.id.iv_activity);

        // 默认显示当前的日期
        tv_remind_time = (TextView) rootView.findViewById(R.id.tv_remind_time);

        // The pattern gives year-month-day in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前时间
        String date = simpleDateFormat.format(new java.util.Date());
        tv_remind_time.setText(date);

        //任务列表
        task_list = (ListViewInScroll) rootView.findViewById(R.id.task_list);
        gengduoyuedu = (ImageView) rootView.findViewById(R.id.gengduoyuedu);
        rcv_read = (RecyclerView) rootView.findViewById(R.id.rcv_read);
        rcv_read.setFocusable(false);
        // liner布局管理器
        linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置为横向布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        rcv_read.setLayoutManager(linearLayoutManager);

        //首页入口：设备与服务、和畅服务包、和畅提醒、通知消息
        RecyclerView rcv_home = (RecyclerView) rootView.findViewById(R.id.rcv_home);
        rcv_home.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the entry list moves with the outer ScrollView instead of
        // scrolling on its own.
        rcv_home.setNestedScrollingEnabled(false);
        rcv_home.setFocusable(false);
        // The entry adapter starts with no data. refreshRemind, refreshHCPackage and
        // refreshNotifyNumber fill it later from tasks, package data and the unread group count.
        homeAdapter = new HomeAdapter(getActivity(), null);
        rcv_home.setAdapter(homeAdapter);

        //下拉刷新
        sw = (SwipeRefreshLayout)rootView.findViewById(R.id.sw);

        // Pull-to-refresh reloads the activity picture, tasks and package, but not the reading
        // list.
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_task_hcb();
            }
        });



        //初始化布局ui
        iv_view_write = (ImageView) rootView.findViewById(R.id.iv_view_write);
        iv_view_speak = (ImageView) rootView.findViewById(R.id.iv_view_speak);
        iv_view_click = (ImageView) rootView.findViewById(R.id.iv_view_click);

        //布局的点击事件
        ll_hcb.setOnClickListener(this);
        iv_activity.setOnClickListener(this);
        iv_view_write.setOnClickListener(this);
        iv_view_speak.setOnClickListener(this);
        iv_view_click.setOnClickListener(this);
        gengduoyuedu.setOnClickListener(this);
        mIvFamilies.setOnClickListener(this);
        ivNewmessage.setOnClickListener(this);

        //获取设备信息
        getInfoDevice();

        // Replays data restored in onCreate. On a first start these fields are still null, so the
        // requests from initData fill the views instead.
        if (tasks != null && tasks.size() > 0) {
            handleTaskInfo(tasks);
        }
        if (!TextUtils.isEmpty(harmonyPackageData)) {
            hadle_hcb_Info(harmonyPackageData);
        }


        if (healthInformations != null && healthInformations.size() > 0) {
            handleInformation(healthInformations);
        }
    }

    /**
     * 获取设备信息
     */
    private void getInfoDevice() {
        // All steps share one try, so a missing login member or chosen child only prints a stack
        // trace and skips both reports.
        try {
            //常驻设备环境
            Member member = LoginControllor.getLoginMember();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // A birthday that is null or not in year-month-day form throws here. The exception
                // is printed and collectAge is left unchanged.
                collectAge = getAge(sdf.parse(member.getBirthday()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gender code sent in the report: 1 for "male", 2 for "female", and 0 for anything
            // else, including an empty value.
            int gender = 0;
            if (!TextUtils.isEmpty(member.getGender())) {
                if (member.getGender().equals("male")) {
                    gender = 1;
                } else if (member.getGender().equals("female")) {
                    gender = 2;
                }

            }

            //获取键空设备信息
            CDRequestUtils.getInfo(getActivity(), getActivity(), member.getId() + "", LoginControllor.getChoosedChildMember().getId() + "", gender, member.getBirthday(), "1", "", member.getBindCard());
            // The device report pairs the member and child ids with brand, model, screen,
            // operator, this network state and the OS version.
            String networkType = CDDeviceUtils.getNetworkState(getActivity());
            //设备环境信息触发埋点上报
            CDRequestUtils.getDevice(member.getId() + "", LoginControllor.getChoosedChildMember().getId() + "", CDDeviceUtils.getDeviceBrand(), CDDeviceUtils.getDeviceModel(), "Android", CDDeviceUtils.getScreenDisplay(getActivity()), CDDeviceUtils.getOperatorType(getActivity()), networkType, CDDeviceUtils.getDeviceAndroidVersion(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param birthDay
     * @return through the birthDay to get the age
     * @throws Exception
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        // The current year, month and day are read before cal is moved to the birthday, because
        // setTime overwrites them.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Age starts as the difference in years and drops by one when this year's birthday has not
        // come yet: either an earlier month, or the same month with an earlier day. Example: a
        // difference of 34 years, same month, today's day 10 and birth day 15 gives 33; today's
        // day 20 gives 34. Both months are zero-based Calendar values, so the comparison holds.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }
        return age;
    }

    @Override
    protected void initStartup() {
        Log.d(TAG, "initStartup: ");
        // Creates the task and package managers and the Volley queue. The fetch methods and
        // onResume use them, so this must run before any request is sent.
        mTaskmanager = new TaskManager();
        harmonyPackageManager = new HarmonyPackageManager();
        mQueue = Volley.newRequestQueue(getActivity());
        // The chosen child is read only here, so a later change of child does not reach
        // memberChildId from this method.
        if (LoginControllor.getChoosedChildMember() != null) {
            memberChildId = LoginControllor.getChoosedChildMember().getId();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Sends the picture, task, reading and package requests one after another without waiting
        // for each other. Reading is requested with useCache false, so this path always goes to
        // the network.
        Log.d(TAG, "initData: ");
        // 获取入口图片数据
        fetch_activity();
        //获取任务数据
        fetch_task();
        //获取阅读数据
        fetch_recommend_read(false);
        //获取鸿彩宝数据
        fetch_hcb_package();
    }


    @Override
    public void onClick(View v) {
        // Each entry tap records a start time under its own key before navigating. The package,
        // activity, avatar and message taps record none.
        switch (v.getId()) {
            case R.id.iv_view_click:
                // 进入视图
                //埋点 一点通开始单击
                SpUtils.put(getActivity(), "oneClickStartTime", System.currentTimeMillis());
                /**
                 *判断 是否点击过 进入视图点击
                 */
                String oneClick = SharedPreferenceUtil.getOneClock();
                /**
                 * 判断用户是否第一次进入“进入视图
                 */
                if (oneClick != null && oneClick.equals("true")) {
                    // When the stored flag is the text "true", the tap opens the one-click screen.
                    // Otherwise, including when nothing is stored, it opens the body questionnaire
                    // with category TZBS.
                    startActivity(new Intent(getActivity(), OneClockActivity.class));
                } else {
                    Intent bodyShowIntent = new Intent(getActivity(), FtjBodyQuestionActivity.class);
                    bodyShowIntent.putExtra("title", getString(R.string.home_physical_identification));
                    bodyShowIntent.putExtra("categorySn", "TZBS");
                    startActivity(bodyShowIntent);
                }
                break;
            case R.id.iv_view_speak:
                //进入辨识
                // 埋点 ，点击开始一说录音入口
                SpUtils.put(getActivity(), "oneSpeakStartTime", System.currentTimeMillis());

                Member user = LoginControllor.getLoginMember();

                // The speaking and writing entries require the bind-card value "1". Any other
                // value, including null, shows the no-VIP dialog instead.
                if (user.getBindCard() != null && user.getBindCard().equals("1")) {

                    String oneSay = SharedPreferenceUtil.getOneSay();
                    /**
                     * 判断用户是否第一次进入“进入辨识”
                     */
                    if (oneSay != null && oneSay.equals("true")) {
                        startActivity(new Intent(getActivity(), OneSayActivity.class));
                    } else {
                        Intent gotoBianshi = new Intent(getActivity(), BianShiActivity.class);
                        // Stores tagMassage as 1 before opening the recognition screen, the same
                        // as the yishuo task path does.
                        SpUtils.put(getActivity(), "tagMassage", 1);
                        startActivity(gotoBianshi);
                    }
                } else {
                    NoVIPDialogUtils.showNoVIP(getActivity());
                }


                break;
            case R.id.iv_view_write:
                //进入问诊
                //埋点 一诊开始体质问诊入口
                SpUtils.put(getActivity(), "oneWriteStartTime", System.currentTimeMillis());

                Member user1 = LoginControllor.getLoginMember();

                if (user1.getBindCard() != null && user1.getBindCard().equals("1")) {
                    String oneWrite = SharedPreferenceUtil.getOneWrite();
                    /**
                     * 判断是否第一次进入“进入问诊”
                     */
                    if (oneWrite != null && oneWrite.equals("true")) {
                        startActivity(new Intent(getActivity(), OneWriteActivity.class));

                    } else {
                        Intent gotoWenzhen = new Intent(getActivity(), FtjVisceraIdentityActivity.class);
                        startActivity(gotoWenzhen);
                    }
                } else {
                    NoVIPDialogUtils.showNoVIP(getActivity());
                }


                break;
            case R.id.gengduoyuedu:
                //更多阅读
                SpUtils.put(getActivity(), "tuijianyueduStartTime", System.currentTimeMillis());

                startActivity(new Intent(getActivity(), InformationActivity.class));
                break;
            case R.id.ll_hcb:
                //进入鸿彩宝介绍页面
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.main_harmony_package));
                // The web view screen opens the package introduction by this path.
                intent.putExtra("type", "/member/service/home/1/");
                startActivity(intent);
                break;
            case R.id.iv_activity:
                // Without a link from fetch_activity, the tap does nothing.
                if (!TextUtils.isEmpty(indexPicBeanLink)) {
                    Intent intent1 = new Intent(getActivity(), HomeActiveDetailsActivity.class);
                    intent1.putExtra("indexLink", indexPicBeanLink);
                    startActivity(intent1);
                }
                break;
            case  R.id.iv_families:
                startActivity(new Intent(getActivity(), FtjUserInfoActivity.class));
                break;
            case R.id.iv_newmessage:
                startActivity(new Intent(getActivity(), NotifyManagerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status bar color whenever the fragment becomes visible after being
        // hidden.
        if (!hidden) {
            set_status_bar_color(R.color.new_title_bar_bg);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the queue created in initStartup so pending group requests do not deliver to a
        // torn-down view.
        mQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        set_status_bar_color(R.color.new_title_bar_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads tasks and package. When Constants.needRefesh is set, the same pair
        // is requested once more, and a successful task response clears that flag.
        set_status_bar_color(R.color.new_title_bar_bg);
        refresh_task_hcb2();
        if (Constants.needRefesh) {
            refresh_task_hcb2();
        }
        //铃铛：有未读消息的分组数
        mQueue.add(NotifyGroupActivity.groupsRequest(new Response.Listener<NotifyGroupRootBean>() {
            @Override
            public void onResponse(NotifyGroupRootBean groups) {
                // Counts the groups whose status is "1"; a null body or null data gives zero. No
                // error listener is passed, so a failed request leaves the badge as it was.
                int unread = 0;
                if (groups != null && groups.getData() != null) {
                    for (NotifyGroupBean group : groups.getData()) {
                        if ("1".equals(group.getStatus())) {
                            unread++;
                        }
                    }
                }
                homeAdapter.refreshNotifyNumber(unread);
            }
        }, null));

        /**
         * 设置头像
         */
        Member member = LoginControllor.getLoginMember();
        // The avatar is loaded only for a non-null, non-empty image value. The same main_family
        // drawable is passed for all three fallback slots.
        if (member != null){
            String tImage = member.getMemberImage();
            if (tImage != null && !tImage.equals("")) {
                ImageLoaderUtil.displayImage(getContext(), mIvFamilies, tImage, R.drawable.main_family, R.drawable.main_family, R.drawable.main_family);
            }
        }

    }

    //刷新鸿彩宝体质任务
    private void refresh_task_hcb() {
        //  刷新入口图片
        fetch_activity();
        //刷新任务
        fetch_task();
        //刷新鸿彩宝
        fetch_hcb_package();
        // The spinner is turned off as soon as the requests are sent. Their responses arrive later
        // through the callbacks.
        sw.setRefreshing(false);
    }
    /**
     * Same as the swipe refresh but without the activity picture. onResume uses this one.
     */
    private void refresh_task_hcb2() {
        //刷新任务
        fetch_task();
        //刷新鸿彩宝
        fetch_hcb_package();
        sw.setRefreshing(false);
    }

    /**
     * 设置鸿彩宝视图的隐藏和显示
     */
    private void show_hide_hcb_view() {
        // Only ever shows the package background and banner, and paints the title bar a fixed
        // blue. Nothing in this method hides them.
        iv_hcb_bg.setVisibility(View.VISIBLE);
        ll_hcb.setVisibility(View.VISIBLE);
        rl_title_bar_main.setBackgroundColor(Color.parseColor("#4FADEA"));
        set_status_bar_color(R.color.new_title_bar_bg);
    }

    /**
     * 设置系统状态栏颜色
     *
     * @param resourceId
     */
    private void set_status_bar_color(int resourceId) {
        // On API 23 and later, the light-status-bar flag asks for dark status icons, and
        // layout-fullscreen lets content draw under the status bar. Older versions only get the
        // color.
        StatusBarUtils.setWindowStatusBarColor(getActivity(), resourceId);
        // 设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    private void fetch_activity() {
        // The picture list is requested only while the field is still null. Once a non-null
        // response has been stored, later refreshes skip the request, even if that list was empty.
        if (indexPicBeanList == null) {
            new HomeManager().getIndexPic(new AbstractDefaultHttpHandlerCallback(getActivity()) {
                @Override
                protected void onResponseSuccess(Object result) {
                    indexPicBeanList = (List<IndexPicBean>) result;
                    if (indexPicBeanList != null && indexPicBeanList.size() > 0) {
                        for (int i = 0; i < indexPicBeanList.size(); i++) {
                            IndexPicBean indexPicBean = indexPicBeanList.get(i);
                            // Only type-2 entries are used, and only while the fragment is
                            // attached. With several type-2 entries, the last one decides the link
                            // and the image.
                            if (indexPicBean.getType() == 2 && getActivity() != null) {
                                String urlName = indexPicBean.getPicurl();
                                // The link is stored before the emptiness checks, so it is kept
                                // even when the entry is then hidden for lacking a picture.
                                indexPicBeanLink = indexPicBean.getLink();
                                if (!TextUtils.isEmpty(indexPicBeanLink) && !TextUtils.isEmpty(urlName)) {
                                    try {
                                        // An exception thrown while starting the Glide load is
                                        // printed, and the view is still made visible.
                                        GlideApp.with(getActivity())
                                                .load("http://images.example/healthlm" + indexPicBean.getPicurl())
                                                .placeholder(com.telink.R.color.white)
                                                .into(iv_activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    iv_activity.setVisibility(View.VISIBLE);
                                } else {
                                    iv_activity.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                }
            });

        }
    }

    /**
     * 获取任务数据
     */
    private void fetch_task() {
        // The whole request is skipped while memberChildId is zero.
        if (memberChildId != 0) {
            mTaskmanager.getUserTask_ftj(memberChildId, new AbstractDefaultHttpHandlerCallback(getActivity()) {
                @Override
                protected void onResponseSuccess(Object result) {

                    // Clears the flag onResume checks, replaces the task list with the response,
                    // renders it, then caches it with cache set to true.
                    Constants.needRefesh = false;

                    tasks = (List<Task>) result;

                    handleTaskInfo(tasks);
                    //缓存获取到的  新的任务 列表
                    cacheTask(true);

                }
            });
        }

    }

    /**
     * 处理任务数据
     *
     * @param tasks
     */
    private void handleTaskInfo(final List<Task> tasks) {
        // A null list does nothing. The task adapter is created once and reused, and handle_tasks
        // reorders the list before it is handed to both the task adapter and the entry adapter's
        // reminder row.
        if (tasks != null) {
            if (taskAdapter == null) {
                taskAdapter = new TaskAdapter(getActivity());

            }
            task_list.setAdapter(taskAdapter);
            handle_tasks(tasks);
            taskAdapter.setTasks(tasks);
            homeAdapter.refreshRemind(tasks);
            // The click listener is replaced on every call and captures this call's list, so
            // positions index into that list.
            task_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final Task task = tasks.get(position);
                    String type = task.getType();
                    // Dispatches by task type string. An unknown type opens nothing but still goes
                    // through the done marking and reordering below.
                    if ("yizhan".equals(type)) {
                        /**
                         * 运动处方
                         */

                        Member member = LoginControllor.getLoginMember();
                        // Of the prescription types, only the sport prescription checks the bind
                        // card. Music, ear and massage prescriptions open for any member.
                        if (member.getBindCard() != null && member.getBindCard().equals("1")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", getString2(R.string.home_sport_prescription));
                            // All four prescription entries share one web path and differ only in
                            // fangType; the sport one also passes the task's advice.
                            intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                            intent.putExtra("fangType", "yizhan");
                            intent.putExtra("advice", task.getAdvice());
                            startActivity(intent);
                        } else {
                            NoVIPDialogUtils.showNoVIP(getActivity());
                        }

                    } else if ("yiting".equals(type)) {

                        /**
                         * 音乐处方
                         */

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", getString2(R.string.home_music_prescription));
                        intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                        intent.putExtra("fangType", "yiting");
                        startActivity(intent);

                    } else if ("yidai".equals(type)) {
                        /**
                         * 耳穴处方
                         */

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", getString2(R.string.home_ear_prescription));
                        intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                        intent.putExtra("fangType", "yidai");
                        startActivity(intent);

                    } else if ("yishuo".equals(type)) {
                        /**
                         * 跳转到一说 辨识
                         */

                        Member member = LoginControllor.getLoginMember();
                        if (member.getBindCard() != null && member.getBindCard().equals("1")) {
                            String oneSay = SharedPreferenceUtil.getOneSay();
                            if (oneSay != null && oneSay.equals("true")) {
                                Intent intent = new Intent(getActivity(), OneSayActivity.class);
                                startActivity(intent);
                            } else {
                                Intent gotoBianshi = new Intent(getActivity(), BianShiActivity.class);
                                SpUtils.put(getActivity(), "tagMassage", 1);
                                startActivity(gotoBianshi);
                            }
                        } else {
                            NoVIPDialogUtils.showNoVIP(getActivity());
                        }
                    } else if ("yixie".equals(type)) {
                        /**
                         * 跳转到一写 问诊
                         */
                        Member member = LoginControllor.getLoginMember();
                        if (member.getBindCard() != null && member.getBindCard().equals("1")) {
                            String oneWrite = SharedPreferenceUtil.getOneWrite();
                            if (oneWrite != null && oneWrite.equals("true")) {
                                Intent intent = new Intent(getActivity(), OneWriteActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), FtjVisceraIdentityActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            NoVIPDialogUtils.showNoVIP(getActivity());
                        }

                    } else if ("yidian".equals(type)) {
                        /**
                         * 跳转到一点 体质辨识
                         */
                        String oneClick = SharedPreferenceUtil.getOneClock();
                        if (oneClick != null && oneClick.equals("true")) {
                            Intent intent = new Intent(getActivity(), OneClockActivity.class);
                            startActivity(intent);
                        } else {
                            Intent gotoBodyShow = new Intent(getActivity(), FtjBodyQuestionActivity.class);
                            gotoBodyShow.putExtra("title", getString2(R.string.home_physical_identification));
                            gotoBodyShow.putExtra("categorySn", "TZBS");
                            startActivity(gotoBodyShow);
                        }
                    } else if ("yitui".equals(type)) {
                        /**
                         * 梳经捋络推拿处方
                         */

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.combing_meridian_massage_prescription));
                        intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                        intent.putExtra("fangType", "yitui");

                        startActivity(intent);

                    }

                    // An undone task is marked through the task manager, and the boolean it
                    // returns decides whether cacheTask writes the list again.
                    if (!task.isDone()) {
                        //本地缓存 任务
                        cacheTask(mTaskmanager.markDone(getActivity(), memberChildId, task));
                    }

                    // For bound-card members, a task that now reports done is moved to the end of
                    // the list. Example: tapping A in [A, B, C] gives [B, C, A].
                    Member member = LoginControllor.getLoginMember();
                    if (member.getBindCard() != null && member.getBindCard().equals("1")) {
                        if (task.isDone()) {
                            tasks.remove(task);
                            tasks.add(task);
                        }
                    }
                    taskAdapter.notifyDataSetChanged();
                }
            });

            // 循环取出运动处方名称和五音种类
            for (Task task : tasks) {
                // YUNDONG_SHI ends up holding the subject name of the last sport task in the list
                // that has a non-empty subject name.
                if ("yizhan".equals(task.getType())) {
                    Subject subject = task.getSubject();
                    if (subject != null && !TextUtils.isEmpty(subject.getName())) {
                        Constants.YUNDONG_SHI = subject.getName();
                    }
                }

                Subject subject = task.getSubject();
                // Every task with a subject is checked, but wuyintype takes a name only while it
                // still holds the text "null". The first such task in list order sets it, and
                // later calls keep that value.
                if (subject != null && FtjConstant.wuyintype.equals("null")) {
                    FtjConstant.wuyintype = subject.getName();
                }

            }
        }
    }



    /**
     * 排列顺序
     */
    private void handle_tasks(List<Task> tasks) {
        // Moves done tasks to the end in their original order, but drops done tasks of type
        // yishuo, yixie and yidian (ignoring case) entirely. The list passed in is changed in
        // place. Example: [A done yizhan, B done yishuo, C undone] becomes [C, A].
        List<Task> taskList1 = new ArrayList<>();
        for (Task task : tasks) {
            if (task.isDone()) {
                taskList1.add(task);
            }
        }
        tasks.removeAll(taskList1);
        Iterator<Task> iterator = taskList1.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            if ("yishuo".equalsIgnoreCase(task.getType()) || "yixie".equalsIgnoreCase(task.getType())
                    || "yidian".equalsIgnoreCase(task.getType())) {
                iterator.remove();
            }
        }
        tasks.addAll(taskList1);

    }

    /**
     * 获取阅读数据
     */
    private void fetch_recommend_read(boolean useCache) {
        //获取缓存的资讯时间
        Long userInfo_date = SharedPreferenceTempSave.getLong("info_date");
        //获取当前时间
        long currentTimeMillis = System.currentTimeMillis();
        //当前时间-资讯缓存时间
        long dateTime = (currentTimeMillis - userInfo_date) / 3600 / 24;
        // The gap between now and the stored info_date, in milliseconds, is divided by 3600 and
        // then by 24 using integer division. A result above 3 marks the cache as overdue. Example:
        // a gap of 400000 gives 111, then 4, which is overdue.
        boolean isoverdue = false;

        if (dateTime > 3) {
            isoverdue = true;
        }

        // The cached text is read only when the caller asks for it and it is not overdue. initData
        // always passes false.
        if (!isoverdue && useCache) {

            try {
                SharedPreferenceTempSave.getString("informations");
                healthInformations = JSON.parseArray(SharedPreferenceTempSave.getString("informations"), HealthInformation.class);
                handleInformation(healthInformations);
            } catch (Exception e) {
                // Any failure parsing or showing the cached text falls back to a network request
                // with useCache false, so the recursion goes at most one level deep.
                fetch_recommend_read(false);
                e.printStackTrace();
            }
        } else {

            userManager = new UserManager();
            // Requests page 1 of the information list. handleInformation stores the result in the
            // field, but nothing here writes it back under the informations key.
            userManager.getNewInformation2(getActivity(), 1, new AbstractDefaultHttpHandlerCallback(getActivity()) {
                @Override
                protected void onResponseSuccess(Object result) {
                    List<HealthInformation> informations = (List<HealthInformation>) result;
                    handleInformation(informations);
                }
            });
        }
    }

    /**
     * 处理资讯
     *
     * @param healthInformations
     */
    private void handleInformation(final List<HealthInformation> healthInformations) {
        // Ignored while detached, so late callbacks do not touch the views or the field.
        if (getActivity() != null) {
            boolean newList = healthInformations != this.healthInformations;
            this.healthInformations = healthInformations;
            // The adapter is built with each new list, so its items and item click use that list.
            // A call with the same list only notifies it.
            if (indexReadAdapter == null || newList) {
                indexReadAdapter = new IndexReadAdapter(getActivity(), healthInformations);
                rcv_read.setAdapter(indexReadAdapter);
                //给item 设置点击事件
                indexReadAdapter.setOnItemClick(new IndexReadAdapter.OnItemClick() {

                    @Override
                    public void onItem(int pos, HealthInformation information) {
                        Intent intent_info = new Intent(getActivity(), ShowHealthInformationActivity.class);
                        intent_info.putExtra("healthInformation", (Parcelable) healthInformations.get(pos));

                        startActivity(intent_info);
                    }
                });

            } else {
                indexReadAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 获取鸿彩宝套餐信息
     */
    private void fetch_hcb_package() {

        // Sent even when memberChildId is zero. The raw response string is kept in
        // harmonyPackageData for saving and is then parsed.
        harmonyPackageManager.getCurrentState(getActivity(), memberChildId, new AbstractDefaultHttpHandlerCallback(getActivity()) {
            @Override
            protected void onResponseSuccess(Object result) {
                harmonyPackageData = (String) result;
                hadle_hcb_Info(harmonyPackageData);

            }
        });
    }

    /**
     * 处理鸿彩宝
     *
     * @param harmonyPackageData
     */
    private void hadle_hcb_Info(String harmonyPackageData) {
        // Starts from a default bean, so empty data still reaches setNewCurrentState with the
        // bean's own defaults. Malformed JSON forces num 111 and an empty name, which shows the
        // no-package text.
        NewInsBean harmonyPackage = new NewInsBean();
        if (!TextUtils.isEmpty(harmonyPackageData)) {
            try {
                harmonyPackage = new Gson().fromJson(harmonyPackageData, NewInsBean.class);
            } catch (JsonSyntaxException e) {
                harmonyPackage.setName("");
                harmonyPackage.setNum(111);
            }

        }
        setNewCurrentState(harmonyPackage.getNum(), harmonyPackage.getName());
        // The entry adapter gets the raw string, not the parsed bean.
        homeAdapter.refreshHCPackage(harmonyPackageData);

    }

    /**
     * @param i    服务包状态，111 表示无服务包
     * @param name 服务包名称
     */
    public void setNewCurrentState(int i, String name) {
        // Any code other than 111 makes the banner clickable and shows it. Codes 0 to 11 set a
        // prefix, then the name, then a shared suffix. Codes 1 and 2 share a prefix, as do 3, 7
        // and 10, then 4, 8 and 11, then 6 and 9. Example: code 7 with name X shows status_3, X,
        // status. A code outside 0 to 11 leaves the previous text.
        if (i != 111) {
            if (i == 0) {
                tv_package_text.setText(getString2(R.string.home_status_1) + name + getString2(R.string.home_status));

            } else if (i == 1) {
                tv_package_text.setText(getString2(R.string.home_status_2) + name + getString2(R.string.home_status));

            } else if (i == 2) {
                tv_package_text.setText(getString2(R.string.home_status_2) + name + getString2(R.string.home_status));

            } else if (i == 3) {
                tv_package_text.setText(getString2(R.string.home_status_3) + name + getString2(R.string.home_status));

            } else if (i == 4) {
                tv_package_text.setText(getString2(R.string.home_status_4) + name + getString2(R.string.home_status));

            } else if (i == 5) {
                tv_package_text.setText(getString2(R.string.home_status_5) + name + getString2(R.string.home_status));

            } else if (i == 6) {
                tv_package_text.setText(getString2(R.string.home_status_6) + name + getString2(R.string.home_status));
            } else if (i == 7) {
                tv_package_text.setText(getString2(R.string.home_status_3) + name + getString2(R.string.home_status));

            } else if (i == 8) {
                tv_package_text.setText(getString2(R.string.home_status_4) + name + getString2(R.string.home_status));

            } else if (i == 9) {
                tv_package_text.setText(getString2(R.string.home_status_6) + name + getString2(R.string.home_status));
            } else if (i == 10) {
                tv_package_text.setText(getString2(R.string.home_status_3) + name + getString2(R.string.home_status));

            } else if (i == 11) {
                tv_package_text.setText(getString2(R.string.home_status_4) + name + getString2(R.string.home_status));

            }
            ll_hcb.setClickable(true);
            show_hide_hcb_view();


        } else {
            // For 111, the no-package text is shown and the banner is made unclickable, but only
            // while the fragment is attached.
            if (getActivity() != null) {
                show_hide_hcb_view();
                tv_package_text.setText(getString2(R.string.home_unfinish_medical));
                ll_hcb.setClickable(false);

            }
        }
    }

    private String getString2(int resId) {
        // Returns an empty string while detached, because getString needs an attached fragment.
        // Callbacks that arrive after detach then build their text without failing.
        if (getActivity() != null) {

            return getString(resId);
        }
        return "";
    }

    @Override
    protected int getContentViewResource() {
        // Layout that BaseFragment inflates and passes to initView as the root view.
        return R.layout.ftj_fragment_home;
    }

    /**
     * 缓存任务
     */
    private void cacheTask(boolean cache) {
        // Does nothing while tasks is null. The usercache flag is written in either case. The task
        // JSON, the current time and the child id are written only when cache is true, so a false
        // result leaves the earlier stored list in place.
        if (tasks != null) {
            SharedPreferenceTempSave.saveBoolean("usercache", cache);
            if (cache) {
                SharedPreferenceTempSave.saveString("task", JSON.toJSONString(tasks));
                SharedPreferenceTempSave.saveLong("date", System.currentTimeMillis());
                SharedPreferenceTempSave.saveInt("memberid", memberChildId);
            }
        }
    }
}
