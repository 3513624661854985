/*
 * Shows a member's health archive as a list of dated report rows, with a right-side drawer of
 * filter buttons that switches between the combined list, the latest reports, quarterly cards,
 * single report kinds, case records, uploaded reports and web pages of measurement history. The
 * current filter lives in tag and the page in pageNumber; onClick, refesh, loadMore and
 * loadChangeMember pick a manager request from them, and each successful response goes through a
 * parse method that clears or extends archivesItems, the list the adapter shows. Parse methods
 * insert a date header row whenever the day changes, and each row's itemYype later decides what
 * onItemClick opens. Taps open report pages, case details, uploaded reports or cached ECG files,
 * and a missing ECG file is downloaded on a worker thread and opened through the handler.
 * Arguments passed to getInstance can preselect a filter for the next onResume.
 */
package com.selsarix.hcyandroid.tabbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.activity.ReportListDetailActivity;
import com.tordador.activity.UploadReportActivity;
import com.tordador.bean.ReportListBean;
import com.tordador.manager.CaseReportManager;
import com.tordador.utils.PackageUtils;
import com.galmenix.activity.ViewDetailAct;
import com.galmenix.android.sdk.HHDoctor;
import com.galmenix.bean.MemberInfoBean;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.message.MessageManager;
import com.selsarix.android.hcy.report.AcricheNewBean;
import com.selsarix.android.hcy.report.ArchivesBean;
import com.selsarix.android.hcy.report.Case;
import com.selsarix.android.hcy.report.CaseManager;
import com.selsarix.android.hcy.report.QuaterReport;
import com.selsarix.android.hcy.report.RecordManager;
import com.selsarix.android.hcy.report.Report;
import com.selsarix.android.hcy.report.RiskManager;
import com.selsarix.android.hcy.user.HhUserManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.ArchivesItem;
import com.selsarix.hcyandroid.bean.ECGReport;
import com.selsarix.hcyandroid.bean.VisceraIdentityResult;
import com.selsarix.hcyandroid.tabbar.archives.ECGReviewActivity;
import com.selsarix.hcyandroid.tabbar.archives.ReportInfoActivity;
import com.selsarix.hcyandroid.tabbar.usercenter.ArchivesBaogaoAdapter;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyandroid.util.WebViewUtil;
import com.selsarix.hcyandroid.view.LoadMoreListView;
import com.selsarix.hcyphone.utils.NoVIPDialogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 健康档案
 */
