/*
 * Drives a home-screen RecyclerView with one header row followed by one row per health article.
 * Position 0 binds the header (TitleHolder), which wires shortcut tiles to screens, shows an
 * unread-message badge, shows a package status parsed from a JSON string, and feeds a task
 * carousel. Positions 1 to n bind articles from the list at index position − 1. The refresh
 * methods each store a value in a field and call notifyDataSetChanged, so every bind reads the
 * latest fields. onItemClick needs to be called before an article row is tapped, since the row
 * listener calls the stored callback directly.
 */
package com.lorvanix.ky3h.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.activity.HeChangTipActivity;
import com.lorvanix.ky3h.activity.NotifyGroupActivity;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.lorvanix.ky3h.inter.ClickPositionCallBack;
import com.lorvanix.ky3h.myview.CarouselView;
import com.tordador.activity.BandingPhoneNumberActivity;
import com.tordador.activity.FtjBloodPressureCheckActivity;
import com.tordador.activity.FtjBodyQuestionActivity;
import com.tordador.activity.FtjVisceraIdentityActivity;
import com.tordador.activity.FtjYueYaoActivity;
import com.tordador.utils.DialogUtils;
import com.tordador.utils.PackageUtils;
import com.galmenix.activity.CallSelectorAct;
import com.selsarix.android.hcy.content.GongFaActivity2;
import com.selsarix.android.hcy.user.ChildMember;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.voicediagnosis.BianShiActivity;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.bean.Task;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneClockActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneSayActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneWriteActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.WebViewActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureUseFirstActivity;
import com.selsarix.hcyandroid.util.IsMobile;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyphone.bean.NewInsBean;
import com.selsarix.hcyphone.utils.GlideApp;
import com.selsarix.hcyphone.utils.NoVIPDialogUtils;
import com.welnenix.moxademo.activity.MainActivityJDF;
import com.jalsato.ajh730develop.AJHSelectActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int Top = 0;
    private final int Content = 1;
    /**
     * Used to start every screen, to look up strings and to drive Glide. getString2 and the Glide
     * call check it for null, but the click handlers do not.
     */
    private Context mContext;
    private List<HealthInformation> healthInformationList;
    /**
     * JSON text for a NewInsBean, set by refreshHCPackage. When it is null or empty, the header
     * falls back to a freshly constructed bean.
     */
    private String mHarmonyPackage;
    /**
     * Tasks shown by the carousel and passed to the detail screen. When it is null or empty, the
     * carousel and the "more" button are left as they were.
     */
    private List<Task> mTaskList;
    /**
     * Unread count for the header badge. It starts at 0, so the badge stays hidden until
     * refreshNotifyNumber passes a non-zero value.
     */
    private int messageNumber;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it. Each call to
     * setDialog_binding_phone replaces it with a new dialog.
     */
    private Dialog dialog_bind_phone;

    /**
     * Receives the index into healthInformationList, not the adapter position, because the header
     * is subtracted first.
     */
    private ClickPositionCallBack mClickPositionCallBack;

    /**
     * The list may be null; getItemCount then reports only the header row.
     */
    public HomeAdapter(Context mContext, List<HealthInformation> healthInformationList) {
        this.mContext = mContext;
        this.healthInformationList = healthInformationList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 gives the header layout and 1 gives an article
        // layout. Any other value also falls back to an article layout.
        switch (viewType) {
            case 0:
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_top, parent, false));
            case 1:
                return new ReadArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.health_culture_item, parent, false));
        }
        return new ReadArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.health_culture_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, so each cast matches the holder created for
        // that type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 0:
                manageTitleHolder((TitleHolder) holder);
                break;
            case 1:
                managerArticle((ReadArticleHolder) holder, position);
                break;
        }
    }

    /**
     * Adapter positions are shifted by one for the header; for example, position 3 reads
     * healthInformationList.get(2).
     */
    private void managerArticle(ReadArticleHolder holder, final int position) {
        HealthInformation mInformation = healthInformationList.get(position - 1);
        //name
        holder.tv_information_title.setText(mInformation.getTitle());
        //desc
        String seoDescription = mInformation.getSeoDescription();
        // The description is written when it is non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(seoDescription)) {
            holder.tv_information_desc.setText(seoDescription);
        } else {
            holder.tv_information_desc.setText("");
        }
        //time

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The creation date is boxed into a Long and passed to DateFormat.format, which treats a
        // Number as milliseconds since the epoch. The result is rendered as year-month-day in the
        // device's default time zone.
        String format = sdf.format(Long.valueOf(mInformation.getCreateDate()));
        holder.tv_information_date.setText(format);
        //pic

        if (mContext != null) {
            // The same default drawable is shown while loading, on a load error, and when the
            // picture model is null. When mContext is null the load is skipped and the recycled
            // ImageView keeps its previous image.
            GlideApp.with(mContext)
                    .load(mInformation.getPicture())
                    .placeholder(R.drawable.health_information_defult)
                    .error(R.drawable.health_information_defult)
                    .fallback(R.drawable.health_information_defult)
                    .fitCenter()
                    .into(holder.iv_information_icon);
        }

        // The listener captures the bound position and reports position − 1, the same list index
        // used by the get above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickPositionCallBack.onItemClickBack(position - 1);
            }
        });

    }

    /**
     * Runs on every header bind, including each notifyDataSetChanged from the refresh methods, so
     * every listener and piece of state is set again from the current fields.
     */
    private void manageTitleHolder(TitleHolder holder) {
        holder.ivNewmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent notifyIntent = new Intent(mContext, NotifyGroupActivity.class);
                mContext.startActivity(notifyIntent);
            }
        });
        // Zero hides the badge; any other value, including a negative one, is shown as text.
        if (messageNumber == 0) {
            holder.tvRedPoint.setVisibility(View.GONE);
        } else {
            holder.tvRedPoint.setVisibility(View.VISIBLE);
            // Appending "" turns the int into a String. setText(int) would instead treat the
            // number as a string resource id.
            holder.tvRedPoint.setText(messageNumber + "");
        }

        // The say, write and point tiles start the three guided flows implemented by sayBreak,
        // writeBreak and dianBreak.
        holder.rlSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sayBreak();
            }
        });
        holder.rlWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeBreak();
            }
        });
        holder.rlDian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianBreak();
            }
        });
        // Device tiles route through managerFun by string tag; a tag without a matching case there
        // makes the tap do nothing.
        holder.rlDeviceDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("doc");
            }
        });
        holder.rlDevicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("phone");
            }
        });
        holder.rlDeviceMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("music");
            }
        });
        holder.rlDeviceSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("sport");
            }
        });
        holder.rlDeviceTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("tui");
            }
        });
        holder.rlDeviceJiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("jiu");
            }
        });
        holder.rlDeviceBlood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("blood");
            }
        });
        holder.rlDeviceEar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFun("ear");
            }
        });

        // Starts from an empty bean, so a null or empty package string skips parsing and still
        // produces a bean to read. Malformed JSON sets num to 111 and the name to "". The header
        // then shows the unfinished-package text, and a tap shows the toast.
        NewInsBean mInsBean = new NewInsBean();
        if (!TextUtils.isEmpty(mHarmonyPackage)) {
            try {
                mInsBean = new Gson().fromJson(mHarmonyPackage, NewInsBean.class);
            } catch (JsonSyntaxException e) {
                mInsBean.setName("");
                mInsBean.setNum(111);
            }
        }
        // Passes the header's own status TextView and its container, which receives the click
        // listener.
        setNewCurrentState(mInsBean.getNum(), mInsBean.getName(), holder.tvNoteContent, holder.rlHcPackage);
        reshDataHCRemind(holder);
    }

    /**
     * Acts only on a non-empty task list. With a null or empty list, the carousel and rlMore keep
     * whatever a previous bind gave them.
     */
    private void reshDataHCRemind(TitleHolder holder) {

        if (mTaskList != null && mTaskList.size() > 0) {

            holder.rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HeChangTipActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is cast to Serializable so it can travel in the Bundle under the
                    // key "tasks".
                    bundle.putSerializable("tasks", (Serializable) mTaskList);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Every refresh calls notifyDataSetChanged and rebinds the header. This guard stops a
            // rebind from adding more item views; each rebind hands the carousel the current task
            // list and starts its loop again.
            if (holder.scvNotify.getChildCount() < 2) {
                holder.scvNotify.addView(R.layout.scroll_notify_item);
            }
            holder.scvNotify.upDataListAndView(mTaskList, 5000);
            holder.scvNotify.startLooping();
        }
    }


    //和畅包的设置****************************************************************************
    public void setNewCurrentState(int num, String name, TextView textView, RelativeLayout rl_temp) {
        // 111 means no package has been made yet
        if (num == 111) {
            textView.setText(getString2(R.string.home_unfinish_medical));
        } else if (num == 0) {
            // Codes 0 to 11 build prefix + name + the home_status suffix. The prefixes are shared:
            // 1 and 2 use status_2; 3, 7 and 10 use status_3; 4, 8 and 11 use status_4; 6 and 9
            // use status_6. Any other code leaves the text as it was, so a recycled header keeps
            // its earlier text.
            textView.setText(getString2(R.string.home_status_1) + name + getString2(R.string.home_status));
        } else if (num == 1) {
            textView.setText(getString2(R.string.home_status_2) + name + getString2(R.string.home_status));
        } else if (num == 2) {
            textView.setText(getString2(R.string.home_status_2) + name + getString2(R.string.home_status));
        } else if (num == 3) {
            textView.setText(getString2(R.string.home_status_3) + name + getString2(R.string.home_status));
        } else if (num == 4) {
            textView.setText(getString2(R.string.home_status_4) + name + getString2(R.string.home_status));
        } else if (num == 5) {
            textView.setText(getString2(R.string.home_status_5) + name + getString2(R.string.home_status));
        } else if (num == 6) {
            textView.setText(getString2(R.string.home_status_6) + name + getString2(R.string.home_status));
        } else if (num == 7) {
            textView.setText(getString2(R.string.home_status_3) + name + getString2(R.string.home_status));
        } else if (num == 8) {
            textView.setText(getString2(R.string.home_status_4) + name + getString2(R.string.home_status));
        } else if (num == 9) {
            textView.setText(getString2(R.string.home_status_6) + name + getString2(R.string.home_status));
        } else if (num == 10) {
            textView.setText(getString2(R.string.home_status_3) + name + getString2(R.string.home_status));
        } else if (num == 11) {
            textView.setText(getString2(R.string.home_status_4) + name + getString2(R.string.home_status));
        }

        // The listener captures num as it was at bind time. Every code other than 111 opens the
        // web page, including codes that set no text.
        rl_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num != 111) {
                    // Opens the package page, with the title and the service path passed as the
                    // "title" and "type" extras.
                    Intent mIntent = new Intent(mContext, WebViewActivity.class);
                    mIntent.putExtra("title", getString2(R.string.main_harmony_package));
                    mIntent.putExtra("type", "/member/service/home/1/");
                    mContext.startActivity(mIntent);
                } else {
                    // For 111 a short toast is shown centred on screen instead of opening the
                    // page.
                    Toast toast = Toast.makeText(mContext, "完成一说、一写、一点后定制属于您的和畅服务包", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    /**
     * Returns "" when mContext is null, so the status text can be concatenated without separate
     * context checks.
     */
    private String getString2(int id) {
        String s = "";
        if (mContext != null) {
            s = mContext.getString(id);
        }
        return s;
    }

    /**
     * Maps each device tile tag to a screen; an unknown tag falls through with no action.
     */
    private void managerFun(String tag) {
        switch (tag) {
            case "doc":
                Intent docIntent = new Intent(mContext, CallSelectorAct.class);
                mContext.startActivity(docIntent);
                break;
            case "phone":
                // Before showing the call flow, records a visit through CDRequestUtils with the
                // member id, the fixed code "29", the current time and the app version name.
                CDRequestUtils.getVisit("" + LoginControllor.getLoginMember().getId()
                        , "29"
                        , System.currentTimeMillis()
                        , PackageUtils.getVersionName(mContext)
                        , "");
                call400();
                break;
            case "music":
                // "music" and "ear" open the same FtjYueYaoActivity and differ only in the title
                // extra and the pageId extra ("26" versus "34").
                Intent mIntent = new Intent(mContext, FtjYueYaoActivity.class);
                mIntent.putExtra("title", mContext.getString(R.string.menu_music));
                mIntent.putExtra("pageId", "26");
                mContext.startActivity(mIntent);
                break;
            case "sport":
                // Only a bindCard value of exactly "1" opens the screen. A null or any other value
                // shows the no-VIP dialog. writeBreak and sayBreak use the same check.
                Member mMember = LoginControllor.getLoginMember();
                if (mMember.getBindCard() != null && mMember.getBindCard().equals("1")) {
                    Intent gongfaIntent = new Intent(mContext, GongFaActivity2.class);
                    mContext.startActivity(gongfaIntent);
                } else {
                    NoVIPDialogUtils.showNoVIP(mContext);
                }
                break;
            case "tui":
                Intent tuiIntent = new Intent(mContext, AJHSelectActivity.class);
                mContext.startActivity(tuiIntent);
                break;
            case "jiu":
                Intent jiuIntent = new Intent(mContext, MainActivityJDF.class);
                // The member id is always stored under "aijiuId". With a selected child, the child
                // id is also stored under "aijiuUserId" and sent as the "userid" extra. Without
                // one, no extra is sent and the stored "aijiuUserId" is left unchanged.
                ChildMember currentChild = LoginControllor.getChoosedChildMember();
                SpUtils.put(mContext, "aijiuId", "" + LoginControllor.getLoginMember().getId());
                if (currentChild != null) {
                    SpUtils.put(mContext, "aijiuUserId", "" + currentChild.getId());
                    jiuIntent.putExtra("userid", currentChild.getId());
                }
                mContext.startActivity(jiuIntent);
                break;
            case "blood":
                // A stored value of "0" opens FtjBloodPressureCheckActivity; any other value opens
                // BloodPressureUseFirstActivity. "0".equals keeps a null value on the second
                // branch without a null check.
                String bloodDate = SharedPreferenceUtil.getBloodPressure();
                if ("0".equals(bloodDate)) {
                    mContext.startActivity(new Intent(mContext, FtjBloodPressureCheckActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, BloodPressureUseFirstActivity.class));
                }
                break;
            case "ear":
                Intent earIntent = new Intent(mContext, FtjYueYaoActivity.class);
                earIntent.putExtra("title", mContext.getString(R.string.web_leluoyi));
                earIntent.putExtra("pageId", "34");
                mContext.startActivity(earIntent);
                break;
        }
    }

    /**
     * 患者开启一点调理
     */
    private void dianBreak() {
        // The start time is recorded before the branch, and this flow has no membership check. A
        // stored flag of exactly "true" opens OneClockActivity; otherwise the questionnaire opens
        // with category "TZBS".
        SpUtils.put(mContext, "oneClickStartTime", System.currentTimeMillis());
        String local_oneClock = SharedPreferenceUtil.getOneClock();
        if (local_oneClock != null && local_oneClock.equals("true")) {
            Intent intent1Clock = new Intent(mContext, OneClockActivity.class);
            mContext.startActivity(intent1Clock);
        } else {
            Intent dianIntent = new Intent(mContext, FtjBodyQuestionActivity.class);
            dianIntent.putExtra("title", mContext.getString(R.string.home_physical_identification));
            dianIntent.putExtra("categorySn", "TZBS");
            mContext.startActivity(dianIntent);
        }
    }

    /**
     * 患者开启一写调理
     */
    private void writeBreak() {
        // The start time is saved even when the no-VIP dialog is shown, because the put runs
        // before the membership check. A stored flag of "true" then selects OneWriteActivity over
        // FtjVisceraIdentityActivity.
        SpUtils.put(mContext, "oneWriteStartTime", System.currentTimeMillis());
        Member mMember = LoginControllor.getLoginMember();
        if (mMember.getBindCard() != null && mMember.getBindCard().equals("1")) {
            String write = SharedPreferenceUtil.getOneWrite();
            if (write != null && write.equals("true")) {
                Intent writeIntent = new Intent(mContext, OneWriteActivity.class);
                mContext.startActivity(writeIntent);
            } else {
                Intent writeIntent = new Intent(mContext, FtjVisceraIdentityActivity.class);
                mContext.startActivity(writeIntent);
            }
        } else {
            NoVIPDialogUtils.showNoVIP(mContext);
        }
    }

    /**
     * 患者开启一说调理
     */
    private void sayBreak() {
        // Same pattern as writeBreak: the time is saved first, then membership and the stored flag
        // decide the screen. The first-time branch also stores "tagMassage" as 1 before
        // BianShiActivity opens.
        SpUtils.put(mContext, "oneSpeakStartTime", System.currentTimeMillis());
        Member mMember = LoginControllor.getLoginMember();
        if (mMember.getBindCard() != null && mMember.getBindCard().equals("1")) {
            String local_oneSay = SharedPreferenceUtil.getOneSay();
            if (local_oneSay != null && local_oneSay.equals("true")) {
                Intent sayIntent = new Intent(mContext, OneSayActivity.class);
                mContext.startActivity(sayIntent);

            } else {
                Intent sayIntent = new Intent(mContext, BianShiActivity.class);
                SpUtils.put(mContext, "tagMassage", 1);
                mContext.startActivity(sayIntent);
            }
        } else {
            NoVIPDialogUtils.showNoVIP(mContext);
        }
    }


    private void call400() {
        // In English mode the username check is skipped. Otherwise the username must pass
        // IsMobile.isMobileNO to reach the call prompt, else the bind-phone dialog opens. A null
        // member does nothing.
        if (Constant.isEnglish) {
            toCallPhone();
        } else {
            Member member = LoginControllor.getLoginMember();
            if (member != null) {
                if (IsMobile.isMobileNO(member.getUsername())) {
                    toCallPhone();
                } else {
                    setDialog_binding_phone();
                }
            }
        }
    }

    /**
     * Reuses the dialog_activate layout. "No" only dismisses the dialog, while "yes" opens
     * BandingPhoneNumberActivity and then dismisses it.
     */
    public void setDialog_binding_phone() {
        dialog_bind_phone = new Dialog(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activate, null);
        dialog_bind_phone.setContentView(view);
        Button btn_dialog_activate_no = (Button) view.findViewById(R.id.btn_dialog_activate_no);
        Button btn_quick_login = (Button) view.findViewById(R.id.btn_dialog_activate_yes);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        tv_dialog_text.setText(R.string.ftj_callSelectorAct_glsj);
        btn_dialog_activate_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bind_phone.dismiss();
            }
        });
        btn_quick_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BandingPhoneNumberActivity.class);
                mContext.startActivity(intent);
                dialog_bind_phone.dismiss();
            }
        });
        dialog_bind_phone.show();
        // Touches outside the dialog do not close it, but the back key still cancels it. These
        // flags are set after show() and still take effect on the visible dialog.
        dialog_bind_phone.setCanceledOnTouchOutside(false);
        dialog_bind_phone.setCancelable(true);
    }

    private void toCallPhone() {
        // Shows a two-button confirmation; only the confirming button leads to toCall.
        DialogUtils.setDialogTwoBtn(mContext, mContext.getResources().getString(R.string.call_notify),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCall();
                    }
                });
    }

    private void toCall() {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4001234567");
        intent.setData(data);
        mContext.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // The header is always counted: a null list gives 1, and a list of 4 articles gives 5.
        int dateSize = 1;
        if (healthInformationList != null) {
            dateSize = healthInformationList.size() + 1;
        }
        return dateSize;
    }

    public void refreshHealthInfo(List<HealthInformation> lists) {
        // Stores the given list reference as is and rebinds every row, including the header.
        healthInformationList = lists;
        notifyDataSetChanged();
    }

    public void refreshHCPackage(String HarmonyPackage) {
        mHarmonyPackage = HarmonyPackage;
        notifyDataSetChanged();
    }

    public void refreshRemind(List<Task> taskList) {
        mTaskList = taskList;
        notifyDataSetChanged();
    }

    public void refreshNotifyNumber(int number) {
        messageNumber = number;
        notifyDataSetChanged();
    }

    /**
     * Stores the article click callback, replacing any earlier one.
     */
    public void onItemClick(ClickPositionCallBack clickCallBack) {
        mClickPositionCallBack = clickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type 0; every other position is article type 1, matching the
        // cases in onCreateViewHolder and onBindViewHolder.
        int type = 1;
        if (position == 0) {
            type = 0;
        }
        return type;
    }

    /**
     * Looks up the header views once per inflation; manageTitleHolder reuses these fields on every
     * rebind.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        // header
        TextView tvNoteContent;
        RelativeLayout rlHcPackage;
        RelativeLayout rlSay;
        RelativeLayout rlWrite;
        RelativeLayout rlDian;
        RelativeLayout rlDeviceDoc;
        RelativeLayout rlDevicePhone;
        RelativeLayout rlDeviceMusic;
        RelativeLayout rlDeviceSport;
        RelativeLayout rlDeviceTui;
        RelativeLayout rlDeviceJiu;
        RelativeLayout rlDeviceBlood;
        RelativeLayout rlDeviceEar;
        //和畅提醒
        RelativeLayout rlMore;
        CarouselView scvNotify;
        ImageView ivNewmessage;
        TextView tvRedPoint;

        public TitleHolder(View view) {
            super(view);

            tvNoteContent = view.findViewById(R.id.tv_note_content);
            rlHcPackage = view.findViewById(R.id.rl_hc_package);
            rlSay = view.findViewById(R.id.rl_say);
            rlWrite = view.findViewById(R.id.rl_write);
            rlDian = view.findViewById(R.id.rl_dian);
            rlDeviceDoc = view.findViewById(R.id.rl_device_doc);
            rlDevicePhone = view.findViewById(R.id.rl_device_phone);
            rlDeviceMusic = view.findViewById(R.id.rl_device_music);
            rlDeviceSport = view.findViewById(R.id.rl_device_sport);
            rlDeviceTui = view.findViewById(R.id.rl_device_tui);
            rlDeviceJiu = view.findViewById(R.id.rl_device_jiu);
            rlDeviceBlood = view.findViewById(R.id.rl_device_blood);
            rlDeviceEar = view.findViewById(R.id.rl_device_ear);
            //和畅提醒
            rlMore = view.findViewById(R.id.rl_more);
            scvNotify = view.findViewById(R.id.scv_notify);
            ivNewmessage = view.findViewById(R.id.iv_newmessage);
            tvRedPoint = view.findViewById(R.id.tv_red_point);
        }
    }


    /**
     * Holds the four views of an article row, looked up once per inflation and filled by
     * managerArticle.
     */
    class ReadArticleHolder extends RecyclerView.ViewHolder {

        ImageView iv_information_icon;
        TextView tv_information_title;
        TextView tv_information_date;
        TextView tv_information_desc;

        public ReadArticleHolder(View itemView) {
            super(itemView);

            iv_information_icon = (ImageView) itemView.findViewById(R.id.iv_information_icon);
            tv_information_title = (TextView) itemView.findViewById(R.id.tv_information_title);
            tv_information_date = (TextView) itemView.findViewById(R.id.tv_information_date);
            tv_information_desc = itemView.findViewById(R.id.tv_information_desc);
        }
    }

}
