/*
 * Shows the chosen child member's task reminders in a list and opens the matching feature screen
 * when a task is tapped. initDatas captures the child id, and each onResume calls fetch_task,
 * whose successful response builds a fresh adapter through handleTaskInfo. The item callback
 * dispatches on the task type and gates some types behind the member's bound card. It then asks
 * TaskManager to mark the task done if it is not done yet. No request is sent while no child
 * member has been chosen.
 */
package com.lorvanix.ky3h.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.adapter.HeChangTipAdapter;
import com.lorvanix.ky3h.inter.ClickPositionCallBack;
import com.tordador.activity.FtjBodyQuestionActivity;
import com.tordador.activity.FtjVisceraIdentityActivity;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.voicediagnosis.BianShiActivity;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.bean.Task;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneClockActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneSayActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneWriteActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.WebViewActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyphone.manager.TaskManager;
import com.selsarix.hcyphone.utils.NoVIPDialogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

import net.sourceforge.simcpux.Constants;

/**
 * 和畅提醒
 */
public class HeChangTipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the chosen child member. It stays 0 when none was chosen, and fetch_task treats 0 as
     * "do not fetch".
     */
    private int memberChildId;
    private PullLoadMoreRecyclerView mRlvContent;
    private TaskManager mTaskmanager;
    private List<Task> mMReviewWords;
    private ImageView mIvBack;
    private TextView mTvTitle;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rlv);
    }

    @Override
    public void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlvContent = (PullLoadMoreRecyclerView) findViewById(R.id.rlv_content);
        // Refresh and load-more are both off, so the list only changes when onResume fetches
        // again.
        mRlvContent.setPushRefreshEnable(false);
        mRlvContent.setPullRefreshEnable(false);
        mRlvContent.setLinearLayout();

        mIvBack.setOnClickListener(this);
        mTvTitle.setText("和畅提醒");
    }

    @Override
    public void initDatas() {
        mTaskmanager = new TaskManager();
        // Only the chosen child's id is kept; a null choice leaves memberChildId at 0.
        if (LoginControllor.getChoosedChildMember() != null) {
            memberChildId = LoginControllor.getChoosedChildMember().getId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list each time the screen returns to the
        // foreground, including after a screen opened from a tap closes.
        fetch_task();
    }

    private void fetch_task() {
        // Zero means no child member is chosen, so the request is skipped and any list already
        // shown stays.
        if (memberChildId != 0) {
            mTaskmanager.getUserTask_ftj(memberChildId, new AbstractDefaultHttpHandlerCallback(this) {
                @Override
                protected void onResponseSuccess(Object responseResult) {
                    // The shared Constants.needRefesh flag is cleared only after a successful
                    // response; a failed request leaves it as it was.
                    Constants.needRefesh = false;
                    // The cast is unchecked, so this relies on getUserTask_ftj delivering a
                    // List<Task>.
                    mMReviewWords = (List<Task>) responseResult;

                    handleTaskInfo(mMReviewWords);
                }
            });
        }
    }

    private void handleTaskInfo(List<Task> mMReviewWords) {
        // A new adapter is built and attached on each fetch, and the click callback is registered
        // on that new adapter.
        HeChangTipAdapter adapter = new HeChangTipAdapter(HeChangTipActivity.this, mMReviewWords);
        mRlvContent.setAdapter(adapter);

        adapter.onClickBack(new ClickPositionCallBack() {
            @Override
            public void onItemClickBack(int position) {
                // The position indexes the same list the adapter was built from, so rows and tasks
                // line up one to one.
                Task task = mMReviewWords.get(position);
                String type = task.getType();
                // Dispatches on the task type string. An unrecognised type opens nothing but is
                // still marked done below, as on the home tab.
                if ("yizhan".equals(type)) {
                    Member member = LoginControllor.getLoginMember();
                    // Only a bound card value of exactly "1" passes; null or any other value shows
                    // the no-VIP dialog instead of the prescription page.
                    if (member.getBindCard() == null || !member.getBindCard().equals("1")) {
                        NoVIPDialogUtils.showNoVIP(HeChangTipActivity.this);
                    } else {
                        // The WebViewActivity branches share one type path and differ in title and
                        // fangType; only this yizhan branch also passes the task's advice.
                        Intent intent = new Intent(HeChangTipActivity.this, WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.home_sport_prescription));
                        intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                        intent.putExtra("fangType", "yizhan");
                        intent.putExtra("advice", task.getAdvice());
                        startActivity(intent);
                    }
                } else if ("yiting".equals(type)) {
                    Intent intent = new Intent(HeChangTipActivity.this, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.home_music_prescription));
                    intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                    intent.putExtra("fangType", "yiting");
                    startActivity(intent);
                } else if ("yidai".equals(type)) {
                    Intent intent = new Intent(HeChangTipActivity.this, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.home_ear_prescription));
                    intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                    intent.putExtra("fangType", "yidai");
                    startActivity(intent);
                } else if ("yishuo".equals(type)) {
                    Member member = LoginControllor.getLoginMember();
                    if (member.getBindCard() == null || !member.getBindCard().equals("1")) {
                        NoVIPDialogUtils.showNoVIP(HeChangTipActivity.this);
                    } else {
                        // When the oneSay preference is the string "true", OneSayActivity opens;
                        // otherwise tagMassage is stored as 1 and BianShiActivity opens.
                        String oneSay = SharedPreferenceUtil.getOneSay();
                        if (oneSay != null && oneSay.equals("true")) {
                            Intent intent = new Intent(HeChangTipActivity.this, OneSayActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(HeChangTipActivity.this, BianShiActivity.class);
                            SpUtils.put(HeChangTipActivity.this, "tagMassage", 1);
                            startActivity(intent);
                        }
                    }
                } else if ("yixie".equals(type)) {
                    Member member = LoginControllor.getLoginMember();
                    if (member.getBindCard() == null || !member.getBindCard().equals("1")) {
                        NoVIPDialogUtils.showNoVIP(HeChangTipActivity.this);
                    } else {
                        // Same rule as yishuo with the oneWrite preference: "true" opens
                        // OneWriteActivity, and anything else, including null, opens
                        // FtjVisceraIdentityActivity.
                        String oneWrite = SharedPreferenceUtil.getOneWrite();
                        if (oneWrite != null && oneWrite.equals("true")) {
                            Intent intent = new Intent(HeChangTipActivity.this, OneWriteActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(HeChangTipActivity.this, FtjVisceraIdentityActivity.class);
                            startActivity(intent);
                        }
                    }
                } else if ("yidian".equals(type)) {
                    // yidian has no card check; a stored oneClock of "true" opens
                    // OneClockActivity, otherwise the question screen opens with categorySn TZBS.
                    String oneClock = SharedPreferenceUtil.getOneClock();
                    if (oneClock != null && oneClock.equals("true")) {
                        Intent intent = new Intent(HeChangTipActivity.this, OneClockActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HeChangTipActivity.this, FtjBodyQuestionActivity.class);
                        intent.putExtra("title", getString(R.string.home_physical_identification));
                        intent.putExtra("categorySn", "TZBS");
                        startActivity(intent);
                    }
                } else if ("yitui".equals(type)) {
                    Intent intent = new Intent(HeChangTipActivity.this, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.combing_meridian_massage_prescription));
                    intent.putExtra("type", "/member/service/view/fang/JLBS/1/");
                    intent.putExtra("fangType", "yitui");
                    startActivity(intent);
                }
                // This runs after any branch, including the no-VIP dialog. Tasks already done are
                // skipped, so a repeated tap sends no second markDone call.
                if (!task.isDone()) {
                    mTaskmanager.markDone(HeChangTipActivity.this, memberChildId, task);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
