/*
 * Shows a paged list of health information articles in a RecyclerView and fetches the pages from
 * the server. When id is -2 the pages come from the newest-information feed, and any other id
 * fetches the matching category. onCreateView attaches a scroll listener and requests page 1. When
 * the list rests on its last item and no request is pending, the listener increments pageNumber
 * and requests again. Both request callbacks clear loading, then replace the list on page 1 or
 * append to it on later pages, and finally create the adapter once or notify it. setId has to run
 * before the view is created, because the first request reads id there.
 */
package com.selsarix.hcyandroid.tabbar.healthinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.adapter.HealthCultureAdapter;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 功能描述：健康资讯页面
 */
public class HealthInformationFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 健康资讯数据
     */
    private List<HealthInformation> healthInformations;

    /**
     * 健康资讯列表
     */
    private ListView lv_healthculture;
    /**
     * 健康资讯适配器
     */
    private InformationAdapter adapter;

    /**
     * Created on the first non-empty response and kept afterwards. It holds the same list object
     * that later pages append into, so notifyDataSetChanged is enough to show each new page.
     */
    private HealthCultureAdapter healthCultureAdapter;
    /**
     * 查询的页面
     */
    private int pageNumber = 1;
    /**
     * 分类的id
     */
    private int id;

    /**
     * Shows the articles; it is set to GONE, and rl_no_data to VISIBLE, whenever the accumulated
     * list is empty after a response.
     */
    private RecyclerView rv_health_culture;
    private RelativeLayout rl_no_data;
    /**
     * 是否正在加载下一页
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View fragmentHealthInformation = inflater.inflate(R.layout.activity_health_information_fragment, container, false);
        lv_healthculture = (ListView) fragmentHealthInformation.findViewById(R.id.lv_healthculture);
        rv_health_culture = (RecyclerView) fragmentHealthInformation.findViewById(R.id.rv_health_culture);
        rv_health_culture.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置rv滚动监听
        rv_health_culture.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // last and count are written by onScrolled and read by onScrollStateChanged. Both
            // start at 0, so until a scroll with attached children is seen, the check compares 0
            // with -1 and never loads a page.
            int last;
            int count;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当前状态为停止滑动
                //当前滑动的是最后一个item
                //滑动加载
                if (last == count - 1 && newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                    // totalPage is read with a default of 1 before any request is issued. Only the
                    // id -2 list's request stores it, so once that list's last page is loaded, only
                    // the toast is shown and no further page is requested. A category list still
                    // requests the next page and shows the toast once pageNumber exceeds it.
                    int tempPageNumber = (int) SpUtils.get(getActivity(), "totalPage", 1);
                    // Example: with id -2, a stored totalPage of 3 and pageNumber 3, only the
                    // toast appears and pageNumber stays at 3.
                    if (id == -2 && pageNumber >= tempPageNumber) {
                        ToastUtil.invokeShortTimeToast(getActivity(),getString(R.string.body_diagnose_not_more_data));
                    } else {
                        loading = true;
                        pageNumber++;
                        getHealthCultureData();
                        // Example: a category list with totalPage still at its default 1 moves
                        // from page 1 to page 2. The request for page 2 is sent, and the toast is
                        // shown straight after it.
                        if (pageNumber > tempPageNumber) {
                            ToastUtil.invokeShortTimeToast(getActivity(),getString(R.string.body_diagnose_not_more_data));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见item的位置
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                // With no attached children there is no last view to read, so last and count keep
                // their previous values.
                if (layoutManager.getChildCount() > 0) {
                    View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lastChildView.getLayoutParams();
                    // The adapter position of the last laid-out child is the bottom visible row in
                    // this vertical LinearLayoutManager. Comparing it with itemCount - 1 tells
                    // whether the end of the list is on screen.
                    int lastPosition = layoutParams.getViewAdapterPosition();
                    last = lastPosition;
                    count = itemCount;
                }
            }
        });

        //暂无数据
        rl_no_data = (RelativeLayout) fragmentHealthInformation.findViewById(R.id.rl_no_data);
        // First request, sent with pageNumber 1 and the id given to setId; id is 0 if setId was
        // never called.
        getHealthCultureData();
        return fragmentHealthInformation;
    }

    /**
     * 获取健康文化数据
     */
    public void getHealthCultureData() {
        // Each branch stores the current time in milliseconds under its own SpUtils key before
        // sending its request.
        if (id == -2) {
            SpUtils.put(getActivity(), "newInformationStartTime", System.currentTimeMillis());

            UserManager manager = new UserManager();
            // The request is given the page number only. The feed is chosen by the method itself,
            // not by id.
            manager.getNewInformation2(getActivity(), pageNumber, new AbstractDefaultHttpHandlerCallback(getActivity()) {
                @Override
                public boolean handleMessage(Message msg) {
                    // Any answer, success or error, ends the pending page request.
                    loading = false;
                    // Clears loading before handing the message to the base callback, so both a
                    // failed page and a successful one let the next scroll try again.
                    return super.handleMessage(msg);
                }

                @Override
                protected void onResponseSuccess(Object o) {
                    // Page 1 takes the response list itself. Later pages add into that same
                    // object. Example: page 1 returns 10 items and page 2 returns 10 more, so the
                    // adapter built on page 1 now sees 20.
                    if (pageNumber == 1) {
                        healthInformations = (List<HealthInformation>) o;
                    } else {
                        healthInformations.addAll((List<HealthInformation>) o);
                    }

                    // An empty first page shows the no-data view. Later pages only add items, so
                    // this branch is reached again only if the list was already empty.
                    if (healthInformations.size() == 0) {
                        rv_health_culture.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        if (healthCultureAdapter == null) {
                            //设置适配器
                            healthCultureAdapter = new HealthCultureAdapter(getActivity(), healthInformations);
                            rv_health_culture.setAdapter(healthCultureAdapter);
                            healthCultureAdapter.setOnItemClick(new HealthCultureAdapter.OnItemClick() {
                                @Override
                                public void onItem(int position, HealthInformation healthInformation) {
                                    Intent intent = new Intent(getActivity(), ShowHealthInformationActivity.class);
                                    // Reads the item from healthInformations by position instead
                                    // of the item passed in. The cast is needed because putExtra
                                    // takes a Parcelable here.
                                    intent.putExtra("healthInformation", (Parcelable) healthInformations.get(position));
                                    // Passes this list's id under the key tag, qualified with the
                                    // outer class because the callback has no id of its own.
                                    intent.putExtra("tag", HealthInformationFragment.this.id);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            healthCultureAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        } else {
            // The category branch has the same flow as the feed branch but records its time under
            // a separate key.
            SpUtils.put(getActivity(), "otherInformationStartTime", System.currentTimeMillis());
            UserManager userManager = new UserManager();

            // Unlike the feed request, this call sends the category id along with the page number.
            userManager.getHealthListByCategory(id, pageNumber, new AbstractDefaultHttpHandlerCallback(getActivity()) {
                @Override
                public boolean handleMessage(Message msg) {
                    // Any answer, success or error, ends the pending page request.
                    loading = false;
                    return super.handleMessage(msg);
                }

                @Override
                protected void onResponseSuccess(Object o) {
                    // Same replace-or-append rule as the feed callback, keyed on pageNumber when
                    // the response arrives.
                    if (pageNumber == 1) {
                        healthInformations = (List<HealthInformation>) o;
                    } else {
                        healthInformations.addAll((List<HealthInformation>) o);
                    }
                    //设置适配器
                    if (healthInformations.size() == 0) {
                        rv_health_culture.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {

                        if (healthCultureAdapter == null) {
                            healthCultureAdapter = new HealthCultureAdapter(getActivity(), healthInformations);
                            rv_health_culture.setAdapter(healthCultureAdapter);
                            healthCultureAdapter.setOnItemClick(new HealthCultureAdapter.OnItemClick() {
                                @Override
                                public void onItem(int position, HealthInformation healthInformation) {
                                    Intent intent = new Intent(getActivity(), ShowHealthInformationActivity.class);
                                    intent.putExtra("healthInformation", (Parcelable) healthInformations.get(position));
                                    intent.putExtra("tag", HealthInformationFragment.this.id);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            healthCultureAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Clicks are handled through HealthCultureAdapter.OnItemClick, and this ListView listener does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * 内部类
     */
    class InformationAdapter extends BaseAdapter {

        private Context context;
        LayoutInflater inflater;
        /**
         * 列表的数据
         */
        private List<HealthInformation> informations;

        /**
         * Keeps the given list reference, so changes made to that list are visible through
         * getCount and getItem.
         */
        public InformationAdapter(Context context, List<HealthInformation> informations) {
            this.context = context;
            this.informations = informations;
        }

        @Override
        public int getCount() {
            // The row count is read from the list on every call, so appended items are counted
            // without rebuilding the adapter.
            return this.informations.size();
        }

        @Override
        public Object getItem(int position) {
            return informations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions and do not identify articles.
            return position;
        }

        /**
         * Field shared by all getView calls and reassigned on each one; it holds the current row's
         * views only for the duration of that call.
         */
        Holder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated only when there is no recycled view. Otherwise the Holder
            // stored in the view's tag gives back its widgets without more lookups.
            if (convertView == null) {
                holder = new Holder();
                inflater = LayoutInflater.from(context);
                // Inflated without a parent, so the item layout's own layout parameters are not
                // applied against the list.
                convertView = inflater.inflate(R.layout.health_culture_item, null);
                /**
                 * 资讯的图片
                 */
                holder.iv_information_Icon = (ImageView) convertView.findViewById(R.id.iv_information_icon);
                /**
                 * 资讯的标题
                 */
                holder.tv_information_title = (TextView) convertView.findViewById(R.id.tv_information_title);
                //资讯时间
                holder.tv_information_date = (TextView) convertView.findViewById(R.id.tv_information_date);
                //资讯描述
                holder.tv_information_desc = (TextView) convertView.findViewById(R.id.tv_information_desc);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            //给控件赋值
            HealthInformation information = informations.get(position);
            holder.tv_information_title.setText(information.getTitle());
            String seoDescription = information.getSeoDescription();
            // An empty or null description sets empty text, so a recycled row does not keep the
            // previous article's description.
            if (!TextUtils.isEmpty(seoDescription)){
                holder.tv_information_desc.setText(seoDescription);
            } else {
                holder.tv_information_desc.setText("");
            }
            // A new formatter is made per row. The creation date goes through Long.valueOf and is
            // formatted as a millisecond timestamp to year-month-day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            holder.tv_information_date.setText(simpleDateFormat.format(Long.valueOf(information.getCreateDate())));
            // The same default drawable covers loading, an empty URI and a failed load. Images are
            // cached on disk but not in memory.
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.health_information_defult).
                    showImageForEmptyUri(R.drawable.health_information_defult).
                    showImageOnFail(R.drawable.health_information_defult).
                    cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(false).
                    build();
            // Configuration built for every row: an 8 MB memory LRU (8388608 bytes), a 50 MB disk
            // cache, three threads at reduced priority, and LIFO order so the most recently
            // requested images load first.
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getActivity()).denyCacheImageMultipleSizesInMemory().
                    threadPriority(Thread.NORM_PRIORITY - 2).diskCacheFileNameGenerator(new Md5FileNameGenerator()).
                    tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new LruMemoryCache(8 * 1024 * 1024)).
                    diskCacheSize(50 * 1024 * 1024).threadPoolSize(3).build();
            // init is called on the shared ImageLoader before each displayImage, so the loader is
            // set up before the first row's image is requested.
            ImageLoader
                    .getInstance().init(configuration);
            //加载网络图片
            ImageLoader.getInstance().displayImage(information.getPicture(), holder.iv_information_Icon, imageOptions);
            return convertView;
        }
    }

    /**
     * Sets the list source for the requests that follow: -2 selects the newest-information feed,
     * and any other value is sent as a category id.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 内部类，用于ViewHolder模型
     */
    static class Holder {
        /**
         * Cached row widgets, stored in the row view's tag by getView.
         */
        ImageView iv_information_Icon;
        TextView tv_information_title;
        TextView tv_information_desc;
        TextView tv_information_date;
    }
}
