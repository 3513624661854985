/*
 * Lists the member's bound cards in a RecyclerView whose adapter reads the cards field directly.
 * onResume reloads that list from the server, tells the adapter, and shows or hides the empty
 * label. The add button opens the code-entry screen. Returning from it runs onResume again, so a
 * newly bound card appears.
 */
package com.selsarix.hcyandroid.tabbar.usercenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.order.CardManager;
import com.selsarix.hcyandroid.BaseActivity;
import com.tordador.activity.InputAddCardActivity;
import com.tordador.bean.ScanCardDetailsBean;
import com.tordador.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡包: the cards bound to the member (CardManager.getMyCards); "添加卡" enters a card's code
 * (InputAddCardActivity), whose details screen binds it. The list reloads on every return.
 */
public class MyCardPackageActivity extends BaseActivity {

    /**
     * The only data behind the adapter. It is final so the adapter's reference stays valid, and it
     * changes only in the response callback.
     */
    private final List<ScanCardDetailsBean> cards = new ArrayList<>();
    /**
     * Created in initViews and used by the onResume callback.
     */
    private RecyclerView.Adapter<CardHolder> adapter;
    private TextView tvEmpty;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_card_package);
    }

    @Override
    public void initViews() {
        tvEmpty = (TextView) findViewById(R.id.tv_my_cards_empty);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_my_cards);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new SpacesItemDecoration(18));
        adapter = new RecyclerView.Adapter<CardHolder>() {
            @Override
            public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating against the parent without attaching gives the row RecyclerView layout
                // params while leaving the adding to the adapter.
                return new CardHolder(LayoutInflater.from(MyCardPackageActivity.this)
                        .inflate(R.layout.item_my_card, parent, false));
            }

            @Override
            public void onBindViewHolder(CardHolder holder, int position) {
                // The position indexes cards directly. This holds because getItemCount returns
                // cards.size().
                holder.tvName.setText(cards.get(position).getName());
                holder.tvCode.setText(cards.get(position).getCode());
            }

            @Override
            public int getItemCount() {
                return cards.size();
            }
        };
        rv.setAdapter(adapter);
        findViewById(R.id.bt_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCardPackageActivity.this, InputAddCardActivity.class));
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initDatas makes the list refresh every time the screen comes
        // back.
        new CardManager().getMyCards(new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            @SuppressWarnings("unchecked")
            protected void onResponseSuccess(Object obj) {
                // Clearing first replaces the list instead of appending to it.
                cards.clear();
                // obj must be a List of ScanCardDetailsBean. The element type is not checked at
                // this cast.
                cards.addAll((List<ScanCardDetailsBean>) obj);
                adapter.notifyDataSetChanged();
                // With 0 cards the label is VISIBLE; with 3 cards it is GONE.
                tvEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Looks up the two text views once per inflated row. Being static, it holds no reference to
     * the activity.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvCode;

        CardHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_my_card_name);
            tvCode = (TextView) itemView.findViewById(R.id.tv_my_card_code);
        }
    }
}
