/*
 * Shows the cached messages in a list, marks a message read when tapped and routes by its send
 * type. The base activity's hooks set the layout, build the views and adapter, and load and sort
 * the cached messages through MessageManager. The adapter reads the activity's message list
 * directly, and onResume chooses between the list and the empty placeholder. Reading a message
 * updates both the store and the in-memory item, and once every listed message is read the unread
 * badge of every live title bar is cleared.
 */
package com.selsarix.android.hcy.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.tabbar.usercenter.MyHealthLectureActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 消息
 *
 */
public class MessagesActivity extends BaseActivity implements View.OnClickListener {

    private ListView listviewnews;
    private MessagesAdapter messagesAdapter;
    private RelativeLayout rl_no_news;
    /**
     * List loaded from the cache, or null when it is empty; shared by the adapter and the click
     * handler.
     */
    private List<HcyMessage> hcyMessages;
    private MessageManager messageManager;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_news);
    }

    @Override
    public void initViews() {
        findViewById(R.id.linear_back_news).setOnClickListener(this);
        rl_no_news = (RelativeLayout) findViewById(R.id.rl_no_news);
        listviewnews = (ListView) findViewById(R.id.listviewnews);

        //设置Adapter
        messagesAdapter = new MessagesAdapter(this);
        listviewnews.setAdapter(messagesAdapter);
        listviewnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto hcyMessages because the adapter renders that same
                // list in order.
                HcyMessage hcyMessage = hcyMessages.get(position);
                messageManager.updateReadStatus(hcyMessage);
                // Checked after updateReadStatus has already flagged this item read in memory, so
                // tapping the last unread message clears the badges.
                if (messageManager.isAllRead(hcyMessages)) {
                    for (WeakReference<TitleBarView> titleBarViewWeakReference : Constant.titleBarViews) {
                        if (titleBarViewWeakReference.get() != null) {
                            titleBarViewWeakReference.get().refreshUnread(false);
                        }
                    }
                }

                switch (hcyMessage.getSendType()) {
                    // Lecture messages open the lecture screen and close this one; system messages
                    // stay and only redraw to drop the unread dot; other send types are marked
                    // read but neither navigate nor redraw.
                    case "lecture":
                        startActivity(new Intent(MessagesActivity.this, MyHealthLectureActivity.class));
                        finish();
                        break;
                    case "system":
                        //刷新已读状态
                        messagesAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void initDatas() {
        messageManager = new MessageManager();
        // Null when nothing is cached; sorting uses HcyMessage's own ordering.
        hcyMessages = messageManager.getHcyMessagesFromSp();
        Log.i("HcyHttpResponseHandler","\u6d88\u606f-->"+hcyMessages);

        if (hcyMessages != null) {
            Collections.sort(hcyMessages);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the placeholder shows whenever the list is null
        // or empty.
        if (hcyMessages == null || hcyMessages.size() == 0) {
            listviewnews.setVisibility(View.GONE);
            rl_no_news.setVisibility(View.VISIBLE);
        } else {
            listviewnews.setVisibility(View.VISIBLE);
            rl_no_news.setVisibility(View.GONE);
            messagesAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View arg) {
        switch (arg.getId()) {
            //返回按钮
            case R.id.linear_back_news:
                finish();
                break;

            default:
                break;
        }
    }

    class MessagesAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public MessagesAdapter(Context con) {
            inflater = LayoutInflater.from(con);
        }

        @Override
        public int getCount() {
            int count = 0;
            // Reports zero for a null list so the ListView never calls getView or getItem on it.
            if (hcyMessages != null && hcyMessages.size() > 0) {
                count = hcyMessages.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return hcyMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return hcyMessages.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and their child views cached in the tag, so recycled rows
            // skip findViewById.
            Honlder honlder;
            if (convertView == null) {
                honlder = new Honlder();
                convertView = inflater.inflate(R.layout.list_news_item, null);
                honlder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                honlder.content = (TextView) convertView.findViewById(R.id.tv_content);
                honlder.date = (TextView) convertView.findViewById(R.id.tv_date);
                honlder.img_news = (ImageView) convertView.findViewById(R.id.img_news);
                honlder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
                convertView.setTag(honlder);
            } else {
                honlder = (Honlder) convertView.getTag();
            }
            HcyMessage hcyMessage = hcyMessages.get(position);
            honlder.tv_title.setText(hcyMessage.getTitle());
            honlder.content.setText(hcyMessage.getContent());
            long dateTime = hcyMessage.getCreateDate();
            // createDate is taken as epoch milliseconds and shown as a calendar day in the
            // device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(dateTime));
            honlder.date.setText(date);

            // The arrow is hidden for system messages, whose tap does not navigate away.
            if ("system".equals(hcyMessage.getSendType())) {
                honlder.iv_right.setVisibility(View.GONE);
            } else {
                honlder.iv_right.setVisibility(View.VISIBLE);
            }

            // INVISIBLE keeps the dot's space for read messages so the row content does not shift.
            if (!hcyMessage.isRead()) {
                honlder.img_news.setVisibility(View.VISIBLE);
            } else {
                honlder.img_news.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Holds one row's child views so getView can fill a recycled row without looking them up
         * again.
         */
        class Honlder {
            TextView tv_title;
            TextView content;
            TextView date;
            ImageView img_news;
            ImageView iv_right;
        }
    }

}
