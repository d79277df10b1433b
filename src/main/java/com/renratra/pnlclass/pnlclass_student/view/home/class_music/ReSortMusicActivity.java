/*
 * Lets the user review a set of sheet-music photos, reorder them by long-press drag in a
 * horizontal thumbnail strip, rotate or delete them, and then either send the new order to the
 * server or hand the edited list back to the caller. The intent extra "type" picks the mode: 0
 * loads the parcelable "picData" list and submits it from the title bar's right button, while 1 to
 * 3 convert a ChoosePhotoHelpBean into PictureRotateBean entries and return them on back. Two
 * adapters are kept in step: EditMusicListAdapter for the thumbnail strip and
 * SelfEditorPhotoAdapter for the paged large view. The shared position field and showItem name the
 * current photo in both. The hooks depend on one another: bindEvent uses titleBar from
 * initEventData, and loadData uses type, helpBean and the adapters set there.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoHelpBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.StudentReSortWebBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.EditMusicListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.SelfEditorPhotoAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback.MoveTouchCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback.OnRecyclerItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.recyclerviewpagerlib.RecyclerViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IRightButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.List;

public class ReSortMusicActivity extends AppBaseActivity {

    private TitleBar titleBar;
    private RecyclerView recycler_view;
    private ImageView ivDel;
    private LinearLayoutManager layoutManager;
    private EditMusicListAdapter editMusicListAdapter;
    /**
     * Working photo list: type 0 replaces it with the intent's list, other types fill it in
     * loadData, and selected() clears and refills it from the thumbnail adapter so it follows the
     * adapter's current order.
     */
    private List<PictureRotateBean> editData = new ArrayList<>();
    private TextView selectedNum;
    private ItemTouchHelper itemTouchHelper;
    private String selfName;
    private String showName;
    private String classId;
    /**
     * Request body, rebuilt on every submit in reSortImgList.
     */
    private StudentReSortWebBean studentReSortEntity;
    private int position = 0;//第几张照片被选中了

    private RecyclerViewPager recyclerPhoto;
    private SelfEditorPhotoAdapter selfEditorPhotoAdapter;

    private ImageView ivDelBook;
    /**
     * Photo currently shown; delImg finds it with indexOf in the thumbnail adapter's list, so it
     * must be an element of that list.
     */
    private PictureRotateBean showItem;

    /**
     * For types 1 to 3, holds the incoming ChoosePhotoBean list; leftBack clears it and refills it
     * from the adapter to build the result.
     */
    private ArrayList<ChoosePhotoBean> courseDataList = new ArrayList<>();
    private ChoosePhotoHelpBean helpBean;
    private ImageView ivDrag;//旋转图片
    private View ivDragIntro;//教程
    /**
     * Hides the first-run drag tutorial when its countdown finishes.
     */
    private CountDownTimerUtil countDownTimerUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_sort_music);
    }


    /**
     * 页面类型，0 时右上角按钮提交排序结果
     **/
    private int type;

    @Override
    public void initView() {
        // Both strips use horizontal LinearLayoutManagers; adapters are attached later, in
        // initList and loadData.
        ivDelBook = findViewById(R.id.ivDelBook);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutManager);
        ivDel = findViewById(R.id.ivDel);
        ivDrag = findViewById(R.id.ivDrag);
        ivDragIntro = findViewById(R.id.ivDragIntro);
        selectedNum = findViewById(R.id.selected_num);
        recyclerPhoto = findViewById(R.id.recyclerPhoto);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerPhoto.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initEventData() {
        // Defaults to 0 when the extra is absent, so a missing extra means submit mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            titleBar = initTitle(getString(R.string.upload_sheet_music_manually), getString(R.string.completing));
            // Only type 0 takes the list from the intent; a missing extra leaves editData null,
            // which initList and the check in loadData both tolerate.
            editData = getIntent().getParcelableArrayListExtra("picData");
        } else if (type == 1) {
            titleBar = initTitle("课程要求");
            // Rotation is not offered in type 1.
            ivDrag.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            titleBar = initTitle(getString(R.string.take_photo_upload));
        } else if (type == 3) {
            titleBar = initTitle(getString(R.string.edit_sheet_music));
        }

        helpBean = (ChoosePhotoHelpBean) getIntent().getSerializableExtra("helpBean");
        selfName = getIntent().getStringExtra("selfName");
        showName = getIntent().getStringExtra("showName");
        classId = getIntent().getStringExtra("classId");
        // Index of the photo selected on entry; it seeds the thumbnail adapter here and is used by
        // initList to pick showItem, so it must be below the list size.
        position = getIntent().getIntExtra("position", 0);

        editMusicListAdapter = new EditMusicListAdapter(this);

        selfEditorPhotoAdapter = new SelfEditorPhotoAdapter(this);
        editMusicListAdapter.setPosition(position);
    }

    @Override
    public void bindEvent() {
        // The left title button and the hardware back key both go through leftBack, so exit
        // handling lives in one place.
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View view) {
                leftBack();
                return true;
            }
        });

        // reSortImgList does work only when type is 0; for other types this button has no effect
        // beyond the default handling.
        titleBar.setRightButtonClickListener(new IRightButtonClickListener() {
            @Override
            public void right(View button) {
                reSortImgList();
                super.right(button);
            }
        });

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In effect every type other than 0 asks for confirmation before deleting (type 3
                // with an http URL takes the first branch, any other non-zero type the second),
                // while type 0 deletes at once.
                if (type == 3 && showItem.getUrl().startsWith("http")) {
                    showDialog(getString(R.string.are_yousure_delete_music), "", getString(R.string.cancel), "删除", new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            delImg();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else if (type != 0) {
                    showDialog(getString(R.string.are_yousure_delete_music), "", getString(R.string.cancel), "删除", new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            delImg();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    delImg();
                }
            }
        });

        ivDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogUtil.i("旋转一下");
                // With nothing left to rotate, the empty-book image is shown and the delete and
                // rotate buttons are hidden instead.
                if (editMusicListAdapter.getItemCount() == 0) {
                    ivDelBook.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.INVISIBLE);
                    ivDrag.setVisibility(View.INVISIBLE);
                } else {
                    // rotateImg runs synchronously between disabling and re-enabling the button.
                    ivDrag.setEnabled(false);
                    rotateImg();
                    ivDrag.setEnabled(true);
                }
            }
        });

        // A tap selects a thumbnail; a long press starts a drag through itemTouchHelper, which
        // exists only after initList ran with a non-empty list.
        recycler_view.addOnItemTouchListener(new OnRecyclerItemClickListener(recycler_view) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHold) {
                showItem = editMusicListAdapter.getItem(viewHold.getLayoutPosition());
                recyclerPhoto.scrollToPosition(viewHold.getLayoutPosition());
                position = viewHold.getLayoutPosition();
                editMusicListAdapter.setPosition(position);
                // The counter is 1-based: tapping the third of five thumbnails shows "3/5".
                selectedNum.setText((viewHold.getLayoutPosition() + 1) + "/" + editMusicListAdapter.getItemCount());
                selected();
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHold) {
                position = viewHold.getLayoutPosition();
                itemTouchHelper.startDrag(viewHold);
                AppLogUtil.d("执行长按");
            }

        });


        // While a finger is down or moving, delete and rotate are disabled so they cannot act
        // mid-drag. Returning false leaves the event to the RecyclerView and its item touch
        // listener.
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        ivDel.setEnabled(false);
                        ivDrag.setEnabled(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        ivDel.setEnabled(false);
                        ivDrag.setEnabled(false);
                        break;

                    case MotionEvent.ACTION_UP:
                        ivDel.setEnabled(true);
                        ivDrag.setEnabled(true);
                        // On release, the selection is taken from the adapter's own position
                        // field, and the possibly reordered list is copied into the pager adapter
                        // so both views show the same order.
                        position = editMusicListAdapter.position;
                        selfEditorPhotoAdapter.setDatas(editMusicListAdapter.getDatas());
                        recyclerPhoto.scrollToPosition(position);
                        selected();
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Returning true consumes the key so that only leftBack decides whether to leave.
        leftBack();
        return true;
    }

    @Override
    public void loadData() {
        countDownTimerUtil = new CountDownTimerUtil(ivDragIntro, 3);
        // When the countdown ends the tutorial overlay is removed from layout.
        countDownTimerUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                ivDragIntro.setVisibility(View.GONE);
            }
        });

        // 说明介绍
        if (!AppConfigFile.getInstance(this).getBooleanParams("drag_into")) {
            AppConfigFileImpl.saveParams(this, "drag_into", true);
            ivDragIntro.setVisibility(View.VISIBLE);
            countDownTimerUtil.startCountDown();
        }


        if (type == 0) {
            initList();
        }

        if (type == 1 || type == 2 || type == 3) {
            if (helpBean != null) {
                courseDataList = helpBean.getArrayList();
                // Each ChoosePhotoBean is mapped to a PictureRotateBean; the int id becomes a
                // string here and is parsed back in leftBack.
                for (ChoosePhotoBean bean : courseDataList) {
                    PictureRotateBean pictureRotateEntity = new PictureRotateBean();
                    pictureRotateEntity.setRotate(bean.getRotation());
                    pictureRotateEntity.setUrl(bean.getImgUrl());
                    pictureRotateEntity.setAutoId(bean.getId() + "");
                    pictureRotateEntity.setThumbPath(bean.getThumbPath());
                    editData.add(pictureRotateEntity);
                }
                initList();
            }
        }

        // With no photos, the strip and its controls are hidden and the counter reads "0/0".
        if (editData == null || editData.size() == 0) {
            recycler_view.setVisibility(View.INVISIBLE);
            ivDrag.setVisibility(View.INVISIBLE);
            ivDel.setVisibility(View.INVISIBLE);
            selectedNum.setText("0/0");
        }

        // Attached after initList, which has already filled this adapter with the same list as the
        // strip.
        recyclerPhoto.setAdapter(selfEditorPhotoAdapter);
        recyclerPhoto.setHasFixedSize(true);
        recyclerPhoto.setLongClickable(true);
        recyclerPhoto.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Swiping the pager moves the selection: position and showItem follow the new
                // page, the counter uses the strip's item count, and selected() updates the
                // highlight.
                position = newPosition;
                showItem = selfEditorPhotoAdapter.getItem(newPosition);
                selectedNum.setText((newPosition + 1) + "/" + editMusicListAdapter.getItemCount());
                selected();
            }
        });
    }

    /**
     * Turns the current photo 90 degrees counter-clockwise in both adapters. Because Java's %
     * keeps the dividend's sign, the angle stays between -270 and 0: 0 → -90 → -180 → -270 → (-360
     * % 360) = 0. Any exception, such as a position out of range, is only logged.
     */
    private void rotateImg() {
        try {
            // showItem is taken from the adapter at position first, so the angle is read from and
            // written back to the photo shown at position.
            showItem = editMusicListAdapter.getItem(position);
            int rotate = showItem.getRotate();
            rotate = (rotate - 90) % 360;
            showItem.setRotate(rotate);
            // The same bean is written into both adapters before both are redrawn, so the strip
            // and the pager show the same angle.
            editMusicListAdapter.set(position, showItem);
            selfEditorPhotoAdapter.set(position, showItem);
            editMusicListAdapter.notifyDataSetChanged();
            selfEditorPhotoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLogUtil.d(e.toString());
        }
    }

    /**
     * Reused on each submit and cleared at its start, so repeated presses do not send duplicate
     * entries.
     */
    private ArrayList<PictureRotateBean> selectPhotoList = new ArrayList<>();

    /**
     * 重新排序
     */
    public void reSortImgList() {
        // Only submit mode talks to the server; other types hand their result back in leftBack.
        if (type == 0) {
            selectPhotoList.clear();
            showProgressDialog(getString(R.string.uploading));
            studentReSortEntity = new StudentReSortWebBean();
            studentReSortEntity.setClassId(classId);
            studentReSortEntity.setName(selfName);
            studentReSortEntity.setShowName(showName);

            // Only url, rotate and autoId are copied into fresh beans, in the strip's current
            // order, so the selection flag and thumbnail path are left out of the JSON.
            if (editMusicListAdapter.getDatas() != null && editMusicListAdapter.getDatas().size() > 0) {
                for (int i = 0; i < editMusicListAdapter.getDatas().size(); i++) {
                    PictureRotateBean dataEntity = new PictureRotateBean();
                    dataEntity.setUrl(editMusicListAdapter.getDatas().get(i).getUrl());
                    dataEntity.setRotate(editMusicListAdapter.getDatas().get(i).getRotate());
                    dataEntity.setAutoId(editMusicListAdapter.getDatas().get(i).getAutoId());
                    selectPhotoList.add(dataEntity);
                }
            }

            // An empty list is sent as the literal JSON array "[]".
            if (selectPhotoList != null && selectPhotoList.size() > 0) {
                studentReSortEntity.setFilePath(JsonTools.getJsonString(selectPhotoList));
            } else {
                studentReSortEntity.setFilePath("[]");
            }


            MusicBookModel.getInstance().studentReSortImgList(studentReSortEntity, new DataResponseCallback<String>() {
                @Override
                public void onResponseFail(String errorMsg) {
                    // On failure the progress dialog closes and the message is shown, leaving the
                    // user on this screen to retry.
                    cancelProgressDialog();
                    showDialogToast(errorMsg);
                }

                @Override
                public void onResponseSuccess(String response) {
                    // On success the screen waits 1500 ms before closing the progress dialog and
                    // finishing with result code 10000.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            setResult(10000, new Intent());
                            finishActivity();
                        }
                    }, 1500);
                }

            });
        }
    }

    private void initList() {
        // Does nothing for a null or empty list, leaving the empty state from loadData in place.
        if (editData != null && editData.size() > 0) {
            editMusicListAdapter.setDatas(editData);
            showItem = editData.get(position);
            recycler_view.setAdapter(editMusicListAdapter);
            // MoveTouchCallback receives the adapter so drags can move items within its list.
            itemTouchHelper = new ItemTouchHelper(new MoveTouchCallback(editMusicListAdapter));
            itemTouchHelper.attachToRecyclerView(recycler_view);
            selfEditorPhotoAdapter.addData(editMusicListAdapter.getDatas());
            // The counter starts at the incoming position because showItem is set to that entry just above.
            selectedNum.setText((position + 1) + "/" + editMusicListAdapter.getItemCount());
            recyclerPhoto.scrollToPosition(position);
            selected();
        }
    }


    /**
     * 标记选中状态
     */
    private void selected() {
        // Rebuilds editData from the adapter while finding the index of the last item flagged as
        // selected (prePosition), then clears every flag. The flag is set again at position, or on
        // the last item when position is out of range (four items with position 5 flags index 3).
        // Only the old and new rows are redrawn. Example: highlight on 1, tap 3, so rows 1 and 3
        // refresh and the strip scrolls to 3; the scroll is skipped when the selection did not
        // change.
        editData.clear();
        int prePosition = 0;
        for (int i = 0; i < editMusicListAdapter.getDatas().size(); i++) {
            if (editMusicListAdapter.getItem(i).isIs_selected()) {
                prePosition = i;
            }
            editMusicListAdapter.getDatas().get(i).setIs_selected(false);
            editData.add(editMusicListAdapter.getDatas().get(i));
        }
        if (editData.size() > position) {
            editData.get(position).setIs_selected(true);
        } else {
            editData.get(editData.size() - 1).setIs_selected(true);
        }
        editMusicListAdapter.notifyItemChanged(prePosition);
        editMusicListAdapter.notifyItemChanged(position);
        if (position != prePosition) {
            recycler_view.smoothScrollToPosition(position);
        }
    }


    /**
     * Type 0 asks before leaving because leaving drops the unsent order. Other types convert the
     * strip's current order back to ChoosePhotoBean entries and return them under
     * "choosePhotoHelpBean" with result code 2011.
     */
    private void leftBack() {
        if (type == 0) {
            showDialog("退出后本次编辑内容将丢失，是否确认退出?", "", getString(R.string.cancel), getString(R.string.exit), new IDialogTwoView() {
                @Override
                public void onSure() {
                    finishActivity();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            courseDataList.clear();
            for (PictureRotateBean bean : editMusicListAdapter.getDatas()) {
                ChoosePhotoBean choosePhotoBean = new ChoosePhotoBean();
                choosePhotoBean.setImgUrl(bean.getUrl());
                choosePhotoBean.setRotation(bean.getRotate());
                try {
                    // A non-numeric or null autoId falls back to id 0.
                    choosePhotoBean.setId(Integer.parseInt(bean.getAutoId()));
                } catch (Exception e) {
                    choosePhotoBean.setId(0);
                }
                choosePhotoBean.setThumbPath(bean.getThumbPath());
                courseDataList.add(choosePhotoBean);
            }
            ChoosePhotoHelpBean bean = new ChoosePhotoHelpBean();
            bean.setArrayList(courseDataList);
            Intent intent = new Intent();
            intent.putExtra("choosePhotoHelpBean", bean);
            setResult(2011, intent);
            finishActivity();
            finishActivity();
        }
    }


    //删除图片
    private void delImg() {
        // The index comes from the adapter's list, not the stored position, so it is correct after
        // drags; -1 means showItem is no longer in the list, and only the empty-book image is
        // shown.
        position = editMusicListAdapter.getDatas().indexOf(showItem);
        if (position == -1) {
            ivDelBook.setVisibility(View.VISIBLE);
            return;
        }
        // The same index is removed from both adapters, which works because they hold the same
        // order.
        editMusicListAdapter.removeItem(position);
        selfEditorPhotoAdapter.removeItem(position);
        selfEditorPhotoAdapter.notifyDataSetChanged();
        editMusicListAdapter.notifyDataSetChanged();

        if (editMusicListAdapter.getItemCount() == 0) {
            ivDelBook.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.INVISIBLE);
            ivDrag.setVisibility(View.INVISIBLE);
            recycler_view.setVisibility(View.INVISIBLE);
            selectedNum.setText("0/0");
        } else {
            ivDelBook.setVisibility(View.GONE);
            // Deleting the last photo selects the one before it: with five photos, deleting index
            // 4 leaves four, so position becomes 3 and the counter reads "4/4". Otherwise the same
            // index now holds the next photo: deleting index 1 of five shows the former third
            // photo as "2/4".
            if (position == editMusicListAdapter.getItemCount()) {
                showItem = editMusicListAdapter.getItem(position - 1);
                recyclerPhoto.scrollToPosition(position - 1);
                position = position - 1;
            } else {
                showItem = editMusicListAdapter.getItem(position);
                recyclerPhoto.scrollToPosition(position);
            }
            selectedNum.setText((position + 1) + "/" + editMusicListAdapter.getItemCount());
            selected();
        }

    }
}
