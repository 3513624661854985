/*
 * Builds a row of text buttons and swaps a page into fl_content for the button that is clicked.
 * Two fixed buttons, new information and health lecture, are added on creation, and category
 * buttons are appended when the UserManager request answers. Each button's tag holds an int id.
 * onClick recolors every button, highlights the clicked one, then shows the lecture page or a
 * HealthInformationFragment given that id. The categories list set by the callback is what lets
 * onClick map a category tag back to its page.
 */
package com.selsarix.hcyandroid.tabbar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.hcyandroid.bean.HealthInformationCategory;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.tabbar.healthinformation.HealthInformationFragment;
import com.selsarix.hcyandroid.tabbar.healthinformation.HealthLectureFragment;

import java.util.List;

/**
 * 健康资讯
 */
public class InformationFragment extends Fragment implements OnClickListener {
    /**
     * Serves both as the first button's tag and as the id handed to HealthInformationFragment for
     * the default list.
     */
    public static final int NEW_INFORMATION_TAG = -2;
    private final int HEALTH_LECTURE_TAG = -3;
    private LinearLayout ll_buttons;
    private FrameLayout fl_content;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private HealthInformationFragment newFragment;
    /**
     * Made on the first lecture click and reused afterwards, while newFragment is rebuilt on each
     * click.
     */
    private HealthLectureFragment lectureFragment;
    /**
     * Null until the category request succeeds; onClick searches it only once it is set.
     */
    private List<HealthInformationCategory> categories;
    private RelativeLayout rlLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.information_fragment, container, false);
        // The tab's own title: its view is not in the activity's window yet, where TitleBarView looks.
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.info_title));
        ll_buttons = (LinearLayout) view.findViewById(R.id.linner_buttons);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
        // Order matters: setDefult highlights child 0, so the new-information button must be added
        // first.
        addRelativeLayout(getString(R.string.info_tag_new_information), NEW_INFORMATION_TAG);
        addRelativeLayout(getString(R.string.info_tag_health_lecture), HEALTH_LECTURE_TAG);
        setDefult();

        // Runs after the fixed buttons exist, so category buttons are appended after them, at
        // child index 2 onward.
        initData();

        return view;
    }

    private void initData() {
        UserManager healthInformationManager = new UserManager();
        healthInformationManager.getHealthInformationCategory(new AbstractDefaultHttpHandlerCallback(getActivity()) {
            @Override
            protected void onResponseSuccess(Object object) {
                // The answer may come after the screen is gone; a detached fragment has no
                // activity to make the buttons with.
                if (getActivity() == null) {
                    return;
                }
                // Kept so that onClick can match a clicked tag to its category.
                categories = (List<HealthInformationCategory>) object;
                for (HealthInformationCategory category : categories) {
                    addRelativeLayout(category.getName(), category.getId());
                }
            }
        });
    }

    private void setDefult() {
        ((TextView) ll_buttons.getChildAt(0)).setTextColor(getResources().getColor(R.color.a01a0f2));
        // The default page is the new-information list, matching the button highlighted above.
        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        newFragment = new HealthInformationFragment();
        newFragment.setId(NEW_INFORMATION_TAG);
        transaction.replace(R.id.fl_content, newFragment);
        transaction.commit();
    }

    /**
     * 添加元素
     */
    public void addRelativeLayout(String content, int Tag) {
        TextView text = new TextView(getActivity());
        // Width 0 with weight 1 gives each button an equal share of the row; with two fixed
        // buttons and three categories, each gets one fifth.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        text.setLayoutParams(params);
        text.setText(content);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(R.color.shenhuise));
        text.setTextSize(14);
        text.setPadding(10, 0, 10, 0);
        ll_buttons.addView(text);
        // The int is boxed to Integer here and unboxed in onClick to choose the page.
        text.setTag(Tag);
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts a new transaction for this click, because the one from setDefult or an earlier
        // click has already been committed.
        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Every button is reset to the normal color first, so only the clicked one ends up
        // highlighted.
        for (int i = 0; i < ll_buttons.getChildCount(); i++) {
            ((TextView) ll_buttons.getChildAt(i)).setTextColor(getResources().getColor(R.color.shenhuise));
        }
        TextView textView = (TextView) v;
        textView.setTextColor(getResources().getColor(R.color.a01a0f2));
        // Only the two fixed tags are handled here; a category id matches neither case and falls
        // through to the loop below.
        switch ((Integer) v.getTag()) {
            case HEALTH_LECTURE_TAG:
                if (lectureFragment == null) {
                    lectureFragment = new HealthLectureFragment();
                }
                transaction.replace(R.id.fl_content, lectureFragment);
                transaction.commit();
                break;
            case NEW_INFORMATION_TAG:
                // Unlike the lecture page, the information list is created anew on every click.
                newFragment = new HealthInformationFragment();
                newFragment.setId(NEW_INFORMATION_TAG);
                transaction.replace(R.id.fl_content, newFragment);
                transaction.commit();

                break;
        }

        // For category buttons, the tag is compared with each category's id, and the matching
        // one's id is passed to a new list fragment.
        int id = (Integer) v.getTag();
        if (categories != null) {
            for (HealthInformationCategory category : categories) {
                if (category.getId() == id) {
                    newFragment = new HealthInformationFragment();
                    newFragment.setId(category.getId());
                    transaction.replace(R.id.fl_content, newFragment);
                    transaction.commit();
                }
            }
        }
    }
}
