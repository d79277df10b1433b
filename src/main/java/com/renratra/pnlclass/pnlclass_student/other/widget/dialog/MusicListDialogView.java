/*
 * Full-width dialog that lists music scores in a RecyclerView, lets the user tick them and submits
 * the ticked set through IDialogThreeViewNew.onSure. In each MusicItemBean, getIsHave() equal to
 * "1" marks an item already added, which cannot be toggled, and getMUsicType() holds "1" for
 * ticked and "0" for unticked. onCreate builds the views and adapter, so SetData may be called
 * only after the first show(). After that, item taps arrive through onShow.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MusicItemBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicListItemAdapter;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeViewNew;

import java.util.ArrayList;
import java.util.List;

public class MusicListDialogView extends Dialog implements MusicListItemAdapter.onShowListener{
    private boolean iscancelable = true;
    private boolean isBackCancelable = true;
    private View view;
    private Activity context;
    private IDialogThreeViewNew iDialogView;
    private TextView add_Music,tv_cancel;
    private ImageView iv_choice;
    private RecyclerView rv_musiclist;
    private MusicListItemAdapter couresMusicListAdapter;
    /**
     * SetData replaces this by reference, so the tick flags written here change the caller's bean
     * objects.
     */
    private List<MusicItemBean>musicItemBeans=new ArrayList<>();
    /**
     * Selection passed to onSure. onShow adds and removes items one at a time, the select-all icon
     * rebuilds it entirely, and show(), SetData and cancel clear it.
     */
    private List<MusicItemBean> Beans =new ArrayList<>();
    private List<MusicItemBean> UpBeans=new ArrayList<>();
    /**
     * IsTrue tracks the select-all state. IsChoice and IsChoice1 are scratch flags, reset at the
     * start of each add_Music click.
     */
    private Boolean IsTrue=false,IsChoice=false,IsChoice1=false;

    public MusicListDialogView(Activity context) {
        super(context, R.style.MyDialog);
        view = LayoutInflater.from(context).inflate(R.layout.layout_music_list_dialog, null);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        add_Music=(TextView)view.findViewById(R.id.add_Music);
        tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);
        iv_choice=(ImageView)view.findViewById(R.id.iv_choice);
        rv_musiclist=(RecyclerView)view.findViewById(R.id.rv_musiclist);
        add_Music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsChoice=false;
                IsChoice1=false;
                // When no item is already added, submitting needs at least one ticked item that is
                // not yet added. For example, with 3 items all unticked the click shows a toast
                // and returns without calling onSure.
                if (UpBeans.size()==0){
                    for(int i=0;i<musicItemBeans.size();i++){
                        if (!musicItemBeans.get(i).getIsHave().equals("1")&&musicItemBeans.get(i).getMUsicType().equals("1")){
                            IsChoice=true;
                        }
                    }
                    if ((!IsChoice)){
                        ToastUtilsTwo.makeText(context, "您还没有选择曲谱哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (iDialogView != null) {
                        iDialogView.onSure(Beans);
                    }
                }
                // Only matches when UpBeans is non-empty, because an empty list already returned
                // above. Every item is already added here, so the click only shows a toast.
                if (UpBeans.size()==musicItemBeans.size()){
                    ToastUtilsTwo.makeText(context,"此乐谱已添加至本课",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mixed case. For example, with 4 items and 1 already added, onSure fires only if
                // one of the other 3 is ticked. add_Music never dismisses the dialog itself.
                if (musicItemBeans.size()>UpBeans.size()&&UpBeans.size()>0){
                    for(int i=0;i<musicItemBeans.size();i++){
                        if (!musicItemBeans.get(i).getIsHave().equals("1")&&musicItemBeans.get(i).getMUsicType().equals("1")){
                            IsChoice1=true;
                        }
                    }
                    if (!IsChoice1){
                        ToastUtilsTwo.makeText(context, "此乐谱已添加至本课", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (iDialogView != null) {
                        iDialogView.onSure(Beans);
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beans.clear();
                dismiss();
            }
        });
        iv_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i< musicItemBeans.size();i++){
                    // Sets every item, already-added ones included, to "0" when select-all is on
                    // and to "1" when it is off.
                    if (IsTrue){
                        musicItemBeans.get(i).setMUsicType("0");
                    }else{
                        musicItemBeans.get(i).setMUsicType("1");
                    }
                }
                if (IsTrue){
                    // Turning select-all off refills Beans with only the already-added items.
                    // Turning it on puts every item into Beans.
                    Beans.clear();
                    for(int j=0;j<musicItemBeans.size();j++){
                        if (musicItemBeans.get(j).getIsHave().equals("1")){
                            Beans.add(musicItemBeans.get(j));
                        }
                    }
                    iv_choice.setImageResource(R.mipmap.ic_music_unchoice);
                    IsTrue=false;
                }  else{
                    Beans.clear();
                    Beans.addAll(musicItemBeans);
                    iv_choice.setImageResource(R.mipmap.ic_music_choice);
                    IsTrue=true;
                }
                couresMusicListAdapter.notifyDataSetChanged();
            }
        });
        rv_musiclist.setLayoutManager(new LinearLayoutManager(context));
        rv_musiclist.addItemDecoration(new SpaceItemDecoration(2));
        couresMusicListAdapter = new MusicListItemAdapter(context);
        couresMusicListAdapter.setOnClickListener(this);
        rv_musiclist.setAdapter(couresMusicListAdapter);

        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);


        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);




    }

    @Override
    public void show() {
        Beans.clear();
        super.show();
    }

    /**
     * Replaces the list, rebuilds UpBeans and empties Beans. When every item is already added,
     * such as 5 of 5 or an empty list where 0 equals 0, the select-all icon is shown as complete
     * and disabled.
     */
    public void SetData(List<MusicItemBean> musicItemBeans) {
        couresMusicListAdapter.clear();
        this.musicItemBeans=musicItemBeans;
        UpBeans.clear();
        Beans.clear();
        for (int i=0;i<this.musicItemBeans.size();i++){
            if (this.musicItemBeans.get(i).getIsHave().equals("1")){
                UpBeans.add(this.musicItemBeans.get(i));
            }
        }
        if (UpBeans.size()==this.musicItemBeans.size()){
            iv_choice.setImageResource(R.mipmap.icn_selection);
            iv_choice.setEnabled(false);
        }else{
            IsTrue=false;
            iv_choice.setEnabled(true);
            iv_choice.setImageResource(R.mipmap.ic_music_unchoice);
        }
        couresMusicListAdapter.addData(this.musicItemBeans);
    }

    @Override
    public void onShow(MusicItemBean musicItemBean,int position) {
        if (musicItemBean.getIsHave().equals("1")){
            ToastUtilsTwo.makeText(context,"此乐谱已添加至本课",Toast.LENGTH_LONG).show();
            return;
        }
        if (musicItemBean.getMUsicType().equals("0")){
            musicItemBean.setMUsicType("1");
            Beans.add(musicItemBean);
        }else if (musicItemBean.getMUsicType().equals("1")){
            musicItemBean.setMUsicType("0");
            Beans.remove(musicItemBean);
        }
        if (Beans.size()==musicItemBeans.size()){
            iv_choice.setImageResource(R.mipmap.ic_music_choice);
            IsTrue=true;
        }else{
            iv_choice.setImageResource(R.mipmap.ic_music_unchoice);
            IsTrue=false;
        }
        couresMusicListAdapter.notifyDataSetChanged();
    }


    public static class Builder {
        private MusicListDialogView windowDialog;

        public Builder(Activity context) {
            windowDialog = new MusicListDialogView(context);
        }

        public MusicListDialogView create() {
            return windowDialog;
        }

        /**
         * Stores the submit callback; the dialog is displayed through create().show().
         */
        public MusicListDialogView.Builder show(IDialogThreeViewNew iDialogOldView) {
            windowDialog.iDialogView = iDialogOldView;
            return this;
        }

    }

}
