/*
 * Renders each list item as one row of up to 28 time-slot cells and lets the user pick runs of
 * consecutive free slots, with the run length set by the configured appointment type.
 * ViewHolder.setData first groups the row's already booked slots into blocks using the show
 * methods. It then paints every cell through showBack. The shared click listener checks a tap
 * against neighbouring bookings, closed slots and boundary counts, then creates, shifts or removes
 * a picked block with the click, move and remove helpers, reporting each change through
 * onShowListener. Picks live in string-keyed index lists and code maps inside each holder, while
 * mSize, select and the Toast sit on the adapter.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentBean;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间选择
 */

public class STimeH2Adapter extends RecyclerArrayAdapter<List<AppointmentBean.TimeListBean>> {

    /**
     * Read by the click listener as a cap on new picks: whenever it equals 4, starting any
     * selection is refused with a toast, while tapping an already picked slot still deselects it.
     * This adapter never assigns the field, so it keeps its default of 0 unless something outside
     * writes the public field.
     */
    public int select;

    /**
     * Receives every add and release of a slot, with first argument 1 or 0. The click paths call
     * it without a null check, so it has to be registered through setOnClickListener before a free
     * cell can be tapped.
     */
    private onShowListener onShowListener;

    /**
     * Registers the onShowListener selection callback. It is not a View click listener; the
     * per-cell View listeners are attached in ViewHolder.setData.
     */
    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public Date curDate = new Date(System.currentTimeMillis());

    /**
     * Created lazily by showMyToast and then reused, so a burst of refused taps keeps swapping the
     * text of one Toast instead of building a new one for each message.
     */
    public Toast mToast;

    /**
     * This is the slot count of the current row. setData and each click overwrite it, and the
     * click rules use it to detect the day's last slot.
     */
    private int mSize = 0;

    /**
     * Stores p in mSize, but every reader of mSize runs after setData or the click handler has
     * replaced it with the bound or tapped row's size, so a value set here is not read as is.
     */
    public void getListSize(int p) {
        this.mSize = p;
    }

    /**
     * Callback for selection changes. e is 1 when a slot becomes picked and 0 when a pick is
     * released, bean is the slot concerned, and p is the row's data position. The move helpers add
     * the slot offset to p when they report the released slots that follow a block's new start.
     */
    public interface onShowListener {
        void onShow(int e, AppointmentBean.TimeListBean bean, int p);
    }

    public STimeH2Adapter(Context context) {
        super(context);
    }

    /**
     * Each element of objects is one row, itself a list of slot beans in display order; inner
     * index k drives cell tv(k+1) of that row.
     */
    public STimeH2Adapter(Context context, List<List<AppointmentBean.TimeListBean>> objects) {
        super(context, objects);
    }

