/*
 * Hosts a seven-column grid of calendar cells backed by a TableMonthAdapter. Callers replace its
 * contents with Up and move the highlighted cell with Select or Choice. Cell taps from the adapter
 * and mostly vertical drags on the grid are passed on to the registered SelectListener. Any
 * exception in the update methods is printed and swallowed.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TableMonthAdapter;

import java.util.ArrayList;
import java.util.List;

public class DateFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private List<ClassTabInfoBean.CalendarInfoListBean> listBeans;
    private TableMonthAdapter DListAdapter;
    /**
     * Coordinates of the previous touch event, updated on every action, so the first move is
     * measured from the down position.
     */
    private int mLastX = 0;
    private int mLastY = 0;
    private List<String> list2 = new ArrayList<>();
    private SelectListener selectListener;


    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_timelist_date;
    }

    @Override
    public void afterSetLayoutId() {

    }

    public static DateFragment newInstance() {
        DateFragment fragment = new DateFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void initView() {
        listBeans = new ArrayList<>();
        recyclerView = mContentView.findViewById(R.id.R2);
        // Seven columns, so each row of cells is one grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setNestedScrollingEnabled(true);
        DListAdapter = new TableMonthAdapter(getContext(), listBeans);
        recyclerView.setAdapter(DListAdapter);
        DListAdapter.setSelectListener(new TableMonthAdapter.SelectListener() {
            @Override
            public void OnSelectListener(int l, int item) {
                if (selectListener != null) {
                    // Forwards taps only when a listener is registered; otherwise they are
                    // dropped.
                    selectListener.OnSelectListener(l, item);
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Positive deltaY means the finger moved up since the last event.
                        int deltaX = mLastX - x;
                        int deltaY = mLastY - y;
                        // Fires for downward drags and small upward drags where vertical motion
                        // dominates; for example, last y 100 and new y 130 give deltaY -30, which
                        // passes when horizontal motion is under 30.
                        if ((deltaY < 20) && (Math.abs(deltaY) > Math.abs(deltaX))) {
                            if (selectListener != null) {
                                selectListener.OnScroll();
                            }
                        }
                        break;
                    default:
                        break;
                }
                mLastX = x;
                mLastY = y;
                // Returning false lets the RecyclerView keep handling the touch and scroll itself.
                return false;
            }
        });
    }

    public void Up(List<ClassTabInfoBean.CalendarInfoListBean> list) {
        try {
            if (DListAdapter != null) {
                DListAdapter.clear();
                // Clears the selection to -1 before adding the new cells, so no cell is
                // highlighted after a reload.
                DListAdapter.select = -1;
                DListAdapter.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Select(int select) {
        try {
            if (DListAdapter != null) {
                DListAdapter.select = select;
                // Rebinds every cell so the old and new highlight are both redrawn.
                DListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Choice(int select, int item) {
        try {
            if (DListAdapter != null) {
                DListAdapter.select = select;
                // Only the cell at item is rebound; other cells keep their drawn state until they
                // are rebound.
                DListAdapter.notifyItemChanged(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {

    }

    public interface SelectListener {
        void OnSelectListener(int l, int item);

        void OnScroll();
    }
}
