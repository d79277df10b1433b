/*
 * Lets a student build a sheet-music entry from photos. A four-column grid collects camera shots
 * and album picks, which can be dragged to reorder, previewed or cleared, and the entry's name is
 * capped at 20 characters. Opened with a course id, the next button uploads every image under a
 * generated key and then adds the keys with their rotations to that course. Opened from the
 * practice tab, it uploads the images and creates a private score instead. Opened with an editCon
 * JSON, it edits an existing score, uploading only images whose paths are not http URLs before
 * saving. An attempt number and shared counters tie the asynchronous per-image callbacks back to
 * one submission.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AddZZUpBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoHelpBean;
import com.renratra.pnlclass.pnlclass_student.bean.EditPhotoUploadBean;
import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.adapter.GridImageAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppIntentUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.FullyGridLayoutManager;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyBoardUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.MyEditTextMaxLength;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.IosBottomDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback.MoveTouchCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.edittext.ClearEditText;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IRightButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PracticeFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo.PhotoAlbumRvListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MyUploadMusicActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PhotoUploadMainActivity extends AppBaseActivity {

    /**
     * Passed as the page name with every analytics event tracked on this screen.
     */
    public static final String TITLE = "编辑乐谱页";
    /**
     * Intent extra key. When it holds a score serialized as JSON, the page switches into edit
     * mode; when it is absent or empty, the page creates a new score.
     */
    public static final String EDIT_CON = "editCon";// 编辑的乐谱内容
    private ImageView ivDel;
    private Button btnNext;
    private RecyclerView recyclerPhoto;
    private ClearEditText etScoreName;

    private ChoosePhotoBean choosePhotoBean;
    private ChoosePhotoHelpBean choosePhotoHelpBean;
    /**
     * Scratch list that is cleared, refilled from the adapter and wrapped in choosePhotoHelpBean
     * each time a preview is opened, so the bundle carries the current grid order.
     */
    private ArrayList<ChoosePhotoBean> arrayList = new ArrayList<>();

    private GridImageAdapter adapter;
    /**
     * Course the new photos are added to. A non-empty value selects sendPhoto and the matching
     * button label. It is overwritten from the intent in initEventData, so it may become null.
     */
    private String classId = "";
    private String myCameraString;
    /**
     * Bottom sheet builder, created on first use and then reused. Its option listeners read
     * adapter.getItemCount() when an option is clicked, not when the builder was made, so the
     * album limit stays current.
     */
    private IosBottomDialog.Builder builder;
    /**
     * Target file of the latest camera capture. It is set in opneC before the camera opens and
     * read back when the camera result arrives.
     */
    private File cameraFile;
    private String currentCamera;

    private TokenBean token;
    private int uploadImgNum;// 成功个数
    /**
     * Attempt number, incremented at the start of sendPhoto and sendPhoto2. Each upload callback
     * captures the value it started with and returns early when the two differ, so results from an
     * abandoned attempt cannot change the state of a newer one.
     */
    private int uploadRound;
    /**
     * Index of the image whose upload was started last. It is read in the same loop step to pick
     * that image's file key.
     */
    private int currentItem;
    /**
     * Edit-mode counters. allUp holds how many images have local paths and so need uploading, and
     * success counts the ones finished; the save is posted when they match.
     */
    private int allUp;
    private int success;
    private String fromFragment;

    /**
     * One entry per image in grid order, holding that image's rotation and, after upload, its
     * returned key. The indexes must line up with adapter.getDatas() and fileNameList.
     */
    private List<PictureRotateBean> sendKeys = new ArrayList<>();
    /**
     * Generated storage keys, one per image, in grid order.
     */
    private ArrayList<String> fileNameList = new ArrayList<>();

    /**
     * Score being edited, or null in create mode. The title button, delete, exit and preview code
     * each branch on whether this is null.
     */
    private IndependentUploadListBean.RowsBean bean;
    private TitleBar titleBar;
    private String instrumentId;
    /**
     * Name and serialized image list captured as soon as the edit data loads. exitPage compares
     * the current values against them to tell whether anything changed.
     */
    private String editCourseNameDef;
    private String editDataDef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_upload_main);
    }

    @Override
    public void initView() {
        // Keeps the title bar so edit mode can retitle it and add the right-hand completion text.
        titleBar = initTitle(getString(R.string.take_photo_upload));
        ivDel = findViewById(R.id.im_del);
        btnNext = findViewById(R.id.btnNext);
        recyclerPhoto = findViewById(R.id.recyclerPhoto);
        etScoreName = findViewById(R.id.etScoreName);
    }

    @Override
    public void initEventData() {
        // These three extras set the mode. courseId selects adding to a lesson, fromFragment equal
        // to PracticeFragment's class name selects the practice path, and instrumentId is the
        // instrument type sent when saving.
        fromFragment = getIntent().getStringExtra("fromFragment");
        classId = getIntent().getStringExtra("courseId");
        instrumentId = getIntent().getStringExtra("instrumentId");

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerPhoto.setLayoutManager(manager);
        adapter = new GridImageAdapter(this);
        recyclerPhoto.setAdapter(adapter);

        // Must run after classId and fromFragment are read, because the label branches on both.
        nextBtnTxt();
        String editCon = getIntent().getStringExtra(EDIT_CON);
        if (TextUtils.isEmpty(editCon)) {
            bean = null;
        } else {// 编辑
            titleBar.setTitleText(getString(R.string.edit_sheet_music));
            titleBar.setRightText(getString(R.string.completing));
            btnNext.setVisibility(View.GONE);
            // fastjson maps the editCon string onto the row type of the upload list.
            bean = com.alibaba.fastjson.JSON.parseObject(editCon, IndependentUploadListBean.RowsBean.class);
            etScoreName.setText(bean.getCourseName());
            // Places the cursor after the loaded name.
            etScoreName.setSelection(etScoreName.getText().length());
            editCourseNameDef = bean.getCourseName();
            // 未传入乐器类型时取第一张图片的
            if (instrumentId == null && bean.getCourseImage().size() > 0) {
                // Example: if the first image has instrument type 2, instrumentId becomes the
                // string "2".
                instrumentId = bean.getCourseImage().get(0).getInstrumentType() + "";
            }
            // Each image of the parsed score becomes a grid item that keeps its remote URL, id,
            // rotation, thumbnail and recognition status. Edit mode therefore starts with http
            // paths, which addClassPrivateScore does not upload again.
            for (IndependentUploadListBean.RowsBean.CourseImageBean image : bean.getCourseImage()) {
                ChoosePhotoBean imageBean = new ChoosePhotoBean();
                imageBean.setCheck(false);
                imageBean.setImgUrl(image.getUrl());
                imageBean.setId(image.getId());
                imageBean.setRotation(image.getRotate());
                imageBean.setThumbPath(image.getSmallUrl());
                imageBean.setDistinguishStatus(image.getDistinguishStatus());
                adapter.addData(imageBean);
            }
            // Snapshot of the loaded list, taken before the user can change anything. exitPage
            // compares the JSON of the current list with it.
            editDataDef = JsonTools.getJsonString(adapter.getDatas());
            // Sets the next button's enabled state for the loaded images, although edit mode hides
            // that button.
            isClickable();
        }

        // Dragging is handled by MoveTouchCallback on the same adapter. Uploads and saves read
        // adapter.getDatas() in order, so the grid order becomes the saved order.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MoveTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerPhoto);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void bindEvent() {
        // The back arrow and the hardware back key (onKeyBack) both go through exitPage, which may
        // ask before leaving unsaved work.
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                exitPage();
                return true;
            }
        });
        titleBar.setRightButtonClickListener(new IRightButtonClickListener() {
            @Override
            public void right(View v) {
                // Only edit mode reacts to this button. In create mode the right side is given no
                // text, and a click does nothing.
                if (bean != null) { // 表示修改
                    showProgressDialog(getString(R.string.Editing));
                    EditPhotoUploadBean editBean = new EditPhotoUploadBean();
                    editBean.setName(bean.getName());
                    editBean.setCourseName(etScoreName.getText().toString());
                    editBean.setTimeCreated(bean.getCreateTime() + "");
                    editBean.setInstrumentType(instrumentId);
                    // Starts with an empty detail list, which addClassPrivateScore fills with one
                    // entry per image in grid order.
                    editBean.setDetailList(new ArrayList<>());
                    addClassPrivateScore(editBean, adapter);
                    SensorsDataUtil.track(getString(R.string.completing), PhotoUploadMainActivity.this, TITLE);
                }
            }
        });
        // Text watcher built with a 20-character limit and a message about the name length.
        etScoreName.addTextChangedListener(new MyEditTextMaxLength(etScoreName, 20, this, getString(R.string.Name_must_characters)));
        btnNext.setOnClickListener(v -> {
            // A course id takes priority over the practice path. With neither, the click does
            // nothing.
            if (classId != null && !classId.equals("")) {
                sendPhoto();
            } else if (!TextUtils.isEmpty(fromFragment) && fromFragment.equals(PracticeFragment.class.getName())) {
                sendPhoto2();
            }
        });
        ivDel.setOnClickListener(v -> {
                // The confirm dialog appears only when there is something to discard: more than
                // one adapter item or any text in the name.
                if (adapter.getItemCount() > 1 || etScoreName.getText().toString().length() > 0) {
                    showDialog(getString(R.string.want_delete), "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            // Create mode only clears the name and grid locally. Edit mode deletes
                            // the whole score on the server.
                            if (bean == null) {
                                KeyBoardUtils.hideKeyBoard(PhotoUploadMainActivity.this, etScoreName);
                                etScoreName.setText("");
                                if (adapter.getItemCount() > 0) {
                                    adapter.clear();
                                    adapter.refreshData();
                                    isClickable();
                                }
                            } else {// 删除乐谱
                                showProgressDialog(getString(R.string.loading));
                                Map<String, String> map = new HashMap<>();
                                map.put("isAll", "0");
                                // names is sent as a JSON array string. For a score named abc this
                                // builds ["abc"], and isAll is sent as 0 alongside it.
                                map.put("names", "[\"" + bean.getName() + "\"]");
                                OkGoUtil.post("classPrivateScore/deletePrivateCoursesByName", map, new DataResponseCallback<String>() {
                                    @Override
                                    public void onResponseSuccess(String s) {
                                        showToast("删除成功");
                                        // On success the page closes. On failure only the dialog
                                        // is closed, and the user stays on the page.
                                        finishActivity();
                                        SensorsDataUtil.track("删除全部", PhotoUploadMainActivity.this, TITLE);
                                    }

                                    @Override
                                    public void onResponseFail(String error) {
                                        cancelProgressDialog();
                                        showToast("删除失败");
                                    }
                                });
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
        });
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.fiv:// 添加或预览
                        // View type 1 is the add tile and opens the source picker. Any other item
                        // opens the preview screen at its position.
                        if (adapter.getItemViewType(position) == 1) {
                            showAddDialog();
                        } else {
                            //图片预览(第几个开始，对应的列表数据)
                            choosePhotoHelpBean = new ChoosePhotoHelpBean();
                            arrayList.clear();
                            arrayList.addAll(adapter.getDatas());
                            choosePhotoHelpBean.setArrayList(arrayList);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("helpBean", choosePhotoHelpBean);
                            if (bean == null) {
                                // Type 2 marks create mode and 3 marks edit mode for the launched
                                // screen. Its result comes back under request code 2010's
                                // neighbour, 2011.
                                bundle.putInt("type", 2);
                            } else {
                                bundle.putInt("type", 3);
                            }
                            bundle.putInt("position", position);
                            BaseActivity.launcherResult(2011, PhotoUploadMainActivity.this, ReSortMusicActivity.class, bundle);
                            SensorsDataUtil.track("图片预览", PhotoUploadMainActivity.this, TITLE);
                        }
                        break;
                }
            }
        });
    }

    public void showAddDialog() {
        // Built once. Later calls only create and show a new dialog from the same builder.
        if (builder == null) {
            builder = new IosBottomDialog.Builder(this)
                    .addOption(getString(R.string.take_photo), R.color.selectColor,
                            new IosBottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    // While this preference key reads false, an explanation dialog
                                    // is shown first and its callback opens the camera. Otherwise
                                    // opneC runs directly.
                                    if (!AppConfigFileImpl.getBooleanParams(mContext, "key_is_first_click_permission_camera")) {
                                        PermissionTipDialog dialog = new PermissionTipDialog(PhotoUploadMainActivity.this, PermissionTipDialog.PermissionType.CAMERA
                                                , new PermissionTipDialog.PermissionCallback() {
                                            @Override
                                            public void handle() {
                                                opneC();
                                            }
                                        });
                                        dialog.setContent(getString(R.string.camera_content));
                                        dialog.show();
                                    } else {
                                        opneC();
                                    }
                                }
                            }).addOption(getString(R.string.choose_existing_photo), R.color.selectColor,
                            new IosBottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    if (!AppConfigFileImpl.getBooleanParams(mContext, "key_is_first_click_permission_album")) {
                                        PermissionTipDialog dialog = new PermissionTipDialog(PhotoUploadMainActivity.this, PermissionTipDialog.PermissionType.ALBUM
                                                , new PermissionTipDialog.PermissionCallback() {
                                            @Override
                                            public void handle() {
                                                Bundle bundle = new Bundle();
                                                // The picker limit is 13 minus the current count.
                                                // For example, with 5 items already in the grid the
                                                // limit passed is 8.
                                                bundle.putInt("limit", 13 - adapter.getItemCount());
                                                BaseActivity.launcherResult(2010, PhotoUploadMainActivity.this, PhotoAlbumRvListActivity.class, bundle);
                                            }
                                        });
                                        dialog.setContent(getString(R.string.album_content));
                                        dialog.show();
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("limit", 13 - adapter.getItemCount());
                                        BaseActivity.launcherResult(2010, PhotoUploadMainActivity.this, PhotoAlbumRvListActivity.class, bundle);
                                    }

                                }
                            });
        }
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the captured file is added to the gallery and appended to the grid as a
        // new item holding its local path.
        if (resultCode == RESULT_OK && requestCode == AppIntentUtil.REQUEST_CAMERA) {
            if (cameraFile != null) {
                AppImageUtil.galleryAddPic(this, cameraFile.getAbsoluteFile());
                myCameraString = cameraFile.getAbsolutePath();
                choosePhotoBean = new ChoosePhotoBean();
                choosePhotoBean.setImgUrl(myCameraString);
                adapter.addData(choosePhotoBean);
            }
        }
        // Album result 2010 appends the picked images to the grid.
        if (requestCode == 2010 && data != null && data.getExtras() != null) {
            ChoosePhotoHelpBean beans = (ChoosePhotoHelpBean) data.getExtras().getSerializable("imgList");
            if (beans != null) {
                adapter.addData(beans.getArrayList());
            }
        }
        // Preview result 2011 replaces the whole list with the one returned.
        if (requestCode == 2011 && data != null && data.getExtras() != null) {
            ChoosePhotoHelpBean beans = (ChoosePhotoHelpBean) data.getExtras().getSerializable("choosePhotoHelpBean");
            if (beans != null) {
                adapter.setDatas(beans.getArrayList());
            }
        }
        // Re-evaluated after every result, whatever the request code.
        isClickable();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void isClickable() {
        // Example: a count of 1 disables the button, and a count of 2 enables it.
        if (adapter.getItemCount() > 1) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        exitPage();
        return true;
    }

    /**
     * Create mode asks before leaving only when there are more than one adapter items or a
     * non-blank name. Otherwise it hides the keyboard and closes at once.
     */
    private void exitPage() {
        if (bean == null) {
            if (adapter.getItemCount() > 1 || etScoreName.getText().toString().trim().length() > 0) {
                showDialog(getString(R.string.music_not_saved_you_exit), "", getString(R.string.cancel), getString(R.string.exit), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        KeyBoardUtils.hideKeyBoard(PhotoUploadMainActivity.this, etScoreName);
                        finishActivity();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                KeyBoardUtils.hideKeyBoard(PhotoUploadMainActivity.this, etScoreName);
                finishActivity();
            }
        } else {
            String json = JsonTools.getJsonString(adapter.getDatas());
            // Edit mode compares the current list JSON and the untrimmed name with the snapshots.
            // Any difference, including a changed rotation or order, brings up the confirm dialog.
            if (json.equals(editDataDef) && editCourseNameDef.equals(etScoreName.getText().toString())) {
                finishActivity();
            } else {
                showDialog(getString(R.string.music_not_saved_you_exit), "", getString(R.string.cancel), getString(R.string.exit), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        finishActivity();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    /**
     * Uploads every grid image, then adds the keys with their rotations to classId. An empty grid
     * only closes any progress dialog.
     */
    public void sendPhoto() {
        if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            showProgressDialog(getString(R.string.uploading));
            // Per-attempt state is reset here, and the incremented round makes any earlier
            // attempt's callbacks return without effect.
            sendKeys.clear();
            fileNameList.clear();
            uploadImgNum = 0;
            final int round = ++uploadRound;
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                Random random = new Random();
                // The key is class/image/ plus the lowercase MD5 of the decimal sum of the current
                // milliseconds, a random number from 0 to 9999 and the index. For example,
                // milliseconds 1000, random 5 and index 2 hash the text 1007.
                fileNameList.add("class/image/" + AppMd5.MD5("" + (new Date().getTime() + random.nextInt(10000) + i)).toLowerCase());
                PictureRotateBean bean = new PictureRotateBean();
                bean.setUrl("");
                // The rotation is captured now, so each sendKeys entry matches its image index.
                bean.setRotate(adapter.getDatas().get(i).getRotation());
                sendKeys.add(bean);
            }
            // Fetches an upload token first. All image uploads then start in one loop without
            // waiting for each other, so their callbacks can arrive in any order.
            UserModel.getInstance().getBucket(this, "1", new DataResponseCallback<TokenBean>() {
                @Override
                public void onResponseSuccess(TokenBean commGetTokenBean) {
                    token = commGetTokenBean;
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        currentItem = i;
                        AppLogUtil.i("图片上传地址" + adapter.getDatas().get(i).getImgUrl());
                        int finalI = i;
                        QiNiuModel.getInstance().upLoadQiNiuData(adapter.getDatas().get(i).getImgUrl(), fileNameList.get(currentItem), token, new QiniuUpLoadInterface() {
                            @Override
                            public void getQiniuUploadKey(String data, boolean isSuccess) {
                                if (round != uploadRound) {
                                    return;
                                }
                                if (isSuccess) {
                                    if (finalI == adapter.getDatas().size() - 1) {
                                        UserModel.getInstance().invokeSuccess(AppStrUtil.listToString(fileNameList, ","), "1", commGetTokenBean.getBucket());
                                    }
                                    // uploadImgNum counts successes across callbacks. It is reset
                                    // at the start of each attempt, and callbacks from an earlier
                                    // attempt are ignored.
                                    uploadImgNum++;
                                    try {
                                        // Stores the returned key at the image's own index, so
                                        // completions that arrive out of order still end up in
                                        // grid order.
                                        sendKeys.get(finalI).setUrl(data);
                                        // Submits once, when the success count reaches the image
                                        // count. For example, with 3 images the third successful
                                        // callback triggers the add request, whichever index it
                                        // belongs to.
                                        if (sendKeys.size() == adapter.getDatas().size() && uploadImgNum == adapter.getDatas().size()) {
                                            // Sends the trimmed name, the course id, the keys with
                                            // rotations and the current time in the upload date
                                            // format.
                                            MusicBookModel.getInstance().studentAddPhotoListRotate(etScoreName.getText().toString().trim(), classId, sendKeys, AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMDHM_upLoad),
                                                    new DataResponseCallback<UccessAddClass>() {
                                                        @Override
                                                        public void onResponseFail(String error) {
                                                            new ResponseBean().setMessage(error);
                                                            sendPhotoFail(error);
                                                        }

                                                        @Override
                                                        public void onResponseSuccess(UccessAddClass beans) {
                                                            showToast(getString(R.string.uploaded_successfully));
                                                            Handler handler = new Handler();
                                                            // After 500 ms it posts an empty event tagged
                                                            // goCourseDetails, closes the progress dialog and
                                                            // leaves the page.
                                                            handler.postDelayed(new Runnable() {
                                                                public void run() {
                                                                    EventBus.getDefault().post("", "goCourseDetails");
                                                                    cancelProgressDialog();
                                                                    finishActivity();
                                                                }
                                                            }, 500);
                                                        }
                                                    });
                                        }
                                    } catch (Exception e) {
                                        AppLogUtil.i("图片异常请重新选择图片");
                                    }
                                } else {
                                    //上传失败
                                    UserModel.getInstance().warningFailure("上传失败", "1", commGetTokenBean.getBucket());
                                    // One failed image reports the failure through sendPhotoFail,
                                    // which also re-enables the button.
                                    sendPhotoFail(getString(R.string.upload_failed_try_again));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onResponseFail(String error) {
                    new ResponseBean().setMessage(error);
                    sendPhotoFail(getString(R.string.upload_failed_try_again));
                }
            });
        } else {
            cancelProgressDialog();
        }
    }

    /**
     * Runs the same token, key and parallel-upload sequence as sendPhoto. The final step differs:
     * it creates a private score from the keys and then opens the uploaded-music list.
     */
    public void sendPhoto2() {
        if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            showProgressDialog(getString(R.string.uploading));
            sendKeys.clear();
            fileNameList.clear();
            uploadImgNum = 0;
            final int round = ++uploadRound;
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                Random random = new Random();
                fileNameList.add("class/image/" + AppMd5.MD5("" + (new Date().getTime() + random.nextInt(10000) + i)).toLowerCase());
                PictureRotateBean bean = new PictureRotateBean();
                bean.setUrl("");
                bean.setRotate(adapter.getDatas().get(i).getRotation());
                sendKeys.add(bean);
            }
            UserModel.getInstance().getBucket(this, "1", new DataResponseCallback<TokenBean>() {
                @Override
                public void onResponseSuccess(TokenBean commGetTokenBean) {
                    token = commGetTokenBean;
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        currentItem = i;
                        AppLogUtil.i("图片上传地址" + adapter.getDatas().get(i).getImgUrl());
                        int finalI = i;
                        QiNiuModel.getInstance().upLoadQiNiuData(adapter.getDatas().get(i).getImgUrl(), fileNameList.get(currentItem), token, new QiniuUpLoadInterface() {
                            @Override
                            public void getQiniuUploadKey(String data, boolean isSuccess) {
                                if (round != uploadRound) {
                                    return;
                                }
                                if (isSuccess) {
                                    uploadImgNum++;
                                    try {
                                        sendKeys.get(finalI).setUrl(data);
                                        if (sendKeys.size() == adapter.getDatas().size() && uploadImgNum == adapter.getDatas().size()) {
                                            EditPhotoUploadBean photoUploadBean = new EditPhotoUploadBean();
                                            photoUploadBean.setCourseName(etScoreName.getText().toString().trim());
                                            photoUploadBean.setTimeCreated("");
                                            photoUploadBean.setInstrumentType(instrumentId);
                                            List<EditPhotoUploadBean.DetailsBean> detailsBeans = new ArrayList<EditPhotoUploadBean.DetailsBean>();
                                            for (int j = 0; j < adapter.getDatas().size(); j++) {
                                                EditPhotoUploadBean.DetailsBean detailsBean = new EditPhotoUploadBean.DetailsBean();
                                                // Each detail gets rotate 0, sort 0 and recognition
                                                // status 0 with its uploaded key, in grid order.
                                                detailsBean.setRotate(0);
                                                detailsBean.setSorts(0);
                                                detailsBean.setDistinguishStatus(0);
                                                detailsBean.setFilePath(sendKeys.get(j).getUrl());
                                                detailsBeans.add(detailsBean);
                                            }
                                            photoUploadBean.setDetailList(detailsBeans);
                                            // The details go out as one JSON string. The list is
                                            // serialized into details and then set to null before
                                            // the bean is posted.
                                            photoUploadBean.setDetails(JsonTools.getJsonString(photoUploadBean.getDetailList()));
                                            photoUploadBean.setDetailList(null);
                                            // 发送请求
                                            OkGoUtil.post("classPrivateScore/addClassPrivateScore", photoUploadBean, new DataResponseCallback<AddZZUpBean>() {
                                                @Override
                                                public void onResponseSuccess(AddZZUpBean bean) {
                                                    showToast(getString(R.string.uploaded_successfully));
                                                    Handler handler2 = new Handler();
                                                    handler2.postDelayed(new Runnable() {
                                                        public void run() {
                                                            // Opens the uploaded-music list with instrument "1",
                                                            // the course id from the response and the same
                                                            // fromFragment. It then posts goPractice and closes
                                                            // this page.
                                                            Intent intent = new Intent(PhotoUploadMainActivity.this, MyUploadMusicActivity.class);
                                                            intent.putExtra("instrumentId", "1");
                                                            intent.putExtra("courseId", bean.getCourseId());
                                                            intent.putExtra("fromFragment", fromFragment);
                                                            launcher(intent);
                                                            EventBus.getDefault().post("", "goPractice");
                                                            cancelProgressDialog();
                                                            finishActivity();
                                                        }
                                                    }, 500);
                                                }

                                                @Override
                                                public void onResponseFail(String error) {
                                                    new ResponseBean().setMessage(error);
                                                    sendPhotoFail(error);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        // Unlike sendPhoto, an exception here also closes the
                                        // progress dialog.
                                        cancelProgressDialog();
                                        AppLogUtil.i("图片异常请重新选择图片");
                                    }
                                } else {
                                    //上传失败
                                    sendPhotoFail(getString(R.string.upload_failed_try_again));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onResponseFail(String error) {
                    new ResponseBean().setMessage(error);
                    sendPhotoFail(getString(R.string.upload_failed_try_again));
                }
            });
        } else {
            cancelProgressDialog();
        }
    }

    public void sendPhotoFail(final String error) {
        // Changes the UI only while this activity is still running, because the call can come from
        // a network callback that arrives late.
        if (AppUtil.isActivityRunning(this, PhotoUploadMainActivity.class.getName())) {
            btnNext.setEnabled(true);
            cancelProgressDialog();
            sendKeys.clear();
            // The counter is reset here. fileNameList keeps its keys until the next attempt clears
            // them.
            uploadImgNum = 0;
            // The error text is shown on the UI thread for 3000 ms.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(PhotoUploadMainActivity.this, error, 3000).show();
                }
            });
        }
    }

    private void nextBtnTxt() {
        // Uses the same branch order as the next-button click handler, so the label matches the
        // action that runs.
        if (classId != null && !"".equals(classId)) {
            btnNext.setText(getString(R.string.add_to_this_lesson));
        } else if (!TextUtils.isEmpty(fromFragment) && fromFragment.equals(PracticeFragment.class.getName())) {
            btnNext.setText(getString(R.string.next_step));
        } else {
            btnNext.setText("添加到课程");
        }
    }

    /**
     * Closes the page whenever the simple EventBus delivers an event tagged
     * To_complete_the_add_score to this method.
     */
    @Subscriber(tag = "To_complete_the_add_score")
    public void finishThis(String message) {
        finishActivity();
    }

    /**
     * Saves edits. It builds one detail per image in grid order holding the URL, the index as
     * sort, the rotation and the recognition status. It counts local paths into allUp and uploads
     * them. Each returned key replaces the local path at the same index, and the bean is posted
     * once every upload is done.
     */
    public void addClassPrivateScore(EditPhotoUploadBean bean, GridImageAdapter adapter) {
        List<ChoosePhotoBean> list = adapter.getDatas();
        // Removes the first null entry from the list, if one is present.
        list.remove(null);
        success = 0;
        allUp = list.size();
        // 只要不是网络就要上传
        for (int i = 0; i < list.size(); i++) {
            ChoosePhotoBean upLoadData = list.get(i);
            bean.getDetailList().add(new EditPhotoUploadBean.DetailsBean(upLoadData.getImgUrl(), i, upLoadData.getRotation(), upLoadData.getDistinguishStatus()));
            AppLogUtil.e(i + "  " + upLoadData.getThumbPath());
            // Example: 5 images, 3 of them with http URLs, leave allUp at 2.
            if (upLoadData.getImgUrl().startsWith("http")) {
                allUp--;
            }
        }
        // With no local images, the bean is posted at once without fetching a token.
        if (allUp == 0) {
            // 都不用上传
            bean.setDetails(JsonTools.getJsonString(bean.getDetailList()));
            bean.setDetailList(null);
            OkGoUtil.post("classPrivateScore/addClassPrivateScore", bean, new DataResponseCallback<String>() {
                @Override
                public void onResponseSuccess(String s) {
                    addClassPrivateScore();
                }

                @Override
                public void onResponseFail(String error) {
                    editError(error);
                }
            });
            return;
        }
        UserModel.getInstance().getBucket(this, "1", new DataResponseCallback<TokenBean>() {
            @Override
            public void onResponseSuccess(TokenBean commGetTokenBean) {
                for (int i = 0; i < list.size(); i++) {
                    // Tests the detail path, which still equals the image URL at this point, so
                    // http images are skipped and only local ones upload.
                    if (!bean.getDetailList().get(i).getFilePath().startsWith("http")) {
                        AppLogUtil.i("图片上传地址" + list.get(i).getImgUrl());
                        String fileName = "class/image/" + AppMd5.MD5("" + (new Date().getTime() + new Random().nextInt(10000) + i)).toLowerCase();
                        int finalI = i;
                        QiNiuModel.getInstance().upLoadQiNiuData(list.get(i).getImgUrl(), fileName, commGetTokenBean, new QiniuUpLoadInterface() {
                            @Override
                            public void getQiniuUploadKey(String data, boolean isSuccess) {
                                if (isSuccess) {
                                    // success counts only finished local uploads. When it reaches
                                    // allUp, for example at the second of two, the save is posted.
                                    success++;
                                    bean.getDetailList().get(finalI).setFilePath(data);
                                    if (success == allUp) {
                                        // 传到接口上去
                                        bean.setDetails(JsonTools.getJsonString(bean.getDetailList()));
                                        bean.setDetailList(null);
                                        OkGoUtil.post("classPrivateScore/addClassPrivateScore", bean, new DataResponseCallback<String>() {
                                            @Override
                                            public void onResponseSuccess(String s) {
                                                addClassPrivateScore();
                                            }

                                            @Override
                                            public void onResponseFail(String error) {
                                                editError(error);
                                            }
                                        });
                                    }
                                } else {
                                    // A failed upload only closes the progress dialog through
                                    // editError.
                                    editError(getString(R.string.upload_failed_try_again));
                                }
                            }
                        });
                    }
                }
            }

            // A failed token request closes the progress dialog.
            @Override
            public void onResponseFail(String error) {
                editError(error);
                // Also shows the retry toast.
                showToast(getString(R.string.upload_failed_try_again));
            }
        });
    }

    /**
     * Shared success ending for both save routes in the edit flow.
     */
    public void addClassPrivateScore() {
        cancelProgressDialog();
        finishActivity();
    }

    /**
     * Closes the progress dialog. The error text is not shown from here.
     */
    public void editError(String error) {
        cancelProgressDialog();
    }

    private void opneC() {
        // Requests the camera permission through XXPermissions and opens the camera only when
        // every requested permission is granted.
        XXPermissions.with(mContext).permission(Permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    // The file name is the current time in the app's camera date format plus .png,
                    // under the camera folder. It is kept in cameraFile so onActivityResult can
                    // find the capture.
                    currentCamera = new SimpleDateFormat(AppDateUtil.dateFormatCamera, Locale.ENGLISH)
                            .format(new Date());
                    cameraFile = AppFileUtil.createFile(currentCamera + ".png",
                            AppFileConstants.CAMERA_PATH);
                    AppIntentUtil.openCamera(PhotoUploadMainActivity.this, cameraFile);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                showDialogToast("没有存储卡、相机权限\n不可以拍照上传乐谱");
                finishActivity();
            }
        });
    }
}