    /**
     * All rows share the one ViewHolder layout, so viewType is not consulted.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Paints one cell from its slot bean and the booked-block markers that setData built in list
     * and map. It first sets a base look from isOpen and hasOrderStudent. If p appears in list,
     * that look is then overridden with a block-segment background and label chosen by p's code in
     * map. Codes: 9 single slot, 6 and 8 top and bottom of a pair, 1 and 3 top and bottom caps of
     * longer blocks, and 2, 4, 5, 7, 10 middle segments. A slot whose getE() is not 0 skips all of
     * this and is drawn grey.
     */
    public void showBack(TextView textView, AppointmentBean.TimeListBean bean, int p,
                         List<String> list, Map<String, Integer> map) {
        if (bean.getE() == 0) {
            // Base look: a free open slot shows its time on shape_main_list_bg, and a free closed
            // slot shows it on the grey shape_main_list_bg2. A booked slot, open or closed, gets
            // the red one-cell booked look with a fixed 25-minute label, which the marker pass
            // below may replace.
            if (bean.getIsOpen() == 0) {
                if (bean.getHasOrderStudent() == 0) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg);
                    textView.setText(bean.getTimeStr());
                    textView.setGravity(Gravity.CENTER);
                } else if (bean.getHasOrderStudent() == 1) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1);
                    textView.setText("已约" + bean.getInstramentStr() + "\n" + 25 + "分钟");
                    textView.setGravity(Gravity.CENTER);
                }
            } else {
                if (bean.getHasOrderStudent() == 0) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yash));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg2);
                    textView.setText(bean.getTimeStr());
                    textView.setGravity(Gravity.CENTER);
                } else if (bean.getHasOrderStudent() == 1) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("已约" + bean.getInstramentStr() + "\n" + 25 + "分钟");
                }
            }

            // Only slots that setData placed inside a booked block enter this pass; unbooked slots
            // keep the base look chosen above.
            if (list.contains(p + "")) {

                // Duration label for the block, taken from this slot's hasOrderStudent: 2 gives
                // 50, 3 gives 75, 4 gives 100 and 5 gives 125 minutes. Any other value keeps 25.
                // When hasOrderStudent is 0 none of the inner comparisons can hold, so the label
                // stays 25 minutes whatever hasOrderTeacher returns.
                String time = "25分钟";

                if (bean.getHasOrderStudent() == 0) {
                    if (bean.getHasOrderTeacher() == 0) {
                        time = "25分钟";
                    } else {
                        if (bean.getHasOrderStudent() == 2) {
                            time = "50分钟";
                        } else if (bean.getHasOrderStudent() == 3) {
                            time = "75分钟";
                        } else if (bean.getHasOrderStudent() == 4) {
                            time = "100分钟";
                        } else if (bean.getHasOrderStudent() == 5) {
                            time = "125分钟";
                        }
                    }
                } else {
                    if (bean.getHasOrderStudent() == 2) {
                        time = "50分钟";
                    } else if (bean.getHasOrderStudent() == 3) {
                        time = "75分钟";
                    } else if (bean.getHasOrderStudent() == 4) {
                        time = "100分钟";
                    } else if (bean.getHasOrderStudent() == 5) {
                        time = "125分钟";
                    }
                }


                // Every index in list also has a code in map, because each show method adds an
                // index to both together, so the unboxing here finds a value. Example: a
                // three-slot booking at slots 4 to 6 is coded 1, 7, 3. Slot 4 becomes an empty top
                // cap, slot 5 a middle cell carrying the 已约 label with the duration, and slot 6 an
                // empty bottom cap.
                if (map.get(p + "") == 9) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("已约" + bean.getInstramentStr() + "\n" + time);
                } else if (map.get(p + "") == 1) {
                    // Code 1 is the empty top cap shared by blocks of three, four and five slots.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("");
                } else if (map.get(p + "") == 2) {
                    // Code 2 is the second cell of a five-slot block, an empty middle segment; the
                    // text for that block sits on its code-7 cell.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_3);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("");
                } else if (map.get(p + "") == 3) {
                    // Code 3 is the empty bottom cap that ends every block of three or more slots.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_2);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("");
                } else if (map.get(p + "") == 4) {
                    // Codes 4 and 5 split the label over the two middle cells of a four-slot
                    // block. Code 4 pins the 已约 text to its cell's bottom edge and code 5 pins the
                    // duration to the top of the next cell, so the two halves meet at the seam
                    // between them.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_3);
                    textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    textView.setText("已约" + bean.getInstramentStr());
                } else if (map.get(p + "") == 5) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_3);
                    textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    textView.setText(time);
                } else if (map.get(p + "") == 6) {
                    // Codes 6 and 8 split the label the same way across a two-slot block, but use
                    // the top-cap and bottom-cap backgrounds because the pair has no middle cells.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_1);
                    textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    textView.setText("已约" + bean.getInstramentStr());
                } else if (map.get(p + "") == 7) {
                    // Code 7 is the centre of three- and five-slot blocks and carries the whole
                    // label, 已约 plus getInstramentStr() plus the duration on a second line.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_3);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("已约" + bean.getInstramentStr() + "\n" + time);
                } else if (map.get(p + "") == 8) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_2);
                    textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    textView.setText(time);
                } else if (map.get(p + "") == 10) {
                    // Code 10 is the fourth cell of a five-slot block and stays empty, since the
                    // label sits on the centre cell coded 7.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yred));
                    textView.setBackgroundResource(R.drawable.shape_main_list_bg1_3);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("");
                }
            }
        } else {
            // A slot whose getE() is not 0 is drawn grey with its time whatever its booking state;
            // the click handler also returns at once for getE() of 1.
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yash));
            textView.setBackgroundResource(R.drawable.shape_main_list_bg2);
            textView.setText(bean.getTimeStr());
            textView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Holds the 28 cells of one row plus two parallel selection stores: itemDateY and mapY for
     * bookings that arrive with the data, and itemDate and map for the user's current picks. Both
     * key slots by their index written as a decimal string; the lists say which indices are taken
     * and the maps give each one its segment code. setData clears all of them, so a recycled
     * holder starts with no picks.
     */
    public class ViewHolder extends BaseViewHolder<List<AppointmentBean.TimeListBean>> {

        /**
         * Cells tv1 to tv28 stand for slot indices 0 to 27 everywhere in this holder: in the
         * setData switch, in the click id switch and through the textViews list.
         */
        private TextView tv1 = (TextView) $(R.id.tv1);

        private TextView tv2 = (TextView) $(R.id.tv2);

        private TextView tv3 = (TextView) $(R.id.tv3);

        private TextView tv4 = (TextView) $(R.id.tv4);

        private TextView tv5 = (TextView) $(R.id.tv5);

        private TextView tv6 = (TextView) $(R.id.tv6);

        private TextView tv7 = (TextView) $(R.id.tv7);

        private TextView tv8 = (TextView) $(R.id.tv8);

        private TextView tv9 = (TextView) $(R.id.tv9);

        private TextView tv10 = (TextView) $(R.id.tv10);

        private TextView tv11 = (TextView) $(R.id.tv11);

        private TextView tv12 = (TextView) $(R.id.tv12);

        private TextView tv13 = (TextView) $(R.id.tv13);

        private TextView tv14 = (TextView) $(R.id.tv14);

        private TextView tv15 = (TextView) $(R.id.tv15);

        private TextView tv16 = (TextView) $(R.id.tv16);

        private TextView tv17 = (TextView) $(R.id.tv17);

        private TextView tv18 = (TextView) $(R.id.tv18);

        private TextView tv19 = (TextView) $(R.id.tv19);

        private TextView tv20 = (TextView) $(R.id.tv20);

        private TextView tv21 = (TextView) $(R.id.tv21);

        private TextView tv22 = (TextView) $(R.id.tv22);

        private TextView tv23 = (TextView) $(R.id.tv23);

        private TextView tv24 = (TextView) $(R.id.tv24);

        /**
         * tv25 to tv28 are shown and added to textViews only for rows of more than 24 slots.
         */
        private TextView tv25 = (TextView) $(R.id.tv25);

        private TextView tv26 = (TextView) $(R.id.tv26);

        private TextView tv27 = (TextView) $(R.id.tv27);

        private TextView tv28 = (TextView) $(R.id.tv28);

        /**
         * Inflates list_item_stime_v2, which has to contain views with ids tv1 to tv28 for the
         * field lookups above.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_stime_v2);
        }

        /**
         * Indices covered by bookings that arrive with the data, filled by the show methods during
         * setData. The click rules check it so that a new block does not start right next to or
         * run into a booked slot.
         */
        public List<String> itemDateY = new ArrayList<>();

        /**
         * Segment code for each booked index, read only by showBack to choose the cell's
         * background, gravity and text.
         */
        public Map<String, Integer> mapY = new HashMap<>();

        /**
         * The bound row. setData stores the caller's list reference, not a copy, and every tap
         * reads slot beans and the row size from it.
         */
        public List<AppointmentBean.TimeListBean> person = new ArrayList<>();
        /**
         * Indices the user has currently picked, with their codes in map. A block is stored as its
         * consecutive indices, so the deselect and move helpers find a block's ends by probing
         * neighbouring indices here and their codes in map.
         */
        public List<String> itemDate = new ArrayList<>();
        /**
         * Codes for the user's picks, using the same scheme as mapY: 9 for a lone slot, and 6/8,
         * 1/7/3, 1/4/5/3 and 1/2/7/10/3 for blocks of two to five slots.
         */
        public Map<String, Integer> map = new HashMap<>();
        /**
         * Cells in slot order, used by the click, move and remove helpers to reach the cell for an
         * index. It holds 24 entries, or 28 when the row has more than 24 slots.
         */
        public List<TextView> textViews = new ArrayList<>();


        /**
         * Binds one row. It resets all per-row state, shows or hides the four extra cells, groups
         * booked slots into blocks, paints every cell and wires the shared click listener.
         * Grouping for slot q has to finish before showBack paints q, because showBack reads the
         * codes the show methods write. A slot already swallowed by an earlier block is kept from
         * starting a block of its own.
         */
        @Override
        public void setData(List<AppointmentBean.TimeListBean> timeListBeans) {
            // Clearing first matters because holders are recycled: otherwise picks and booking
            // codes from the previously bound row would remain and be painted onto this one.
            textViews.clear();
            itemDateY.clear();
            mapY.clear();
            itemDate.clear();
            map.clear();
            textViews.add(tv1);
            textViews.add(tv2);
            textViews.add(tv3);
            textViews.add(tv4);
            textViews.add(tv5);
            textViews.add(tv6);
            textViews.add(tv7);
            textViews.add(tv8);
            textViews.add(tv9);
            textViews.add(tv10);
            textViews.add(tv11);
            textViews.add(tv12);
            textViews.add(tv13);
            textViews.add(tv14);
            textViews.add(tv15);
            textViews.add(tv16);
            textViews.add(tv17);
            textViews.add(tv18);
            textViews.add(tv19);
            textViews.add(tv20);
            textViews.add(tv21);
            textViews.add(tv22);
            textViews.add(tv23);
            textViews.add(tv24);

            // On rows of up to 24 slots the last four cells are hidden and left out of textViews,
            // so that list then has only 24 entries.
            if (timeListBeans.size() > 24) {
                tv25.setVisibility(View.VISIBLE);
                tv26.setVisibility(View.VISIBLE);
                tv27.setVisibility(View.VISIBLE);
                tv28.setVisibility(View.VISIBLE);

                textViews.add(tv25);
                textViews.add(tv26);
                textViews.add(tv27);
                textViews.add(tv28);
            } else {
                tv25.setVisibility(View.GONE);
                tv26.setVisibility(View.GONE);
                tv27.setVisibility(View.GONE);
                tv28.setVisibility(View.GONE);
            }

            // From here on the click handler and helpers read this same list object, so changes
            // the caller later makes to it are seen on the next tap.
            person = timeListBeans;
            // Sets the adapter-wide count to this row. Since every holder writes the same field,
            // it reflects only the row bound or tapped most recently, which is why the click
            // handler sets it again.
            mSize = timeListBeans.size();
            AppLogUtil.i(timeListBeans.size() + "-------约课个数");

            // Walks the slots in order. A booked slot not yet covered by a block starts one whose
            // length is its hasOrderStudent value, 1 to 5 slots, cut short so it never runs past
            // the row end. Example: hasOrderStudent 3 at q = size - 2 leaves one slot after q, so
            // show2 marks q and q+1 with codes 6 and 8.
            for (int q = 0; q < person.size(); q++) {
                if (person.get(q).getHasOrderStudent() > 0 && !itemDateY.contains(q + "")) {
                    if (person.get(q).getHasOrderStudent() == 1) {
                        show1(q, itemDateY, mapY);
                    } else if (person.get(q).getHasOrderStudent() == 2) {
                        // At slot 0 the length comes from classId matches rather than from the
                        // room left: the pair is used only when slot 1 has the same classId as
                        // slot 0, otherwise slot 0 is a single.
                        if (q == 0) {
                            if (person.get(q).getClassId().equals(person.get(q + 1).getClassId())) {
                                show2(q, itemDateY, mapY);
                            } else {
                                show1(q, itemDateY, mapY);
                            }
                        } else {
                            if (!itemDateY.contains(q + "")) {
                                // person.size() - 1 - q counts the slots after q. With one or more
                                // left the booking covers q and q+1; with none, q is the last slot
                                // and stands alone.
                                if (person.size() - 1 - q >= 1) {
                                    show2(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 0) {
                                    show1(q, itemDateY, mapY);
                                }
                            }
                        }
                    } else if (person.get(q).getHasOrderStudent() == 3) {
                        // Tries the longest run first: the same classId at slot 2 gives three
                        // slots, else at slot 1 two slots, else one. Only those probe slots are
                        // compared, not the slots between them.
                        if (q == 0) {
                            if (person.get(q).getClassId().equals(person.get(q + 2).getClassId())) {
                                show3(q, itemDateY, mapY);
                            } else if (person.get(q).getClassId().equals(person.get(q + 1).getClassId())) {
                                show2(q, itemDateY, mapY);
                            } else {
                                show1(q, itemDateY, mapY);
                            }
                        } else {
                            if (!itemDateY.contains(q + "")) {
                                // Same clamp for a three-slot booking: two or more slots left
                                // gives show3, one left gives show2, none gives show1.
                                if (person.size() - 1 - q >= 2) {
                                    show3(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 1) {
                                    show2(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 0) {
                                    show1(q, itemDateY, mapY);
                                }
                            }
                        }
                    } else if (person.get(q).getHasOrderStudent() == 4) {
                        // Four-slot bookings at slot 0 probe slots 3, 2 and 1 for slot 0's
                        // classId, in that order, and take the first match.
                        if (q == 0) {
                            if (person.get(q).getClassId().equals(person.get(q + 3).getClassId())) {
                                show4(q, itemDateY, mapY);
                            } else if (person.get(q).getClassId().equals(person.get(q + 2).getClassId())) {
                                show3(q, itemDateY, mapY);
                            } else if (person.get(q).getClassId().equals(person.get(q + 1).getClassId())) {
                                show2(q, itemDateY, mapY);
                            } else {
                                show1(q, itemDateY, mapY);
                            }
                        } else {
                            if (!itemDateY.contains(q + "")) {
                                // Clamp for four slots. Example: q = size - 3 leaves two slots
                                // after q, so show3 marks three slots instead of four.
                                if (person.size() - 1 - q >= 3) {
                                    show4(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 2) {
                                    show3(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 1) {
                                    show2(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 0) {
                                    show1(q, itemDateY, mapY);
                                }
                            }
                        }
                    } else if (person.get(q).getHasOrderStudent() == 5) {
                        if (q == 0) {
                            // Five-slot bookings at slot 0 probe slots 4 down to 1 for the same
                            // classId and use the first match as the block's last slot.
                            if (person.get(q).getClassId().equals(person.get(q + 4).getClassId())) {
                                show5(q, itemDateY, mapY);
                            } else if (person.get(q).getClassId().equals(person.get(q + 3).getClassId())) {
                                show4(q, itemDateY, mapY);
                            } else if (person.get(q).getClassId().equals(person.get(q + 2).getClassId())) {
                                show3(q, itemDateY, mapY);
                            } else if (person.get(q).getClassId().equals(person.get(q + 1).getClassId())) {
                                show2(q, itemDateY, mapY);
                            } else {
                                show1(q, itemDateY, mapY);
                            }
                        } else {
                            if (!itemDateY.contains(q + "")) {
                                // Clamp for five slots. Example: a 24-slot row with the booking at
                                // q = 21 has two slots after q, so show3 marks slots 21 to 23.
                                if (person.size() - 1 - q >= 4) {
                                    show5(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 3) {
                                    show4(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 2) {
                                    show3(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 1) {
                                    show2(q, itemDateY, mapY);
                                } else if (person.size() - 1 - q == 0) {
                                    show1(q, itemDateY, mapY);
                                }
                            }
                        }
                    }
                }
                // Paints cell tv(q+1) now that every block starting at or before q is marked.
                // Later slots of a block already carry their codes when their own turn comes, so
                // they are drawn as segments. Indices above 27 fall to default and are not
                // painted.
                switch (q) {
                    case 0:
                        showBack(tv1, person.get(q), q, itemDateY, mapY);
                        break;
                    case 1:
                        showBack(tv2, person.get(q), q, itemDateY, mapY);
                        break;
                    case 2:
                        showBack(tv3, person.get(q), q, itemDateY, mapY);
                        break;
                    case 3:
                        showBack(tv4, person.get(q), q, itemDateY, mapY);
                        break;
                    case 4:
                        showBack(tv5, person.get(q), q, itemDateY, mapY);
                        break;
                    case 5:
                        showBack(tv6, person.get(q), q, itemDateY, mapY);
                        break;
                    case 6:
                        showBack(tv7, person.get(q), q, itemDateY, mapY);
                        break;
                    case 7:
                        showBack(tv8, person.get(q), q, itemDateY, mapY);
                        break;
                    case 8:
                        showBack(tv9, person.get(q), q, itemDateY, mapY);
                        break;
                    case 9:
                        showBack(tv10, person.get(q), q, itemDateY, mapY);
                        break;
                    case 10:
                        showBack(tv11, person.get(q), q, itemDateY, mapY);
                        break;
                    case 11:
                        showBack(tv12, person.get(q), q, itemDateY, mapY);
                        break;
                    case 12:
                        showBack(tv13, person.get(q), q, itemDateY, mapY);
                        break;
                    case 13:
                        showBack(tv14, person.get(q), q, itemDateY, mapY);
                        break;
                    case 14:
                        showBack(tv15, person.get(q), q, itemDateY, mapY);
                        break;
                    case 15:
                        showBack(tv16, person.get(q), q, itemDateY, mapY);
                        break;
                    case 16:
                        showBack(tv17, person.get(q), q, itemDateY, mapY);
                        break;
                    case 17:
                        showBack(tv18, person.get(q), q, itemDateY, mapY);
                        break;
                    case 18:
                        showBack(tv19, person.get(q), q, itemDateY, mapY);
                        break;
                    case 19:
                        showBack(tv20, person.get(q), q, itemDateY, mapY);
                        break;
                    case 20:
                        showBack(tv21, person.get(q), q, itemDateY, mapY);
                        break;
                    case 21:
                        showBack(tv22, person.get(q), q, itemDateY, mapY);
                        break;
                    case 22:
                        showBack(tv23, person.get(q), q, itemDateY, mapY);
                        break;
                    case 23:
                        showBack(tv24, person.get(q), q, itemDateY, mapY);
                        break;
                    case 24:
                        showBack(tv25, person.get(q), q, itemDateY, mapY);
                        break;
                    case 25:
                        showBack(tv26, person.get(q), q, itemDateY, mapY);
                        break;
                    case 26:
                        showBack(tv27, person.get(q), q, itemDateY, mapY);
                        break;
                    case 27:
                        showBack(tv28, person.get(q), q, itemDateY, mapY);
                        break;
                    default:
                        break;
                }
            }

            // All 28 cells share the one listener l, which tells them apart by view id. The hidden
            // cells tv25 to tv28 get it too.
            tv1.setOnClickListener(l);
            tv2.setOnClickListener(l);
            tv3.setOnClickListener(l);
            tv4.setOnClickListener(l);
            tv5.setOnClickListener(l);
            tv6.setOnClickListener(l);
            tv7.setOnClickListener(l);
            tv8.setOnClickListener(l);
            tv9.setOnClickListener(l);
            tv10.setOnClickListener(l);
            tv11.setOnClickListener(l);
            tv12.setOnClickListener(l);
            tv13.setOnClickListener(l);
            tv14.setOnClickListener(l);
            tv15.setOnClickListener(l);
            tv16.setOnClickListener(l);
            tv17.setOnClickListener(l);
            tv18.setOnClickListener(l);
            tv19.setOnClickListener(l);
            tv20.setOnClickListener(l);
            tv21.setOnClickListener(l);
            tv22.setOnClickListener(l);
            tv23.setOnClickListener(l);
            tv24.setOnClickListener(l);
            tv25.setOnClickListener(l);
            tv26.setOnClickListener(l);
            tv27.setOnClickListener(l);
            tv28.setOnClickListener(l);
        }

        /**
         * Handles a tap on any cell. After mapping the view id to slot p it ignores unavailable
         * slots. For a free open slot it then either toggles a lone 25-minute pick, when the
         * appointment type is unset or below 3, or for types 3 to 6 runs the neighbour and
         * boundary checks and then deselects, shifts or creates a block of 2 to 5 slots. Every
         * refusal shows a toast and returns before any pick is changed.
         */
        public View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = 0;
                // Refreshes the shared mSize from this row before any rule uses it, because
                // another holder may have overwritten it since this row was bound.
                mSize = person.size();

                // Cell tvN stands for slot N-1, matching the order used when setData filled
                // textViews.
                switch (view.getId()) {
                    case R.id.tv1:
                        p = 0;
                        break;

                    case R.id.tv2:
                        p = 1;
                        break;
                    case R.id.tv3:
                        p = 2;
                        break;
                    case R.id.tv4:
                        p = 3;
                        break;
                    case R.id.tv5:
                        p = 4;
                        break;
                    case R.id.tv6:
                        p = 5;
                        break;
                    case R.id.tv7:
                        p = 6;
                        break;
                    case R.id.tv8:
                        p = 7;
                        break;
                    case R.id.tv9:
                        p = 8;
                        break;
                    case R.id.tv10:
                        p = 9;
                        break;
                    case R.id.tv11:
                        p = 10;
                        break;
                    case R.id.tv12:
                        p = 11;
                        break;
                    case R.id.tv13:
                        p = 12;
                        break;
                    case R.id.tv14:
                        p = 13;
                        break;
                    case R.id.tv15:
                        p = 14;
                        break;
                    case R.id.tv16:
                        p = 15;
                        break;
                    case R.id.tv17:
                        p = 16;
                        break;
                    case R.id.tv18:
                        p = 17;
                        break;
                    case R.id.tv19:
                        p = 18;
                        break;
                    case R.id.tv20:
                        p = 19;
                        break;
                    case R.id.tv21:
                        p = 20;
                        break;
                    case R.id.tv22:
                        p = 21;
                        break;
                    case R.id.tv23:
                        p = 22;
                        break;
                    case R.id.tv24:
                        p = 23;
                        break;
                    case R.id.tv25:
                        p = 24;
                        break;
                    case R.id.tv26:
                        p = 25;
                        break;
                    case R.id.tv27:
                        p = 26;
                        break;
                    case R.id.tv28:
                        p = 27;
                        break;
                }

                AppointmentBean.TimeListBean bean = person.get(p);

                // getE() of 1 makes the tap do nothing at all, without even a toast.
                if (bean.getE() == 1) {
                    return;
                }

                // Only slots with isOpen 0 can be picked, and only while unbooked (hasOrderStudent
                // 0). Booked open slots ignore the tap; closed slots react only through the
                // validity toast at the end.
                if (bean.getIsOpen() == 0) {
                    if (bean.getHasOrderStudent() == 0) { //可预约的课程

                        // The appointment type and its display name come from the app config. If
                        // the stored type string is empty, both keep their defaults, -1 and an
                        // empty name, which sends the tap down the single-slot path. A stored type
                        // that is not a number makes parseInt throw.
                        int aType = -1;
                        String aName = "";
                        if (!TextUtils.isEmpty(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"))) {
                            aType = Integer.parseInt(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"));
                            aName = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_name");
                        }

                        // Types 3 to 6 pick a block of aType - 1 consecutive slots, 2 to 5,
                        // labelled 50, 75, 100 or 125 minutes. msg becomes the refusal text for
                        // this type; type 3 and any value above 6 use the 50-minute wording.
                        if (aType >= 3) {
                            String msg = "";
                            if (aType == 4) {
                                msg = "当前时间不可预约75分钟的课程，请重新选择～";
                            } else if (aType == 5) {
                                msg = "当前时间不可预约100分钟的课程，请重新选择～";
                            } else if (aType == 6) {
                                msg = "当前时间不可预约125分钟的课程，请重新选择～";
                            } else {
                                msg = "当前时间不可预约50分钟的课程，请重新选择～";
                            }

                            // Number of slots after p in this row. Example: a 24-slot row tapped
                            // at p = 21 gives size 2, so a five-slot type 6 block would fit three
                            // slots and need two more beyond the row end.
                            int size = mSize - 1 - p;

                            // Slots whose getG8tStr() contains one of these five times skip the
                            // usual look-ahead rules. They are refused only when the next slot in
                            // the row is already booked, and at the row's last slot this check
                            // does not run at all.
                            if (person.get(p).getG8tStr().contains("20:30")
                                    || person.get(p).getG8tStr().contains("20:00")
                                    || person.get(p).getG8tStr().contains("19:30")
                                    || person.get(p).getG8tStr().contains("19:00")
                                    || person.get(p).getG8tStr().contains("18:30")) {

                                if (p + 1 < mSize) {
                                    if (person.get(p + 1).getHasOrderStudent() == 0) {
                                    } else {
                                        showMyToast(msg);
                                        return;
                                    }
                                }

                            } else {
                                // No look-ahead runs when p is the row's last slot, which the
                                // boundary checks below handle, or when p is already picked, in
                                // which case the tap deselects.
                                if (p == mSize -  1 || itemDate.contains(p + "")) {
                                } else {
                                    // These branches cover a block that reaches the row end: each
                                    // requires every slot from p+1 up to the last slot to be open
                                    // and unbooked. The chain is tested in order, so with size 1
                                    // only the first branch runs, for every type. Example: type 5
                                    // with size 3 inspects slots p+1, p+2 and p+3, the last of
                                    // which ends the row.
                                    if (aType >= 3 && size == 1) {
                                        if (person.get(p + 1).getIsOpen() == 1 || person.get(p + 1).getHasOrderStudent() != 0) {
                                            showMyToast(msg);
                                            return;
                                        }
                                    } else if (aType >= 4 && size == 2) {
                                        if (person.get(p + 1).getIsOpen() == 1) {
                                            showMyToast(msg);
                                            return;
                                        } else {
                                            if (person.get(p + 2).getIsOpen() == 1 || person.get(p + 1).getHasOrderStudent() != 0 || person.get(p + 2).getHasOrderStudent() != 0) {
                                                showMyToast(msg);
                                                return;
                                            }
                                        }
                                    } else if (aType >= 5 && size == 3) {
                                        if (person.get(p + 1).getIsOpen() == 1) {
                                            showMyToast(msg);
                                            return;
                                        } else {
                                            if (person.get(p + 2).getIsOpen() == 1) {
                                                showMyToast(msg);
                                                return;
                                            } else {
                                                if (person.get(p + 3).getIsOpen() == 1 || person.get(p + 1).getHasOrderStudent() != 0
                                                        || person.get(p + 2).getHasOrderStudent() != 0 || person.get(p + 3).getHasOrderStudent() != 0) {
                                                    showMyToast(msg);
                                                    return;
                                                }
                                            }
                                        }
                                    } else if (aType == 6 && size == 4) {
                                        if (person.get(p + 1).getIsOpen() == 1) {
                                            showMyToast(msg);
                                            return;
                                        } else {
                                            if (person.get(p + 2).getIsOpen() == 1) {
                                                showMyToast(msg);
                                                return;
                                            } else {
                                                if (person.get(p + 3).getIsOpen() == 1) {
                                                    showMyToast(msg);
                                                    return;
                                                } else {
                                                    if (person.get(p + 4).getIsOpen() == 1
                                                            ||
                                                            person.get(p + 1).getHasOrderStudent() != 0
                                                            ||
                                                            person.get(p + 2).getHasOrderStudent() != 0
                                                            ||
                                                            person.get(p + 3).getHasOrderStudent() != 0
                                                            ||
                                                            person.get(p + 4).getHasOrderStudent() != 0) {
                                                        showMyToast(msg);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Refused when both neighbours of p are booked slots, whatever
                                    // the type.
                                    if (itemDateY.contains((p + 1) + "") && itemDateY.contains((p - 1) + "")) {
                                        showMyToast(msg);
                                        return;
                                    } else {

                                        // Per-type look-ahead: the next aType - 2 slots after p
                                        // must be neither booked (in itemDateY) nor closed (isOpen
                                        // 1). The bounds checks let the block run off the row end,
                                        // which the boundary rules decide later. Example: type 5
                                        // at p = 10 inspects slots 11, 12 and 13.
                                        if (aType == 3) {
                                            if (itemDateY.contains((p + 1) + "")) {
                                                showMyToast(msg);
                                                return;
                                            } else {
                                                if (p + 1 <= mSize - 1) {
                                                    if(person.get(p + 1).getIsOpen() == 1){
                                                        showMyToast(msg);
                                                        return;
                                                    }
                                                }
                                            }
                                        } else if (aType == 4) {
                                            if (itemDateY.contains((p + 1) + "")) {
                                                showMyToast(msg);
                                                return;
                                            } else {
                                                if (itemDateY.contains((p + 2) + "")) {
                                                    showMyToast(msg);
                                                    return;
                                                } else {
                                                    if (p + 1 <= mSize - 1) {
                                                        if( person.get(p + 1).getIsOpen() == 1){
                                                            showMyToast(msg);
                                                            return;
                                                        }
                                                    }
                                                    if (p + 2 <= mSize - 1) {
                                                        if(person.get(p + 2).getIsOpen() == 1){
                                                            showMyToast(msg);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (aType == 5) {
                                            if (itemDateY.contains((p + 1) + "")) {
                                                showMyToast(msg);
                                                return;
                                            } else {
                                                if (itemDateY.contains((p + 2) + "")) {
                                                    showMyToast(msg);
                                                    return;
                                                } else {
                                                    if (itemDateY.contains((p + 3) + "")) {
                                                        showMyToast(msg);
                                                        return;
                                                    } else {
                                                        if (p + 1 <= mSize - 1) {
                                                           if( person.get(p + 1).getIsOpen() == 1){
                                                               showMyToast(msg);
                                                               return;
                                                           }
                                                        }
                                                        if (p + 2 <= mSize - 1) {
                                                           if( person.get(p + 2).getIsOpen() == 1){
                                                              showMyToast(msg);
                                                              return;
                                                           }
                                                        }
                                                        if (p + 3 <= mSize - 1) {
                                                           if( person.get(p + 3).getIsOpen() == 1){
                                                              showMyToast(msg);
                                                              return;
                                                           }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (aType == 6) {
                                            if (itemDateY.contains((p + 1) + "")) {
                                                showMyToast(msg);
                                                return;
                                            } else {
                                                if (itemDateY.contains((p + 2) + "")) {
                                                    showMyToast(msg);
                                                    return;
                                                } else {
                                                    if (itemDateY.contains((p + 3) + "")) {
                                                        showMyToast(msg);
                                                        return;
                                                    } else {
                                                        if (itemDateY.contains((p + 4) + "")) {
                                                            showMyToast(msg);
                                                            return;
                                                        } else {
                                                            if (itemDateY.contains((p + 1) + "")
                                                                    || itemDateY.contains((p + 2) + "")
                                                                    || itemDateY.contains((p + 3) + "")) {
                                                                showMyToast(msg);
                                                                return;
                                                            } else {
                                                                if (p + 1 <= mSize - 1) {
                                                                   if( person.get(p + 1).getIsOpen() == 1){
                                                                       showMyToast(msg);
                                                                       return;
                                                                   }
                                                                }
                                                                if (p + 2 <= mSize - 1) {
                                                                   if( person.get(p + 2).getIsOpen() == 1){
                                                                     showMyToast(msg);
                                                                     return;
                                                                   }
                                                                }
                                                                if (p + 3 <= mSize - 1) {
                                                                   if( person.get(p + 3).getIsOpen() == 1){
                                                                     showMyToast(msg);
                                                                     return;
                                                                   }
                                                                }
                                                                if (p + 4 <= mSize - 1) {
                                                                   if( person.get(p + 4).getIsOpen() == 1){
                                                                     showMyToast(msg);
                                                                     return;
                                                                   }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Types 4 to 6 with exactly one slot left also need that
                                        // last slot to be open.
                                        if (aType >= 4 && size == 1) {
                                            if (person.get(p + 1).getIsOpen() == 1) {
                                                showMyToast(msg);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }


                            // Second phase. A tap on an already picked slot releases the block it
                            // belongs to; otherwise the tap starts a new block or pulls an
                            // existing one back so it begins at p.
                            if (itemDate.contains(p + "")) {
                                // With no codes left in map, the index list is emptied as well and
                                // nothing else happens, which keeps the two stores in step.
                                if (map.size() == 0) {
                                    itemDate.clear();
                                    return;
                                }
                                // A lone pick on the last slot, code 9 as made by the boundary
                                // branch further down, is undone directly: its cell is repainted
                                // and it is reported with e = 0.
                                if (p == mSize -1 && map.get(p + "") == 9) {
                                    itemDate.remove(p + "");
                                    map.remove(p + "");
                                    textViews.get(p).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                                    textViews.get(p).setBackgroundResource((person.get(p).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                                    textViews.get(p).setGravity(Gravity.CENTER);
                                    textViews.get(p).setText(person.get(p).getTimeStr());
                                    onShowListener.onShow(0, person.get(p), getDataPosition());
                                } else {
                                    // Other deselections read the tapped slot's code, and where
                                    // needed its neighbour's code, to tell which block shape it
                                    // belongs to, then call the matching remove helper. Type 3
                                    // blocks are always two slots, so remove68 runs directly. For
                                    // type 4 a code 1 is released only when the next code is 7; a
                                    // code 1 followed by anything else leaves the picks unchanged.
                                    if (aType == 3) {
                                        remove68(p, itemDate, map, textViews, person, getDataPosition());
                                    } else if (aType == 4) {
                                        if (map.get(p + "") == 6 || map.get(p + "") == 8) {
                                            remove68(p, itemDate, map, textViews, person, getDataPosition());
                                        } else if (map.get(p + "") == 1) {
                                            if (map.get((p + 1) + "") == 7) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        } else if (map.get(p + "") == 7) {
                                            if (map.get((p + 1) + "") == 3) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        } else if (map.get(p + "") == 3) {
                                            if (map.get((p - 1) + "") == 7) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        }
                                    } else if (aType == 5) {
                                        // Type 5 can hold two-, three- and four-slot blocks, since
                                        // blocks cut at the row end are shorter, so all three
                                        // shapes are matched. A code 1 is told apart by the next
                                        // code, 7 for three slots or 4 for four, and a code 3 by
                                        // the code just before it.
                                        if (map.get(p + "") == 6 || map.get(p + "") == 8) {
                                            remove68(p, itemDate, map, textViews, person, getDataPosition());
                                        } else if (map.get(p + "") == 4 || map.get(p + "") == 5) {
                                            remove1453(p, itemDate, map, textViews, person, getDataPosition());
                                        } else if (map.get(p + "") == 1) {
                                            if (map.get((p + 1) + "") == 7) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            } else if (map.get((p + 1) + "") == 4) {
                                                remove1453(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        } else if (map.get(p + "") == 7) {
                                            if (map.get((p + 1) + "") == 3) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        } else if (map.get(p + "") == 3) {
                                            if (map.get((p - 1) + "") == 7) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            } else if (map.get((p - 1) + "") == 5) {
                                                remove1453(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        }
                                    } else if (aType == 6) {
                                        // Type 6 adds the five-slot shape 1/2/7/10/3. Its middle
                                        // codes 2 and 10 go straight to remove127103, a code 7
                                        // followed by 10 is also a five-slot centre, and a code 3
                                        // is matched to its block by the code before it.
                                        if (map.get(p + "") == 6 || map.get(p + "") == 8) {
                                            remove68(p, itemDate, map, textViews, person, getDataPosition());
                                        } else if (map.get(p + "") == 4 || map.get(p + "") == 5) {
                                            remove1453(p, itemDate, map, textViews, person, getDataPosition());
                                        } else if (map.get(p + "") == 1) {
                                            if (map.get((p + 1) + "") == 7) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            } else if (map.get((p + 1) + "") == 4) {
                                                remove1453(p, itemDate, map, textViews, person, getDataPosition());
                                            } else if (map.get((p + 1) + "") == 2) {
                                                remove127103(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        } else if (map.get(p + "") == 7) {
                                            if (map.get((p + 1) + "") == 3) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            } else if (map.get((p + 1) + "") == 10) {
                                                remove127103(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        } else if (map.get(p + "") == 3) {
                                            if (map.get((p - 1) + "") == 7) {
                                                remove173(p, itemDate, map, textViews, person, getDataPosition());
                                            } else if (map.get((p - 1) + "") == 5) {
                                                remove1453(p, itemDate, map, textViews, person, getDataPosition());
                                            } else if (map.get((p - 1) + "") == 10) {
                                                remove127103(p, itemDate, map, textViews, person, getDataPosition());
                                            }
                                        } else if (map.get(p + "") == 2 || map.get(p + "") == 10) {
                                            remove127103(p, itemDate, map, textViews, person, getDataPosition());
                                        }
                                    }
                                }
                            } else {

                                // Tapping the row's last slot starts a block of which only this
                                // slot lies in the row. The slot's getBoundaryUsed() has to cover
                                // the rest, at least aType - 2: 1, 2, 3 or 4 for types 3 to 6. A
                                // count of 0 is refused for every type. The select cap is tested
                                // first, so with select at 4 the last slot cannot be picked
                                // whatever its count.
                                if (p == mSize -1) {
                                    if(select == 4){
                                        showMyToast("为保证是同一个老师 每次选择的课程数不超过4节哦～");
                                        return;
                                    }
                                    if (bean.getBoundaryUsed() == 0) {
                                        showMyToast(msg);
                                        return;
                                    }
                                    if (aType == 6 && bean.getBoundaryUsed() < 4) {
                                        showMyToast(msg);
                                        return;
                                    }
                                    if (aType == 5 && bean.getBoundaryUsed() < 3) {
                                        showMyToast(msg);
                                        return;
                                    }
                                    if (aType == 4 && bean.getBoundaryUsed() < 2) {
                                        showMyToast(msg);
                                        return;
                                    }
                                    if (aType == 3 && bean.getBoundaryUsed() < 1) {
                                        showMyToast(msg);
                                        return;
                                    }

                                    // Only the tapped slot is recorded, with code 9, but its label
                                    // names the whole block length; for example, type 5 shows the
                                    // name over 100 minutes. msg is reused here as that label.
                                    itemDate.add(p + "");
                                    map.put(p + "", 9);
                                    textViews.get(p).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                    textViews.get(p).setBackgroundResource(R.drawable.shape_main_list_bg3);
                                    textViews.get(p).setGravity(Gravity.CENTER);


                                    if (aType == 3) {
                                        msg = aName + "\n" + 50 + "分钟";
                                    } else if (aType == 4) {
                                        msg = aName + "\n" + 75 + "分钟";
                                    } else if (aType == 5) {
                                        msg = aName + "\n" + 100 + "分钟";
                                    } else if (aType == 6) {
                                        msg = aName + "\n" + 125 + "分钟";
                                    }

                                    textViews.get(p).setText(msg);
                                    onShowListener.onShow(1, person.get(p), getDataPosition());
                                } else {
                                    // If the slot right after p is already picked, the existing
                                    // block is pulled back to start at p instead of a second block
                                    // being added. Which move helper runs depends on the type and
                                    // on size. When too few slots follow p for a full block, the
                                    // _1 variants only put p in front of the pick and release
                                    // nothing. Example: type 3 with slots 6 and 7 picked and slot
                                    // 5 tapped in a longer row uses move1_1, leaving 5 and 6
                                    // picked and slot 7 free.
                                    if (itemDate.contains((p + 1) + "")) {
                                        if (aType == 3) {
                                            if (size == 1) {
                                                move1_1_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 50 + "分钟");
                                            } else {
                                                move1_1(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }

                                        } else if (aType == 4) {
                                            if (size == 1) {
                                                move1_1_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 75 + "分钟");
                                            } else {
                                                move1_2(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }
                                        } else if (aType == 5) {
                                            if (size == 1) {
                                                move1_1_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 100 + "分钟");
                                            } else if (size == 2) {
                                                move1_2_1(p, itemDate, map, textViews, person, getDataPosition(), aName, "\n" + 100 + "分钟");
                                            } else {
                                                move1_3(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }
                                        } else if (aType == 6) {
                                            if (size == 1) {
                                                move1_1_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 125 + "分钟");
                                            } else if (size == 2) {
                                                move1_2_1(p, itemDate, map, textViews, person, getDataPosition(), aName, "\n" + 125 + "分钟");
                                            } else if (size == 3) {
                                                move1_3_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 125 + "分钟");
                                            } else {
                                                move1_4(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }
                                        }

                                    } else if (itemDate.contains((p + 2) + "") && aType > 3) {

                                        // A pick two slots ahead means a block starting at p+2. It
                                        // is pulled back by two; types 5 and 6 use the _1 variants
                                        // when the block meets the row end, while type 4 always
                                        // uses move2_2.
                                        if (aType == 4) {
                                            move2_2(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                        } else if (aType == 5) {
                                            if (size == 2) {
                                                move2_2_1(p, itemDate, map, textViews, person, getDataPosition(), aName, "\n" + 100 + "分钟");
                                            } else if (size == 3) {
                                                move2_3_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 100 + "分钟");
                                            } else {
                                                move2_3(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }
                                        } else if (aType == 6) {
                                            if (size == 2) {
                                                move2_2_1(p, itemDate, map, textViews, person, getDataPosition(), aName, "\n" + 125 + "分钟");
                                            } else if (size == 3) {
                                                move2_3_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 125 + "分钟");
                                            } else {
                                                move2_4(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }
                                        }
                                    } else if (itemDate.contains((p + 3) + "") && aType > 4) {
                                        // A pick three slots ahead can only exist for types 5 and
                                        // 6; the block is pulled back by three.
                                        if (aType == 5) {
                                            // 100
                                            move3_3(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                        } else if (aType == 6) {
                                            if (size == 3) {
                                                move3_3_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 125 + "分钟");
                                            } else {
                                                move3_4(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }
                                        }
                                    } else if (itemDate.contains((p + 4) + "") && aType > 5) {
                                        // 125
                                        if (aType == 6) {
                                            // A pick four slots ahead is handled for type 6 only.
                                            // With three slots after p it reuses move3_3_1;
                                            // otherwise move4_4 pulls the five-slot block back by
                                            // four.
                                            if (size == 3) {
                                                move3_3_1(p, itemDate, map, textViews, person, getDataPosition(), aName, 125 + "分钟");
                                            } else {
                                                move4_4(p, itemDate, map, textViews, person, getDataPosition(), aName);
                                            }
                                        }
                                    } else {
                                        // Nothing picked within reach, so a new block starts at p,
                                        // after the same cap on select.
                                        if(select == 4){
                                            showMyToast("为保证是同一个老师 每次选择的课程数不超过4节哦～");
                                            return;
                                        }
                                        // The block gets its full aType - 1 slots when they fit,
                                        // that is when size is at least aType - 2. If fewer fit,
                                        // it is cut at the row end and the row's last slot must
                                        // have a getBoundaryUsed() at least equal to the number of
                                        // slots that spill over. Example: type 6 with size 2 fits
                                        // slots p to p+2 and spills two, so person.get(p +
                                        // 2).getBoundaryUsed() must be 2 or more and click3 draws
                                        // the shortened block.
                                        if (aType == 3) {
                                            if (size >= 1) {
                                                click2(p, itemDate, map, textViews, aName, 50 + "分钟");
                                                // Only the block's first slot is reported as added,
                                                // even when the block covers several slots.
                                                onShowListener.onShow(1, person.get(p), getDataPosition());
                                            } else {
                                                showMyToast(msg);
                                            }

                                        } else if (aType == 4) {
                                            if (size >= 2) {
                                                click3(p, itemDate, map, textViews, aName, "\n" + 75 + "分钟");
                                                onShowListener.onShow(1, person.get(p), getDataPosition());
                                            } else if (size == 1) {
                                                // Type 4 with one slot left draws two cells and
                                                // needs a boundary count of at least 1 on the last
                                                // slot for the third. click2 gets the time without a
                                                // leading newline because it writes name and time
                                                // into separate cells.
                                                if (person.get(p + 1).getBoundaryUsed() >= 1) {
                                                    click2(p, itemDate, map, textViews, aName, 75 + "分钟");
                                                    onShowListener.onShow(1, person.get(p), getDataPosition());
                                                } else {
                                                    showMyToast(msg);
                                                }
                                            } else {
                                                showMyToast(msg);
                                            }
                                        } else if (aType == 5) {
                                            if (size >= 3) {
                                                click4(p, itemDate, map, textViews, aName, 100 + "分钟");
                                                onShowListener.onShow(1, person.get(p), getDataPosition());
                                            } else if (size == 2) {
                                                // Type 5 with two slots left draws three cells and
                                                // needs a count of 1 on the last slot; with one slot
                                                // left it draws two and needs 2.
                                                if (person.get(p + 2).getBoundaryUsed() >= 1) {
                                                    click3(p, itemDate, map, textViews, aName, "\n" + 100 + "分钟");
                                                    onShowListener.onShow(1, person.get(p), getDataPosition());
                                                } else {
                                                    showMyToast(msg);
                                                }
                                            } else if (size == 1) {
                                                if (person.get(p + 1).getBoundaryUsed() >= 2) {
                                                    click2(p, itemDate, map, textViews, aName, 100 + "分钟");
                                                    onShowListener.onShow(1, person.get(p), getDataPosition());
                                                } else {
                                                    showMyToast(msg);
                                                }
                                            } else {
                                                showMyToast(msg);
                                            }
                                        } else if (aType == 6) {
                                            // Type 6: a size of 4 or more fits all five slots.
                                            // Sizes 3, 2 and 1 cut the block to 4, 3 and 2 slots
                                            // and need boundary counts of 1, 2 and 3 on the row's
                                            // last slot.
                                            if (size >= 4) {
                                                click5(p, itemDate, map, textViews, aName);
                                                onShowListener.onShow(1, person.get(p), getDataPosition());
                                            } else if (size == 3) {
                                                if (person.get(p + 3).getBoundaryUsed() >= 1) {
                                                    click4(p, itemDate, map, textViews, aName, 125 + "分钟");
                                                    onShowListener.onShow(1, person.get(p), getDataPosition());
                                                } else {
                                                    showMyToast(msg);
                                                }
                                            } else if (size == 2) {
                                                if (person.get(p + 2).getBoundaryUsed() >= 2) {
                                                    click3(p, itemDate, map, textViews, aName, "\n" + 125 + "分钟");
                                                    onShowListener.onShow(1, person.get(p), getDataPosition());
                                                } else {
                                                    showMyToast(msg);
                                                }
                                            } else if (size == 1) {
                                                if (person.get(p + 1).getBoundaryUsed() >= 3) {
                                                    click2(p, itemDate, map, textViews, aName, 125 + "分钟");
                                                    onShowListener.onShow(1, person.get(p), getDataPosition());
                                                } else {
                                                    showMyToast(msg);
                                                }
                                            } else {
                                                showMyToast(msg);
                                            }
                                        }
                                    }

                                }
                            }
                        } else if (itemDate.contains(p + "")) {
                            // Single-slot mode, for an unset type or a type below 3: a second tap
                            // on a picked slot releases it and reports e = 0.
                            itemDate.remove(p + "");
                            map.remove(p + "");
                            textViews.get(p).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                            textViews.get(p).setBackgroundResource(R.drawable.shape_main_list_bg);
                            textViews.get(p).setGravity(Gravity.CENTER);
                            textViews.get(p).setText(person.get(p).getTimeStr());
                            onShowListener.onShow(0, person.get(p), getDataPosition());
                        } else {
                            // Single-slot mode adds a lone 25-minute pick with code 9, after the
                            // same cap on select as the block paths.
                            if(select == 4){
                                showMyToast("为保证是同一个老师 每次选择的课程数不超过4节哦～");
                                return;
                            }
                            itemDate.add(p + "");
                            map.put(p + "", 9);
                            textViews.get(p).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            textViews.get(p).setBackgroundResource(R.drawable.shape_main_list_bg3);
                            textViews.get(p).setGravity(Gravity.CENTER);
                            textViews.get(p).setText(aName + "\n" + 25 + "分钟");
                            onShowListener.onShow(1, person.get(p), getDataPosition());
                        }

                    }
                } else if (bean.getIsOpen() == 1 && bean.getValid() == 1) {
                    // Closed slots react only when getValid() is 1, with the out-of-validity
                    // toast; other closed slots ignore the tap.
                    showMyToast("套餐有效期外，不可约课～");
                }
            }
        };
    }

    /**
     * Builds the Toast once from the application context and afterwards only swaps its text and
     * duration, so consecutive refusals reuse one Toast object and the newest message replaces the
     * old one.
     */
    private void showMyToast(String cotent) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext().getApplicationContext(), cotent, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(cotent);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 第1个~第1个
     */
    private void show1(int i, List<String> list, Map<String, Integer> map) {
        // Records a one-slot booking: index i joins list and gets code 9, which showBack draws as
        // a full booked cell.
        list.add(i + "");
        map.put(i + "", 9);
    }

    /**
     * 第1个~第2个
     */
    private void show2(int i, List<String> list, Map<String, Integer> map) {
        // Two-slot booking coded 6 and 8. setData calls this only when slot i+1 lies inside the
        // row, either from the classId probe at slot 0 or from the room check elsewhere.
        list.add(i + "");
        list.add((i + 1) + "");
        map.put(i + "", 6);
        map.put((i + 1) + "", 8);
    }

    /**
     * 第1个~第3个
     */
    private void show3(int i, List<String> list, Map<String, Integer> map) {
        // Three-slot booking: top 1, centre 7 carrying the label, bottom 3.
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 7);
        map.put((i + 2) + "", 3);
    }

    /**
     * 第1个~第4个
     */
    private void show4(int i, List<String> list, Map<String, Integer> map) {
        // Four-slot booking coded 1, 4, 5, 3, where 4 and 5 split the label across the two middle
        // cells.
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");
        list.add((i + 3) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);
    }

    /**
     * 第一个~第5个
     */
    private void show5(int i, List<String> list, Map<String, Integer> map) {
        // Five-slot booking coded 1, 2, 7, 10, 3, with the label on the centre cell i+2.
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");
        list.add((i + 3) + "");
        list.add((i + 4) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 2);
        map.put((i + 2) + "", 7);
        map.put((i + 3) + "", 10);
        map.put((i + 4) + "", 3);
    }

    /**
     * 选中 i~i+1
     */
    private void click2(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, String aName, String time) {
        // Same codes as show2, but for a user pick, drawn with the bg3 shapes: the name sits at
        // the bottom of the upper cell and the time at the top of the lower one. Callers pass a
        // time that matches the type, for example 75 minutes for a type 4 block cut at the row
        // end, so the label states the full length even when only two cells are drawn.
        list.add(i + "");
        list.add((i + 1) + "");
        map.put(i + "", 6);
        map.put((i + 1) + "", 8);

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 1)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get(i).setText(aName);
        textViews.get(i + 1).setText(time);
    }

    /**
     * 选中 i~i+2
     */
    private void click3(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, String aName, String time) {
        // Codes 1/7/3. The whole label goes on the middle cell as aName + time, so callers put a
        // newline at the start of time to place the duration on its own line.
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 7);
        map.put((i + 2) + "", 3);

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText(aName + time);
        textViews.get(i + 2).setText("");
    }

    /**
     * 选中 i~i+3
     */
    private void click4(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, String aName, String time) {

        // Codes 1/4/5/3. The name sits at the bottom of cell i+1 and the time at the top of cell
        // i+2, so they meet at the seam between the two middle cells.
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");
        list.add((i + 3) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText(aName);
        textViews.get(i + 2).setText(time);
        textViews.get(i + 3).setText("");
    }

    /**
     * 选中 i~i+4
     */
    private void click5(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, String aName) {

        // Used only for a full type 6 block, so its 125-minute label is fixed here rather than
        // passed in.
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");
        list.add((i + 3) + "");
        list.add((i + 4) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 2);
        map.put((i + 2) + "", 7);
        map.put((i + 3) + "", 10);
        map.put((i + 4) + "", 3);

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get((i + 4)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 4)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 4)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText("");
        textViews.get(i + 2).setText(aName + "\n" + 125 + "分钟");
        textViews.get(i + 3).setText("");
        textViews.get(i + 4).setText("");
    }


    /**
     * 选中前移到 i~i+1，释放 i+2
     */
    private void move1_1(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, List<AppointmentBean.TimeListBean> timeListBeans, int p, String aName) {
        // Removing i+2 and adding i keeps the pick at two indices, because i+1 stays in the list.
        // Example: with 8 and 9 picked (6/8) and a tap on 7, the result is 7 and 8 picked with
        // codes 6/8, and slot 9 repainted with its time.
        list.remove((i + 2) + "");
        list.add(i + "");
        map.put(i + "", 6);
        map.put((i + 1) + "", 8);

        if ((i + 1) != (mSize - 1)) {
            map.remove((i + 2) + "");
            textViews.get(i + 2).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 2)).setBackgroundResource((timeListBeans.get(i + 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 2)).setGravity(Gravity.CENTER);
            textViews.get((i + 2)).setText(timeListBeans.get(i + 2).getTimeStr());
        }

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 1)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get(i).setText(aName);
        textViews.get(i + 1).setText(50 + "分钟");


        // The old start i+1 is reported with e = 0 and position p + 1, then the new start i with e
        // = 1 and position p.
        onShowListener.onShow(0, timeListBeans.get((i + 1)), p + 1);
        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move1_1_1(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, List<AppointmentBean.TimeListBean> timeListBeans, int p, String aName, String time) {
        // Puts i in front of a lone pick at the row's last slot i+1 and turns its code 9 into the
        // pair 6/8. Nothing follows i+1, so nothing is released; time carries the full block
        // length chosen by the caller.
        list.add(i + "");
        map.put(i + "", 6);
        map.put((i + 1) + "", 8);

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 1)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get(i).setText(aName);
        textViews.get(i + 1).setText(time);
        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(1, timeListBeans.get(i), p);
    }


    private void move1_2(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a three-slot pick at i+1 to i+3 back to i to i+2 and frees i+3. Example: with 4, 5
        // and 6 picked and a tap on 3, the result is 3, 4 and 5 coded 1/7/3, with slot 6 repainted
        // as free.
        list.remove((i + 3) + "");
        list.add(i + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 7);
        map.put((i + 2) + "", 3);


        if ((i + 2) != (mSize - 1)) {
            map.remove((i + 3) + "");

            if ((i + 2) < (mSize - 1)) {
                textViews.get(i + 3).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 3)).setBackgroundResource((timeListBeans.get(i + 3).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 3)).setGravity(Gravity.CENTER);
                textViews.get((i + 3)).setText(timeListBeans.get(i + 3).getTimeStr());
            }

        }


        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText(aName + "\n" + 75 + "分钟");
        textViews.get(i + 2).setText("");


        // i+1 and i+2 are reported with e = 0 at positions p + 1 and p + 2 before i is reported
        // with e = 1.
        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move1_2_1(int i, List<String> list, Map<String, Integer> map,
                           List<TextView> textViews,
                           List<AppointmentBean.TimeListBean> timeListBeans,
                           int p,
                           String aName, String time) {
        // Row-end variant: the existing pick already ends at the last slot, so only i is added, i
        // to i+2 are coded 1/7/3, and nothing is released.
        list.add(i + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 7);
        map.put((i + 2) + "", 3);
        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText(aName + time);
        textViews.get(i + 2).setText("");
        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move1_3(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a four-slot pick at i+1 to i+4 back to i to i+3 and frees i+4 when it lies inside
        // the row. Example: with 5 to 8 picked and a tap on 4, the result is 4 to 7 picked and
        // slot 8 freed.
        list.remove((i + 4) + "");
        list.add(i + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);

        if ((i + 3) != (mSize - 1) && (i + 3) < (mSize - 1)) {
            map.remove((i + 4) + "");
            textViews.get(i + 4).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 4)).setBackgroundResource((timeListBeans.get(i + 4).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 4)).setGravity(Gravity.CENTER);
            textViews.get((i + 4)).setText(timeListBeans.get(i + 4).getTimeStr());
        }


        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText(aName);
        textViews.get(i + 2).setText(100 + "分钟");
        textViews.get(i + 3).setText("");


        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move1_3_1(int i, List<String> list, Map<String, Integer> map,
                           List<TextView> textViews,
                           List<AppointmentBean.TimeListBean> timeListBeans,
                           int p,
                           String aName, String time) {
        // Row-end variant for type 6 with three slots after i: i is added and i to i+3 are coded
        // 1/4/5/3, with nothing released.
        list.add(i + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);
        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText(aName);
        textViews.get(i + 2).setText(time);
        textViews.get(i + 3).setText("");
        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);
        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move1_4(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a five-slot pick at i+1 to i+5 back to i to i+4, coded 1/2/7/10/3, and frees i+5
        // when it lies inside the row. Example: with 10 to 14 picked and a tap on 9, the result is
        // 9 to 13.
        list.remove((i + 5) + "");
        list.add(i + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 2);
        map.put((i + 2) + "", 7);
        map.put((i + 3) + "", 10);
        map.put((i + 4) + "", 3);

        if ((i + 4) != (mSize - 1)) {
            map.remove((i + 5) + "");
            if ((i + 4) < (mSize - 1)) {
                textViews.get(i + 5).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 5)).setBackgroundResource((timeListBeans.get(i + 5).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 5)).setGravity(Gravity.CENTER);
                textViews.get((i + 5)).setText(timeListBeans.get(i + 5).getTimeStr());
            }
        }

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get((i + 4)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 4)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 4)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText("");
        textViews.get((i + 2)).setText(aName + "\n" + 125 + "分钟");
        textViews.get((i + 3)).setText("");
        textViews.get((i + 4)).setText("");


        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);
        onShowListener.onShow(0, timeListBeans.get(i + 4), p + 4);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move2_2(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a three-slot pick at i+2 to i+4 back by two, so i to i+2 end up picked. Example:
        // with 6, 7 and 8 picked and a tap on 4, the list loses 7 and 8 and gains 4 and 5, and the
        // codes become 4→1, 5→7, 6→3.
        list.remove((i + 3) + "");
        list.remove((i + 4) + "");
        list.add(i + "");
        list.add((i + 1) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 7);
        map.put((i + 2) + "", 3);


        if ((i + 2) != (mSize - 1)) {
            map.remove((i + 3) + "");
            map.remove((i + 4) + "");

            if ((i + 3) <= (mSize - 1)) {
                textViews.get(i + 3).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 3)).setBackgroundResource((timeListBeans.get(i + 3).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 3)).setGravity(Gravity.CENTER);
                textViews.get((i + 3)).setText(timeListBeans.get(i + 3).getTimeStr());
            }
            if ((i + 4) <= (mSize - 1)) {
                textViews.get(i + 4).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 4)).setBackgroundResource((timeListBeans.get(i + 4).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 4)).setGravity(Gravity.CENTER);
                textViews.get((i + 4)).setText(timeListBeans.get(i + 4).getTimeStr());
            }
        }

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get(i + 1).setText(aName + "\n" + 75 + "分钟");
        textViews.get(i + 2).setText("");


        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move2_2_1(int i, List<String> list, Map<String, Integer> map,
                           List<TextView> textViews,
                           List<AppointmentBean.TimeListBean> timeListBeans,
                           int p,
                           String aName, String time) {

        // Adds i and i+1 in front of a pick at i+2 that already reaches the row end and codes i to
        // i+2 as 1/7/3, with nothing released.
        list.add(i + "");
        list.add((i + 1) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 7);
        map.put((i + 2) + "", 3);
        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get((i)).setText("");
        textViews.get((i + 1)).setText(aName + time);
        textViews.get((i + 2)).setText("");

        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move2_3(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a four-slot pick at i+2 to i+5 back by two and frees i+4 and i+5 when they lie
        // inside the row. Example: with 6 to 9 picked and a tap on 4, the list loses 8 and 9 and
        // gains 4 and 5.
        list.remove((i + 4) + "");
        list.remove((i + 5) + "");
        list.add(i + "");
        list.add((i + 1) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);


        if ((i + 3) != (mSize - 1)) {
            map.remove((i + 4) + "");
            map.remove((i + 5) + "");

            if ((i + 4) <= (mSize - 1)) {
                textViews.get(i + 4).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 4)).setBackgroundResource((timeListBeans.get(i + 4).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 4)).setGravity(Gravity.CENTER);
                textViews.get((i + 4)).setText(timeListBeans.get(i + 4).getTimeStr());
            }
            if ((i + 5) <= (mSize - 1)) {
                textViews.get(i + 5).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 5)).setBackgroundResource((timeListBeans.get(i + 5).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 5)).setGravity(Gravity.CENTER);
                textViews.get((i + 5)).setText(timeListBeans.get(i + 5).getTimeStr());
            }
        }

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText(aName);
        textViews.get((i + 2)).setText(100 + "分钟");
        textViews.get((i + 3)).setText("");

        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move2_3_1(int i, List<String> list, Map<String, Integer> map,
                           List<TextView> textViews,
                           List<AppointmentBean.TimeListBean> timeListBeans,
                           int p,
                           String aName, String time) {
        // Row-end variant: i and i+1 are added and i to i+3 are coded 1/4/5/3, with nothing
        // released.
        list.add(i + "");
        list.add((i + 1) + "");
        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);
        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText(aName);
        textViews.get((i + 2)).setText(time);
        textViews.get((i + 3)).setText("");
        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);
        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move2_4(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a five-slot pick at i+2 to i+6 back by two, adding i and i+1 and freeing i+5 and
        // i+6 when they lie inside the row.
        list.remove((i + 5) + "");
        list.remove((i + 6) + "");
        list.add(i + "");
        list.add((i + 1) + "");

        map.put(i + "", 1);
        map.put((i + 1) + "", 2);
        map.put((i + 2) + "", 7);
        map.put((i + 3) + "", 10);
        map.put((i + 4) + "", 3);

        if ((i + 4) != (mSize - 1)) {
            map.remove((i + 5) + "");
            map.remove((i + 6) + "");
            if ((i + 5) <= (mSize - 1)) {
                textViews.get(i + 5).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 5)).setBackgroundResource((timeListBeans.get(i + 5).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 5)).setGravity(Gravity.CENTER);
                textViews.get((i + 5)).setText(timeListBeans.get(i + 5).getTimeStr());
            }
            if ((i + 6) <= (mSize - 1)) {
                textViews.get(i + 6).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 6)).setBackgroundResource((timeListBeans.get(i + 6).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 6)).setGravity(Gravity.CENTER);
                textViews.get((i + 6)).setText(timeListBeans.get(i + 6).getTimeStr());
            }
        }

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get((i + 4)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 4)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 4)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText("");
        textViews.get((i + 2)).setText(aName + "\n" + 125 + "分钟");
        textViews.get((i + 3)).setText("");
        textViews.get((i + 4)).setText("");


        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);
        onShowListener.onShow(0, timeListBeans.get(i + 4), p + 4);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move3_3(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a four-slot pick at i+3 to i+6 back by three, so i to i+3 stay picked and i+4 to
        // i+6 are freed. Example: with 5 to 8 picked and a tap on 2, the result is 2 to 5.
        list.remove((i + 4) + "");
        list.remove((i + 5) + "");
        list.remove((i + 6) + "");
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");

        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);

        if ((i + 3) != (mSize - 1)) {
            map.remove((i + 4) + "");
            map.remove((i + 5) + "");
            map.remove((i + 6) + "");

            if ((i + 4) <= (mSize - 1)) {
                textViews.get(i + 4).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 4)).setBackgroundResource((timeListBeans.get(i + 4).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 4)).setGravity(Gravity.CENTER);
                textViews.get((i + 4)).setText(timeListBeans.get(i + 4).getTimeStr());
            }
            if ((i + 5) <= (mSize - 1)) {
                textViews.get(i + 5).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 5)).setBackgroundResource((timeListBeans.get(i + 5).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 5)).setGravity(Gravity.CENTER);
                textViews.get((i + 5)).setText(timeListBeans.get(i + 5).getTimeStr());
            }
            if ((i + 6) <= (mSize - 1)) {
                textViews.get(i + 6).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 6)).setBackgroundResource((timeListBeans.get(i + 6).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 6)).setGravity(Gravity.CENTER);
                textViews.get((i + 6)).setText(timeListBeans.get(i + 6).getTimeStr());
            }

        }


        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText(aName);
        textViews.get((i + 2)).setText(100 + "分钟");
        textViews.get((i + 3)).setText("");

        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move3_3_1(int i, List<String> list, Map<String, Integer> map,
                           List<TextView> textViews,
                           List<AppointmentBean.TimeListBean> timeListBeans,
                           int p,
                           String aName, String time) {
        // Adds i, i+1 and i+2 in front of a pick starting at i+3 and codes i to i+3 as 1/4/5/3,
        // with nothing released.
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");

        map.put(i + "", 1);
        map.put((i + 1) + "", 4);
        map.put((i + 2) + "", 5);
        map.put((i + 3) + "", 3);

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText(aName);
        textViews.get((i + 2)).setText(time);
        textViews.get((i + 3)).setText("");

        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move3_4(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a five-slot pick at i+3 to i+7 back by three, adding i to i+2 and freeing i+5 to
        // i+7 when they lie inside the row.
        list.remove((i + 5) + "");
        list.remove((i + 6) + "");
        list.remove((i + 7) + "");
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");

        map.put(i + "", 1);
        map.put((i + 1) + "", 2);
        map.put((i + 2) + "", 7);
        map.put((i + 3) + "", 10);
        map.put((i + 4) + "", 3);

        if ((i + 4) != (mSize - 1)) {
            map.remove((i + 5) + "");
            map.remove((i + 6) + "");
            map.remove((i + 7) + "");

            if ((i + 5) <= (mSize - 1)) {
                textViews.get(i + 5).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 5)).setBackgroundResource((timeListBeans.get(i + 5).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 5)).setGravity(Gravity.CENTER);
                textViews.get((i + 5)).setText(timeListBeans.get(i + 5).getTimeStr());
            }
            if ((i + 6) <= (mSize - 1)) {
                textViews.get(i + 6).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 6)).setBackgroundResource((timeListBeans.get(i + 6).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 6)).setGravity(Gravity.CENTER);
                textViews.get((i + 6)).setText(timeListBeans.get(i + 6).getTimeStr());
            }
            if ((i + 7) <= (mSize - 1)) {
                textViews.get(i + 7).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 7)).setBackgroundResource((timeListBeans.get(i + 7).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 7)).setGravity(Gravity.CENTER);
                textViews.get((i + 7)).setText(timeListBeans.get(i + 7).getTimeStr());
            }

        }

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get((i + 4)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 4)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 4)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText("");
        textViews.get((i + 2)).setText(aName + "\n" + 125 + "分钟");
        textViews.get((i + 3)).setText("");
        textViews.get((i + 4)).setText("");

        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);
        onShowListener.onShow(0, timeListBeans.get(i + 4), p + 4);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }

    private void move4_4(int i, List<String> list, Map<String, Integer> map,
                         List<TextView> textViews,
                         List<AppointmentBean.TimeListBean> timeListBeans,
                         int p, String aName) {
        // Pulls a five-slot pick at i+4 to i+8 back by four: i to i+3 are added, i+4 stays, and
        // i+5 to i+8 are freed. Example: with 6 to 10 picked and a tap on 2, the result is 2 to 6.
        list.remove((i + 5) + "");
        list.remove((i + 6) + "");
        list.remove((i + 7) + "");
        list.remove((i + 8) + "");
        list.add(i + "");
        list.add((i + 1) + "");
        list.add((i + 2) + "");
        list.add((i + 3) + "");

        map.put(i + "", 1);
        map.put((i + 1) + "", 2);
        map.put((i + 2) + "", 7);
        map.put((i + 3) + "", 10);
        map.put((i + 4) + "", 3);

        if ((i + 4) != (mSize - 1)) {
            map.remove((i + 5) + "");
            map.remove((i + 6) + "");
            map.remove((i + 7) + "");
            map.remove((i + 8) + "");

            if ((i + 5) <= (mSize - 1)) {
                textViews.get(i + 5).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 5)).setBackgroundResource((timeListBeans.get(i + 5).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 5)).setGravity(Gravity.CENTER);
                textViews.get((i + 5)).setText(timeListBeans.get(i + 5).getTimeStr());
            }
            if ((i + 6) <= (mSize - 1)) {
                textViews.get(i + 6).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 6)).setBackgroundResource((timeListBeans.get(i + 6).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 6)).setGravity(Gravity.CENTER);
                textViews.get((i + 6)).setText(timeListBeans.get(i + 6).getTimeStr());
            }
            if ((i + 7) <= (mSize - 1)) {
                textViews.get(i + 7).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 7)).setBackgroundResource((timeListBeans.get(i + 7).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 7)).setGravity(Gravity.CENTER);
                textViews.get((i + 7)).setText(timeListBeans.get(i + 7).getTimeStr());
            }
            if ((i + 8) <= (mSize - 1)) {
                textViews.get(i + 8).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
                textViews.get((i + 8)).setBackgroundResource((timeListBeans.get(i + 8).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
                textViews.get((i + 8)).setGravity(Gravity.CENTER);
                textViews.get((i + 8)).setText(timeListBeans.get(i + 8).getTimeStr());
            }
        }

        textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get(i).setBackgroundResource(R.drawable.shape_main_list_bg3_1);
        textViews.get(i).setGravity(Gravity.CENTER);
        textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 1)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 1)).setGravity(Gravity.CENTER);
        textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 2)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 2)).setGravity(Gravity.CENTER);
        textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 3)).setBackgroundResource(R.drawable.shape_main_list_bg3_3);
        textViews.get((i + 3)).setGravity(Gravity.CENTER);
        textViews.get((i + 4)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViews.get((i + 4)).setBackgroundResource(R.drawable.shape_main_list_bg3_2);
        textViews.get((i + 4)).setGravity(Gravity.CENTER);
        textViews.get(i).setText("");
        textViews.get((i + 1)).setText("");
        textViews.get((i + 2)).setText(aName + "\n" + 125 + "分钟");
        textViews.get((i + 3)).setText("");
        textViews.get((i + 4)).setText("");

        onShowListener.onShow(0, timeListBeans.get(i + 1), p + 1);
        onShowListener.onShow(0, timeListBeans.get(i + 2), p + 2);
        onShowListener.onShow(0, timeListBeans.get(i + 3), p + 3);
        onShowListener.onShow(0, timeListBeans.get(i + 4), p + 4);

        onShowListener.onShow(1, timeListBeans.get(i), p);
    }


    /**
     * 取消连续两格的选中
     */
    private void remove68(int i, List<String> list, Map<String, Integer> map,
                          List<TextView> textViews,
                          List<AppointmentBean.TimeListBean> timeListBeans,
                          int p) {

        // Code 6 means i is the top of the pair and i+1 the bottom; code 8 means i is the bottom
        // and i-1 the top. Either way both indices leave list and map, are repainted with their
        // times on the open or closed background, and only the top slot is reported with e = 0.
        if (map.get(i + "") == 6) {
            list.remove(i + "");
            list.remove((i + 1) + "");
            map.remove(i + "");
            map.remove((i + 1) + "");

            textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());


            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get(i + 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get((i + 1)).getTimeStr());
            onShowListener.onShow(0, timeListBeans.get(i), p);
        } else if (map.get(i + "") == 8) {
            list.remove((i - 1) + "");
            list.remove(i + "");
            map.remove(i + "");
            map.remove((i - 1) + "");

            textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());


            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get((i - 1)).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 1)), p);
        }
    }

    /**
     * 取消连续三格的选中
     */
    private void remove173(int i, List<String> list, Map<String, Integer> map,
                           List<TextView> textViews,
                           List<AppointmentBean.TimeListBean> timeListBeans,
                           int p) {

        // Finds the three-slot block from the tapped cell's code: 1 is the top (i to i+2), 7 the
        // middle (i-1 to i+1), 3 the bottom (i-2 to i). All three are freed and only the top slot
        // is reported as removed. Example: tapping slot 9 with code 3 frees 7, 8 and 9 and reports
        // slot 7.
        if (map.get(i + "") == 1) {
            list.remove(i + "");
            list.remove((i + 1) + "");
            list.remove((i + 2) + "");
            map.remove(i + "");
            map.remove((i + 1) + "");
            map.remove((i + 2) + "");

            textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource(R.drawable.shape_main_list_bg);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());


            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get(i + 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 2)).setBackgroundResource((timeListBeans.get(i + 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 2)).setGravity(Gravity.CENTER);
            textViews.get((i + 2)).setText(timeListBeans.get((i + 2)).getTimeStr());
            // The top slot is the one the click and move helpers reported as added, so this
            // release pairs with that report.
            onShowListener.onShow(0, timeListBeans.get((i)), p);
        } else if (map.get(i + "") == 7) {
            list.remove((i - 1) + "");
            list.remove(i + "");
            list.remove((i + 1) + "");
            map.remove((i - 1) + "");
            map.remove(i + "");
            map.remove((i + 1) + "");

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());


            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource(R.drawable.shape_main_list_bg);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get((i + 1)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 1)), p);
        } else if (map.get(i + "") == 3) {
            list.remove((i - 2) + "");
            list.remove((i - 1) + "");
            list.remove(i + "");
            map.remove((i - 2) + "");
            map.remove((i - 1) + "");
            map.remove(i + "");

            textViews.get((i - 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 2)).setBackgroundResource((timeListBeans.get(i - 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 2)).setGravity(Gravity.CENTER);
            textViews.get((i - 2)).setText(timeListBeans.get(i - 2).getTimeStr());

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get((i - 1)).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get((i)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 2)), p);
        }

    }

    /**
     * 取消连续四格的选中
     */
    private void remove1453(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, List<AppointmentBean.TimeListBean> timeListBeans, int p) {

        // Four-slot blocks: code 1 frees i to i+3, 4 frees i-1 to i+2, 5 frees i-2 to i+1 and 3
        // frees i-3 to i. Example: code 5 at slot 12 frees 10 to 13 and reports slot 10.
        if (map.get(i + "") == 1) {
            list.remove(i + "");
            list.remove((i + 1) + "");
            list.remove((i + 2) + "");
            list.remove((i + 3) + "");
            map.remove(i + "");
            map.remove((i + 1) + "");
            map.remove((i + 2) + "");
            map.remove((i + 3) + "");

            textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());


            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get(i + 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 2)).setBackgroundResource((timeListBeans.get(i + 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 2)).setGravity(Gravity.CENTER);
            textViews.get((i + 2)).setText(timeListBeans.get((i + 2)).getTimeStr());

            textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 3)).setBackgroundResource((timeListBeans.get((i + 3)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 3)).setGravity(Gravity.CENTER);
            textViews.get((i + 3)).setText(timeListBeans.get((i + 3)).getTimeStr());
            onShowListener.onShow(0, timeListBeans.get((i)), p);
        } else if (map.get(i + "") == 4) {
            list.remove((i - 1) + "");
            list.remove((i) + "");
            list.remove((i + 1) + "");
            list.remove((i + 2) + "");
            map.remove((i - 1) + "");
            map.remove((i) + "");
            map.remove((i + 1) + "");
            map.remove((i + 2) + "");

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get((i + 1)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 2)).setBackgroundResource((timeListBeans.get((i + 2)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 2)).setGravity(Gravity.CENTER);
            textViews.get((i + 2)).setText(timeListBeans.get((i + 2)).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 1)), p);
        } else if (map.get(i + "") == 5) {
            list.remove((i - 2) + "");
            list.remove((i - 1) + "");
            list.remove((i) + "");
            list.remove((i + 1) + "");
            map.remove((i - 2) + "");
            map.remove((i - 1) + "");
            map.remove((i) + "");
            map.remove((i + 1) + "");

            textViews.get((i - 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 2)).setBackgroundResource((timeListBeans.get(i - 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 2)).setGravity(Gravity.CENTER);
            textViews.get((i - 2)).setText(timeListBeans.get(i - 2).getTimeStr());

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get((i + 1)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 2)), p);
        } else if (map.get(i + "") == 3) {
            list.remove((i - 3) + "");
            list.remove((i - 2) + "");
            list.remove((i - 1) + "");
            list.remove((i) + "");
            map.remove((i - 3) + "");
            map.remove((i - 2) + "");
            map.remove((i - 1) + "");
            map.remove((i) + "");

            textViews.get((i - 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 3)).setBackgroundResource((timeListBeans.get(i - 3).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 3)).setGravity(Gravity.CENTER);
            textViews.get((i - 3)).setText(timeListBeans.get(i - 3).getTimeStr());

            textViews.get((i - 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 2)).setBackgroundResource((timeListBeans.get(i - 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 2)).setGravity(Gravity.CENTER);
            textViews.get((i - 2)).setText(timeListBeans.get(i - 2).getTimeStr());

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get((i)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 3)), p);
        }
    }


    /**
     * 取消连续五格的选中
     */
    private void remove127103(int i, List<String> list, Map<String, Integer> map, List<TextView> textViews, List<AppointmentBean.TimeListBean> timeListBeans, int p) {

        // Five-slot blocks: the code gives the tapped slot's offset from the top (1 is 0, 2 is 1,
        // 7 is 2, 10 is 3, 3 is 4), and the five slots from that top onward are freed. Only the
        // top slot is reported with e = 0. Example: code 10 at slot 8 frees 5 to 9 and reports
        // slot 5.
        if (map.get(i + "") == 1) {
            list.remove(i + "");
            list.remove((i + 1) + "");
            list.remove((i + 2) + "");
            list.remove((i + 3) + "");
            list.remove((i + 4) + "");
            map.remove(i + "");
            map.remove((i + 1) + "");
            map.remove((i + 2) + "");
            map.remove((i + 3) + "");
            map.remove((i + 4) + "");

            textViews.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());


            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get(i + 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 2)).setBackgroundResource((timeListBeans.get(i + 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 2)).setGravity(Gravity.CENTER);
            textViews.get((i + 2)).setText(timeListBeans.get((i + 2)).getTimeStr());

            textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 3)).setBackgroundResource((timeListBeans.get((i + 3)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 3)).setGravity(Gravity.CENTER);
            textViews.get((i + 3)).setText(timeListBeans.get((i + 3)).getTimeStr());

            textViews.get((i + 4)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 4)).setBackgroundResource((timeListBeans.get((i + 4)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 4)).setGravity(Gravity.CENTER);
            textViews.get((i + 4)).setText(timeListBeans.get((i + 4)).getTimeStr());


            onShowListener.onShow(0, timeListBeans.get((i)), p);
        } else if (map.get(i + "") == 2) {
            list.remove((i - 1) + "");
            list.remove((i) + "");
            list.remove((i + 1) + "");
            list.remove((i + 2) + "");
            list.remove((i + 3) + "");
            map.remove((i - 1) + "");
            map.remove((i) + "");
            map.remove((i + 1) + "");
            map.remove((i + 2) + "");
            map.remove((i + 3) + "");

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get((i + 1)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 2)).setBackgroundResource((timeListBeans.get((i + 2)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 2)).setGravity(Gravity.CENTER);
            textViews.get((i + 2)).setText(timeListBeans.get((i + 2)).getTimeStr());

            textViews.get((i + 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 3)).setBackgroundResource((timeListBeans.get((i + 3)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 3)).setGravity(Gravity.CENTER);
            textViews.get((i + 3)).setText(timeListBeans.get((i + 3)).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 1)), p);
        } else if (map.get(i + "") == 7) {
            list.remove((i - 2) + "");
            list.remove((i - 1) + "");
            list.remove((i) + "");
            list.remove((i + 1) + "");
            list.remove((i + 2) + "");
            map.remove((i - 2) + "");
            map.remove((i - 1) + "");
            map.remove((i) + "");
            map.remove((i + 1) + "");
            map.remove((i + 2) + "");

            textViews.get((i - 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 2)).setBackgroundResource((timeListBeans.get(i - 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 2)).setGravity(Gravity.CENTER);
            textViews.get((i - 2)).setText(timeListBeans.get(i - 2).getTimeStr());

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get((i + 1)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            textViews.get((i + 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 2)).setBackgroundResource((timeListBeans.get((i + 2)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 2)).setGravity(Gravity.CENTER);
            textViews.get((i + 2)).setText(timeListBeans.get((i + 2)).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 2)), p);
        } else if (map.get(i + "") == 10) {
            list.remove((i - 3) + "");
            list.remove((i - 2) + "");
            list.remove((i - 1) + "");
            list.remove((i) + "");
            list.remove((i + 1) + "");
            map.remove((i - 3) + "");
            map.remove((i - 2) + "");
            map.remove((i - 1) + "");
            map.remove((i) + "");
            map.remove((i + 1) + "");


            textViews.get((i - 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 3)).setBackgroundResource((timeListBeans.get(i - 3).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 3)).setGravity(Gravity.CENTER);
            textViews.get((i - 3)).setText(timeListBeans.get(i - 3).getTimeStr());

            textViews.get((i - 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 2)).setBackgroundResource((timeListBeans.get(i - 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 2)).setGravity(Gravity.CENTER);
            textViews.get((i - 2)).setText(timeListBeans.get(i - 2).getTimeStr());

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get((i)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            textViews.get((i + 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i + 1)).setBackgroundResource((timeListBeans.get((i + 1)).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i + 1)).setGravity(Gravity.CENTER);
            textViews.get((i + 1)).setText(timeListBeans.get(i + 1).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 3)), p);
        } else if (map.get(i + "") == 3) {
            list.remove((i - 4) + "");
            list.remove((i - 3) + "");
            list.remove((i - 2) + "");
            list.remove((i - 1) + "");
            list.remove((i) + "");
            list.remove((i + 1) + "");
            map.remove((i - 4) + "");
            map.remove((i - 3) + "");
            map.remove((i - 2) + "");
            map.remove((i - 1) + "");
            map.remove((i) + "");

            textViews.get((i - 4)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 4)).setBackgroundResource((timeListBeans.get(i - 4).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 4)).setGravity(Gravity.CENTER);
            textViews.get((i - 4)).setText(timeListBeans.get(i - 4).getTimeStr());

            textViews.get((i - 3)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 3)).setBackgroundResource((timeListBeans.get(i - 3).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 3)).setGravity(Gravity.CENTER);
            textViews.get((i - 3)).setText(timeListBeans.get(i - 3).getTimeStr());

            textViews.get((i - 2)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 2)).setBackgroundResource((timeListBeans.get(i - 2).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 2)).setGravity(Gravity.CENTER);
            textViews.get((i - 2)).setText(timeListBeans.get(i - 2).getTimeStr());

            textViews.get((i - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i - 1)).setBackgroundResource((timeListBeans.get(i - 1).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i - 1)).setGravity(Gravity.CENTER);
            textViews.get((i - 1)).setText(timeListBeans.get(i - 1).getTimeStr());

            textViews.get((i)).setTextColor(ContextCompat.getColor(getContext(), R.color.yblack));
            textViews.get((i)).setBackgroundResource((timeListBeans.get(i).getIsOpen() == 0) ? R.drawable.shape_main_list_bg : R.drawable.shape_main_list_bg2);
            textViews.get((i)).setGravity(Gravity.CENTER);
            textViews.get((i)).setText(timeListBeans.get(i).getTimeStr());

            onShowListener.onShow(0, timeListBeans.get((i - 4)), p);
        }
    }
}
