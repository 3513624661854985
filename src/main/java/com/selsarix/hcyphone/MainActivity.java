package com.selsarix.hcyphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.message.MessageService;
import com.selsarix.android.hcy.user.ChildMember;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.tabbar.ArchivesFragment;
import com.selsarix.hcyandroid.tabbar.InformationFragment;
import com.selsarix.hcyandroid.tabbar.MyFragmentBroadcast;
import com.selsarix.hcyphone.main.HealthMallFragment;
import com.tordador.fragment.FtjHomeFragment;
import com.tordador.fragment.FtjMyFragment;

/**
 * 主界面: the launcher. Hosts the five tabs (home, archives, information, mall, my) and switches
 * them with show/hide, so each tab keeps its state (the tabs refresh in onHiddenChanged). The tabs
 * are made only once a member is logged in: LoginControllor.requestLogin signs in from the stored
 * flags or opens the login screen.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_ARCHIVES = 1;
    public static final int TAB_INFORMATION = 2;
    public static final int TAB_MALL = 3;
    public static final int TAB_MY = 4;
    private static final int TAB_COUNT = 5;
    private static final String TAB_TAG = "main_tab_";
    private static final int[] TAB_BUTTONS = {R.id.rb_main_home, R.id.rb_main_archives,
            R.id.rb_main_information, R.id.rb_main_mall, R.id.rb_main_my};

    public static final String ACTION_MY_HEALTH_FILE = "com.selsarix.hcyandroid.tabbar.intent.action.MyHealthFileBroadcast";

    private final Fragment[] tabs = new Fragment[TAB_COUNT];
    private RadioGroup rg_main_tab;
    private int currentTab = -1;
    /** A tab chosen while the fragments' state was saved (stopped); shown on the next resume. */
    private int pendingTab = -1;
    private boolean checkingButton;
    /** The archive tab's launch arguments from MyHealthFileBroadcast, for ArchivesFragment.getInstance. */
    private Bundle archivesBundle;

    private MyFragmentBroadcast myFragmentBroadcast;
    private MyHealthFileBroadcast myHealthFileBroadcast;

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1500 && "myFrag".equals(msg.getData().getString("MyFragment"))) {
                selectTab(TAB_MY);
                return true;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
        rg_main_tab.setOnCheckedChangeListener(this);

        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAB_COUNT; i++) {
            tabs[i] = fm.findFragmentByTag(TAB_TAG + i);
        }

        myFragmentBroadcast = new MyFragmentBroadcast(handler);
        registerReceiver(myFragmentBroadcast, new IntentFilter(MyFragmentBroadcast.ACTION));
        myHealthFileBroadcast = new MyHealthFileBroadcast();
        registerReceiver(myHealthFileBroadcast, new IntentFilter(ACTION_MY_HEALTH_FILE));

        selectTab(getIntent().getIntExtra("mainId", TAB_HOME));
        startService(new Intent(this, MessageService.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Brought forward (singleTask; callers also set CLEAR_TOP|SINGLE_TOP): the screens above
        // are gone, the tab a broadcast picked stays, "mainId" picks one.
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("mainId")) {
            selectTab(intent.getIntExtra("mainId", TAB_HOME));
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (pendingTab >= 0) {
            int tab = pendingTab;
            pendingTab = -1;
            showTab(tab);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myFragmentBroadcast);
        unregisterReceiver(myHealthFileBroadcast);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkingButton) {
            return;
        }
        for (int i = 0; i < TAB_COUNT; i++) {
            if (TAB_BUTTONS[i] == checkedId) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows a tab once a member is logged in (at once when one is).
     */
    public void selectTab(final int tab) {
        LoginControllor.requestLogin(this, new OnCompleteListener() {
            @Override
            public void onComplete() {
                showTab(tab);
            }
        });
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void showTab(int tab) {
        if (tab < 0 || tab >= TAB_COUNT) {
            tab = TAB_HOME;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved() || isFinishing()) {
            pendingTab = tab;
            return;
        }
        checkingButton = true;
        rg_main_tab.check(TAB_BUTTONS[tab]);
        checkingButton = false;

        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i != tab && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
        }
        if (tabs[tab] == null) {
            Fragment fragment = newTabFragment(tab);
            if (fragment != null) {
                if (tab == TAB_ARCHIVES && archivesBundle != null) {
                    deliverArchivesBundle(fragment, archivesBundle);
                    archivesBundle = null;
                }
                tabs[tab] = fragment;
                transaction.add(R.id.fl_main_content, fragment, TAB_TAG + tab);
            }
        } else {
            transaction.show(tabs[tab]);
        }
        transaction.commit();
        currentTab = tab;
    }

    /**
     * The fragment of each tab; a tab without one shows an empty page. Each tab joins with its case
     * as its fragment compiles, e.g. {@code case TAB_HOME: return new FtjHomeFragment();}
     */
    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_HOME:
                return new FtjHomeFragment();
            case TAB_ARCHIVES:
                return new ArchivesFragment();
            case TAB_INFORMATION:
                return new InformationFragment();
            case TAB_MALL:
                return new HealthMallFragment();
            case TAB_MY:
                return new FtjMyFragment();
            default:
                return null;
        }
    }

    /**
     * Hands the archive tab its launch arguments before its next onResume.
     */
    private void deliverArchivesBundle(Fragment archives, Bundle bundle) {
        ((ArchivesFragment) archives).getInstance(bundle);
    }

    /**
     * "See the archive" from a measurement: shows the archive tab with the sent extras. It comes
     * before MainActivity is brought forward, so the tab is shown on the next resume.
     */
    private class MyHealthFileBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = new Bundle();
            bundle.putString("otherReport", intent.getStringExtra("otherReport"));
            bundle.putInt("jump", intent.getIntExtra("Jump", 0));
            bundle.putString("title", intent.getStringExtra("title"));
            bundle.putString("tag", intent.getStringExtra("tag"));
            ChildMember child = LoginControllor.getChoosedChildMember();
            if (child != null) {
                bundle.putInt(LoginControllor.CHILD_MEMBER, child.getId());
            }
            if (tabs[TAB_ARCHIVES] != null) {
                deliverArchivesBundle(tabs[TAB_ARCHIVES], bundle);
            } else {
                archivesBundle = bundle;
            }
            selectTab(TAB_ARCHIVES);
        }
    }
}
