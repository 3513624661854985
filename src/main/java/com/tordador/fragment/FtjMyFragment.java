/*
 * Shows the signed-in member's profile tab: a header with name and avatar, three counters (points,
 * favourites, cards), and rows that open account pages. onCreateView binds the views, routes every
 * row's click to onClick, and loads the header (setUserInfo) and counters (getAmount).
 * Swipe-to-refresh runs both loads again. onHiddenChanged and onResume also rerun setUserInfo
 * whenever the fragment becomes visible. Most rows go through LoginControllor.requestLogin and
 * start their target from its completion callback. Web pages open in
 * WebViewAboutHealthMallActivity with a title, a pageId and a URL carrying the saved font size.
 */
package com.tordador.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigman.wmzx.customcardview.library.CardView;
import com.lorvanix.ky3h.R;
import com.tordador.activity.FtjMyConsultActivity;
import com.tordador.activity.FtjSettingActivity;
import com.tordador.activity.FtjTuWenActivity;
import com.tordador.activity.FtjUserInfoActivity;
import com.tordador.manager.AmountManager;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.WebViewAboutHealthMallActivity;
import com.selsarix.hcyandroid.tabbar.home.visceraidentity.AlertDialogHealthConstant;
import com.selsarix.hcyandroid.tabbar.usercenter.MyCardPackageActivity;
import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.selsarix.hcyandroid.view.CircleImageView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import net.sourceforge.simcpux.Constants;

/**
 * 我的界面
 */

