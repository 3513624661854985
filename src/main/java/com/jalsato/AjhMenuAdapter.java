/*
 * Lists bottom-menu buttons in a RecyclerView and turns short vertical drags on any item into open
 * or close callbacks. A touch listener on each item records the press, then reports onUp or onDown
 * through OnItemTouchListener on later events. It returns false so taps still reach the item-click
 * listener. Binding paints each button from its status and copies that status into seven
 * AjhMenuConstant flags by position.
 */
package com.jalsato;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

import java.util.List;

public class AjhMenuAdapter extends RecyclerView.Adapter<AjhMenuAdapter.ViewHolder> {
	private List<AjhMenuBean>  menuBeans ;
	private String TAG="menuadapter";

	public AjhMenuAdapter(List<AjhMenuBean> menuBeans) {
		this.menuBeans = menuBeans;

	}

	public void setAutoBeans(List<AjhMenuBean> menuBeans){
		this.menuBeans = menuBeans;
		notifyDataSetChanged();
	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		//LayoutInflater作用：将xml 布局文件转成view对象
		View item;

		item= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ajh_bottom_menu_item,null);
		final ViewHolder viewHolder=new ViewHolder(item);

		// Press state lives in adapter fields shared by all holders, so only one gesture is
		// tracked at a time.
		viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						//获取当前的纵坐标
						timeActionDownMillis = System.currentTimeMillis();
						pressY = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						//获取偏移量
						moveY = event.getY();
						// A positive offset means the finger moved down: more than 2 px down fires
						// onDown, and more than 2 px up fires onUp.
						float offsetY = moveY - pressY;
						if (offsetY > 2) {
							if (onItemTouchListener != null) {
								long currentTimeMillis = System.currentTimeMillis();
								// Fires at most once per 250 ms and only within 800 ms of the
								// press. For example, a press at 1000 ms and y=100, then a move to
								// y=105 at 1300 ms with executeTime 0, fires onDown and sets
								// executeTime to 1300. A move at 1400 ms is ignored (100 < 250),
								// and so is any move after 1800 ms.
								if (currentTimeMillis -executeTime>250
								&&currentTimeMillis - timeActionDownMillis<800) {
									executeTime = System.currentTimeMillis();
									onItemTouchListener.onDown();
									Log.d(TAG, "onTouch: ACTION_MOVE+执行关闭");
								}


							}
						}else if(offsetY<-2){
							if (onItemTouchListener != null) {
								long currentTimeMillis = System.currentTimeMillis();
								if (currentTimeMillis -executeTime>250
										&&currentTimeMillis - timeActionDownMillis<800) {
									executeTime = System.currentTimeMillis();
									onItemTouchListener.onUp();
									Log.d(TAG, "onTouch: ACTION_MOVE+执行打开");
								}


							}
						}
						break;
					// Every other action, including ACTION_UP and ACTION_CANCEL, runs the same
					// test, so a quick flick that is reported only at release still triggers.
					default:
						moveY = event.getY();
						float offsetY1 = moveY - pressY;
						if (offsetY1 > 2) {
							if (onItemTouchListener != null) {
								long currentTimeMillis = System.currentTimeMillis();
								if (currentTimeMillis -executeTime>250
										&&currentTimeMillis - timeActionDownMillis<800) {
									executeTime = System.currentTimeMillis();
									onItemTouchListener.onDown();
									Log.d(TAG, "onTouch: default+执行关闭"+event.getAction());
								}


							}
						}else if(offsetY1<-2){
							if (onItemTouchListener != null) {
								long currentTimeMillis = System.currentTimeMillis();
								if (currentTimeMillis -executeTime>250
										&&currentTimeMillis - timeActionDownMillis<800) {
									executeTime = System.currentTimeMillis();
									onItemTouchListener.onUp();
									Log.d(TAG, "onTouch: default+执行打开"+event.getAction());
								}


							}
						}
						break;
				}
				// Returning false leaves the event unconsumed, so the click listener below still
				// receives taps.
				return false;
			}
		});
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener!=null){
					// Position is read at click time, so recycled holders report their current
					// row; the data argument is always "s".
					onItemClickListener.onItemClick(view,"s", viewHolder.getLayoutPosition());
				}
			}
		});

		return viewHolder;
	}
	//手指按下的Y坐标
	private float pressY;
	//手指移动时的Y坐标
	private float moveY;
	/**
	 * Time of the last fired callback, used for the 250 ms throttle; it starts at 0, so the first
	 * swipe is never throttled.
	 */
	private long executeTime;
	/**
	 * Time of the last ACTION_DOWN, which limits a swipe to 800 ms after the press.
	 */
	private long timeActionDownMillis;

	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
		final AjhMenuBean menuBean=menuBeans.get(i);
		viewHolder.iv_img.setImageResource(menuBean.getImageid());
		viewHolder.tv_name.setText(menuBean.getName());
		final int finalI = i;
		// Status 1 paints the button blue and stores "1"; any other status paints it gray and
		// stores "0". Positions 0 to 6 map to ZEROG, TAKEIN, SPREADON, DAOBEI, TAITUI, SHENGBEI
		// and JIANGTUI, and later positions set no flag.
		if(menuBean.getStatu()==1) {
			viewHolder.iv_img.setBackgroundResource(R.drawable.ajh_btn_bg_blue);
			if (finalI ==0){

				AjhMenuConstant.ZEROG="1";


			}else if(finalI ==1){

				AjhMenuConstant.TAKEIN="1";

			}else if(finalI ==2){

				AjhMenuConstant.SPREADON="1";

			}else if(finalI ==3){

				AjhMenuConstant.DAOBEI="1";

			}else if(finalI ==4){

				AjhMenuConstant.TAITUI="1";

			}else if(finalI ==5){

				AjhMenuConstant.SHENGBEI="1";

			}else if(finalI ==6){

				AjhMenuConstant.JIANGTUI="1";


			}
		}else {
			viewHolder.iv_img.setBackgroundResource(R.drawable.ajh_btn_bg_gray);
			if (finalI ==0){

				AjhMenuConstant.ZEROG="0";


			}else if(finalI ==1){

				AjhMenuConstant.TAKEIN="0";

			}else if(finalI ==2){

				AjhMenuConstant.SPREADON="0";

			}else if(finalI ==3){

				AjhMenuConstant.DAOBEI="0";

			}else if(finalI ==4){

				AjhMenuConstant.TAITUI="0";

			}else if(finalI ==5){

				AjhMenuConstant.SHENGBEI="0";

			}else if(finalI ==6){

				AjhMenuConstant.JIANGTUI="0";


			}

		}
	}

	@Override
	public int getItemCount() {
		return menuBeans.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout rl_item;
		TextView tv_name;
		ImageView iv_img;

		ViewHolder(@NonNull View itemView) {
			super(itemView);
			iv_img = itemView.findViewById(R.id.iv_image);
			tv_name = itemView.findViewById(R.id.tv_name);
			rl_item = itemView.findViewById(R.id.rl_item);

		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, String data, int position);

	}
	public interface OnItemTouchListener {
		void onDown();
		void onUp();

	}
	private OnItemClickListener onItemClickListener = null;
	private OnItemTouchListener  onItemTouchListener = null;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}
	public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener){
		this.onItemTouchListener=onItemTouchListener;
	}

}
