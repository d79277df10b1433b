/*
 * A popup anchored to the right edge of a given view, listing five playback speeds from 0.5X to
 * 1.5X in a RecyclerView and sized from that view. show() places it at the view's vertical
 * position and notifies the listener, and the overridden dismiss() notifies it as well, so outside
 * taps are reported the same way. Tapping a row saves its index as the highlighted position,
 * stores that index on the row's bean, passes the bean to the listener and closes the popup. Rows
 * are shown at full opacity when their index matches the saved position and at 0.6 otherwise, so
 * setPosition must be called before show for the highlight to appear.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;

public class SpeedPopupWindow extends PopupWindow {
    private View view;
    private Context context;
    /**
     * Default highlight index, which is the 1.0X row in the list built by initView.
     */
    private int position = 2;
    private onClickListener onClickListener;

    public SpeedPopupWindow(Context context, View view) {
        super(context);
        this.context = context;
        this.view = view;
        initView(context);
    }

    public void show() {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // With TOP|RIGHT and x 0 the popup sits flush against the right edge; y is the anchor's
        // top in window coordinates.
        showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, loc[1]);
        if (onClickListener != null)
            onClickListener.show(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onClickListener != null)
            onClickListener.dismiss(this);
    }

    public void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_speed, null);
        setContentView(contentView);
        // Width is the fraction 0.29333332 of the anchor's width at construction time; a 1080 px
        // anchor gives 316 px after truncation. An anchor that has not been laid out yet gives a
        // size of 0.
        setWidth((int) (view.getWidth() * 0.29333332f));
        setHeight(view.getHeight());
        setFocusable(true);
        setTouchable(true);
        // With a non-null background and outside touch enabled, a tap outside closes the popup
        // through the overridden dismiss.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.right_in_animation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        speedAdapter adapter = new speedAdapter(context);
        // List order defines the indices used for the highlight and stored on each bean.
        adapter.add(new viewBean(0.5f, "0.5X"));
        adapter.add(new viewBean(0.75f, "0.75X"));
        adapter.add(new viewBean(1f, "1.0X"));
        adapter.add(new viewBean(1.25f, "1.25X"));
        adapter.add(new viewBean(1.5f, "1.5X"));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a listener a tap does nothing at all: no selection is recorded and the
                // popup stays open.
                if (onClickListener != null) {
                    setPosition(position);
                    // Stamps the index on the adapter's own bean, so the instance handed to the
                    // listener carries it.
                    adapter.getItem(position).setPosition(position);
                    onClickListener.onClickSpeed(adapter.getItem(position));
                    dismiss();
                }
            }
        });
    }

    private class speedAdapter extends RecyclerArrayAdapter<viewBean> {

        public speedAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new TextView(getContext()));
        }

        public class ViewHolder extends BaseViewHolder<viewBean> {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
                // Row height is one fifth of the anchor's height, so the five rows fill the popup
                // exactly; a 600 px anchor gives 120 px rows.
                textView.setLayoutParams(new ViewGroup.LayoutParams((int) (SpeedPopupWindow.this.view.getWidth() * 0.29333332f), SpeedPopupWindow.this.view.getHeight() / 5));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ActivityCompat.getColor(getContext(), R.color.white));
            }

            @Override
            public void setData(viewBean data) {
                super.setData(data);
                textView.setText(data.conText);
                if (SpeedPopupWindow.this.position == getDataPosition()) {
                    textView.setAlpha(1f);
                } else {
                    textView.setAlpha(0.6f);
                }
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * An inner class, so each bean is created through a popup instance; its position stays 0 until
     * a click or the three-argument constructor sets it.
     */
    public class viewBean {
        private String conText;
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public float getSpeed() {
            return speed;
        }

        private float speed;

        public viewBean(float speed, String conText) {
            this.speed = speed;
            this.conText = conText;
        }

        public viewBean(float speed, String conText, int position) {
            this.speed = speed;
            this.conText = conText;
            this.position = position;
        }

        public String getConText() {
            return conText;
        }
    }

    public interface onClickListener {
        void onClickSpeed(viewBean viewBean);

        void show(SpeedPopupWindow popupWindow);

        void dismiss(SpeedPopupWindow popupWindow);
    }

    public void setOnClickListener(SpeedPopupWindow.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