public class FtjMyFragment extends Fragment implements View.OnClickListener {
    private String title;
    /**
     * Returns nothing. It copies the bundle's "title" entry into the title field, so a null bundle
     * throws here.
     */
    public void getInstance(Bundle bundle){
        this.title = bundle.getString("title");
    }
    /**
     * Pulling this layout down reloads both the header and the counters.
     */
    private SwipeRefreshLayout sw;
    /**
     * Clickable rows. onCreateView registers each one with this fragment, and onClick tells them
     * apart by view id.
     */
    private LinearLayout ll_collect,ll_card_pack,ll_jifen,
            ll_daifukuan,ll_daipingjia,ll_tuikuan,ll_all_dingdan,
            ll_health_consultant_team,ll_consulting_records,
            ll_address_management,ll_setting,llCallback;
    /**
     * The three count labels are filled only by getAmount's callback. tv_user_name is filled by
     * setUserInfo.
     */
    private TextView tv_collect_count,tv_card_package_count,tv_jifen_count,tv_user_name;
    private CircleImageView iv_user_icon;
    private CardView cardView_order;
    /**
     * Background image whose height onResume sets to half the measured height of cardView_order.
     */
    private ImageView iv_bg_half;
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments toggled with show/hide get no onResume, so this callback is the only refresh
        // point in that case.
        super.onHiddenChanged(hidden);
        // 在最前端显示 相当于调用了onResume();
        if(!hidden){
            Log.d("hiddenFragment", "====显示时使用===");
            // Only the header is refreshed here. The counters keep whatever getAmount last wrote.
            setUserInfo();
        } else {
            Log.d("hiddenFragment", "====隐藏时使用===");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.ftj_my_fragment,container,false);
        sw = (SwipeRefreshLayout)view.findViewById(R.id.sw);
        cardView_order = (CardView)view.findViewById(R.id.cardView_order);
        iv_user_icon = (CircleImageView)view.findViewById(R.id.iv_user_icon);
        tv_user_name = (TextView)view.findViewById(R.id.tv_user_name);
        ll_collect = (LinearLayout)view.findViewById(R.id.ll_collect);
        tv_collect_count = (TextView)view.findViewById(R.id.tv_collect_count);
        ll_card_pack = (LinearLayout)view.findViewById(R.id.ll_card_pack);
        tv_card_package_count = (TextView)view.findViewById(R.id.tv_card_package_count);
        ll_jifen = (LinearLayout)view.findViewById(R.id.ll_jifen);
        tv_jifen_count = (TextView)view.findViewById(R.id.tv_jifen_count);
        ll_daifukuan = (LinearLayout)view.findViewById(R.id.ll_daifukuan);
        ll_daipingjia = (LinearLayout)view.findViewById(R.id.ll_daipingjia);
        ll_tuikuan = (LinearLayout)view.findViewById(R.id.ll_tuikuan);
        ll_all_dingdan = (LinearLayout)view.findViewById(R.id.ll_all_dingdan);
        ll_health_consultant_team = (LinearLayout)view.findViewById(R.id.ll_health_consultant_team);
        ll_consulting_records = (LinearLayout)view.findViewById(R.id.ll_consulting_records);
        ll_address_management = (LinearLayout)view.findViewById(R.id.ll_address_management);
        ll_setting = (LinearLayout)view.findViewById(R.id.ll_setting);
        iv_bg_half = (ImageView)view.findViewById(R.id.iv_bg_half);
        llCallback = (LinearLayout)view.findViewById(R.id.ll_callback);
        llCallback.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_card_pack.setOnClickListener(this);
        ll_jifen.setOnClickListener(this);
        ll_daifukuan.setOnClickListener(this);
        ll_daipingjia.setOnClickListener(this);
        ll_tuikuan.setOnClickListener(this);
        ll_all_dingdan.setOnClickListener(this);
        ll_health_consultant_team.setOnClickListener(this);
        ll_consulting_records.setOnClickListener(this);
        ll_address_management.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        // getAmount is asynchronous. setRefreshing(false) therefore hides the spinner right after
        // the request is sent, before the counts arrive.
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setUserInfo();
                getAmount();
                sw.setRefreshing(false);
            }
        });
        // Initial load. The header comes from locally held login data, while the counters need a
        // network response.
        setUserInfo();
        getAmount();
        return view;
    }
    public void getAmount(){
        // A new AmountManager is created per call, and the anonymous callback writes straight into
        // this fragment's labels.
        AmountManager amountManager = new AmountManager();
        amountManager.getAmount(new AbstractDefaultHttpHandlerCallback(getActivity()){
            @Override
            protected void onResponseSuccess(Object responseObj) {
                StatusBarUtils.setWindowStatusBarColor(getActivity(),R.color.new_title_bar_bg);
                // The cast assumes the handler delivers the body as a String. The body is then
                // parsed with fastjson.
                String amountJSON = (String)responseObj;
                JSONObject amountObj = JSON.parseObject(amountJSON);
                // getLongValue yields 0 for a missing key. For example,
                // {"integrals":120,"collect":3} shows 120 points, 3 favourites and 0 cards.
                long point = amountObj.getLongValue("integrals");
                long collect = amountObj.getLongValue("collect");
                long card = amountObj.getLongValue("card");
                tv_card_package_count.setText(card + "");
                tv_collect_count.setText(collect + "");
                tv_jifen_count.setText(point + "");
            }
        });
    }
    public void setUserInfo(){
        // The status-bar colour is reapplied on every header refresh, alongside onResume and
        // getAmount.
        StatusBarUtils.setWindowStatusBarColor(getActivity(),R.color.new_title_bar_bg);
        String username;
        // The display name prefers the member's name and falls back to the user name when the name
        // is empty.
        if(!TextUtils.isEmpty(LoginControllor.getLoginMember().getName())){
            username = LoginControllor.getLoginMember().getName();
        } else {
            username = LoginControllor.getLoginMember().getUserName();
        }
        // A name longer than 20 characters is replaced by LoginControllor.getWeixinNickName(). For
        // example, a 25-character user name is swapped, while a 20-character one stays. An empty
        // name skips this check and is shown blank.
        if (!TextUtils.isEmpty(username) && username.length() > 20){
            username = LoginControllor.getWeixinNickName();
        }
        tv_user_name.setText(username);
        String icon_url = LoginControllor.getLoginMember().getMemberImage();
        // With a non-empty avatar URL, the image loads through ImageLoader. Otherwise the bundled
        // main_family drawable is shown.
        if(!TextUtils.isEmpty(icon_url)){
            // Per-request options: keep the file on disk, skip the memory cache, and downsample by
            // a power-of-two factor.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(false)
                    .build();
            // Global loader setup: an 8 MB LRU memory cache, a 50 MB disk cache with MD5 file
            // names, three threads, and LIFO order so the newest request is served first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .memoryCache(new LruMemoryCache(8*1024 * 1024))
                    .diskCacheSize(50 * 1024 * 1024)
                    .threadPoolSize(3)
                    .build();
            // init has to run before displayImage, because the loader singleton needs a
            // configuration to display anything.
            ImageLoader.getInstance().init(config);
            ImageLoader.getInstance().displayImage(icon_url,iv_user_icon,options);
        } else {
            iv_user_icon.setImageResource(R.drawable.main_family);
        }
    }

    /**
     * Every click first stores the current time under "myFragmentStartTime" and reads the saved
     * font size, whichever row was tapped.
     */
    @Override
    public void onClick(View v) {
        // 记录进入时间
        SpUtils.put(getActivity(),"myFragmentStartTime", System.currentTimeMillis());
        // The Object from SpUtils is cast to float, with 1f as the default when nothing is stored.
        // The callbacks below capture this value, so a default of 1f ends each URL with
        // "fontSize=1.0".
        float fontSize = (float)SpUtils.get(getActivity(), "fontSize",1f);
        switch (v.getId()) {
            case R.id.iv_user_icon:
                // requestLogin takes the completion listener. Each listener refreshes the header
                // from the now-logged-in member before opening its page.
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_userInfo = new Intent(getActivity(), FtjUserInfoActivity.class);
                        startActivity(intent_userInfo);
                    }
                });
                break;
            case R.id.ll_collect:
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_collect = new Intent(getActivity(), WebViewAboutHealthMallActivity.class);
                        // Uses getString2 rather than getString because this runs later in a
                        // callback. If the fragment has lost its activity by then, the title
                        // becomes "" instead of throwing.
                        intent_collect.putExtra("title", getString2(R.string.myfrag_shoucang));
                        // Each web entry sends its own pageId string along with the title and URL:
                        // 36, 38, 39, 40, 41, 42 and 44.
                        intent_collect.putExtra("pageId", "36");
                        intent_collect.putExtra("url", "http://mall.example/healthlm/member/mobile/focus_ware/list.jhtml?fontSize=" + fontSize);
                        startActivity(intent_collect);
                    }
                });
                break;
            case R.id.ll_card_pack:
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_cardPack = new Intent(getActivity(), MyCardPackageActivity.class);
                        startActivity(intent_cardPack);
                    }
                });
                break;
            case R.id.ll_jifen:
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_jifen = new Intent(getActivity(), WebViewAboutHealthMallActivity.class);
                        intent_jifen.putExtra("title", getString2(R.string.myfrag_wodejifen));
                        intent_jifen.putExtra("pageId", "38");
                        intent_jifen.putExtra("url", "http://mall.example/healthlm/member/mobile/order/pointList.jhtml?fontSize=" + fontSize);
                        startActivity(intent_jifen);
                    }
                });
                break;
            case R.id.ll_daifukuan://待付款
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_daifukuan = new Intent(getActivity(), WebViewAboutHealthMallActivity.class);
                        intent_daifukuan.putExtra("title", getString2(R.string.myfrag_daifukuan));
                        intent_daifukuan.putExtra("pageId", "39");
                        // The three order-status rows and the all-orders row share the list page,
                        // and the type parameter picks the list: unpaid, completed, refund or all.
                        intent_daifukuan.putExtra("url", "http://mall.example/healthlm/member/mobile/order/list.jhtml?type=unpaid&fontSize=" + fontSize);
                        startActivity(intent_daifukuan);
                    }
                });
                break;
            case R.id.ll_daipingjia://待评价
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_daipingjia = new Intent(getActivity(), WebViewAboutHealthMallActivity.class);
                        intent_daipingjia.putExtra("title", getString2(R.string.myfrag_daipingjia));
                        intent_daipingjia.putExtra("pageId", "40");
                        intent_daipingjia.putExtra("url", "http://mall.example/healthlm/member/mobile/order/list.jhtml?type=completed&fontSize=" + fontSize);
                        startActivity(intent_daipingjia);
                    }
                });
                break;
            case R.id.ll_tuikuan:
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_tuikuan = new Intent(getActivity(), WebViewAboutHealthMallActivity.class);
                        intent_tuikuan.putExtra("title", getString2(R.string.myfrag_tuikuanjilu));
                        intent_tuikuan.putExtra("pageId", "41");
                        intent_tuikuan.putExtra("url", "http://mall.example/healthlm/member/mobile/order/list.jhtml?type=refund&fontSize=" + fontSize);
                        startActivity(intent_tuikuan);
                    }
                });
                break;
            case R.id.ll_all_dingdan:
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_all_orders = new Intent(getActivity(), WebViewAboutHealthMallActivity.class);
                        intent_all_orders.putExtra("title", getString2(R.string.myfrag_quanbudingdan));
                        intent_all_orders.putExtra("pageId", "42");
                        intent_all_orders.putExtra("url", "http://mall.example/healthlm/member/mobile/order/list.jhtml?type=all&fontSize=" + fontSize);
                        startActivity(intent_all_orders);
                    }
                });
                break;
            case R.id.ll_health_consultant_team:
                // This row skips the login step and only shows a dialog built from
                // R.string.shangweikaifang.
                Dialog dialog = new AlertDialogHealthConstant(getActivity()).createAlartDialog(getString(R.string.shangweikaifang), "");
                dialog.show();
                // Applied after show(), so tapping outside the dialog dismisses it.
                dialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.ll_consulting_records:
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        // Consultation records open a native activity with no extras, unlike the
                        // web-based rows.
                        Intent intent_consultant_records = new Intent(getActivity(), FtjMyConsultActivity.class);
                        startActivity(intent_consultant_records);
                    }
                });
                break;
            case R.id.ll_address_management:
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setUserInfo();
                        Intent intent_address_management = new Intent(getActivity(), WebViewAboutHealthMallActivity.class);
                        intent_address_management.putExtra("title", getString2(R.string.myfrag_shouhuodizhi));
                        intent_address_management.putExtra("pageId", "44");
                        intent_address_management.putExtra("url", "http://mall.example/healthlm/member/mobile/order/receiverlist.jhtml?fontSize=" + fontSize);
                        startActivity(intent_address_management);
                    }
                });
            break;
            case R.id.ll_setting:
                // Settings opens without requiring login.
                startActivity(new Intent(getActivity(),FtjSettingActivity.class));
                break;
            case R.id.ll_callback:
                // Unlike the other login-gated rows, this callback does not refresh the header
                // first. It only sets the "pubsort" flag in the "pub" preferences and then starts
                // FtjTuWenActivity.
                LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                                @Override
                                public void onComplete() {
                                    Intent intent=new Intent(getActivity(), FtjTuWenActivity.class);
                                    // commit writes "pubsort"
                                    // synchronously, so the flag is stored before FtjTuWenActivity
                                    // starts.
                                    SharedPreferences read=getActivity().getSharedPreferences("pub", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor write=read.edit();
                                    write.putBoolean("pubsort",true);
                                    write.commit();
                                    startActivity(intent);
                                }
                            });

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d("hiddenFragment", "====显示时使用onResume===");
        // Applied on every resume, so returning from another screen restores this tab's status-bar
        // colour.
        StatusBarUtils.setWindowStatusBarColor(getActivity(),R.color.new_title_bar_bg);
        setUserInfo();
        // Counters are reloaded on resume only when the shared Constants.needRefesh flag is set.
        // Otherwise only the header is refreshed, so setUserInfo runs twice when the flag is true.
        if(Constants.needRefesh){
            setUserInfo();
            getAmount();
            sw.setRefreshing(false);
        }
        // 让背景图片的高度为CardView测量高度的一半
        cardView_order.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // 获取cardView的测量高度
        int height = cardView_order.getMeasuredHeight();
        // The cast assumes iv_bg_half sits in a RelativeLayout. Measuring with UNSPECIFIED gives
        // the card's unconstrained height, so a 300 px card gives a 150 px image.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)iv_bg_half.getLayoutParams();
        param.height = height / 2;
        iv_bg_half .setLayoutParams(param);
    }
    /**
     * dip转为PX
     */
    public static int dip2px(float dipValue) {
        // Converts dp to pixels with the application context's display density, so the fragment
        // does not need an attached activity. Adding 0.5 before truncation rounds to nearest: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
    /**
     * Looks up a string only while the fragment has an activity and returns "" otherwise, because
     * getString needs an attached context.
     */
    private String getString2(int id){
        if (getActivity() != null){
            return getString(id);
        }
        return "";
    }
}
