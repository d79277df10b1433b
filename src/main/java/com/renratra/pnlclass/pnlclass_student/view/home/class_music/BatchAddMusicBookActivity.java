/*
 * Lets the student pick classes from a list loaded by getThirtyClassList and attach them in one
 * batch, with the save path chosen by the entranceType intent extra. Selection state is kept in
 * three places that are updated together: each item's isCheck flag, the class ids in addList and
 * the beans in couresDetailBeanList. Item taps, the select-all toggle and allCheck all change
 * them, and isClick enables the next button only while addList is not empty. The next button opens
 * ConfirmAddDialog. On confirm, the ids go to SaveCoursesToClassPresenter for types 0, 1 and 3,
 * while type 2 first uploads the chosen photos to QiNiu and then submits through MusicBookModel.
 * Success callbacks open AddClassResultActivity, and showError and sendPhotoFail reload the list,
 * which drops the selection.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.google.gson.Gson;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentClassListBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ThirtyClassAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.ConfirmAddDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.SaveCoursesToClassPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.StudentListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IClassListView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.ISaveCoursesToClassView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;

/**
 * Serves as the view for both presenters, which report list loads and save results back through
 * the overridden callbacks below.
 */
public class BatchAddMusicBookActivity extends AppBaseActivity implements IClassListView , ISaveCoursesToClassView {

    private SwipeRefreshView srl;
    private RecyclerView classListRv;
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView notDataLayout;
    private TextView photoNum;
    private LinearLayout addMusicBtn;


    /**
     * Shown by showLoadError and hidden again on every successful list result.
     */
    private View loadErrorLayout;
    /**
     * Visible only when the last loaded list has an item whose isAbnormalClass is "1".
     */
    private TextView abnormalClassNotice;

    private StudentListPresenter studentListPresenter;
    private ThirtyClassAdapter thirtyClassAdapter;
    /**
     * Class ids of the selected items in the order they were selected. It is kept in step with
     * couresDetailBeanList, which holds the matching beans for the confirm dialog and for
     * isSameInstrument.
     */
    private List<String> addList=new ArrayList<>();
    /**
     * Taken from the intent and passed on only by the public-course save of entranceType 0.
     */
    private String bookId="";
    private String courseName;
    private String courseIds="";
    private List<CouresDetailBean> couresDetailBeanList=new ArrayList<>();
    private SaveCoursesToClassPresenter saveCoursesToClassPresenter;
    /**
     * Read from the intent with default 0. The confirm handler uses it to pick the save path: 0
     * public courses, 1 private courses, 2 photo upload, 3 SaveMusicList.
     */
    private int entranceType;
    /**
     * Compared with each item's instrument type on taps when entranceType is 3, and with every
     * selected bean in isSameInstrument.
     */
    private String instrumentId="";
    private ConfirmAddDialog confirmAddDialog;

