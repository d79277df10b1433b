/*
 * An Android screen where a student fills in or deletes the requirements for one class: free text
 * of at most 300 characters, a four-column grid of images, and a list of choice questions.
 * initEventData reads the class id, the edit mode and a CouresDetailBean.RemarkListBean from the
 * intent and builds the adapters; bindEvent and loadData depend on those adapters and that bean,
 * so they must run after it. loadData fills the views from the bean, and checkState compares the
 * views with it to decide whether leaving needs a confirmation. studentSaveRemark uploads local
 * images through QiNiuModel, merges the returned keys with images that are already remote, and
 * sends text, image list and answered choices through StudentModel. btnNext is enabled or disabled
 * in several places by the same rule: there is text, an image, or at least one choice other than
 * "0".
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoHelpBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.RequireBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.newFourChoiceQuestion;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.StudentRemarkWebBean;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.adapter.GridImageAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.RequireAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppIntentUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.FullyGridLayoutManager;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyBoardUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.IosBottomDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo.PhotoAlbumRvListActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Holds the edit state shared by the UI callbacks and by the asynchronous token, upload and save
 * callbacks; all of them run on this instance, so the fields below act as working state for one
 * save attempt at a time.
 */
public class CourseRequireActivity extends AppBaseActivity {
    private RecyclerView recyclerPhoto;
    private RecyclerView rvChoicequestion;
    private TitleBar titleBar;
    private GridImageAdapter adapter;
    private LinearLayout outFill;
    private EditText etCourseRequire;
    private LinearLayout outFill_delete;
    private TextView btnNext;
    private Button btnEdnext;
    private ChoosePhotoBean choosePhotoBean;
    private File cameraFile;
    private String currentCamera;
    private String myCameraString;
    /**
     * Reused buffer that holds a copy of the grid's images when they are handed to
     * ReSortMusicActivity; it is cleared before each use.
     */
    private ArrayList<ChoosePhotoBean> arrayList = new ArrayList<>();
    private ChoosePhotoHelpBean choosePhotoHelpBean;
    private IosBottomDialog.Builder builder;
    /**
     * Local paths of the images that still need uploading. They are kept index-aligned with
     * fileNameList and sendKeys, so index k in all three lists refers to the same image.
     */
    private List<String> remarkImageList = new ArrayList<>();
    private ArrayList<String> fileNameList = new ArrayList<>();
    /**
     * Images whose URL starts with "http". They are already stored remotely, so they are sent as
     * they are and never uploaded again.
     */
    private List<String> netList = new ArrayList<>();
    /**
     * Receives one upload key per local image, written at that image's own index, and then takes
     * netList at its front before it is serialized as the image list of the request.
     */
    private List<String> sendKeys = new ArrayList<>();
    /**
     * Counts successful uploads in the current attempt; the request is sent only when it reaches
     * remarkImageList.size().
     */
    private int uploadImgNum = 0;
    private int currentItem;
    private StudentRemarkWebBean studentRemarkWebBean;
    private String classId;
    /**
     * Comes from the intent and is sent to the server as the request type; the delete confirmation
     * overwrites it with 2 before saving.
     */
    private int editType = 0;
    private TokenBean token;
    private Button btn_delete;
    /**
     * Number of images loaded from the bean in loadData, and the baseline that checkState compares
     * the grid against.
     */
    private int urlCount = 0;
    private CouresDetailBean.RemarkListBean courseRemarkBean;
    /**
     * Start offset of the latest text change, stored by onTextChanged so that afterTextChanged
     * knows where the inserted text begins.
     */
    int cursor = 0;
    /**
     * Set whenever a camera or album result arrives, so checkState reports a change even when the
     * image count ends up equal to the original.
     */
    private boolean IsChangePicture = false;
    private int Count = 0;
    private RequireAdapter RequireAdapter;
    private List<newFourChoiceQuestion> newFourChoiceQuestion;
    /**
     * One RequireBean per question, carrying its id and current choice. checkState compares these
     * choices with the originals in newFourChoiceQuestion, and a choice of "0" is treated as
     * unanswered throughout this class.
     */
    private List<RequireBean> beans = new ArrayList<>();
    private String instrumentId;
    private String instrumentName;
    /**
     * Scratch counter for unanswered choices, reset before each recount of the btnNext state.
     */
    int num;
    /**
     * Text length before the current edit, captured in beforeTextChanged and used to work out how
     * many characters were inserted.
     */
    private int before_length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_require);
    }


    @Override
    public void initView() {
        titleBar = initTitle("课程要求");
        titleBar.setbgcolorColor(Color.parseColor("#ffffff"));
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        recyclerPhoto = findViewById(R.id.recyclerPhoto);
        rvChoicequestion = findViewById(R.id.rv_choicequestion);
        etCourseRequire = findViewById(R.id.etCourseRequire);
        outFill_delete = findViewById(R.id.out_fill_delete);
        outFill = findViewById(R.id.out_fill);
        btnNext = findViewById(R.id.btnNext);
        btnEdnext = findViewById(R.id.btn_ednext);
        btn_delete = findViewById(R.id.btn_delete);
        etCourseRequire.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //解决滑动冲突
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // While a finger is down, the parent is kept from intercepting, so swipes scroll
                // the text field and not the container around it. On ACTION_UP interception is
                // allowed again.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself (cursor placement, focus, scrolling).
                return false;
            }
        });
    }

    @Override
    public void initEventData() {
        classId = getIntent().getStringExtra("classId");
        editType = getIntent().getIntExtra("editType", 0);
        //1是编辑，2是删除 显示不同的按钮
        if (editType == 1) {
            // Edit mode shows the layout that holds the delete button and btnEdnext; every other
            // value shows the plain layout with btnNext.
            outFill_delete.setVisibility(View.VISIBLE);
        } else {
            outFill.setVisibility(View.VISIBLE);
        }
        //课程要求页面数据
        courseRemarkBean = (CouresDetailBean.RemarkListBean) getIntent().getSerializableExtra("courseBean");
        // The courseBean extra must be present, because it is dereferenced here without a check.
        // When it has questions, beans receives a copy of each id and choice, so the adapter can
        // change the copies while the originals stay as a baseline.
        if (courseRemarkBean.getNewFourChoiceQuestion()!=null){
            newFourChoiceQuestion = courseRemarkBean.getNewFourChoiceQuestion();
            if (newFourChoiceQuestion!=null){
                for (int i = 0; i < newFourChoiceQuestion.size(); i++) {
                    RequireBean requireBean = new RequireBean();
                    requireBean.setChoice(newFourChoiceQuestion.get(i).getChoice());
                    requireBean.setId(newFourChoiceQuestion.get(i).getId());
                    beans.add(requireBean);
                }
            }
        }

        // instrumentName is only used later as a property of the analytics event sent after
        // saving.
        instrumentId = getIntent().getStringExtra("instrumentId");
        instrumentName = getIntent().getStringExtra("instrumentName");

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerPhoto.setLayoutManager(manager);
        rvChoicequestion.setLayoutManager(new LinearLayoutManager(this));
        // newFourChoiceQuestion stays null when the bean has no questions, and it is passed to the
        // adapter as it is in that case.
        RequireAdapter = new RequireAdapter(this, newFourChoiceQuestion, beans);
        adapter = new GridImageAdapter(this);
        recyclerPhoto.setAdapter(adapter);
        rvChoicequestion.setAdapter(RequireAdapter);
        RequireAdapter.setDatas(newFourChoiceQuestion);
    }


    @Override
    public void bindEvent() {
        //底部布局的
        btnEdnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkState returns true when nothing differs from the loaded bean, so an
                // unchanged screen is simply closed and no request is made.
                if (!checkState()) {
                    studentSaveRemark();
                } else {
                    finishActivity();
                }
            }
        });
        // Deleting uses the same save request as editing, only with type 2. Text, images and
        // choices are still collected and sent with it.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确认删除该课程要求?", "", getString(R.string.cancel), getString(R.string.delete), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        // Set before the call so that both the request type and the toast chosen
                        // in the response callback reflect deletion.
                        editType = 2;
                        studentSaveRemark();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        // Returning true marks the back button as handled here, so the close goes through the same
        // unsaved-changes check as the hardware back key.
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                checkBackEvent();
                return true;
            }
        });

        etCourseRequire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Recorded before the change is applied; afterTextChanged subtracts it from the
                // new length to get the number of inserted characters.
                before_length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cursor = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When text is present, btnNext is enabled at once. When the text is empty, the
                // button is disabled only if every choice is "0" and the grid holds no images.
                // When there are no questions at all, an empty text leaves the button state
                // untouched.
                int length = s.length();
                num = 0;
                if (length > 0) {
                    btnNext.setEnabled(true);
                } else {
                    if (beans.size() > 0) {
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getChoice().equals("0")) {
                                num++;
                            }
                        }
                        if (num == beans.size() && adapter.getDatas().size() == 0) {
                            btnNext.setEnabled(false);
                        } else {
                            btnNext.setEnabled(true);
                        }
                    }
                }
                // Overflow is cut from the end of the newly inserted run, so text typed or pasted
                // in the middle never removes characters that were already there.
                if (length > 300) {
                    // Worked example: 298 characters, cursor at 10, paste of 5. Then length is
                    // 303, inserted is 5, cutStart is 5 - 3 = 2, then 10 + 2 = 12. delete(12, 15)
                    // removes the last 3 pasted characters and leaves exactly 300.
                    int inserted = length - before_length;
                    int cutStart = inserted - (length - 300);
                    cutStart = cursor + cutStart;
                    // Changing the Editable inside afterTextChanged calls the watcher again. The
                    // nested call sees a length of at most 300, so it does not cut again.
                    Editable editable = s.delete(cutStart, cursor + inserted);
                    // Setting the text resets the cursor, which is why the selection is placed
                    // right after the part of the insertion that was kept.
                    etCourseRequire.setText(editable.toString());
                    etCourseRequire.setSelection(cutStart);
                    showDialogToast("已超出最大字数限制");
                }
            }
        });


        // Item view type 1 is the cell that adds a picture; any other cell opens the reorder
        // screen for the current images.
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //点击事件
                if (v.getId() == R.id.fiv) {
                    //类型1为添加图片的格子
                    if (adapter.getItemViewType(position) == 1) {
                        showAddDialog();
                    } else {
                        choosePhotoHelpBean = new ChoosePhotoHelpBean();
                        // The buffer is refilled from the adapter on every tap, so the reorder
                        // screen always gets the grid as it is now.
                        arrayList.clear();
                        arrayList.addAll(adapter.getDatas());
                        choosePhotoHelpBean.setArrayList(arrayList);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("helpBean", choosePhotoHelpBean);
                        bundle.putInt("type", 1);
                        bundle.putInt("position", position);//图片位置
                        // Request code 2011 is matched in onActivityResult, where the returned
                        // list replaces the grid.
                        BaseActivity.launcherResult(2011, CourseRequireActivity.this, ReSortMusicActivity.class, bundle);
                    }
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentSaveRemark();
            }
        });
    }

    @Override
    public void loadData() {
        if (courseRemarkBean != null) {
            if (courseRemarkBean.getRemarkOut() != null) {
                // Setting the saved text runs the text watcher, so btnNext is already enabled when
                // the loaded remark is not empty.
                etCourseRequire.setText(courseRemarkBean.getRemarkOut());
            }
            if (courseRemarkBean.getRemarkOutImage() != null) {
                if (courseRemarkBean.getRemarkOutImage().size() > 0) {
                    List<String> remarkOutImage = courseRemarkBean.getRemarkOutImage();
                    for (int i = 0; i < remarkOutImage.size(); i++) {
                        ChoosePhotoBean choosePhotoBean = new ChoosePhotoBean();
                        choosePhotoBean.setImgUrl(remarkOutImage.get(i));
                        // The loop passes false to addData for each remote image and calls
                        // refreshData once after it. urlCount counts these images so checkState
                        // can compare against them later.
                        adapter.addData(choosePhotoBean, false);
                        urlCount++;
                    }
                    adapter.refreshData();
                }
            }
        }
        // Puts the cursor after any loaded text.
        etCourseRequire.setSelection(etCourseRequire.getText().length());
    }


    /**
     * Returns false at the first difference from the loaded bean and true when nothing differs, or
     * when there is no bean at all. Callers read false as "there are unsaved edits".
     */
    public boolean checkState() {
        if (courseRemarkBean != null) {
            Count = 0; //计算一样的数量是否一样，若不一样则是被改变过的
            // Counts questions whose current choice equals the original. Example: three questions
            // with one changed gives Count 2, which fails the comparison below.
            for (int i = 0; newFourChoiceQuestion != null && i < newFourChoiceQuestion.size(); i++) {
                if (newFourChoiceQuestion.get(i).getChoice().equals(beans.get(i).getChoice())) {
                    Count++;
                }
            }
            String text = etCourseRequire.getText().toString();
            // A saved remark is compared exactly, whitespace included. Without a saved remark,
            // only non-blank text counts as a change.
            if (courseRemarkBean.getRemarkOut() != null) {
                if (!text.equals(courseRemarkBean.getRemarkOut())) {
                    return false;
                }
            } else {
                if (!text.trim().equals("")) {
                    return false;
                }
            }

            // With saved images, the current count of real images must equal urlCount. Without
            // saved images, any grid size above 1 is read as images having been added, as the
            // comment inside says.
            if (courseRemarkBean.getRemarkOutImage() != null && courseRemarkBean.getRemarkOutImage().size() > 0) {
                if (urlCount != adapter.getTrueItemCount()) {
                    return false;
                }
            } else {
                if (adapter.getItemCount() > 1) {
                    //选择了图片
                    return false;
                }
            }
            if (newFourChoiceQuestion != null && Count != newFourChoiceQuestion.size()) {
                return false;
            }
            // Catches replacements that keep the count unchanged, for example one picture removed
            // and one taken with the camera.
            if (IsChangePicture) {
                //图片有变化
                return false;
            }
        }
        return true;
    }

    /**
     * Consumes the hardware back key so it goes through the confirmation in checkBackEvent.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        checkBackEvent();
        return true;
    }

    public void checkBackEvent() {
        if (!checkState()) {
            // Only edited content triggers the confirmation; cancelling it leaves the screen open
            // with all edits in place.
            showDialog("退出后本次编辑内容将丢失,是否确认退出?", "", getString(R.string.cancel), getString(R.string.exit), new IDialogTwoView() {
                @Override
                public void onSure() {
                    // The keyboard is hidden before finishing in both branches.
                    KeyBoardUtils.hideKeyBoard(CourseRequireActivity.this, etCourseRequire);
                    finishActivity();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            KeyBoardUtils.hideKeyBoard(this, etCourseRequire);
            finishActivity();
        }
    }

    /**
     * Runs in two stages. First it fetches an upload token, then it either uploads every local
     * image and sends the request once the last upload has succeeded, or, when there are no local
     * images, it sends the request at once. All failures go through sendFail.
     */
    public void studentSaveRemark() {
        KeyBoardUtils.hideKeyBoard(this, etCourseRequire);
        showProgressDialog(getString(R.string.Processing));
        // The lists and the counter are emptied at the start, so a retry after a failure does not
        // carry keys or counts over from the earlier attempt.
        remarkImageList.clear();
        sendKeys.clear();
        fileNameList.clear();
        netList.clear();
        uploadImgNum = 0;
        List<ChoosePhotoBean> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            AppLogUtil.i("获得的上传地址" + datas.get(i));
            Random random = new Random();
            // Images whose URL starts with "http" are already remote and go to netList; all others
            // are local paths that need uploading.
            if (datas.get(i).getImgUrl().startsWith("http")) {
                netList.add(datas.get(i).getImgUrl());
            } else {
                // Placeholder that keeps sendKeys index-aligned with remarkImageList until the
                // upload for that index fills it.
                sendKeys.add("");
                // Java evaluates long + int + int as numbers before adding ".jpg". For a time of
                // 1000, a random value of 42 and index 1 the hashed input is "1043.jpg", and the
                // key becomes "class/image/" plus the lowercase MD5 of that.
                String md5 = "class/image/" + AppMd5.MD5(new Date().getTime() + random.nextInt(10000) + i + ".jpg").toLowerCase();
                fileNameList.add(md5);
                remarkImageList.add(datas.get(i).getImgUrl());
            }
        }


        // The token is fetched on every save. A failure here ends the attempt with the message
        // from the callback.
        UserModel.getInstance().getQiniuToken(1, new DataResponseCallback<TokenBean>() {
            @Override
            public void onResponseFail(String message) {
                sendFail(message);
            }

            @Override
            public void onResponseSuccess(TokenBean tokenBean) {
                token = tokenBean;
                // Every upload starts at once, in a loop. The callbacks can come back in any
                // order, so each one writes only its own slot.
                if (remarkImageList.size() > 0) {
                    for (int i = 0; i < remarkImageList.size(); i++) {
                        currentItem = i;
                        // A copy of i is needed because the callback needs a fixed index;
                        // currentItem is a shared field and changes on each pass of the loop.
                        int fileIndex = i;
                        QiNiuModel.getInstance().upLoadQiNiuData(remarkImageList.get(currentItem), fileNameList.get(currentItem), token, new QiniuUpLoadInterface() {
                            @Override
                            public void getQiniuUploadKey(String key, boolean isSuccess) {
                                // One failed upload shows a message and resets the counters
                                // through sendFail; the keys of other uploads that later succeed
                                // stay in their slots.
                                if (isSuccess) {
                                    try {
                                        // The success counter is raised before the key is stored,
                                        // and the request is built only by the callback that
                                        // brings it to the full count.
                                        uploadImgNum++;
                                        sendKeys.set(fileIndex, key);
                                        // When the last upload finishes, the remote URLs are put
                                        // in front. Example: grid [http A, local B, http C, local
                                        // D] is sent as [A, C, keyB, keyD].
                                        if (sendKeys.size() == remarkImageList.size() && uploadImgNum == remarkImageList.size()) {
                                            //网络的
                                            sendKeys.addAll(0, netList);
                                            studentRemarkWebBean = new StudentRemarkWebBean();
                                            JSONArray jsonArray = new JSONArray();
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                // Only answered questions are sent, each as an
                                                // object with "id" and "choice"; choices of "0" are
                                                // left out.
                                                for (int i = 0; i < beans.size(); i++) {
                                                    if (!beans.get(i).getChoice().equals("0")) {
                                                        JSONObject object = new JSONObject();
                                                        object.put("id", beans.get(i).getId());
                                                        object.put("choice", beans.get(i).getChoice());
                                                        jsonArray.put(object);
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                            studentRemarkWebBean.setClassId(classId);
                                            studentRemarkWebBean.setRemarkOut(etCourseRequire.getText().toString().trim());
                                            // The merged key list is serialized to a JSON string
                                            // and sent as the image field of the request.
                                            studentRemarkWebBean.setRemarkOutImage(JsonTools.getJsonString(sendKeys));
                                            studentRemarkWebBean.setType(editType);
                                            // When no question is answered, an empty string is
                                            // sent in place of an empty JSON array.
                                            if (jsonArray.length() == 0) {
                                                studentRemarkWebBean.setChoiceQuestion("");
                                            }else {
                                                studentRemarkWebBean.setChoiceQuestion(jsonArray.toString());
                                            }

                                            StudentModel.getInstance().studentSaveCourseRemark(studentRemarkWebBean, new ResponseCallbackTwo() {
                                                @Override
                                                public void onResponseSuccess(ResponseBean singleDataResponseBean) {
                                                    // The progress dialog is closed first, whatever the
                                                    // server answered.
                                                    cancelProgressDialog();
                                                    if (singleDataResponseBean.isSuccess()) {
                                                        //修改成功
                                                        if (editType == 2) {
                                                            // The toast text depends on editType. The screen
                                                            // closes only once the toast has gone away, so the
                                                            // user sees the result before leaving.
                                                            ToastUtils.makeText(CourseRequireActivity.this, "课程要求已删除", 0, new ToastUtils.ToastDismiss() {
                                                                @Override
                                                                public void dismissToast() {
                                                                    finishActivity();
                                                                }
                                                            }).show();
                                                        } else {
                                                            ToastUtils.makeText(CourseRequireActivity.this, "课程要求已上传", 0, new ToastUtils.ToastDismiss() {
                                                                @Override
                                                                public void dismissToast() {
                                                                    finishActivity();
                                                                }
                                                            }).show();
                                                        }
                                                        sendKeys.clear();
                                                    } else {
                                                        // A rejection by the server also ends in closing the
                                                        // screen, after its message has been shown.
                                                        ToastUtils.makeText(CourseRequireActivity.this, singleDataResponseBean.getMessage(), 0, new ToastUtils.ToastDismiss() {
                                                            @Override
                                                            public void dismissToast() {
                                                                finishActivity();
                                                            }
                                                        }).show();
                                                        sendKeys.clear();
                                                    }
                                                    // The analytics event is tracked after every server
                                                    // reply, whether it reports success or not. Errors
                                                    // while building it are only printed.
                                                    try {
                                                        JSONObject jsonObject = new JSONObject();
                                                        jsonObject.put("courseID", classId);
                                                        jsonObject.put("course_instrument_Type", instrumentName);
                                                        jsonObject.put("course_Requirement_uploadChannel", "app");
                                                        jsonObject.put("course_date_time", AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMDHMS));
                                                        SensorsDataUtil.track("uploadRequirement", jsonObject);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onResponseFail(String message) {
                                                    // A network-level failure keeps the screen open, so
                                                    // the user can try again.
                                                    sendFail(message);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        // Exceptions thrown anywhere in this completion block are
                                        // only logged.
                                        AppLogUtil.d("图片异常请重新选择图片");
                                    }
                                } else {
                                    // Shows the generic upload failure string and resets the
                                    // counters through sendFail.
                                    sendFail(getString(R.string.upload_failed_try_again));
                                }
                            }
                        });
                    }
                } else {
                    // No local images: only the existing remote URLs are sent, and the order among
                    // them is kept.
                    sendKeys.addAll(netList);
                    // Builds and sends the same request as the upload path, without waiting for
                    // any upload.
                    studentRemarkWebBean = new StudentRemarkWebBean();
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Same filter as the upload path: only choices other than "0" go into the
                        // JSON array.
                        for (int i = 0; i < beans.size(); i++) {
                            if (!beans.get(i).getChoice().equals("0")) {
                                JSONObject object = new JSONObject();
                                object.put("id", beans.get(i).getId());
                                object.put("choice", beans.get(i).getChoice());
                                jsonArray.put(object);
                            }
                        }
                    } catch (Exception e) {
                    }
                    studentRemarkWebBean.setClassId(classId);
                    studentRemarkWebBean.setRemarkOut(etCourseRequire.getText().toString().trim());
                    studentRemarkWebBean.setRemarkOutImage(JsonTools.getJsonString(sendKeys));
                    studentRemarkWebBean.setType(editType);
                    if (jsonArray.length() == 0) {
                        studentRemarkWebBean.setChoiceQuestion("");
                    }else {
                        studentRemarkWebBean.setChoiceQuestion(jsonArray.toString());
                    }
                    // The reply is handled the same way as in the upload path: toast, close on
                    // dismiss, and the analytics event.
                    StudentModel.getInstance().studentSaveCourseRemark(studentRemarkWebBean, new ResponseCallbackTwo() {
                        @Override
                        public void onResponseSuccess(ResponseBean singleDataResponseBean) {
                            cancelProgressDialog();
                            if (singleDataResponseBean.isSuccess()) {
                                //修改成功
                                if (editType == 2) {
                                    ToastUtils.makeText(CourseRequireActivity.this, "课程要求已删除", 0, new ToastUtils.ToastDismiss() {
                                        @Override
                                        public void dismissToast() {
                                            finishActivity();
                                        }
                                    }).show();
                                } else {
                                    ToastUtils.makeText(CourseRequireActivity.this, "课程要求已上传", 0, new ToastUtils.ToastDismiss() {
                                        @Override
                                        public void dismissToast() {
                                            finishActivity();
                                        }
                                    }).show();
                                }
                                sendKeys.clear();
                            } else {
                                ToastUtils.makeText(CourseRequireActivity.this, singleDataResponseBean.getMessage(), 0, new ToastUtils.ToastDismiss() {
                                    @Override
                                    public void dismissToast() {
                                        finishActivity();
                                    }
                                }).show();
                                sendKeys.clear();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("courseID", classId);
                                jsonObject.put("course_instrument_Type", instrumentName);
                                jsonObject.put("course_Requirement_uploadChannel", "app");
                                jsonObject.put("course_date_time", AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMDHMS));
                                SensorsDataUtil.track("uploadRequirement", jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponseFail(String message) {
                            sendFail(message);
                        }
                    });
                }
            }
        });
    }


    /**
     * Receives event-bus posts tagged "user_del_img" carrying a grid position; -1 means there is
     * nothing to remove.
     */
    @Subscriber(tag = "user_del_img")
    public void userDelImg(int position) {
        if (position != -1) {
            adapter.removeItem(position);
        }
    }


    /**
     * Resets the keys and the success counter so the next save attempt starts from zero, then
     * closes the progress dialog and shows the message.
     */
    public void sendFail(String msg) {
        sendKeys.clear();
        uploadImgNum = 0;
        cancelProgressDialog();
        showDialogToast(msg);
    }


    /**
     * Offers two sources for new images: the camera or the album picker.
     */
    public void showAddDialog() {
        // The dialog builder is created on the first call only and then reused.
        if (builder == null) {
            builder = new IosBottomDialog.Builder(this);
            // The camera option requests the camera and storage-write permissions together.
            // Nothing happens unless both are granted.
            builder.addOption(getString(R.string.take_photo), R.color.selectColor, new IosBottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    //申请权限
                    XXPermissions.with(mContext).permission("android.permission.CAMERA")
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        // Names the photo file after the current time in the
                                        // camera date format, so each shot gets its own file in
                                        // AppFileConstants.CAMERA_PATH.
                                        currentCamera = new SimpleDateFormat(AppDateUtil.dateFormatCamera, Locale.ENGLISH).format(new Date());
                                        cameraFile = AppFileUtil.createFile(currentCamera + ".png", AppFileConstants.CAMERA_PATH);
                                        // The camera writes to cameraFile, and the result comes
                                        // back with AppIntentUtil.REQUEST_CAMERA, where this same
                                        // file is added to the grid.
                                        AppIntentUtil.openCamera(CourseRequireActivity.this, cameraFile);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // Any denied permission shows this message; the doNotAskAgain
                                    // flag is not used.
                                    showDialogToast("必须开启相机、存储卡权限才可以拍照上传乐谱");
                                }
                            });

                }
            }).addOption(getString(R.string.choose_existing_photo), R.color.selectColor, new IosBottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    //打开相册
                    XXPermissions.with(mContext).permission("android.permission.READ_MEDIA_IMAGES").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // The album needs READ_MEDIA_IMAGES and opens only when that
                            // permission is granted.
                            if (allGranted) {
                                Bundle bundle = new Bundle();
                                // The picker limit is 13 minus the current grid item count; for
                                // example, 5 items give a limit of 8.
                                bundle.putInt("limit", 13 - adapter.getItemCount());
                                // Request code 2010 is matched in onActivityResult, where the
                                // chosen images are appended to the grid.
                                BaseActivity.launcherResult(2010, CourseRequireActivity.this, PhotoAlbumRvListActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            showDialogToast("必须开启存储卡权限才可以打开相册");
                        }
                    });

                }
            });
        }
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera branch depends on RESULT_OK. The 2010 and 2011 branches are decided by
        // the request code and by whether data was returned.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppIntentUtil.REQUEST_CAMERA) {
                // The photo is taken from cameraFile, the file that was created before the camera
                // was opened, and not from the returned Intent.
                if (cameraFile != null) {
                    IsChangePicture = true;
                    // Adds the new file to the system gallery before the file's path is added to
                    // the grid.
                    AppImageUtil.galleryAddPic(this, this.cameraFile.getAbsoluteFile());
                    myCameraString = cameraFile.getAbsolutePath();
                    choosePhotoBean = new ChoosePhotoBean();
                    choosePhotoBean.setImgUrl(myCameraString);
                    adapter.addData(choosePhotoBean);
                    if (choosePhotoBean.getImgUrl() != null) {
                        // A new photo is content that can be submitted, so btnNext is enabled.
                        btnNext.setEnabled(true);
                    } else {
                        num = 0;
                        if (beans.size() > 0) {
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).getChoice().equals("0")) {
                                    num++;
                                }
                            }
                            if (num == beans.size() && etCourseRequire.getText().toString().equals("")) {
                                btnNext.setEnabled(false);
                            } else {
                                btnNext.setEnabled(true);
                            }
                        }
                    }
                }
            }
        }
        // Album results set IsChangePicture as soon as they arrive, even when no image was picked.
        if (requestCode == 2010) {
            IsChangePicture = true;
            if (data != null && data.getExtras() != null) {
                // The picker returns its selection under "imgList", and the images are appended to
                // the ones already in the grid.
                ChoosePhotoHelpBean choosebean = (ChoosePhotoHelpBean) data.getExtras().getSerializable("imgList");
                if (choosebean != null) {
                    adapter.addData(choosebean.getArrayList());
                }
                // An empty selection adds nothing, so the button state is worked out again from
                // the choices and the text.
                if (choosebean.getArrayList().size() == 0) {
                    num = 0;
                    if (beans.size() > 0) {
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getChoice().equals("0")) {
                                num++;
                            }
                        }
                        if (num == beans.size() && etCourseRequire.getText().toString().equals("")) {
                            btnNext.setEnabled(false);
                        } else {
                            btnNext.setEnabled(true);
                        }
                    }
                } else {
                    btnNext.setEnabled(true);
                }
            }
        }
        // The reorder screen returns the whole list under "choosePhotoHelpBean", and setDatas
        // replaces the grid with it.
        if (requestCode == 2011) {
            if (data != null && data.getExtras() != null) {
                ChoosePhotoHelpBean choosebean = (ChoosePhotoHelpBean) data.getExtras().getSerializable("choosePhotoHelpBean");
                if (choosebean != null) {
                    adapter.setDatas(choosebean.getArrayList());
                }
                // The button state is worked out again only from the returned list. This branch
                // does not set IsChangePicture, so checkState sees reordering or removal only
                // through the image counts.
                if (choosebean.getArrayList().size() == 0) {
                    num = 0;
                    if (beans.size() > 0) {
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getChoice().equals("0")) {
                                num++;
                            }
                        }
                        if (num == beans.size() && etCourseRequire.getText().toString().equals("")) {
                            btnNext.setEnabled(false);
                        } else {
                            btnNext.setEnabled(true);
                        }
                    }
                } else {
                    btnNext.setEnabled(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Receives event-bus posts tagged "RequireBtn" and works out the btnNext state again from the
     * current choices, text and images.
     */
    @Subscriber(tag = "RequireBtn")
    public void GetPhone(String s) {
        num = 0;
        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getChoice().equals("0")) {
                    num++;
                }

            }
            // Any answered question enables the button, whatever the text and images are.
            if (num != beans.size()) {
                btnNext.setEnabled(true);
            } else {
                // When every question is unanswered, the button is disabled only if the text and
                // the grid are both empty. Otherwise its state is left as it was.
                if (etCourseRequire.getText().toString().equals("") && adapter.getDatas().size() == 0) {
                    btnNext.setEnabled(false);
                }
            }
        } else {
            // With no questions at all, the same empty-text and empty-grid check decides whether
            // the button is disabled.
            if (etCourseRequire.getText().toString().equals("") && adapter.getDatas().size() == 0) {
                btnNext.setEnabled(false);
            }
        }
    }
}
