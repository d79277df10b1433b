/*
 * Loads older entries when the list is scrolled to the top. init adds a hidden header holding a
 * progress bar and a note, and registers the list as its own scroll listener. onScroll records the
 * first visible position; when scrolling stops at position 0, onScrollStateChanged shows the
 * header and asks the load-more listener for data. The caller must call onLoadComplete afterwards,
 * or no further load starts. setLoadMoreListener must be called before the user can stop at the
 * top while pulling is allowed.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

public class ChatListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Position 0 is the header, because it is added before any items.
	 */
	private int firstItem;
	private View header; 
	private ProgressBar progressBar;
	private TextView txtNote;	
	/**
	 * Blocks repeat loads until onLoadComplete clears it.
	 */
	private boolean isLoading;
	private OnLoadMoreListener onLoadMore;
	/**
	 * When false, scroll changes hide the header and show the end-of-list note instead of loading.
	 */
	private boolean canPull = true;
	private OnScrollListViewLister onScrollListViewLister;//滑动的监听
	
	/**
	 * True for every non-idle state, including flings, not only touch scrolling.
	 */
	private boolean isScroll = false;
	

	
	
	public boolean isCanPull() {
		return canPull;
	}
	public void setCanPull(boolean canPull) {
		this.canPull = canPull;
	}



	public void setOnScrollListViewLister(OnScrollListViewLister onScrollListViewLister) {
		this.onScrollListViewLister = onScrollListViewLister;
	}



	public ChatListView(Context context) {
		super(context);
		init(context);
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Inflated without a parent, then hidden so it takes no space until a load begins.
		header = LayoutInflater.from(context).inflate(R.layout.layout_listview_header, null, false);
		txtNote = (TextView)header.findViewById(R.id.loadmore);
		progressBar = (ProgressBar)header.findViewById(R.id.loadprogress);
		header.setVisibility(View.GONE);
		this.addHeaderView(header);
		this.setOnScrollListener(this);
	}	

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstItem = firstVisibleItem;
	}




	public boolean isScroll() {
		return isScroll;
	}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		AppLogUtil.i("LV的滚动");
		
		//是否处于滑动状态
		if (scrollState== OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {	
			// Called only when a touch drag starts, not when a fling begins.
			if(onScrollListViewLister!=null){
				onScrollListViewLister.onScrollLv();
			}
		}
		
		//判断是否活动
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE){
			isScroll = false;
		}else{
			isScroll = true;
		}
		
		//判断LV是否可以再往下拉了
		if(canPull){
			// All three conditions must hold: the header row is at the top, scrolling has stopped,
			// and no load is already running.
			if(firstItem ==0 && scrollState==OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {				
				isLoading = true;				
				header.setVisibility(View.VISIBLE);
				onLoadMore.loadMore();
			}	
		}else{
			// Runs on every scroll-state change while pulling is disabled, so the header stays
			// hidden.
			header.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			txtNote.setText("已经是最后一条了");
		}
	}

	public void setLoadMoreListener(OnLoadMoreListener onLoadMore) {
		this.onLoadMore = onLoadMore;
	}

	public interface OnLoadMoreListener {
		public void loadMore();
	}

	/**
	 * Hides the header and clears the flag so the next stop at the top can start another load.
	 */
	public void onLoadComplete() {
		header.setVisibility(View.GONE);
		isLoading = false;
	}
	
	public interface OnScrollListViewLister{
		/**
		 * lv滑动执行的代码
		 */
		void onScrollLv();
	}

}