    /**
     * Starts at 0 and is set to 1 when the user is warned that the instrument does not match. It
     * is handed to the adapter with instrumentId on each list load and when that warning is
     * cancelled, and nothing here sets it back to 0.
     */
    private int showType=0;
    /**
     * Photos passed in the intent, used only by sendPhoto.
     */
    private List<ChoosePhotoBean> choosePhotoBeans=new ArrayList<>();
    /**
     * One entry per photo, in the same index order as choosePhotoBeans. Each url is filled with
     * the returned key when that photo's upload succeeds.
     */
    private List<PictureRotateBean> sendKeys=new ArrayList<>();
    private TokenBean token;
    /**
     * Set to the loop index just before each upload call, so fileNameList.get(currentItem) picks
     * that photo's name. Callbacks use their own captured index instead.
     */
    private int currentItem;
    /**
     * Number of successful uploads in the current sendPhoto run. It is reset to 0 at the start,
     * and the photo list is submitted once it reaches the photo count.
     */
    private int uploadImgNum;
    /**
     * Generated object names, one per photo, matched to choosePhotoBeans by index.
     */
    private  ArrayList<String> fileNameList=new ArrayList<>();
    /**
     * Taken from the intent and passed as the last argument of SaveMusicList when entranceType is
     * 3.
     */
    private String publicCourses;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the layout here, and the view lookups in initView read from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_add_music_book);
    }

    /**
     * Creates the adapter that bindEvent, allCheck and the list callbacks all use, so this has to
     * run before them.
     */
    @Override
    public void initView() {
        srl = (SwipeRefreshView) findViewById(R.id.srl);
        classListRv = (RecyclerView) findViewById(R.id.classListRv);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        addMusicBtn = (LinearLayout) findViewById(R.id.addMusicBtn);
        notDataLayout = (TextView) findViewById(R.id.notDataLayout);
        photoNum=(TextView) findViewById(R.id.photoNum);
        loadErrorLayout = findViewById(R.id.loadErrorLayout);
        abnormalClassNotice = (TextView) findViewById(R.id.abnormalClassNotice);

        tvTitle.setText("近30天课程");
        tvRight.setText(getString(R.string.select_all));
        tvRight.setVisibility(View.VISIBLE);
        thirtyClassAdapter=new ThirtyClassAdapter(this);
        classListRv.setLayoutManager(new LinearLayoutManager(this));
        classListRv.setAdapter(thirtyClassAdapter);

    }

    /**
     * Reads the intent extras and creates both presenters, which loadData and the confirm handler
     * depend on.
     */
    @Override
    public void initEventData() {
        saveCoursesToClassPresenter=new SaveCoursesToClassPresenter(this);  //加入30天课程中（批量选择添加课程）
        bookId=getIntent().getStringExtra("bookId");
        courseIds=getIntent().getStringExtra("courseIds");
        courseName=getIntent().getStringExtra("scoreName");
         entranceType=getIntent().getIntExtra("entranceType",0);
        studentListPresenter=new StudentListPresenter(this);
        instrumentId=getIntent().getStringExtra("instrumentId");  //乐器类型
        publicCourses=getIntent().getStringExtra("publicCourses");
        // The cast assumes the extra is a list of ChoosePhotoBean. A missing extra gives null,
        // which sendPhoto checks before use.
        choosePhotoBeans= (List<ChoosePhotoBean>) getIntent().getSerializableExtra("choosePhotoBeans");   //需要添加的图片
    }

    @Override
    public void bindEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {  //全选
            @Override
            public void onClick(View v) {
                // The button label doubles as the toggle state: while it shows select_all, the
                // next tap selects every item.
                if (tvRight.getText().equals(getString(R.string.select_all))){
                    tvRight.setText(getString(R.string.cancel));
                    // allCheck(1) appends to addList without clearing it first, so any partial
                    // selection is cleared here before every item is added.
                    addList.clear();
                    couresDetailBeanList.clear();
                    allCheck(1);
                }else {
                    tvRight.setText(getString(R.string.select_all));
                    // Unchecks every item and empties both selection lists.
                    allCheck(0);
                }
                // Refreshes the selected-count text after either branch, for example 0 after
                // cancelling all.
                photoNum.setText(String.format("已选择%d堂课",addList.size()));
            }
        });

        addMusicBtn.setOnClickListener(new View.OnClickListener() {  //点击下一步
            @Override
            public void onClick(View view) {
                // Built from couresDetailBeanList so the dialog lists the selected classes. The
                // instance is kept in the field so onSure can dismiss it.
                confirmAddDialog=new ConfirmAddDialog.Builder(mContext).show(couresDetailBeanList,new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        confirmAddDialog.dismiss();
                        // Shown before branching on entranceType, so every save path starts with
                        // the progress dialog visible.
                        showProgressDialog("提交中...");
                        if (entranceType==0){
                            // For entranceType 0, isSameInstrument() is true when every selected
                            // class matches the instrument. In that case the save goes straight
                            // through. Otherwise the user is asked to confirm.
                            if (isSameInstrument()){
                                saveCoursesToClassPresenter.savePublicCouresesToClass(JsonTools.getJsonString(addList),bookId,courseIds);
                            }else{
                                // Set before the warning so that cancelling it redraws the adapter
                                // with showType 1.
                                showType=1;
                                showDialog(getString(R.string.selected_class_not_match_score), "", getString(R.string.cancel), getString(R.string.Continue), new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        saveCoursesToClassPresenter.savePublicCouresesToClass(JsonTools.getJsonString(addList),bookId,courseIds);
                                        try {
                                            // Tracking errors are caught and printed, so they
                                            // cannot stop the save that was already started on the
                                            // line above.
                                            SensorsDataUtil.track("clickrc_promptBox_continu",null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                        // Cancelling keeps the current selection, redraws the rows
                                        // with showType 1, and removes the progress dialog opened
                                        // in onSure.
                                        thirtyClassAdapter.getType(showType,instrumentId);
                                        thirtyClassAdapter.notifyDataSetChanged();
                                        cancelProgressDialog();
                                        try {
                                            SensorsDataUtil.track("clickrc_promptBox_cancel",null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }else if(entranceType==1){
                            // The private-course save sends only the ids and courseIds, without
                            // bookId.
                            saveCoursesToClassPresenter.savePrivateCouresesToClass(JsonTools.getJsonString(addList),courseIds);

                        }else if (entranceType==2){
                            sendPhoto();
                        }else if (entranceType==3){
                            // Copies the ids into an array so Gson writes a plain JSON array, for
                            // example ids "a" and "b" become ["a","b"].
                            String[] strings = new String[addList.size()];
                            for (int i = 0; i < addList.size(); i++) {
                                strings[i] = addList.get(i);
                            }
                            // Uses the uid from the stored user info, passes null as the third
                            // argument, and passes publicCourses from the intent.
                            saveCoursesToClassPresenter.SaveMusicList(UserInfoUtil.getUserInfo(BatchAddMusicBookActivity.this).getUid(),new Gson().toJson(strings),null,publicCourses);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                }).create();

                // Shows the dialog only while the activity is not finishing, so a late tap does
                // not show it on a closing screen.
                if (mContext != null && !mContext.isFinishing()) {
                    confirmAddDialog.show();
                }

            }
        });

        // Pull-to-refresh repeats the same request as loadData. The result arrives in
        // showCourseList, which resets the selection.
        srl.setCanPullLoad(true);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgressDialog(getString(R.string.loading));
                studentListPresenter.getThirtyClassList(true, 10000);
            }
        });
        thirtyClassAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // Only taps on the view with id all_bg change the selection. Taps on any other view
               // in the row are ignored.
               if (view.getId()== R.id.all_bg){
                   if (entranceType==3){
                       // The instrument type is turned into a string before comparing, for example
                       // instrumentId "2" matches an item type of 2. Items that do not match show
                       // a toast and stay unchanged.
                       if (instrumentId.equals(""+thirtyClassAdapter.getItem(position).getInstrumentType())){
                           // Toggles the item: isCheck 1 removes its id and bean, and 0 adds them.
                           // Any other isCheck value changes nothing but still refreshes the label
                           // and count.
                           if (thirtyClassAdapter.getItem(position).getIsCheck()==1){
                               addList.remove(thirtyClassAdapter.getItem(position).getClassId());    //立即移除
                               couresDetailBeanList.remove(thirtyClassAdapter.getItem(position));
                               thirtyClassAdapter.getItem(position).setIsCheck(0);

                           }else if (thirtyClassAdapter.getItem(position).getIsCheck()==0){
                               addList.add(thirtyClassAdapter.getItem(position).getClassId());    //立即添加
                               thirtyClassAdapter.getItem(position).setIsCheck(1);
                               couresDetailBeanList.add(thirtyClassAdapter.getItem(position));
                           }
                           // For example, with 5 items and 5 ids the label switches to cancel, and
                           // with 0 ids it returns to select_all. In between, the label keeps
                           // whatever it showed.
                           if (addList.size()==thirtyClassAdapter.getDatas().size()){
                               tvRight.setText(getString(R.string.cancel));
                           }
                           if(addList.size()==0){
                               tvRight.setText(getString(R.string.select_all));
                           }
                           photoNum.setText(String.format("已选择%d堂课",addList.size()));
                           // Updates the next button for the new count, then redraws only the
                           // tapped row.
                           isClick();
                           thirtyClassAdapter.notifyItemChanged(position);
                       }else {
                           showToast("所选课程与乐谱类型不符！");
                       }
                   }else {
                       // Same toggle as the type 3 branch, but any item can be selected regardless
                       // of instrument.
                       if (thirtyClassAdapter.getItem(position).getIsCheck()==1){
                           addList.remove(thirtyClassAdapter.getItem(position).getClassId());    //立即移除
                           couresDetailBeanList.remove(thirtyClassAdapter.getItem(position));
                           thirtyClassAdapter.getItem(position).setIsCheck(0);

                       }else if (thirtyClassAdapter.getItem(position).getIsCheck()==0){
                           addList.add(thirtyClassAdapter.getItem(position).getClassId());    //立即添加
                           thirtyClassAdapter.getItem(position).setIsCheck(1);
                           couresDetailBeanList.add(thirtyClassAdapter.getItem(position));
                       }
                       if (addList.size()==thirtyClassAdapter.getDatas().size()){
                           tvRight.setText(getString(R.string.cancel));
                       }
                       if(addList.size()==0){
                           tvRight.setText(getString(R.string.select_all));
                       }
                       photoNum.setText(String.format("已选择%d堂课",addList.size()));
                       isClick();
                       thirtyClassAdapter.notifyItemChanged(position);
                   }

               }
            }
        });

    }

    /**
     * Starts the list request behind a loading dialog. The result arrives in showCourseList or
     * showLoadError.
     */
    @Override
    public void loadData() {
        //调用网络请求
        showProgressDialog(getString(R.string.loading));
        studentListPresenter.getThirtyClassList(true, 10000);

    }

    @Override
    public void showCourseList(StudentClassListBean studentClassListBean, boolean is_pull_refresh) {
        // Stops both the refresh and the load-more indicators of the swipe view.
        srl.setRefreshing(false);
        srl.setLoading(false);
        cancelProgressDialog();
        notDataLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        boolean isAbnormal=false;
        // Runs on the adapter's old items before the new data is set, so every load starts with
        // nothing selected and the next button disabled.
        allCheck(0);
        if (studentClassListBean != null && studentClassListBean.getList() != null && studentClassListBean.getList().size() > 0) {
            // The adapter receives showType and instrumentId before the data, so the new rows are
            // drawn with them.
            thirtyClassAdapter.getType(showType,instrumentId);

            thirtyClassAdapter.setDatas(studentClassListBean.getList());
            tvRight.setText(getString(R.string.select_all));
            tvRight.setVisibility(View.VISIBLE);
            addMusicBtn.setVisibility(View.VISIBLE);
            // Stops at the first abnormal class, since one is enough to show the notice.
            for (CouresDetailBean bean:studentClassListBean.getList()
                 ) {
                if ("1".equals(bean.getIsAbnormalClass())){
                    isAbnormal=true;
                    break;
                }
            }
        } else {
            // A null response, a null list or an empty list all show the empty text, hide
            // select-all and the next button, and empty the adapter.
            notDataLayout.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            addMusicBtn.setVisibility(View.GONE);
            thirtyClassAdapter.clear();
        }
        if (isAbnormal)abnormalClassNotice.setVisibility(View.VISIBLE);
        else abnormalClassNotice.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError(String errMsg) {
        // The error message is not displayed. The error layout replaces the list and the adapter
        // is emptied.
        loadErrorLayout.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        thirtyClassAdapter.clear();
        notDataLayout.setVisibility(View.GONE);
        srl.setRefreshing(false);
        cancelProgressDialog();
    }

    /**
     * 判断是否可点
     */
    private void isClick() {

        // While any id is selected, the next button is enabled and yellow with the count shown.
        // With none selected, it is gray and disabled and the count is hidden.
        if (addList.size() > 0) {
            addMusicBtn.setEnabled(true);
            addMusicBtn.setBackgroundResource(R.drawable.yellow_corner_next);
            photoNum.setVisibility(View.VISIBLE);

        } else {
            addMusicBtn.setBackgroundResource(R.drawable.gray_corner_next);

            photoNum.setVisibility(View.GONE);
            addMusicBtn.setEnabled(false);

        }
    }

    /**
     * Type 0 unchecks every item and empties both lists. Any other value checks every item and
     * appends each id and bean. Clearing happens inside the loop, so with no items the lists keep
     * their contents. Ends by updating the next button and redrawing all rows.
     */
    private void allCheck(int type){ //全选
        for (int i=0;i<thirtyClassAdapter.getDatas().size();i++){
            if (type==0){
                thirtyClassAdapter.getDatas().get(i).setIsCheck(0);
                addList.clear();
                couresDetailBeanList.clear();
            }else{
                thirtyClassAdapter.getDatas().get(i).setIsCheck(1);
                addList.add(thirtyClassAdapter.getDatas().get(i).getClassId());
                couresDetailBeanList.add(thirtyClassAdapter.getDatas().get(i));
            }
        }
        isClick();
        thirtyClassAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the progress dialog and hands the result to AddClassResultActivity under the key
     * uccessAddClass.
     */
    @Override
    public void showUccessAddClassList(UccessAddClass uccessAddClass) {
        cancelProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("uccessAddClass", uccessAddClass);
        launcher(AddClassResultActivity.class, bundle);  //跳转到结果页面

    }

    @Override
    public void showError(String err) {
        // The submit dialog is closed and a loading dialog opened for the reload, which also
        // clears the selection through showCourseList.
        cancelProgressDialog();
        showProgressDialog(getString(R.string.loading));
        studentListPresenter.getThirtyClassList(true, 10000);
        // Shows the error text in a two-button dialog whose buttons add no further action.
        showDialog(err, "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
            @Override
            public void onSure() {

            }

            @Override
            public void cancel() {

            }
        });

    }
    public void sendPhoto(){
        // With no photos nothing is uploaded or submitted, and only the progress dialog opened in
        // onSure is closed.
        if (choosePhotoBeans != null && choosePhotoBeans.size() > 0) {
            showProgressDialog(getString(R.string.uploading));
            sendKeys.clear();
            fileNameList.clear();
            uploadImgNum = 0;
            for (int i = 0; i < choosePhotoBeans.size(); i++) {
                Random random = new Random();
                // The time, random number and index are added as numbers before ".jpg" is
                // appended, so the hashed text holds their sum. For example, time 1000, random 5
                // and i 2 give "1007.jpg", which is hashed with AppMd5.MD5, lowercased and
                // prefixed with class/image/.
                fileNameList.add("class/image/" + AppMd5.MD5(new Date().getTime() + random.nextInt(10000) + i + ".jpg").toLowerCase());
                PictureRotateBean pictureRotateBean = new PictureRotateBean();
                // Starts empty and receives the upload key when this photo's upload succeeds.
                pictureRotateBean.setUrl("");
                pictureRotateBean.setRotate(choosePhotoBeans.get(i).getRotation());
                sendKeys.add(pictureRotateBean);
            }
            // Fetches the upload token first, and every upload starts only inside its success
            // callback.
            UserModel.getInstance().getBucket(BatchAddMusicBookActivity.this, "1", new DataResponseCallback<TokenBean>() {
                @Override
                public void onResponseSuccess(final TokenBean commGetTokenBean) {
                    token = commGetTokenBean;
                    for (int j = 0; j < choosePhotoBeans.size(); j++) {
                        currentItem = j;
                        AppLogUtil.i("图片上传地址" + choosePhotoBeans.get(j).getImgUrl());
                        // Captured per upload so each callback fills its own sendKeys entry,
                        // whatever order the uploads finish in.
                        final int finalI = j;
                        QiNiuModel.getInstance().upLoadQiNiuData(choosePhotoBeans.get(j).getImgUrl(), fileNameList.get(currentItem), token, new QiniuUpLoadInterface() {

                            @Override
                            public void getQiniuUploadKey(String key, boolean isSuccess) {
                                if (isSuccess) {
                                    // Runs when the upload of the last photo reports success,
                                    // whether or not the earlier ones have finished. It reports
                                    // all names joined with commas.
                                    if (finalI == choosePhotoBeans.size() - 1) { //图片上传成功
                                        UserModel.getInstance().invokeSuccess(AppStrUtil.listToString(fileNameList, ","), "1", commGetTokenBean.getBucket());
                                    }
                                    uploadImgNum++;
                                    try {
                                        sendKeys.get(finalI).setUrl(key);
                                        // Submits only once every photo has reported success. For
                                        // example, with 3 photos it is the third success that
                                        // triggers the call, in any order.
                                        if (sendKeys.size() == choosePhotoBeans.size() && uploadImgNum == choosePhotoBeans.size()) {
                                            // Sends courseName, the selected ids as JSON, the keys
                                            // with their rotations and the current time in the
                                            // upload format.
                                            MusicBookModel.getInstance().studentAddPhotoListNew(courseName, JsonTools.getJsonString(addList), sendKeys,
                                                    AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMDHM_upLoad), new DataResponseCallback<UccessAddClass>() {
                                                        @Override
                                                        public void onResponseSuccess(UccessAddClass uccessAddClass) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putSerializable("uccessAddClass", uccessAddClass);
                                                            launcher(AddClassResultActivity.class, bundle);  //跳转到结果页面
                                                        }

                                                        @Override
                                                        public void onResponseFail(final String msg) {
                                                            ResponseBean responseBean = new ResponseBean();
                                                            responseBean.setMessage(msg);
                                                            // Submission failure goes through sendPhotoFail,
                                                            // which reloads the list and shows the message.
                                                            sendPhotoFail(msg);
                                                        }
                                                    });
                                        }
                                    }catch (Exception e){
                                        // Exceptions in this block are only logged, and no
                                        // submission or message follows.
                                        AppLogUtil.i("图片异常请重新选择图片");
                                    }
                                }else {
                                    // A failed upload is reported with warningFailure, then the
                                    // progress dialog is closed and a toast shown. The success
                                    // count can no longer reach the photo count in this run, so
                                    // nothing is submitted.
                                    UserModel.getInstance().warningFailure("上传失败", "1", commGetTokenBean.getBucket());
                                    cancelProgressDialog();
                                    showToast("上传失败");
                                }
                            }
                        });
                    }
                }
                @Override
                public void onResponseFail(final String msg) {
                    ResponseBean responseBean = new ResponseBean();
                    responseBean.setMessage(msg);
                    // A token failure closes the progress dialog and shows the server message as a
                    // toast, and no upload starts.
                    cancelProgressDialog();
                    showToast(msg);
                }
            });
        }else {
            cancelProgressDialog();
        }
    }
    public void sendPhotoFail(String s){
        // Reloads the list, which clears the selection, and shows the message in a dialog whose
        // buttons add no further action.
        showProgressDialog(getString(R.string.loading));
        studentListPresenter.getThirtyClassList(true, 10000);

        showDialog(s, "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
            @Override
            public void onSure() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Returns true only when every selected class has the same instrument type as instrumentId.
     * An empty selection also returns true.
     */
    private boolean isSameInstrument() {
        for (CouresDetailBean couresDetailBean:couresDetailBeanList
             ) {
            if (!instrumentId.equals(couresDetailBean.getInstrumentType())){  //类型不一致
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any String posted under the tag To_complete_the_add_score closes this screen, and msg is
     * ignored.
     */
    @Subscriber(tag = "To_complete_the_add_score")
    public void finishThis(String msg) {

        finishActivity();

    }
    @Override
    public void Electronicsucceed(UccessAddClass uccessAddClass) {
        // Handled the same way as showUccessAddClassList: closes progress and opens
        // AddClassResultActivity with the result.
        cancelProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("uccessAddClass", uccessAddClass);
        launcher(AddClassResultActivity.class, bundle);  //跳转到结果页面
    }

    @Override
    public void Electronicerror(String msg) {
        // Only closes progress and shows the message. Unlike showError there is no reload, so the
        // current selection stays.
        cancelProgressDialog();

        showToast(msg);
    }
}