public class ArchivesFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Bundle key under which getInstance reads otherReport.
     */
    private static final String OTHER_REPORT = "otherReport";
    /**
     * Bundle key for the member child id read by getInstance; a missing key yields 0, which makes
     * initData fall back to the chosen child member.
     */
    public static final String CHILD_ID_BUNDLE_NAME = "memberChildId";
    /**
     * Image that opens the right filter drawer; it is hidden while the drawer is open and shown
     * again in onDrawerClosed.
     */
    private ImageView toorbar;
    private DrawerLayout dl;
    private LinearLayout right_layout;
    private TextView tv_queding;
    /**
     * Paged list showing archivesItems through archivesBaogaoAdapter; rl_no_data is its empty
     * view, and loadUrl hides the list while a measurement-history page is shown.
     */
    private LoadMoreListView lv_bao_gao;
    private List<Report> reportList;
    private List<ECGReport> reportECGRList;
    private List<VisceraIdentityResult> reportVisceraList;
    private List<Case> caseList;
    private List<ArchivesBean> archivesBeanList;
    /**
     * Container of wv_report; only loadUrl makes it visible, and the list filters hide it again.
     */
    private LinearLayout report_web_view;
    private WebView wv_report;
    /**
     * Current filter key, set by onClick, initData and onResume. loadMore, refesh,
     * loadChangeMember and onItemClick all switch on it, so a new filter value needs a case in
     * each of them to load, page or react to taps.
     */
    private String tag;
    /**
     * One-based page index for the paged requests; every filter change, refresh and member change
     * sets it back to 1, and loadMore increments it.
     */
    private int pageNumber;
    private RelativeLayout rl_no_data;
    private RadioButton rb_all, rb_new, rb_meridian, rb_body, rb_viscera, rb_ECG, rb_blood_pressure, rb_SPO2H, rb_blood,
            rb_temperature, rb_breath, rb_quarterly, rb_case,rb_upload_report,rb_report_list;
    /**
     * Drawer button last checked by onClick. It starts as clickedRB2, a detached RadioButton whose
     * id is View.NO_ID, so it never matches a real button and stands for "nothing selected".
     */
    private RadioButton clickedRB,clickedRB2;
    /**
     * The thirteen filter buttons that initRbGroup wires to this class's onClick; rb_upload_report
     * and rb_report_list are wired on their own but reach the same onClick.
     */
    private List<RadioButton> rbGroup;
    private String otherReport = "";
    private String title = "";
    /**
     * Id of the member whose archive is shown. onResume, onHiddenChanged, refesh and
     * loadChangeMember re-read it from LoginControllor.getChoosedChildMember, so a value from
     * getInstance lasts only until then.
     */
    private int memberChildId = 0;
    private int newMemberChildId = 0;
    private int jump = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArchivesBaogaoAdapter archivesBaogaoAdapter;
    /**
     * The row list shared with the adapter. Each parse method either clears it or appends to it
     * and then returns this same object, which the callers pass to setMyList. onItemClick indexes
     * it by list position. Rows use itemYype 0 for quarterly cards, 1 for date headers, 2 for
     * reports and 4 for case records.
     */
    private List<ArchivesItem> archivesItems;
    /**
     * Set when a paged request returns an empty page; while it is true loadMore fetches nothing.
     * Filter changes and refesh clear it.
     */
    private boolean noMore = false;
    /**
     * Message code the download thread sends to handler once an ECG file has been saved.
     */
    private final int LOAD_MESSAGE = 1020;
    /**
     * Extra key under which the ECG file name is handed to ECGReviewActivity.
     */
    public final String ECG_FILE_BUNDLE_NAME = "ecgFileName";
    /**
     * Sub-folder under Constant.BASE_PATH where ECG files are looked up by EGCItemJump and
     * newEGCItemJump and saved by dowmLoadECGPath.
     */
    public final String ECG_FILE_PATH = "/ECG";
    /**
     * Last history type passed to loadUrl or loadUrl2. The code pairs 30 with blood pressure, 20
     * with the "xy" oxygen button, 60 with "blood", 40 with "tw" temperature and 50 with breath.
     */
    int dataType;
    /**
     * Empty until a getMemberInfo call made for a case row succeeds; it then holds that row's
     * medic record id, and being non-empty lets later case taps skip the member-info request.
     */
    private String hhuid;
    private RecordManager recordManager;
    private RiskManager riskManager;
    private CaseManager caseManager;
    private CaseReportManager caseReportManager;
    private List<ReportListBean> reportListBeanList;
    /**
     * Last response of the "new" filter, one bean holding the latest report of each kind.
     */
    private AcricheNewBean acricheNewBean;
    private HhUserManager hhUserManager;
    private ProgressBar progressBar;
    private TextView tv_upload;
    private MessageManager messageManager = new MessageManager();

    /**
     * Reads the launch arguments. A non-empty "tag" sets fresh, so the next onResume selects that
     * filter through refeshByTag. memberChildId from here only reaches initData's first load when
     * this runs before onCreate, since onResume replaces it with the chosen child member. Missing
     * keys give null strings and 0 ints.
     */
    public void getInstance(Bundle bundle) {

        otherReport = bundle.getString(OTHER_REPORT);
        memberChildId = bundle.getInt(CHILD_ID_BUNDLE_NAME, 0);
        jump = bundle.getInt("jump", 0);
        title = bundle.getString("title");
        jianceTag = bundle.getString("tag");
        if(!TextUtils.isEmpty(jianceTag)){
            fresh = true;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The first load starts here, before onCreateView; its callback writes into
     * archivesBaogaoAdapter, which onCreateView creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * When the fragment is shown again the status bar colour and member id are reset, but the list
     * is not reloaded, so it keeps the rows of the previous member until a filter tap or refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
            memberChildId = LoginControllor.getChoosedChildMember().getId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so later requests use the member chosen elsewhere; the list
        // itself is not reloaded here.
        memberChildId = LoginControllor.getChoosedChildMember().getId();
        // fresh is consumed once: tag takes jianceTag, refeshByTag checks the matching drawer
        // button and opens its history page, and the flag clears so later resumes keep the user's
        // current filter.
        if(fresh){
            tag = jianceTag;
            refeshByTag(tag);
            fresh = false;
        }

        StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
    }

    /**
     * Sets up state for the first load. tag, pageNumber and archivesItems are set before
     * getAllReport because its request and callback read them; the other managers and lists are
     * created after it, since that first request only uses recordManager.
     */
    private void initData() {
        CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "12", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
        recordManager = new RecordManager();
        tag = "all";
        pageNumber = 1;
        archivesItems = new ArrayList<>();
        // A non-zero id from getInstance wins; otherwise the currently chosen child member is
        // used.
        if (memberChildId == 0) {
            memberChildId = LoginControllor.getChoosedChildMember().getId();
        }
        getAllReport();
        riskManager = new RiskManager();
        caseManager = new CaseManager();
        caseReportManager = new CaseReportManager();
        reportVisceraList = new ArrayList<>();
        reportECGRList = new ArrayList<>();
        reportList = new ArrayList<>();
        hhUserManager = new HhUserManager();
        archivesBeanList = new ArrayList<>();
    }

    //new
    private void getNewReport() {

        // Requests the "new" filter with the "JLBS" type. The response is a single AcricheNewBean,
        // and parseNewData with true replaces every row. The empty view is reattached and the list
        // invalidated on success and on both error paths, but the error paths do not clear the
        // rows, so the previous ones stay visible.
        recordManager.getReportListByTag(memberChildId, tag, "JLBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
            @Override
            protected void onResponseSuccess(Object datas) {
                acricheNewBean = (AcricheNewBean) datas;
                archivesItems = parseNewData(acricheNewBean, true);
                archivesBaogaoAdapter.setMyList(archivesItems);
                lv_bao_gao.setEmptyView(rl_no_data);
                lv_bao_gao.invalidate();
                lv_bao_gao.postInvalidate();
            }

            @Override
            protected void onResponseError(int code, String msg) {
                super.onResponseError(code, msg);
                lv_bao_gao.setEmptyView(rl_no_data);
                lv_bao_gao.invalidate();
                lv_bao_gao.postInvalidate();
            }

            @Override
            protected void onHttpError(int statuCode) {
                super.onHttpError(statuCode);
                lv_bao_gao.setEmptyView(rl_no_data);
                lv_bao_gao.invalidate();
                lv_bao_gao.postInvalidate();
            }
        });
    }

    //all
    public void getAllReport() {
        // Loads the combined list for the current tag and page, which initData sets to "all" and
        // 1. An empty response clears the rows, a non-empty one replaces them through
        // parseAllArchiveBean, and an HTTP error also clears them; onResponseError is not
        // overridden, so a server error leaves the rows as they were.
        recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
            @Override
            protected void onResponseSuccess(Object datas) {

                archivesBeanList = (List<ArchivesBean>) datas;
                if (archivesBeanList.size() == 0) {
                    archivesItems.clear();
                    archivesBaogaoAdapter.setMyList(archivesItems);
                } else {
                    archivesItems = parseAllArchiveBean(archivesBeanList, true);
                    archivesBaogaoAdapter.setMyList(archivesItems);
                }
            }
            @Override
            protected void onHttpError(int statuCode) {
                super.onHttpError(statuCode);
                archivesItems.clear();
                archivesBaogaoAdapter.setMyList(archivesItems);
            }
        });
    }

    /**
     * Builds one quarterly card row (itemYype 0) for parseNewData and parseAllArchiveBean. The
     * year is passed twice to the quarter's format string. A quarter outside 1 to 4 yields a card
     * with only yearNum set and no text, background or quarter number.
     */
    private ArchivesItem initQuaterReport(String year, int quater) {
        ArchivesItem itemOne = new ArchivesItem(0);
        itemOne.setYearNum(year);

        if (quater == 1) {
            itemOne.setQuarter(getResources().getString(R.string.quater_report_one));
            itemOne.setYear(String.format(getResources().getString(R.string.quater_report_one_year), year, year));
            itemOne.setBackgroundId(R.drawable.bg_quater_report_one);
            itemOne.setQuaterNum("1");

        } else if (quater == 2) {
            itemOne.setQuarter(getResources().getString(R.string.quater_report_two));
            itemOne.setYear(String.format(getResources().getString(R.string.quater_report_two_year), year, year));
            itemOne.setBackgroundId(R.drawable.bg_quater_report_two);
            itemOne.setQuaterNum("2");

        } else if (quater == 3) {
            itemOne.setQuarter(getResources().getString(R.string.quater_report_three));
            itemOne.setYear(String.format(getResources().getString(R.string.quater_report_three_year), year, year));
            itemOne.setBackgroundId(R.drawable.bg_quater_report_three);
            itemOne.setQuaterNum("3");

        } else if (quater == 4) {
            itemOne.setQuarter(getResources().getString(R.string.quater_report_four));
            itemOne.setYear(String.format(getResources().getString(R.string.quater_report_four_year), year, year));
            itemOne.setBackgroundId(R.drawable.bg_quater_report_four);
            itemOne.setQuaterNum("4");
        }

        return itemOne;
    }


    /**
     * Inflates the layout, wires the drawer buttons, the list, pull-to-refresh and the drawer, and
     * returns the view; rows arrive later through the callbacks started in initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup ViewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.archives_fragment, ViewGroup, false);
        TitleBarView titleBarView = new TitleBarView();
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getString2(R.string.archives_frag_jiankangdangan));
        tv_upload = view.findViewById(R.id.tv_upload);
        tv_upload.setTextColor(Color.parseColor("#1e82d2"));
        tv_upload.setText(getActivity().getString(R.string.archives_rightdraw_upload_report));
        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the time the upload screen is opened under "uploadReportStartTime" before
                // UploadReportActivity starts.
                SpUtils.put(getActivity(),"uploadReportStartTime",System.currentTimeMillis());
                Intent openCameraIntent = new Intent(getActivity(), UploadReportActivity.class);
                startActivity(openCameraIntent);
            }
        });


        // A fresh RadioButton that is never added to the layout serves as the "nothing selected"
        // value of clickedRB; onClick falls back to it when the active button is tapped again.
        clickedRB2 = new RadioButton(getActivity());
        clickedRB = clickedRB2;
        rb_new = (RadioButton) view.findViewById(R.id.rb_new);
        rb_meridian = (RadioButton) view.findViewById(R.id.rb_meridian);
        rb_body = (RadioButton) view.findViewById(R.id.rb_body);
        rb_viscera = (RadioButton) view.findViewById(R.id.rb_viscera);
        rb_ECG = (RadioButton) view.findViewById(R.id.rb_ECG);
        rb_blood_pressure = (RadioButton) view.findViewById(R.id.rb_blood_pressure);
        rb_SPO2H = (RadioButton) view.findViewById(R.id.rb_SPO2H);
        rb_blood = (RadioButton) view.findViewById(R.id.rb_blood);
        rb_temperature = (RadioButton) view.findViewById(R.id.rb_temperature);
        rb_breath = (RadioButton) view.findViewById(R.id.rb_breath);
        rb_quarterly = (RadioButton) view.findViewById(R.id.rb_quarterly);
        rb_case = (RadioButton) view.findViewById(R.id.rb_case);
        rb_all = (RadioButton) view.findViewById(R.id.rb_all);
        // Matches the "all" tag that initData already loads, so the drawer opens with the combined
        // list marked.
        rb_all.setChecked(true);
        view.findViewById(R.id.in_web_view);
        rb_upload_report = view.findViewById(R.id.rb_upload_report);
        // These two buttons are not in rbGroup but use the same onClick, which tracks them in
        // clickedRB like any filter.
        rb_upload_report.setOnClickListener(this);
        rb_report_list = view.findViewById(R.id.rb_report_list);
        rb_report_list.setOnClickListener(this);

        rbGroup = new ArrayList<>(12);
        rbGroup.add(rb_new);
        rbGroup.add(rb_meridian);
        rbGroup.add(rb_body);
        rbGroup.add(rb_viscera);
        rbGroup.add(rb_ECG);
        rbGroup.add(rb_blood_pressure);
        rbGroup.add(rb_SPO2H);
        rbGroup.add(rb_blood);
        rbGroup.add(rb_temperature);
        rbGroup.add(rb_breath);
        rbGroup.add(rb_quarterly);
        rbGroup.add(rb_case);
        rbGroup.add(rb_all);
        // Every button in rbGroup routes its taps to onClick, which chooses the request by view
        // id.
        initRbGroup();

        dl = (DrawerLayout) view.findViewById(R.id.right_drawer);
        toorbar = (ImageView) view.findViewById(R.id.iv_toorbal);
        right_layout = (LinearLayout) view.findViewById(R.id.right_layout);
        tv_queding = (TextView) view.findViewById(R.id.tv_queding);
        lv_bao_gao = (LoadMoreListView) view.findViewById(R.id.lv_bao_gao);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sw);
        // A pull always goes to refesh, which reloads page 1 of the current tag only for the list
        // filters it handles.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refesh();
            }
        });

        report_web_view = (LinearLayout) view.findViewById(R.id.report_web_view);
        // Hidden at start because the first filter is a list; only the history filters show it.
        report_web_view.setVisibility(View.GONE);
        progressBar = view.findViewById(R.id.progressbar);
        wv_report = (WebView) view.findViewById(R.id.wv_report);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        // The adapter gets its rows only through setMyList, always with archivesItems itself, so
        // that list and the adapter's data stay the same object for onItemClick's position lookup.
        archivesBaogaoAdapter = new ArchivesBaogaoAdapter(getActivity());
        lv_bao_gao.setAdapter(archivesBaogaoAdapter);
        lv_bao_gao.setEmptyView(rl_no_data);
        lv_bao_gao.setOnItemClickListener(this);
        // Fired when the list is scrolled to its end; loadMore fetches the next page for the
        // current tag.
        lv_bao_gao.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onloadMore() {
                loadMore();
            }
        });

        dl.setDrawerShadow(R.drawable.bg2_d_an, GravityCompat.END);
        // Locked closed so the drawer cannot be swiped open; toorbar opens it, onDrawerOpened
        // unlocks it so it can be swiped shut, and onDrawerClosed locks it again.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dl.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Runs on open, when rb_body has been laid out, since autoSplitText measures
                // against the button's current width; the wrapped text is set only in English
                // mode.
                if (Constant.isEnglish){
                    CharSequence charSequence = autoSplitText(rb_body);
                    rb_body.setText(charSequence);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Restores the opener that the toorbar click hid.
                toorbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        toorbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer only if it is closed and hides the opener until onDrawerClosed
                // shows it again.
                if (!dl.isDrawerOpen(right_layout)) {
                    dl.openDrawer(right_layout);
                    toorbar.setVisibility(View.INVISIBLE);
                }
            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeRightLayout();
            }
        });

        return view;
    }

    /**
     * Safe to call when the drawer is already closed; onClick calls it after every filter tap.
     */
    private void closeRightLayout() {
        if (dl.isDrawerOpen(right_layout)) {
            dl.closeDrawer(right_layout);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // pageNumber grows on every call, including while noMore is set; the next filter change or
        // refresh puts it back to 1.
        pageNumber++;
        if (!noMore) {

            // Maps the tag to a loader index. Only indexes 0 to 5 have a request below; the
            // history tags map to 6 to 10, and "new", "quaterly" and "report_list" have no entry
            // and stay at -1, so for all of these nothing is fetched.
            int i = -1;
            switch (tag) {
                case "all":
                    i = 0;
                    break;
                case "body":
                    i = 1;
                    break;
                case "rate":
                    i = 2;
                    break;
                case "meridian":
                    i = 3;
                    break;
                case "viscera":
                    i = 4;
                    break;
                case "case":
                    i = 5;
                    break;
                case "blood_pressure":
                    i = 6;
                    break;
                case "blood":
                    i = 7;
                    break;
                case "breath":
                    i = 8;
                    break;
                case "xy":
                    i = 9;
                    break;
                case "tw":
                    i = 10;
                    break;
            }

            switch (i) {
                case 0:
                    // Each paged loader passes false to its parse method, so rows are appended to
                    // archivesItems; the case list has no pages and is reloaded whole. An empty
                    // page sets noMore, and later calls fetch nothing until a filter change or
                    // refresh clears it.
                    recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                        @Override
                        protected void onResponseSuccess(Object datas) {
                            archivesBeanList = (List<ArchivesBean>) datas;
                            if (archivesBeanList.size() == 0) {
                                noMore = true;
                            } else {
                                archivesItems = parseAllArchiveBean(archivesBeanList, false);
                                archivesBaogaoAdapter.setMyList(archivesItems);
                            }
                        }

                    });
                    break;
                // "body" pages use the "TZBS" type and parseData, which labels the rows as body
                // reports because tag is "body".
                case 1:
                    recordManager.getReportListByTag(memberChildId, tag, "TZBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                        @Override
                        protected void onResponseSuccess(Object datas) {
                            reportList = (List<Report>) datas;
                            if (reportList.size() == 0) {
                                noMore = true;
                            } else {
                                archivesItems = parseData(reportList, false);
                                archivesBaogaoAdapter.setMyList(archivesItems);
                            }
                        }

                    });
                    break;
                // "rate" holds ECG rows; each carries the file path and upload-failure data that
                // EGCItemJump uses when tapped.
                case 2:
                    recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                        @Override
                        protected void onResponseSuccess(Object datas) {
                            reportECGRList = (List<ECGReport>) datas;
                            if (reportECGRList.size() == 0) {
                                noMore = true;
                            } else {
                                archivesItems = parseECGRData(reportECGRList, false);
                                archivesBaogaoAdapter.setMyList(archivesItems);
                            }

                        }
                    });
                    break;
                // "meridian" pages use the "JLBS" type; parseData gives these rows the meridian
                // label.
                case 3:
                    recordManager.getReportListByTag(memberChildId, tag, "JLBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                        @Override
                        protected void onResponseSuccess(Object datas) {
                            reportList = (List<Report>) datas;
                            if (reportList.size() == 0) {
                                noMore = true;
                            } else {
                                archivesItems = parseData(reportList, false);
                                archivesBaogaoAdapter.setMyList(archivesItems);
                            }
                        }
                    });
                    break;
                case 4:
                    // The viscera list comes from riskManager, which takes the member id and page
                    // as strings.
                    riskManager.getIdentityReportList(memberChildId + "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {

                        @Override
                        protected void onResponseSuccess(Object datas) {

                            reportVisceraList = (List<VisceraIdentityResult>) datas;
                            if (reportVisceraList.size() == 0) {
                                noMore = true;
                            } else {
                                archivesItems = parseVisceraData(reportVisceraList, false);
                                archivesBaogaoAdapter.setMyList(archivesItems);
                            }
                        }
                    });
                    break;
                case 5:
                    caseManager.getCaseList(memberChildId, new AbstractDefaultHttpHandlerCallback(getActivity()) {

                        @Override
                        protected void onResponseSuccess(Object datas) {
                            caseList = (List<Case>) datas;
                            if (caseList.size() == 0) {
                                noMore = true;
                            } else {
                                archivesItems = parseCaseData(caseList, true);
                                archivesBaogaoAdapter.setMyList(archivesItems);
                            }
                        }
                    });
                    break;
            }

        }
        // Runs at once after the request is started, not when it finishes, so the list's loading
        // state ends before new rows arrive.
        lv_bao_gao.setLoadCompleted();
    }

    /**
     * Pull-to-refresh: re-reads the member and reloads page 1 of the current tag. Unlike the
     * filter taps, an empty response here leaves the old rows in place, except for "all", which
     * clears them. History tags reload nothing, and "quaterly" and "report_list" have no case at
     * all.
     */
    private void refesh() {
        memberChildId = LoginControllor.getChoosedChildMember().getId();
        pageNumber = 1;

        switch (tag) {
            case "all":
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "", "1", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {

                        archivesBeanList = (List<ArchivesBean>) datas;
                        if (archivesBeanList.size() == 0) {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseAllArchiveBean(archivesBeanList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            // getNewReport reads pageNumber, which was set to 1 just above.
            case "new":
                noMore = false;
                getNewReport();
                break;
            case "body":
                noMore = false;
                // The page is passed as the literal "1", matching the pageNumber reset above.
                recordManager.getReportListByTag(memberChildId, tag, "TZBS", "1", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportList = (List<Report>) datas;
                        if (reportList.size() == 0) {
                        } else {
                            archivesItems = parseData(reportList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            case "rate":
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "", "1", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportECGRList = (List<ECGReport>) datas;
                        if (reportECGRList.size() == 0) {
                        } else {
                            archivesItems = parseECGRData(reportECGRList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            case "meridian":
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "JLBS", "1", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportList = (List<Report>) datas;
                        if (reportList.size() == 0) {
                        } else {
                            archivesItems = parseData(reportList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            case "viscera":
                noMore = false;
                riskManager.getIdentityReportList(memberChildId + "", "1", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportVisceraList = (List<VisceraIdentityResult>) datas;
                        if (reportVisceraList.size() == 0) {
                        } else {
                            archivesItems = parseVisceraData(reportVisceraList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            case "case":
                noMore = false;
                caseManager.getCaseList(memberChildId, new AbstractDefaultHttpHandlerCallback(getActivity()) {

                    @Override
                    protected void onResponseSuccess(Object datas) {
                        caseList = (List<Case>) datas;
                        if (caseList.size() == 0) {
                        } else {
                            archivesItems = parseCaseData(caseList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            // History tags are not reloaded on refresh; the web page already shown stays as it is.
            case "blood_pressure":
                break;
            case "blood":
                break;
            case "breath":
                break;
            case "xy":
                break;
            case "tw":
                break;
        }
        // Called right after the requests are started, so the spinner stops before any response
        // comes back.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reloads page 1 of the current tag for the newly chosen member. Empty list responses clear
     * the rows and set noMore; success does not reset noMore. History tags reload their page
     * through loadUrl with the new id, and "quaterly" is handled here although refesh skips it.
     */
    private void loadChangeMember() {
        memberChildId = LoginControllor.getChoosedChildMember().getId();
        pageNumber = 1;

        switch (tag) {
            case "all":
                recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        archivesBeanList = (List<ArchivesBean>) datas;
                        if (archivesBeanList.size() == 0) {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseAllArchiveBean(archivesBeanList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });

                break;
            // Same request as getNewReport; an HTTP error clears the rows instead of keeping them.
            case "new":
                recordManager.getReportListByTag(memberChildId, tag, "JLBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        acricheNewBean = (AcricheNewBean) datas;
                        archivesItems = parseNewData(acricheNewBean, true);
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }

                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });

                break;
            case "body":
                recordManager.getReportListByTag(memberChildId, tag, "TZBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportList = (List<Report>) datas;
                        if (reportList.size() == 0) {
                            noMore = true;
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseData(reportList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });

                break;
            case "rate":
                recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportECGRList = (List<ECGReport>) datas;
                        if (reportECGRList.size() == 0) {
                            noMore = true;
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseECGRData(reportECGRList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            case "meridian":
                recordManager.getReportListByTag(memberChildId, tag, "JLBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportList = (List<Report>) datas;
                        if (reportList.size() == 0) {
                            noMore = true;
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseData(reportList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            case "viscera":
                riskManager.getIdentityReportList(memberChildId + "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportVisceraList = (List<VisceraIdentityResult>) datas;
                        if (reportVisceraList.size() == 0) {
                            noMore = true;
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseVisceraData(reportVisceraList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            case "case":
                caseManager.getCaseList(memberChildId, new AbstractDefaultHttpHandlerCallback(getActivity()) {

                    @Override
                    protected void onResponseSuccess(Object datas) {
                        caseList = (List<Case>) datas;
                        if (caseList.size() == 0) {
                            noMore = true;
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseCaseData(caseList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                });
                break;
            // Each history tag reloads its page with the type number the drawer button for that
            // tag also uses.
            case "blood_pressure":
                dataType = 30;
                loadUrl(dataType);
                break;
            case "blood":
                dataType = 60;
                loadUrl(dataType);
                break;
            case "breath":
                dataType = 50;
                loadUrl(dataType);
                break;
            case "xy":
                dataType = 20;
                loadUrl(dataType);
                break;
            case "tw":
                dataType = 40;
                loadUrl(dataType);
                break;
            // The quarterly list needs the web container hidden because loadUrl may have shown it.
            case "quaterly":
                report_web_view.setVisibility(View.GONE);
                pageNumber = 1;
                recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        List<QuaterReport> quaterReportList = (List<QuaterReport>) datas;
                        if (quaterReportList.size() > 0) {
                            archivesItems = parseQuaterData(quaterReportList,true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
        }
        // Called immediately, before the requests above return.
        lv_bao_gao.setLoadCompleted();
    }

    /**
     * Gives every filter button in rbGroup this fragment as click listener.
     */
    private void initRbGroup() {
        for (RadioButton rb : rbGroup) {
            rb.setOnClickListener(this);
        }
    }


    /**
     * Dispatches a tap by the row's itemYype and the current tag. Rows are taken from
     * archivesItems by the list position, so this relies on the adapter showing exactly that list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArchivesItem item = archivesItems.get(position);
        int itemYype = item.getItemYype();
        // Quarterly cards open only for members whose bindCard is "1"; any other value, including
        // null, shows the no-VIP dialog instead.
        if (itemYype == 0) {
            Member loginMember = LoginControllor.getLoginMember();

            // The null test comes first so equals is never called on a missing value.
            if (loginMember.getBindCard()!=null&&loginMember.getBindCard().equals("1")){

                SpUtils.put(getActivity(),"reportInfoStartTime",System.currentTimeMillis());

                ArchivesItem archivesItem = archivesItems.get(position);
                String year = archivesItem.getYearNum();
                String quater = archivesItem.getQuaterNum();
                // The relative report URL takes the row's stored quarter and year strings; for
                // memberChildId 7 and quarter "2" it becomes
                // "/member/service/reports.jhtml?memberChildId=7&quarter=2&year=" followed by the
                // row's yearNum.
                String strUrl = "/member/service/reports.jhtml?memberChildId=" + memberChildId
                        + "&quarter=" + quater
                        + "&year=" + year;
                Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
                intent.putExtra("strurl4", strUrl);
                intent.putExtra("pageId","53");
                intent.putExtra("title", getString(R.string.report_jidubaogao));
                startActivity(intent);

            }else {
                NoVIPDialogUtils.showNoVIP(getContext());
            }
        } else {

            // The start time is stored for every non-card tap, header rows included, before it is
            // known whether a screen opens.
            SpUtils.put(getActivity(),"reportInfoStartTime",System.currentTimeMillis());
            // Maps the tag to a branch; "quaterly" and the history tags map to -1, and their taps
            // do nothing here.
            int what = -1;
            switch (tag) {
                case "all":
                    what = 0;
                    break;
                case "new":
                    what = 1;
                    break;
                case "meridian":
                    what = 2;
                    break;
                case "body":
                    what = 3;
                    break;
                case "viscera":
                    what = 4;
                    break;
                case "rate":
                    what = 5;
                    break;
                case "case":
                    what = 6;
                    break;
                case "report_list":
                    what = 7;
                    break;
            }
            switch (what) {
                case 0:
                    itemClickOnAll(archivesItems.get(position), position);
                    break;

                case 1:
                    itemClickOnNew(archivesItems.get(position));
                    break;

                case 2:
                    // Date header rows (itemYype 1) are skipped so only report rows open a page.
                    if (archivesItems.get(position).getItemYype() != 1) {
                        Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
                        intent.putExtra("subjectId", archivesItems.get(position).getSubject_sn());
                        intent.putExtra("title", getString2(R.string.report_title_jl));
                        intent.putExtra("pageId","55");
                        startActivity(intent);
                    }
                    break;
                case 3:
                    if (archivesItems.get(position).getItemYype() != 1) {
                        Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
                        intent.putExtra("subjectId", archivesItems.get(position).getSubject_sn());
                        intent.putExtra("title", getString2(R.string.report_title_tz));
                        intent.putExtra("pageId","57");
                        startActivity(intent);
                    }
                    break;
                case 4:
                    if (archivesItems.get(position).getItemYype() != 1) {
                        Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
                        archivesItems.get(position).getCust_id();
                        archivesItems.get(position).getPhysique_id();
                        // The viscera page opens from the link that parseVisceraData stored as
                        // reportUrl.
                        intent.putExtra("strurl4", archivesItems.get(position).getReportUrl());
                        intent.putExtra("title", getString2(R.string.report_title_zf));
                        intent.putExtra("pageId","56");
                        startActivity(intent);
                    }
                    break;
                case 5:
                    // Any exception from EGCItemJump, such as a row with no path, is printed and
                    // nothing opens.
                    if (archivesItems.get(position).getItemYype() != 1) {
                        try {
                            EGCItemJump(position, null,"58");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 6:
                    ArchivesItem illItem = archivesItems.get(position);
                    if (illItem.getItemYype() != 1) {
                        // The case detail opens directly only when both the row's userToken and
                        // hhuid are set. Otherwise member info is fetched first. hhuid is then set
                        // from the row's record id, so later taps on rows that carry a token open
                        // directly.
                        if (!TextUtils.isEmpty(illItem.getUserToken()) && !TextUtils.isEmpty(hhuid)) {
                            Intent intent = new Intent(getActivity(), ViewDetailAct.class);
                            intent.putExtra("url", HHDoctor.getMedicDetailUrl(getActivity(), getString2(R.string.archives_frag_binglicundang), illItem.getMedicRecordId()));
                            intent.putExtra("title", getString2(R.string.archives_frag_binglicundang));
                            intent.putExtra("pageId","54");
                            startActivity(intent);
                        }else {
                            // If the member-info response is null nothing opens and hhuid stays
                            // empty, so the next tap asks again.
                            hhUserManager.getMemberInfo(new AbstractDefaultHttpHandlerCallback(getActivity()) {
                                @Override
                                protected void onResponseSuccess(Object datas) {
                                    MemberInfoBean memberInfoBean = (MemberInfoBean)datas;
                                    if (memberInfoBean != null) {
                                        hhuid = illItem.getMedicRecordId();
                                        Intent  intent = new Intent(getActivity(), ViewDetailAct.class);
                                        intent.putExtra("url", HHDoctor.getMedicDetailUrl(getActivity(), getString2(R.string.archives_frag_binglicundang), hhuid));
                                        intent.putExtra("title", getString2(R.string.archives_frag_binglicundang));
                                        intent.putExtra("pageId","54");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case 7:
                    // Rows here come from parseReportListData, which stores the content, time and
                    // picture list this branch forwards.
                    ArchivesItem reportItem = archivesItems.get(position);
                    // 跳过日期标题行
                    if (reportItem.getItemYype() != 1) {
                        Intent intent = new Intent(getActivity(), ReportListDetailActivity.class);
                        intent.putExtra("content", reportItem.getTextTwo());
                        intent.putExtra("time", reportItem.getReportTime());
                        // The cast makes putExtra take the Serializable overload; the picture list
                        // object must itself be Serializable or the cast throws
                        // ClassCastException.
                        intent.putExtra("picture", (Serializable) reportItem.getReportPicture());
                        intent.putExtra("pageId","59");
                        startActivity(intent);
                    }
                    break;
            }

        }
    }


    /**
     * Handles taps in the "new" filter by comparing the row's textOne, ignoring case, with
     * resource labels and fixed English words; the first match decides the screen, and a row that
     * matches none does nothing. Only the last branch compares exactly, against the report-list
     * label.
     */
    private void itemClickOnNew(ArchivesItem archivesItem) {
        String textOne = archivesItem.getTextOne();

        if (getString2(R.string.archives_frag_jingluo).equalsIgnoreCase(textOne)) {
            Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
            intent.putExtra("subjectId", archivesItem.getSubject_sn());
            intent.putExtra("title", getString2(R.string.report_title_jl));
            intent.putExtra("pageId","52");
            startActivity(intent);
        } else if ("meridian".equalsIgnoreCase(textOne) ){
            Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
            intent.putExtra("subjectId", archivesItem.getSubject_sn());
            intent.putExtra("title", getString2(R.string.report_title_jl));
            intent.putExtra("pageId","52");
            startActivity(intent);
        }else if (getString2(R.string.archives_frag_tizhi).equalsIgnoreCase(textOne)) {
            Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
            intent.putExtra("subjectId", archivesItem.getSubject_sn());
            intent.putExtra("title", getString2(R.string.report_title_tz));
            intent.putExtra("pageId","52");
            startActivity(intent);
        } else if ("constitution".equalsIgnoreCase(textOne) ){
            Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
            intent.putExtra("subjectId", archivesItem.getSubject_sn());
            intent.putExtra("title", getString2(R.string.report_title_zx));
            intent.putExtra("pageId","52");
            startActivity(intent);
        }else if (getString2(R.string.archives_frag_zangfu).equalsIgnoreCase(textOne)) {
            Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
            String physiqueId = archivesItem.getPhysique_id();
            // For memberChildId 7 and physique id "p" the relative URL becomes
            // "/member/service/zf_report.jhtml?cust_id=7&physique_id=p&device=1".
            String strUrl = "/member/service/zf_report.jhtml?cust_id=" + memberChildId
                    + "&physique_id=" + physiqueId
                    + "&device=" + 1;
            intent.putExtra("strurl4", strUrl);
            intent.putExtra("title", getString2(R.string.report_title_zf));
            intent.putExtra("pageId","52");
            startActivity(intent);
        } else if ("Zang-fu Organs".equalsIgnoreCase(textOne) ){
            Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
            String physiqueId = archivesItem.getPhysique_id();
            String strUrl = "/member/service/zf_report.jhtml?cust_id=" + memberChildId
                    + "&physique_id=" + physiqueId
                    + "&device=" + 1;
            intent.putExtra("strurl4", strUrl);
            intent.putExtra("title", getString2(R.string.report_title_zf));
            intent.putExtra("pageId","52");
            startActivity(intent);
        }else if (getString2(R.string.archives_frag_xinlv).equalsIgnoreCase(textOne)) {
            // A missing path or any other failure inside newEGCItemJump is printed and no screen
            // opens.
            try {
                newEGCItemJump(archivesItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("heart rate".equalsIgnoreCase(textOne) ){
            try {
                newEGCItemJump(archivesItem);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (getString2(R.string.archives_frag_xueya).equalsIgnoreCase(textOne)) {
            // loadUrl2 opens the history page in its own activity, so the list stays in place,
            // unlike loadUrl.
            dataType = 30;
            loadUrl2(dataType, getString2(R.string.report_title_xya));
        } else if ("blood pressure".equalsIgnoreCase(textOne)){
            dataType = 30;
            loadUrl2(dataType, getString2(R.string.report_title_xya));
        } else if (getString2(R.string.archives_frag_xueyang).equalsIgnoreCase(textOne)) {
            dataType = 20;
            loadUrl2(dataType, getString2(R.string.report_title_xy));
        }else if ("blood oxygen".equalsIgnoreCase(textOne)){
            dataType = 20;
            loadUrl2(dataType, getString2(R.string.report_title_xy));
        }else if (getString2(R.string.archives_frag_tiwen).equalsIgnoreCase(textOne)) {
            dataType = 40;
            loadUrl2(dataType, getString2(R.string.report_title_tw));
        } else if ("blood sugar".equalsIgnoreCase(textOne)){
            dataType = 60;
            loadUrl2(dataType, getString2(R.string.report_title_xt));
        }else if (getString2(R.string.archives_frag_xuetang).equalsIgnoreCase(textOne)) {
            dataType = 60;
            loadUrl2(dataType, getString2(R.string.report_title_xt));
        } else if ("body temp".equalsIgnoreCase(textOne)){
            dataType = 40;
            loadUrl2(dataType, getString2(R.string.report_title_tw));
        }else if (getString2(R.string.archives_frag_huxi).equalsIgnoreCase(textOne)) {
            dataType = 50;
            loadUrl2(dataType, getString2(R.string.report_title_hx));
        } else if ("Respiration".equalsIgnoreCase(textOne)){
            dataType = 50;
            loadUrl2(dataType, getString2(R.string.report_title_hx));
        }else if (getString(R.string.archives_rightdraw_report_list).equals(textOne)) {
            Intent intent = new Intent(getActivity(), ReportListDetailActivity.class);
            intent.putExtra("content", archivesItem.getTextTwo());
            intent.putExtra("time", archivesItem.getReportTime());
            intent.putExtra("pageId","51");
            intent.putExtra("picture", (Serializable) archivesItem.getReportPicture());
            startActivity(intent);
        }
    }

    /**
     * Handles taps in the "all" filter. Case-record rows (itemYype 4) open the case detail first,
     * and the label switch still runs afterwards; since a case row's textOne is the doctor
     * department, it opens a second screen only if that department equals one of the labels.
     */
    private void itemClickOnAll(ArchivesItem archivesItem, int position) {
        String textOne = archivesItem.getTextOne();
        // A switch on a null String throws NullPointerException, so a missing label becomes "" and
        // falls to the default branch.
        if(textOne == null) textOne = "";
        Intent intent = null;
        // Same case-detail flow as the "case" filter: it opens directly when both the row's
        // userToken and hhuid are set, otherwise after member info has been fetched.
        if (archivesItem.getItemYype() == 4) {
            if (archivesItem.getItemYype() != 1) {
                if (!TextUtils.isEmpty(archivesItem.getUserToken()) && !TextUtils.isEmpty(hhuid)) {
                    intent = new Intent(getActivity(), ViewDetailAct.class);
                    intent.putExtra("url", HHDoctor.getMedicDetailUrl(getActivity(), getString2(R.string.archives_frag_binglicundang), archivesItem.getMedicRecordId()));
                    intent.putExtra("pageId","54");
                    intent.putExtra("title", getString2(R.string.archives_frag_binglicundang));
                    startActivity(intent);
                }else {
                    hhUserManager.getMemberInfo(new AbstractDefaultHttpHandlerCallback(getActivity()) {
                        @Override
                        protected void onResponseSuccess(Object datas) {
                            MemberInfoBean memberInfoBean = (MemberInfoBean)datas;
                            if (memberInfoBean != null) {
                                hhuid = archivesItem.getMedicRecordId();
                                Intent  intent = new Intent(getActivity(), ViewDetailAct.class);
                                intent.putExtra("url", HHDoctor.getMedicDetailUrl(getActivity(), getString2(R.string.archives_frag_binglicundang), hhuid));
                                intent.putExtra("pageId","54");
                                intent.putExtra("title", getString2(R.string.archives_frag_binglicundang));
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }

        // Maps the Chinese labels and their English counterparts to branches by exact,
        // case-sensitive match, unlike itemClickOnNew; any other label does nothing.
        int what = -1;
        switch (textOne) {
            case "经络":
                what = 0;
                break;
            case "体质":
                what = 1;
                break;
            case "脏腑":
                what = 2;
                break;
            case "心率":
                what = 3;
                break;
            case "血压":
                what = 4;
                break;
            case "血氧":
                what = 5;
                break;
            case "体温":
                what = 6;
                break;
            case "血糖":
                what = 7;
                break;
            case "呼吸":
                what = 8;
                break;
            case "体检报告":
                what = 9;
                break;
            case "Meridian":
                what = 10;
                break;
            case "Constitution":
                what = 11;
                break;
            case "Zang-fu Organs":
                what = 12;
                break;
            case "Heart rate":
                what = 13;
                break;
            case "Blood Pressure":
                what = 14;
                break;
            case "Blood Oxygen":
                what = 15;
                break;
            case "Body Temperature":
                what = 16;
                break;
            case "Blood Sugar":
                what = 17;
                break;
            case "Respiration":
                what = 18;
                break;
            default:
                break;
        }
        // Report branches open the link stored as reportUrl; measurement branches open a history
        // page through loadUrl2 with the type number paired with that kind.
        switch (what) {
            case 0:
                intent = new Intent(getActivity(), ReportInfoActivity.class);
                intent.putExtra("strurl4", archivesItem.getReportUrl());
                intent.putExtra("title", getString2(R.string.report_title_jl));
                intent.putExtra("pageId","51");
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(getActivity(), ReportInfoActivity.class);
                intent.putExtra("strurl4", archivesItem.getReportUrl());
                intent.putExtra("title", getString2(R.string.report_title_tz));
                intent.putExtra("pageId","51");
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getActivity(), ReportInfoActivity.class);
                archivesItem.getCust_id();
                archivesItem.getPhysique_id();
                intent.putExtra("strurl4", archivesItem.getReportUrl());
                intent.putExtra("pageId","51");
                intent.putExtra("title", getString2(R.string.report_title_zf));
                startActivity(intent);
                break;
            case 3:
                // intent may be null or the case Intent here; EGCItemJump replaces it with its own
                // before starting anything.
                try {
                    EGCItemJump(position, intent,"51");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                dataType = 30;
                loadUrl2(dataType, getString2(R.string.report_title_xya));
                break;
            case 5:
                dataType = 20;
                loadUrl2(dataType, getString2(R.string.report_title_xy));
                break;
            case 6:
                dataType = 40;
                loadUrl2(dataType, getString2(R.string.report_title_tw));
                break;
            case 7:
                dataType = 60;
                loadUrl2(dataType, getString2(R.string.report_title_xt));
                break;
            case 8:
                dataType = 50;
                loadUrl2(dataType, getString2(R.string.report_title_hx));
                break;
            // Reached only if a row's label equals the Chinese text of this case, and only
            // non-header rows open the uploaded-report detail.
            case 9:
                ArchivesItem reportItem = archivesItems.get(position);
                // 跳过日期标题行
                if (reportItem.getItemYype() != 1) {
                    intent = new Intent(getActivity(), ReportListDetailActivity.class);
                    intent.putExtra("content", reportItem.getTextTwo());
                    intent.putExtra("time", reportItem.getReportTime());
                    intent.putExtra("pageId","51");
                    intent.putExtra("picture", (Serializable) reportItem.getReportPicture());
                    startActivity(intent);
                }
                break;
            case 10:
                intent = new Intent(getActivity(), ReportInfoActivity.class);
                intent.putExtra("strurl4", archivesItem.getReportUrl());
                intent.putExtra("title", getString2(R.string.report_title_jl));
                intent.putExtra("pageId","51");
                startActivity(intent);
                break;
            case 11:
                intent = new Intent(getActivity(), ReportInfoActivity.class);
                intent.putExtra("strurl4", archivesItem.getReportUrl());
                intent.putExtra("title", getString2(R.string.report_title_zx));
                intent.putExtra("pageId","51");
                startActivity(intent);
                break;
            case 12:
                intent = new Intent(getActivity(), ReportInfoActivity.class);
                archivesItem.getCust_id();
                archivesItem.getPhysique_id();
                intent.putExtra("strurl4", archivesItem.getReportUrl());
                intent.putExtra("title", getString2(R.string.report_title_zf));
                intent.putExtra("pageId","51");
                startActivity(intent);
                break;
            case 13:
                try {
                    EGCItemJump(position, intent,"51");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                dataType = 30;
                loadUrl2(dataType, getString2(R.string.report_title_xya));
                break;
            case 15:
                dataType = 20;
                loadUrl2(dataType, getString2(R.string.report_title_xy));
                break;
            case 16:
                dataType = 40;
                loadUrl2(dataType, getString2(R.string.report_title_tw));
                break;
            case 17:
                dataType = 60;
                loadUrl2(dataType, getString2(R.string.report_title_xt));
                break;
            case 18:
                dataType = 50;
                loadUrl2(dataType, getString2(R.string.report_title_hx));
                break;
            default:
                break;
        }
    }

    private void setDefult() {
        rb_all.setChecked(true);
    }

    /**
     * Drawer button handler. rb_all is unchecked first and checked again only if it was the tapped
     * view. Tapping the active button again unchecks it, resets clickedRB to the sentinel and
     * returns without loading, so tag and rows stay as they were. Tapping another button unchecks
     * the old one, checks the new one and starts that filter's first-page request.
     */
    @Override
    public void onClick(View view) {
        rb_all.setChecked(false);
            // Example: with rb_meridian active, a second tap on it takes the first branch and
            // returns; a tap on rb_body takes the else branch, unchecks rb_meridian and loads the
            // body list.
            if (clickedRB.getId() == view.getId()) {
            if (clickedRB.isChecked()) {
                clickedRB.setChecked(false);
                clickedRB = clickedRB2;
                return;
            } else {
                clickedRB.setChecked(true);
            }
        } else {
            clickedRB.setChecked(false);//还原clickedRB选中按钮
            ((RadioButton) view).setChecked(true);//重新赋值
        }

        // Recorded before the switch so the next tap can compare against this button.
        clickedRB = (RadioButton) view;//clickedRB记录每一次选中的按钮
        int i = view.getId();
        // Each list branch sets tag, resets pageNumber and shows the list before its request,
        // because loadMore and refesh read those fields later.
        switch (i) {
            case R.id.rb_all:
                // Each filter passes its own fixed code to CDRequestUtils.getVisit together with
                // the login member id, the current time and the app version name.
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "12", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                report_web_view.setVisibility(View.GONE);
                lv_bao_gao.setVisibility(View.VISIBLE);
                tag = "all";
                pageNumber = 1;
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {

                        archivesBeanList = (List<ArchivesBean>) datas;
                        // The list is scrolled back to the top before its rows are replaced by
                        // page 1.
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (archivesBeanList.size() == 0) {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems = parseAllArchiveBean(archivesBeanList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });

                break;
            case R.id.rb_new:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "13", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                report_web_view.setVisibility(View.GONE);
                lv_bao_gao.setVisibility(View.VISIBLE);
                tag = "new";
                pageNumber = 1;
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "JLBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        acricheNewBean = (AcricheNewBean) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        archivesItems = parseNewData(acricheNewBean, true);
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            // Unlike the other list filters this branch leaves noMore as it was; loadMore has no
            // loader for "quaterly", so reaching the end fetches nothing either way.
            case R.id.rb_quarterly:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "14", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                tag = "quaterly";
                lv_bao_gao.setVisibility(View.VISIBLE);
                report_web_view.setVisibility(View.GONE);
                pageNumber = 1;
                recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        List<QuaterReport> quaterReportList = (List<QuaterReport>) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (quaterReportList.size() > 0) {
                            archivesItems = parseQuaterData(quaterReportList,true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            case R.id.rb_meridian:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "16", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                lv_bao_gao.setVisibility(View.VISIBLE);
                report_web_view.setVisibility(View.GONE);
                tag = "meridian";
                pageNumber = 1;
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "JLBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportList = (List<Report>) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (reportList.size() > 0) {
                            archivesItems = parseData(reportList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            case R.id.rb_body:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "18", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                lv_bao_gao.setVisibility(View.VISIBLE);
                report_web_view.setVisibility(View.GONE);
                tag = "body";
                pageNumber = 1;
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "TZBS", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportList = (List<Report>) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (reportList.size() > 0) {
                            archivesItems = parseData(reportList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            // "rate" is the ECG filter; its rows come from parseECGRData and taps go through
            // EGCItemJump.
            case R.id.rb_ECG:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "21", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                lv_bao_gao.setVisibility(View.VISIBLE);
                report_web_view.setVisibility(View.GONE);
                tag = "rate";
                pageNumber = 1;
                noMore = false;
                recordManager.getReportListByTag(memberChildId, tag, "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportECGRList = (List<ECGReport>) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (reportECGRList.size() > 0) {
                            archivesItems = parseECGRData(reportECGRList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            // The viscera list is the only one fetched through riskManager.
            case R.id.rb_viscera:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "17", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                tag = "viscera";
                lv_bao_gao.setVisibility(View.VISIBLE);
                report_web_view.setVisibility(View.GONE);
                pageNumber = 1;
                noMore = false;
                riskManager.getIdentityReportList(memberChildId + "", pageNumber + "", new AbstractDefaultHttpHandlerCallback(getActivity()) {
                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportVisceraList = (List<VisceraIdentityResult>) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (reportVisceraList.size() > 0) {
                            archivesItems = parseVisceraData(reportVisceraList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            // The history filters do not use the list: loadUrl hides it and loads a web page for
            // the type. The tag is still stored so loadChangeMember can reload the same page for
            // another member.
            case R.id.rb_blood_pressure:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "25", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                tag = "blood_pressure";
                dataType = 30;
                loadUrl(dataType);
                break;
            case R.id.rb_SPO2H:
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "19", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                tag = "xy";
                dataType = 20;
                loadUrl(dataType);
                break;
            case R.id.rb_blood:
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "20", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                tag = "blood";
                dataType = 60;
                loadUrl(dataType);
                break;
            case R.id.rb_temperature:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "23", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                tag = "tw";
                dataType = 40;
                loadUrl(dataType);
                break;
            case R.id.rb_breath:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "22", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                tag = "breath";
                dataType = 50;
                loadUrl(dataType);
                break;
            case R.id.rb_case:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "15", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                tag = "case";
                lv_bao_gao.setVisibility(View.VISIBLE);
                report_web_view.setVisibility(View.GONE);
                pageNumber = 1;
                noMore = false;
                // The case list is fetched for the chosen child member read here, not for the
                // memberChildId field.
                int choosedChildMemberId = LoginControllor.getChoosedChildMember().getId();
                caseManager.getCaseList(choosedChildMemberId, new AbstractDefaultHttpHandlerCallback(getActivity()) {

                    @Override
                    protected void onResponseSuccess(Object datas) {
                        caseList = (List<Case>) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (caseList.size() > 0) {
                            archivesItems = parseCaseData(caseList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }
                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            // The uploaded-report list takes no member or page arguments; rows come from
            // parseReportListData.
            case R.id.rb_report_list:
                CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "24", System.currentTimeMillis(), PackageUtils.getVersionName(getActivity()),"");
                StatusBarUtils.setWindowStatusBarColor(getActivity(), com.telink.R.color.white);
                tag = "report_list";
                lv_bao_gao.setVisibility(View.VISIBLE);
                report_web_view.setVisibility(View.GONE);
                pageNumber = 1;
                noMore = false;
                // An empty response or an HTTP error clears the rows; onResponseError is not
                // overridden.
                caseReportManager.reportList(new AbstractDefaultHttpHandlerCallback(getActivity()) {

                    @Override
                    protected void onResponseSuccess(Object datas) {
                        reportListBeanList = (List<ReportListBean>) datas;
                        lv_bao_gao.requestFocusFromTouch();
                        lv_bao_gao.smoothScrollToPosition(0);
                        if (reportListBeanList.size() > 0) {
                            archivesItems = parseReportListData(reportListBeanList, true);
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        } else {
                            archivesItems.clear();
                            archivesBaogaoAdapter.setMyList(archivesItems);
                        }
                    }

                    @Override
                    protected void onHttpError(int statuCode) {
                        super.onHttpError(statuCode);
                        archivesItems.clear();
                        archivesBaogaoAdapter.setMyList(archivesItems);
                    }
                });
                break;
            // Forwards to the upload label's listener, so the drawer button and the title-bar
            // label open the same upload screen.
            case R.id.rb_upload_report:
                tv_upload.performClick();
                break;
        }
        // Every filter tap closes the drawer, including the re-tap that returns early? No: the
        // early return above skips this call, so re-tapping the active button leaves the drawer
        // open.
        closeRightLayout();
    }

    /**
     * Shows the history page of one measurement type in the embedded WebView. The list and the
     * empty view are hidden first, so rl_no_data cannot cover the page.
     */
    private void loadUrl(int dataType) {
        rl_no_data.setVisibility(View.GONE);
        lv_bao_gao.setVisibility(View.GONE);
        report_web_view.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(memberChildId + "")){
            memberChildId = Integer.parseInt(SharedPreferenceUtil.getCurrnetMemberId());
        }
        // A new RecordManager is created on each call and replaces the field that the list
        // requests also use.
        recordManager = new RecordManager();
        String historyReportUrl = recordManager.getHsitoryReportUrl(memberChildId + "", dataType);
        Log.d("loadUrl", "loadUrl: "+historyReportUrl);
        // WebViewUtil sets up wv_report with the progress bar and loads the URL into it.
        new WebViewUtil().setWebViewInit(wv_report, progressBar, getActivity(), historyReportUrl);
    }

    /**
     * Opens the history page of a measurement type in ReportInfoActivity with the given title. It
     * uses the URL form without the base URL, like the other relative strurl4 paths built in this
     * class, and adds no pageId extra.
     */
    private void loadUrl2(int dataType, String title) {
        if (TextUtils.isEmpty(memberChildId + "")){
            memberChildId = Integer.parseInt(SharedPreferenceUtil.getCurrnetMemberId());
        }
        recordManager = new RecordManager();
        String historyReportUrl = recordManager.getHsitoryReportUrlNOBaseUrl(memberChildId + "", dataType);
        Intent intent = new Intent(getActivity(), ReportInfoActivity.class);
        intent.putExtra("strurl4", historyReportUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Turns quarterly reports into card rows (itemYype 0) without date headers. refreshData true
     * clears the rows first; quarters other than 1 to 4 add nothing. It returns archivesItems
     * itself.
     */
    private List<ArchivesItem> parseQuaterData(List<QuaterReport> quaterReportList, boolean refreshData){
        if (refreshData ){
            if (archivesItems!=null)
                archivesItems.clear();
        }
        if (quaterReportList.size() > 0) {

            for (QuaterReport quaterReport : quaterReportList) {
                int quarter = quaterReport.getQuarter();
                // Each quarter uses its own text, format string and background; the year is passed
                // twice to the format string.
                switch (quarter) {
                    case 1:
                        ArchivesItem itemOne = new ArchivesItem(0);
                        itemOne.setQuarter(getResources().getString(R.string.quater_report_one));
                        itemOne.setYear(String.format(getResources().getString(R.string.quater_report_one_year), quaterReport.getYear(), quaterReport.getYear()));
                        itemOne.setYearNum(quaterReport.getYear());
                        itemOne.setQuaterNum("1");
                        itemOne.setBackgroundId(R.drawable.bg_quater_report_one);
                        archivesItems.add(itemOne);
                        break;

                    case 2:
                        ArchivesItem itemTwo = new ArchivesItem(0);
                        itemTwo.setQuarter(getResources().getString(R.string.quater_report_two));
                        itemTwo.setYear(String.format(getResources().getString(R.string.quater_report_two_year), quaterReport.getYear(), quaterReport.getYear()));
                        itemTwo.setYearNum(quaterReport.getYear());
                        itemTwo.setQuaterNum("2");
                        itemTwo.setBackgroundId(R.drawable.bg_quater_report_two);
                        archivesItems.add(itemTwo);
                        break;

                    case 3:
                        ArchivesItem itemThree = new ArchivesItem(0);
                        itemThree.setQuarter(getResources().getString(R.string.quater_report_three));
                        itemThree.setYear(String.format(getResources().getString(R.string.quater_report_three_year), quaterReport.getYear(), quaterReport.getYear()));
                        itemThree.setYearNum(quaterReport.getYear());
                        itemThree.setQuaterNum("3");
                        itemThree.setBackgroundId(R.drawable.bg_quater_report_three);
                        archivesItems.add(itemThree);
                        break;

                    case 4:
                        ArchivesItem itemFour = new ArchivesItem(0);
                        itemFour.setQuarter(getResources().getString(R.string.quater_report_four));
                        itemFour.setYear(String.format(getResources().getString(R.string.quater_report_four_year), quaterReport.getYear(),quaterReport.getYear()));
                        itemFour.setYearNum(quaterReport.getYear());
                        itemFour.setQuaterNum("4");
                        itemFour.setBackgroundId(R.drawable.bg_quater_report_four);
                        archivesItems.add(itemFour);
                        break;
                }
            }
        }
        return archivesItems;
    }

    /**
     * Turns meridian or body reports into rows grouped under date headers. b true rebuilds the
     * list; b false appends a page, as loadMore does.
     */
    private List<ArchivesItem> parseData(List<Report> reportList, boolean b) {
        if (b) {
            if (archivesItems!=null)
                archivesItems.clear();
        }
        // When appending, the day of the last report row seeds date, so a page that continues the
        // same day adds no second header; if the last row is a header, date stays "" and the first
        // report decides.
        String date = "";
        // Example: the last row was made on some day D; a new first report also from D adds no
        // header, and the next report from the day before D adds one.
        if (archivesItems != null && archivesItems.size() != 0 && archivesItems.get(archivesItems.size() - 1).getItemYype() != 1) {
            Long createDate = archivesItems.get(archivesItems.size() - 1).getCreateDate();
            if(createDate != null) date = getDate(createDate);
            if(date == null) date = archivesItems.get(archivesItems.size() - 1).getTimeDate();
            if(date == null) date ="";
        }
        if (reportList.size() > 0) {
            for (Report re : reportList) {
                ArchivesItem reportTime = null;
                Date createTime = re.getCreateTime();
                String timeDate= "";
                // A report with no create time gets "" as its day, so reports without times share
                // one empty header.
                if (createTime!= null) timeDate = getDate(createTime.getTime());

                if (!date.equals(timeDate)) {
                    reportTime = new ArchivesItem();
                    reportTime.setItemYype(1);
                    reportTime.setTimeDate(timeDate);
                    archivesItems.add(reportTime);
                    date = timeDate;
                }

                ArchivesItem archivesItem = new ArchivesItem();
                archivesItem.setItemYype(2);
                // The clock text comes from createDate, while timeDate below takes the Date's
                // toString form, unlike header rows, which hold the formatted day.
                archivesItem.setTimeMin(getTime(re.getCreateDate()));
                archivesItem.setTimeDate(createTime+"");
                // The label depends on the tag, not on the report: "body" gets the body label and
                // every other tag the meridian label.
                if (tag.equals("body"))
                    archivesItem.setTextOne(getString(R.string.report_body));
                else
                    archivesItem.setTextOne(getString(R.string.report_meridian));
                archivesItem.setTextTwo(re.getSubject().getName());
                archivesItem.setSubject_sn(re.getSubject().getSubject_sn());
                archivesItem.setCreateDate(re.getCreateDate());
                archivesItems.add(archivesItem);
            }
        }
        return archivesItems;
    }

    /**
     * Builds the "new" filter from one bean holding at most one latest entry of each of seven
     * kinds. It collects report rows into a separate list, sorts them with ArchivesItem's own
     * ordering, inserts a header before each new day, and finally puts the quarterly card, if any,
     * at the very top.
     */
    private List<ArchivesItem> parseNewData(AcricheNewBean acricheNewBean, boolean b) {
        if (b) {
            if (archivesItems!=null)
                archivesItems.clear();
        }
        // Rows are gathered here first so they can be sorted before headers are placed between
        // them.
        List<ArchivesItem> archivesItemList = new ArrayList<>();
        // A missing kind is simply left out; when the fragment is detached the getActivity checks
        // leave textOne unset instead of calling getString.
        AcricheNewBean.JLBSBean jlbsBean = acricheNewBean.getJLBS();
        if (jlbsBean != null) {
            ArchivesItem archivesItem = new ArchivesItem();
            archivesItem.setItemYype(2);
            archivesItem.setTimeDate(jlbsBean.getCreateTime()+"");
            archivesItem.setTimeMin(getTime(jlbsBean.getCreateDate()));
            archivesItem.setCreateDate(jlbsBean.getCreateDate());
            if (getActivity()!=null)
                archivesItem.setTextOne(getString(R.string.report_meridian));
            archivesItem.setTextTwo(jlbsBean.getSubject().getName());
            archivesItem.setSubject_sn(jlbsBean.getSubject().getSubject_sn());
            archivesItemList.add(archivesItem);
        }

        AcricheNewBean.TZBSBean tzbsBean = acricheNewBean.getTZBS();
        if (tzbsBean != null) {
            ArchivesItem archivesItem = new ArchivesItem();
            archivesItem.setItemYype(2);
            archivesItem.setTimeDate(tzbsBean.getCreateTime()+"");
            archivesItem.setTimeMin(getTime(tzbsBean.getCreateDate()));
            archivesItem.setCreateDate(tzbsBean.getCreateDate());
            if (getActivity()!=null)
                archivesItem.setTextOne(getString(R.string.report_body));
            archivesItem.setTextTwo(tzbsBean.getSubject().getName());
            archivesItem.setSubject_sn(tzbsBean.getSubject().getSubject_sn());
            archivesItemList.add(archivesItem);
        }

        AcricheNewBean.ZFBSBean zfbsBean = acricheNewBean.getZFBS();
        if (zfbsBean != null) {
            ArchivesItem archivesItem = new ArchivesItem();
            archivesItem.setItemYype(2);
            archivesItem.setTimeDate(zfbsBean.getCreateTime()+"");
            archivesItem.setTimeMin(getTime(zfbsBean.getCreateDate()));
            archivesItem.setCreateDate(zfbsBean.getCreateDate());
            if (getActivity()!=null)
                archivesItem.setTextOne(getString(R.string.report_viscera));
            archivesItem.setTextTwo(zfbsBean.getCert_name());
            if (getActivity()!=null)
                archivesItem.setTextThree(getString(R.string.report_viscera));
            archivesItem.setTextFour(zfbsBean.getIcd_name_str());
            archivesItem.setCust_id(zfbsBean.getCust_id()+"");
            archivesItem.setPhysique_id(zfbsBean.getPhysique_id());
            archivesItemList.add(archivesItem);
        }

        AcricheNewBean.BloodPressureBean bloodPressureBean = acricheNewBean.getBloodPressure();
        if (bloodPressureBean != null) {
            ArchivesItem archivesItem = new ArchivesItem();
            archivesItem.setItemYype(2);
            archivesItem.setTimeDate(bloodPressureBean.getCreateDate()+"");
            archivesItem.setTimeMin(getTime(bloodPressureBean.getCreateDate()));
            archivesItem.setCreateDate(bloodPressureBean.getCreateDate());

            if (getActivity()!=null) {
                archivesItem.setTextOne(getString(R.string.archives_rightdraw_xueya));
                archivesItem.setTextTwo(getString(R.string.report_height_pressure) + bloodPressureBean.getHighPressure() + "-" + getString(R.string.report_low_pressure) + bloodPressureBean.getLowPressure());
            }
            archivesItemList.add(archivesItem);
        }

        AcricheNewBean.BodyTemperatureBean bodyTemperatureBean = acricheNewBean.getBodyTemperature();
        if (bodyTemperatureBean!=null){
            ArchivesItem archivesItem = new ArchivesItem();
            archivesItem.setItemYype(2);
            archivesItem.setTimeDate(bodyTemperatureBean.getCreateDate()+"");
            archivesItem.setTimeMin(getTime(bodyTemperatureBean.getCreateDate()));
            archivesItem.setCreateDate(bodyTemperatureBean.getCreateDate());
            if (getActivity()!=null)
                archivesItem.setTextOne(getString(R.string.archives_rightdraw_tiwen));
            archivesItem.setTextTwo(bodyTemperatureBean.getTemperature()+"");
            archivesItemList.add(archivesItem);
        }

        AcricheNewBean.OxygenBean oxygenBean = acricheNewBean.getOxygen();
        if (oxygenBean!=null){
            ArchivesItem archivesItem = new ArchivesItem();
            archivesItem.setItemYype(2);
            archivesItem.setTimeDate(oxygenBean.getCreateDate()+"");
            archivesItem.setTimeMin(getTime(oxygenBean.getCreateDate()));
            archivesItem.setCreateDate(oxygenBean.getCreateDate());
            if (getActivity()!=null)
                archivesItem.setTextOne(getString(R.string.report_SPO2H));
            // The density is scaled by 100 and truncated: 0.956 gives 95.6 and is shown as "95%".
            archivesItem.setTextTwo((int)(oxygenBean.getDensity()*100.0)+"%");
            archivesItemList.add(archivesItem);
        }

        AcricheNewBean.EcgBean ecgBean =  acricheNewBean.getEcg();
        if (ecgBean!=null){
            ArchivesItem archivesItem = new ArchivesItem();
            archivesItem.setItemYype(2);
            archivesItem.setTimeDate(ecgBean.getCreateTime()+"");
            archivesItem.setTimeMin(getTime(ecgBean.getCreateDate()));
            archivesItem.setCreateDate(ecgBean.getCreateDate());
            if (getActivity()!=null)
                archivesItem.setTextOne(getString(R.string.archives_rightdraw_xinlv));
            archivesItem.setTextTwo(ecgBean.getHeartRate()+"");
            archivesItem.setPath(ecgBean.getPath());
            archivesItemList.add(archivesItem);
        }
        // The order comes from ArchivesItem's compareTo; header insertion below assumes rows of
        // the same day end up next to each other.
        Collections.sort(archivesItemList);

        // The start value "d" equals no output of getDate, which is "" or digits with dashes, so
        // the first dated row always gets a header; rows whose day is "" never get one.
        String dateSave="d";
        for(ArchivesItem archivesItemTra : archivesItemList){
            String date= getDate(archivesItemTra.getCreateDate());
            if (!date.equals("") && !dateSave.equals(date)){
                ArchivesItem archivesItem = new ArchivesItem();
                archivesItem.setItemYype(1);
                archivesItem.setTextOne("");
                archivesItem.setTimeDate(date);
                archivesItems.add(archivesItem);
                dateSave = date;
            }
            archivesItems.add(archivesItemTra);
        }

        // The card is inserted at index 0, above all headers, so it stays first whatever the sort
        // order.
        AcricheNewBean.ReportBean reportBean = acricheNewBean.getReport();
        if (reportBean != null) {
            ArchivesItem itemOne = initQuaterReport(reportBean.getYear(), reportBean.getQuarter());
            archivesItems.add(0,itemOne);
        }
        return archivesItems;
    }

    /**
     * Turns uploaded reports into rows grouped by day, using the same header logic as parseData;
     * refresh true rebuilds the list.
     */
    private List<ArchivesItem> parseReportListData(List<ReportListBean> reportListBeanList, boolean refresh) {

        if(refresh){
            if(archivesItems != null) archivesItems.clear();
        }
        String date = "";
        if (archivesItems != null && archivesItems.size() != 0 && archivesItems.get(archivesItems.size() - 1).getItemYype() != 1) {
            Long createDate = archivesItems.get(archivesItems.size() - 1).getCreateDate();
            if(createDate != null) date = getDate(createDate);
            if(date == null) date = archivesItems.get(archivesItems.size() - 1).getTimeDate();
            if(date == null) date ="";
        }

        if (reportListBeanList.size() > 0) {
            for (ReportListBean re : reportListBeanList) {
                ArchivesItem reportTime = null;
                Date createTime = re.getCreateTime();
                String timeDate= "";
                if (createTime!= null) timeDate = getDate(createTime.getTime());

                if (!date.equals(timeDate)) {
                    reportTime = new ArchivesItem();
                    reportTime.setItemYype(1);
                    reportTime.setTimeDate(timeDate);
                    archivesItems.add(reportTime);
                    date = timeDate;
                }

                ArchivesItem archivesItem = new ArchivesItem();
                archivesItem.setItemYype(2);
                // Here the create time is dereferenced directly, so every uploaded report needs a
                // create time.
                archivesItem.setTimeMin(getTime(re.getCreateTime().getTime()));
                archivesItem.setTimeDate(re.getCreateTime() +"");
                archivesItem.setTextOne(getString(R.string.archives_rightdraw_report_list));
                // An empty content falls back to the default uploaded-report title.
                if(!TextUtils.isEmpty(re.getContent())) {
                    archivesItem.setTextTwo(re.getContent());
                }else {
                    archivesItem.setTextTwo(getString(R.string.wodeshangchuanbaogao));
                }
                archivesItem.setReportPicture(re.getPictures());
                archivesItem.setReportTime(re.getCreateDate());
                archivesItem.setCust_id(re.getCustId());
                archivesItem.setCreateDate(re.getCreateDate());
                archivesItems.add(archivesItem);

            }
        }

        return  archivesItems;
    }

    /**
     * Turns viscera results into rows grouped by day. The link is stored as reportUrl, which
     * onItemClick opens for this filter; physique and customer ids are stored as well.
     */
    private List<ArchivesItem> parseVisceraData(List<VisceraIdentityResult> reportVisceraList, boolean refeshData) {

        if (refeshData){
            if (archivesItems!=null)
                archivesItems.clear();
        }

        String date = "";
        if (archivesItems != null && archivesItems.size() != 0 && archivesItems.get(archivesItems.size() - 1).getItemYype() != 1) {
            Long createDate = archivesItems.get(archivesItems.size() - 1).getCreateDate();
            if(createDate != null) date = getDate(createDate);
            if(date == null) date = archivesItems.get(archivesItems.size() - 1).getTimeDate();
            if(date == null) date ="";
        }

        if (reportVisceraList.size() > 0) {
            for (VisceraIdentityResult re : reportVisceraList) {
                ArchivesItem reportTime = null;
                Date createTime = re.getCreateTime();
                String timeDate= "";
                if (createTime!= null) timeDate = getDate(createTime.getTime());

                if (!date.equals(timeDate)) {
                    reportTime = new ArchivesItem();
                    reportTime.setItemYype(1);
                    reportTime.setTimeDate(timeDate);
                    archivesItems.add(reportTime);
                    date = timeDate;
                }

                ArchivesItem archivesItem = new ArchivesItem();
                archivesItem.setItemYype(2);
                archivesItem.setTimeMin(getTime(re.getCreateTime().getTime()));
                archivesItem.setTimeDate(re.getCreateTime() +"");
                archivesItem.setTextOne(getString(R.string.report_viscera));
                // Both branches set the same name.
                if(!TextUtils.isEmpty(re.getName())) {
                    archivesItem.setTextTwo(re.getName());
                }else {
                    archivesItem.setTextTwo(re.getName());
                }
                archivesItem.setPhysique_id(re.getPhysique_id());
                archivesItem.setCust_id(re.getCust_id());
                archivesItem.setCreateDate(re.getCreateDate());
                archivesItem.setReportUrl(re.getLink());
                archivesItems.add(archivesItem);

            }
        }

        return  archivesItems;
    }

    /**
     * Turns ECG reports into rows grouped by day; path and uploadFailedData are kept for
     * EGCItemJump, which either warns, opens the cached file or downloads it.
     */
    private List<ArchivesItem> parseECGRData(List<ECGReport> reportECGRList, boolean b) {
        if (b) {
            if (archivesItems!=null)
                archivesItems.clear();
        }
        String date = "";
        if (archivesItems != null && archivesItems.size() != 0 && archivesItems.get(archivesItems.size() - 1).getItemYype() != 1) {
            Long createDate = archivesItems.get(archivesItems.size() - 1).getCreateDate();
            if(createDate != null) date = getDate(createDate);
            if(date == null) date = archivesItems.get(archivesItems.size() - 1).getTimeDate();
            if(date == null) date ="";
        }
        if (reportECGRList.size() > 0) {

            for (ECGReport re : reportECGRList) {
                ArchivesItem reportTime = null;
                Date createTime = re.getCreateTime();
                String timeDate= "";
                if (createTime!= null) timeDate = getDate(createTime.getTime());

                if (!date.equals(timeDate)) {
                    reportTime = new ArchivesItem();
                    reportTime.setItemYype(1);
                    reportTime.setTimeDate(timeDate);
                    archivesItems.add(reportTime);
                    date = timeDate;
                }

                ArchivesItem archivesItem = new ArchivesItem();
                archivesItem.setItemYype(2);
                archivesItem.setTimeMin(getTime(re.getCreateDate()));
                archivesItem.setTimeDate(re.getCreateTime() +"");
                archivesItem.setTextOne(getString(R.string.archives_rightdraw_xinlv));
                archivesItem.setTextTwo(re.getHeartRate()+"");
                archivesItem.setPath(re.getPath());
                archivesItem.setUploadFailedData(re.getUploadFailedData());
                archivesItem.setCreateDate(re.getCreateDate());
                archivesItems.add(archivesItem);
            }
        }

        return  archivesItems;
    }

    /**
     * Turns case records into itemYype 4 rows grouped by day, showing department, doctor and main
     * complaint; the record id and userToken are kept for opening the case detail.
     */
    private List<ArchivesItem> parseCaseData(List<Case> caseList, boolean refreshData) {

        if (refreshData){
            if(archivesItems!= null)
                archivesItems.clear();
        }

        String date = "";
        if (archivesItems != null && archivesItems.size() != 0 && archivesItems.get(archivesItems.size() - 1).getItemYype() != 1) {
            Long createDate = archivesItems.get(archivesItems.size() - 1).getCreateDate();
            if (createDate != null) date = getDate(createDate);
            if (date == null)
                date = archivesItems.get(archivesItems.size() - 1).getTimeDate();
            if (date == null) date = "";
        }
        if (caseList.size() > 0) {
            for (Case re : caseList) {
                ArchivesItem reportTime = null;
                Date createTime = re.getCreateTime();
                String timeDate = "";

                if (createTime != null) timeDate = getDate(createTime.getTime());

                if (!date.equals(timeDate)) {
                    reportTime = new ArchivesItem();
                    reportTime.setItemYype(1);
                    reportTime.setTimeDate(timeDate);
                    archivesItems.add(reportTime);
                    date = timeDate;
                }

                ArchivesItem archivesItem = new ArchivesItem();
                // Type 4 is what itemClickOnAll checks to open a case detail.
                archivesItem.setItemYype(4);
                archivesItem.setTimeMin(getTime(re.getCreateTime().getTime()));
                archivesItem.setTimeDate(re.getCreateTime() + "");
                archivesItem.setTextOne(re.getDoctorDept());
                archivesItem.setTextTwo(re.getDoctorName());
                archivesItem.setTextThree(re.getMainSuit());
                archivesItem.setMedicRecordId(re.getMedicRecordId());
                archivesItem.setCreateDate(re.getCreateTime().getTime());
                // The per-row token is one of the two values onItemClick checks before opening the
                // detail without a member-info request.
                archivesItem.setUserToken(re.getUserToken());
                archivesItems.add(archivesItem);

            }
        }

        return archivesItems;
    }

    /**
     * Turns the combined list into rows. Entries of the quarterly-report type become cards,
     * uploaded reports and video consultations get their fields from nested beans, and all others
     * become plain report rows; non-card rows are grouped by day as in parseData. b true rebuilds,
     * b false appends a page.
     */
    private List<ArchivesItem> parseAllArchiveBean(List<ArchivesBean> archivesBeanList, boolean b) {
        if (b) {
            if (archivesItems!=null)
                archivesItems.clear();
        }
        // The seed day is taken from the last non-header row so a following page of the same day
        // adds no header.
        String date = "";
        if (archivesItems != null && archivesItems.size() != 0 && archivesItems.get(archivesItems.size() - 1).getItemYype() != 1) {
            Long createDate = archivesItems.get(archivesItems.size() - 1).getCreateDate();
            if (createDate != null) date = getDate(createDate);
            if (date == null) date = archivesItems.get(archivesItems.size() - 1).getTimeDate();
            if (date == null) date = "";
        }

        if (archivesBeanList.size() > 0) {
            for (ArchivesBean re : archivesBeanList) {
                ArchivesItem reportTime = null;
                Long createTimeMillis = re.getCreateTime();
                String timeDate = "";
                if (createTimeMillis != null) timeDate = getDate(createTimeMillis);
                // getString2 returns "" when the fragment is detached, so quarterly entries are
                // only recognised while it is attached.
                if (re.getTypeName().equals(getString2(R.string.archives_frag_baogao))) {
                    int quater = 1;
                    String quarterS = re.getName();
                    try {
                        // The name holds the quarter: "3" gives quarter 3, while null or
                        // non-numeric text throws NumberFormatException and keeps the default 1.
                        quater = Integer.parseInt(quarterS);
                    }catch (NumberFormatException ex){
                        // pass
                    }

                    ArchivesItem itemOne = initQuaterReport(re.getYear(), quater);
                    itemOne.setReportUrl(re.getLink());
                    archivesItems.add(itemOne);
                    // Cards skip the header logic and do not change date, so they do not split the
                    // day groups.
                    continue;
                }
                if (!date.equals(timeDate)) {
                    reportTime = new ArchivesItem();
                    reportTime.setItemYype(1);
                    reportTime.setTimeDate(timeDate);
                    archivesItems.add(reportTime);
                    date = timeDate;
                }
                ArchivesItem archivesItem = new ArchivesItem();
                archivesItem.setReportUrl(re.getLink());
                archivesItem.setItemYype(2);
                archivesItem.setTimeMin(getTime(re.getCreateTime()));
                archivesItem.setCreateDate(re.getCreateTime());
                // The day string is set here and may be replaced below for uploaded reports and
                // video consultations.
                archivesItem.setTimeDate(getDate(re.getCreateTime()));
                if(getActivity()!= null) {
                    // Uploaded reports take time, text, pictures and ids from the nested bean. The
                    // block below sets textTwo again from the name, so an empty name is filled
                    // here with the same literal, which then becomes the shown text.
                    if (re.getTypeName().equals("我的上传报告")){
                        ArchivesBean.MemberHealthrBean memberHealthrBean = re.getMemberHealthr();
                        archivesItem.setTimeMin(getTime(memberHealthrBean.getCreateTime().getTime()));
                        archivesItem.setTimeDate(memberHealthrBean.getCreateTime() +"");
                        archivesItem.setTextOne(getString(R.string.archives_rightdraw_report_list));
                        if(!TextUtils.isEmpty(memberHealthrBean.getContent())) {
                            archivesItem.setTextTwo(memberHealthrBean.getContent());
                        }else {
                            archivesItem.setTextTwo(getString(R.string.wodeshangchuanbaogao));
                        }
                        archivesItem.setReportPicture(memberHealthrBean.getPictures());
                        archivesItem.setReportTime(memberHealthrBean.getCreateDate());
                        archivesItem.setCust_id(memberHealthrBean.getCustId());
                        archivesItem.setCreateDate(memberHealthrBean.getCreateDate());
                        archivesItem.setTextOne(getString(R.string.archives_rightdraw_report_list));
                        if (TextUtils.isEmpty(re.getName())){
                            re.setName("我的上传报告");
                        }
                    }else {

                        archivesItem.setTextOne(re.getTypeName());
                    }
                }

                // For the blood-pressure type the name must hold two values joined by "-":
                // "80-120" shows the high label with "120" and the low label with "80". Every
                // other type shows the name as textTwo.
                if (getActivity()!=null) {
                    if (getString(R.string.report_pressure).equals(re.getTypeName())){
                        String name = re.getName();
                        if (!TextUtils.isEmpty(name)){
                            String[] pressure = name.split("-");
                            archivesItem.setTextTwo(getString(R.string.report_height_pressure) + pressure[1] +
                                    " "+getString(R.string.report_low_pressure) + pressure[0]);
                        }
                    }else
                        archivesItem.setTextTwo(re.getName());
                }
                // The link doubles as the path, which is what EGCItemJump reads for ECG rows in
                // this list.
                archivesItem.setPath(re.getLink());
                if(getActivity()!= null) {
                    // Video consultations become type 4 rows with the nested medic record's
                    // fields, so itemClickOnAll opens them as case details.
                    if (re.getTypeName().equals("视频问诊")){
                        ArchivesBean.MedicRecordBean medicRecordBean = re.getMedicRecord();
                        archivesItem.setItemYype(4);
                        archivesItem.setTimeMin(getTime(medicRecordBean.getCreateTime()));
                        archivesItem.setTimeDate(medicRecordBean.getCreateTime() + "");
                        archivesItem.setTextOne(medicRecordBean.getDoctorDept());
                        archivesItem.setTextThree(medicRecordBean.getMainSuit());
                        archivesItem.setMedicRecordId(medicRecordBean.getMedicRecordId());
                        archivesItem.setCreateDate(medicRecordBean.getCreateTime());
                        archivesItem.setUserToken(medicRecordBean.getUserToken());
                        archivesItem.setTextTwo(medicRecordBean.getDoctorName());
                    }
                }
                archivesItems.add(archivesItem);
            }
        }
        return archivesItems;
    }

    /**
     * Formats a millisecond time as "HH:mm" in the device's default time zone. A null value fails
     * when unboxed for new Date, is caught, and yields "".
     */
    private String getTime(Long createTime) {
        String reportTime = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            reportTime = dateFormat.format(new Date(createTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportTime;
    }

    /**
     * Formats a millisecond time as a day key for header rows: dates in the current year give
     * "MM-dd" and others "yyyy-MM-dd". A null value is caught and yields "", so the result is
     * never null.
     */
    private  String getDate(Long createTime){
        String reportTime = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            reportTime = dateFormat.format(new Date(createTime));
            Log.d("archivesGetDate", "getDate: ");
            // The text before the first "-" is the four-digit year, which is compared with the
            // current calendar year.
            String reportDateTra = reportTime.substring(0,reportTime.indexOf("-"));
            if (reportDateTra.equals(""+Calendar.getInstance().get(Calendar.YEAR)))
                reportTime = new SimpleDateFormat("MM-dd").format(new Date(createTime));
            else
                reportTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(createTime));
        }catch (Exception e){
            e.printStackTrace();
        }

        return reportTime;
    }

    /**
     * Opens the ECG row at position. A row with uploadFailedData only shows a toast when its
     * status is above 0 and does nothing otherwise. Other rows look for the file named by the last
     * path segment, so a path ending in "/c.dat" becomes "c.dat" under Constant.BASE_PATH plus
     * "/ECG/".
     */
    private void EGCItemJump(int position, Intent intent, String pageId) {
        ArchivesItem archivesItem = archivesItems.get(position);

        if(archivesItem.getUploadFailedData() != null){
            if(archivesItem.getUploadFailedData().getStatus() > 0)
                ToastUtil.invokeShortTimeToast(getActivity(),getString2(R.string.archives_frag_qingninxianscxdsj));
        }else {
            String path = archivesItem.getPath();
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String povertyFile = Constant.BASE_PATH + ECG_FILE_PATH + "/" + fileName;
            if (new File(povertyFile).exists()) {
                intent = new Intent(getActivity(), ECGReviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(ECG_FILE_BUNDLE_NAME, fileName);
                intent.putExtras(bundle);
                intent.putExtra("pageId",pageId);
                intent.putExtra("title",getString2(R.string.report_title_xl));
                startActivity(intent);
            } else {
                // A missing file is downloaded first; the handler then opens the viewer, with the
                // file name only and without this method's title and pageId.
                dowmLoadECGPath(archivesItem.getPath());
            }
        }

    }


    /**
     * Same flow as EGCItemJump for a row passed in directly, with pageId "52"; a null path throws,
     * which itemClickOnNew catches.
     */
    private void newEGCItemJump(ArchivesItem archivesItem) {

        if(archivesItem.getUploadFailedData() != null){
            if(archivesItem.getUploadFailedData().getStatus() > 0)
                ToastUtil.invokeShortTimeToast(getActivity(),getString2(R.string.archives_frag_qingninxianscxdsj));
        }else {
            String path = archivesItem.getPath();
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String povertyFile = Constant.BASE_PATH + ECG_FILE_PATH + "/" + fileName;
            if (new File(povertyFile).exists()) {
                Intent intent = new Intent(getActivity(), ECGReviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(ECG_FILE_BUNDLE_NAME, fileName);
                intent.putExtras(bundle);

                intent.putExtra("title",getString2(R.string.report_title_xl));
                intent.putExtra("pageId","52");
                startActivity(intent);
            } else {
                dowmLoadECGPath(archivesItem.getPath());
            }
        }

    }

    /**
     * Downloads on a new thread and saves the file under Constant.BASE_PATH + ECG_FILE_PATH, named
     * after the URL's last path segment, creating the folder if needed. On success the file name
     * goes to handler, which opens the viewer if the fragment is still attached (else the file just
     * stays cached). On IOException the trace is printed, the partial file is deleted and nothing
     * opens.
     */
    private void dowmLoadECGPath(final String strPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                File outputFile = null;
                try {
                    url = new URL(strPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The file is requested with POST and a "Charset" header; the response body is
                    // copied as it arrives.
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.connect();
                    int filesize = conn.getContentLength();
                    BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
                    int index = strPath.lastIndexOf("/") + 1;
                    String newSsaveName = strPath.substring(index);
                    String povertyFile = Constant.BASE_PATH + ECG_FILE_PATH + "/" + newSsaveName;
                    outputFile = new File(povertyFile);
                    if (!outputFile.getParentFile().exists()) {
                        outputFile.getParentFile().mkdirs();
                    }
                    OutputStream out = null;
                    out = new FileOutputStream(outputFile);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // The file name goes to handler on the main thread, where the activity can be
                    // started.
                    Message msg = handler.obtainMessage();
                    msg.what = LOAD_MESSAGE;
                    msg.obj = newSsaveName;
                    handler.sendMessage(msg);
                    in.close();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial file would be taken for the downloaded one on the next tap.
                    if (outputFile != null) outputFile.delete();
                }
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the fragment and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_MESSAGE:
                    // A download that finishes after the fragment is detached opens nothing; the
                    // file stays in the folder for the next tap.
                    if (getActivity() == null) break;
                    String fileName = (String) msg.obj;
                    Intent intent = new Intent(getActivity(), ECGReviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(ECG_FILE_BUNDLE_NAME, fileName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Returns 2 when the ECG folder exists and holds at least one file, and 0 otherwise.
     */
    private int ECGstatus() {
        String dirName = Constant.BASE_PATH + ECG_FILE_PATH + "/";
        File file = new File(dirName);
        if (file.exists() && file.listFiles().length > 0) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Preselects a history filter when arriving with a tag: both rb_all and the previous button
     * are unchecked, and only "blood_pressure", "xy" and "blood" check a button and load a page.
     * For example "xy" checks rb_SPO2H and calls loadUrl(20); any other tag leaves no button
     * checked and loads nothing.
     */
    private void refeshByTag(String tag){
        rb_all.setChecked(false);
        clickedRB.setChecked(false);
        // The field tag has already been set by onResume, so later refreshes and member changes
        // use this filter.
        switch (tag) {
            case "blood_pressure":
                clickedRB = rb_blood_pressure;
                clickedRB.setChecked(true);
                dataType = 30;
                loadUrl(dataType);
                break;
            case "xy":
                clickedRB = rb_SPO2H;
                clickedRB.setChecked(true);
                dataType = 20;
                loadUrl(dataType);
                break;
            case "blood":
                clickedRB = rb_blood;
                clickedRB.setChecked(true);
                dataType = 60;
                loadUrl(dataType);
                break;
        }
    }

    /**
     * Filter tag from getInstance and the flag that makes the next onResume apply it once.
     */
    private String jianceTag;
    private boolean fresh = false;

    /**
     * Returns "" instead of calling getString when the fragment is detached, so network callbacks
     * that arrive late do not throw; comparisons against "" then simply fail to match.
     */
    private String getString2(int stringResId){
        if (getActivity()!= null){
            return getString(stringResId);
        }
        return "";
    }

    /**
     * Hard-wraps the button's text to its current width by measuring each character with the
     * button's Paint. When two letters come before the overflow, it moves the last one to the next
     * line after a hyphen. Example: if five characters fit, "Constitution" becomes "Cons-", a line
     * break, and then the rest starting at "t", wrapped the same way. The range 'A' to 'z' also
     * covers the six ASCII signs between the upper- and lower-case letters.
     */
    private CharSequence autoSplitText(final RadioButton rb) {
        final String rawText = rb.getText().toString(); //原始文本

        // The button's own Paint is used so measured widths match the drawn text size and
        // typeface.
        final Paint tvPaint = rb.getPaint();
        //按钮可用于显示文本的宽度
        final float tvWidth = rb.getWidth() - rb.getPaddingLeft() - rb.getPaddingRight();

        //将原始文本按行拆分
        String [] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        // Lines already split by "\n" in the source text are handled one by one; "\r" is dropped
        // first.
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            // Lines that fit are kept whole; only longer lines are broken character by character.
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else { //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                // Running width of the current output line, reset after each inserted break.
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        // Overflow with two letters before it: the last appended letter is
                        // removed, "-\n" is added, and cnt steps back two so that after the loop's
                        // increment the removed letter starts the next line.
                        if (cnt - 2 >= 0 && (rawTextLine.charAt(cnt - 1) >= 'A' && rawTextLine.charAt(cnt - 1) <= 'z')&&(rawTextLine.charAt(cnt - 2) >= 'A' && rawTextLine.charAt(cnt - 2) <= 'z')) {
                            sbNewText.deleteCharAt(sbNewText.length() - 1);
                            sbNewText.append("-\n");
                            cnt-=2;
                        }else {
                            sbNewText.append("\n");
                            // Otherwise a plain break is added and cnt steps back one, so the
                            // overflowing character is measured again at the start of the new
                            // line.
                            --cnt; //并回退一个字符
                        }
                        lineWidth = 0;
                    }
                }
            }
            // A break follows every source line, the last one included, so the result always ends
            // with "\n".
            sbNewText.append("\n");
        }

        // The StringBuilder itself is returned as a CharSequence and set on the button directly.
        return sbNewText;
    }
}
