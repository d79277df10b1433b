/*
 * Shows the device's photo folders as a four-column grid and lets the user pick up to a limit of
 * photos, numbered in the order picked. The pick is handed back either as an activity result or,
 * for type 66, as an upload. Folder data comes from PhotoAlbumChoicePresenter once the image-read
 * permission is granted, and a popup of folder names swaps which folder's list feeds the grid.
 * Tapping a photo opens PhotoDetailChoiceActivity, which gets the current folder list and the
 * picked list through static fields of HelpPassDataStatic; on return the picked count is resynced.
 * The upload path gets a Qiniu token, uploads the first picked image, then posts a JSON string on
 * the EventBus tag whose subscriber here closes the screen.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoFolderListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoHelpBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.PhotoAlbumChoiceAdapter1;
import com.renratra.pnlclass.pnlclass_student.other.adapter.PopViewListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.BitmapUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.FullyGridLayoutManager;
import com.renratra.pnlclass.pnlclass_student.other.common.HelpPassDataStatic;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.PhotoAlbumChoicePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能描述：相册界面
 */
public class PhotoAlbumRvListActivity extends AppBaseActivity {

    private TitleBar titleBar;
    private TextView tvShowName;
    private RecyclerView recyclerPhoto;
    private TextView btnNext;

    /**
     * Picked photos in the order they were picked. As long as every pick and unpick goes through
     * selectAndUnSelect, the item at list position i carries index i + 1, which cancelCheck relies
     * on when renumbering.
     */
    private ArrayList<ChoosePhotoBean> imgList = new ArrayList<>();
    private PhotoAlbumChoiceAdapter1 adapter;
    /**
     * Photos of the folder now shown in the grid; it is replaced wholesale when another folder is
     * chosen in the popup.
     */
    private ArrayList<ChoosePhotoBean> arrayList;
    private PhotoAlbumChoicePresenter photoAlbumChoicePresenter;
    /**
     * Number of picked photos. selectAndUnSelect keeps it equal to imgList's size, and
     * onActivityResult resyncs it from the shared list. It also gives the next 1-based index
     * handed out.
     */
    private int CheckedSum = 0;
    private int limit = 12;//限制选择图片数
    private int type = 0; //0: 普通选择 ，66 表示自定义主题
    /**
     * Folders as returned by the presenter; their order matches popList, so a popup position picks
     * the folder at the same position.
     */
    ArrayList<ChoosePhotoFolderListBean> selectAllList;
    /**
     * Position of the folder now shown.
     */
    int index;
    /**
     * Folder names for the popup, filled in getColumnData in the same order as selectAllList.
     */
    List<String> popList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_require_photo);
    }

    @Override
    public void initView() {
        titleBar = initTitle(getString(R.string.Photos));
        tvShowName = (TextView) findViewById(R.id.tvShowName);
        recyclerPhoto = (RecyclerView) findViewById(R.id.recyclerPhoto);
        btnNext = (TextView) findViewById(R.id.btnNext);
        tvShowName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow(tvShowName, popList);
            }
        });
    }

    /**
     * Built on first use and kept for later shows; only its list adapter is rebuilt each time.
     */
    private PopupWindow popupWindow;
    private RecyclerView rvList;

    /**
     * Creates the popup once at two fifths of the screen width with wrap-content height (-2), then
     * on each show binds a fresh name adapter and places the popup by the anchor's screen
     * position. For example, on a 1080-pixel-wide screen the popup is 432 pixels wide, and with
     * content measured at 400 pixels it is drawn 100 pixels left of the anchor's left edge, level
     * with its top.
     */
    protected void showPopWindow(View view, List<String> groups) {
        //屏幕的宽度
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        if (popupWindow == null || rvList == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View l = inflater.inflate(R.layout.direct_popupwindow, null);
            rvList = (RecyclerView) l.findViewById(R.id.rvList);
            l.measure(0, 0);
            popupWindow = new PopupWindow(l, width*2 / 5, -2);
        }
        PopViewListAdapter adapter = new PopViewListAdapter(mContext);
        adapter.addData(groups);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // Choosing a name switches the grid to the folder at the same position in selectAllList
        // and records that position in index; the picked list is left as it is.
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (popList.get(position) != null) {
                    tvShowName.setText(popList.get(position));
                    index = position;
                    arrayList = selectAllList.get(position).list;
                    PhotoAlbumRvListActivity.this.adapter.setDatas(arrayList);
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.getContentView().measure(0, 0);
        int width1 = popupWindow.getContentView().getMeasuredWidth();
        // x is the anchor's left edge moved left by a quarter of the measured content width; y is
        // the anchor's top.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (width1 / 4), location[1]);
    }

    @Override
    public void initEventData() {
        // Both values come from the launching intent; without extras the limit is 12 and type is
        // 0, the plain pick that returns an activity result.
        limit = getIntent().getIntExtra("limit", 12);
        type = getIntent().getIntExtra("type", 0);
        // initAdapter uses recyclerPhoto, so initView must already have run.
        initAdapter();
        photoAlbumChoicePresenter = new PhotoAlbumChoicePresenter();
    }

    @Override
    public void bindEvent() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImages();
            }
        });
    }

    /**
     * Asks for the image-read permission before sending. The pick is sent only when every
     * requested permission is granted, and a denial only shows a notice, leaving the screen open.
     */
    private void getPermissions() {
        XXPermissions.with(mContext)
                .permission(Permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            sendPhoto();
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showDialogToast("没有存储卡权限\n不可查看相册");
                    }
                });
    }

    /**
     * Before the first permission request an explanatory dialog is shown, and its confirm callback
     * starts the request; once the stored flag is true the request starts straight away.
     */
    private void openImages() {
        //判断是否是第一次开启权限
        if (!AppConfigFileImpl.getBooleanParams(mContext, "key_is_first_click_permission_album")) {
            PermissionTipDialog permissionTipDialog = new PermissionTipDialog(this, PermissionTipDialog.PermissionType.ALBUM, new PermissionTipDialog.PermissionCallback() {
                @Override
                public void handle() {
                    getPermissions();
                }
            });
            permissionTipDialog.setContent(getString(R.string.camera_content));
            permissionTipDialog.show();
        } else {
            getPermissions();
        }

    }

    @Override
    public void loadData() {
        // The grid can only be filled after the image-read permission is granted; a denial closes
        // the screen since there is nothing to show.
        XXPermissions.with(mContext)
                .permission(Permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            getColumnData();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showDialogToast("没有存储卡权限\n不可查看相册");
                        finishActivity();
                    }
                });

    }

    /**
     * Builds the grid's adapter with a four-column layout and routes item clicks by the id of the
     * clicked view.
     */
    private void initAdapter() {
        arrayList = new ArrayList<>();
        adapter = new PhotoAlbumChoiceAdapter1(this);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The number badge toggles the pick in place.
                if (view.getId() == R.id.indexView) {
                    selectAndUnSelect(position);
                }
                // Tapping the photo itself opens the detail screen at that position with request
                // code 10010.
                if (view.getId() == R.id.photoalbumchoiceitem_photo) {
                    Bundle b = new Bundle();
                    b.putInt("limit", limit);
                    b.putInt("position", position);
                    b.putInt("type", type);
                    // The lists go through static fields rather than the Bundle; onDestroy clears
                    // them.
                    HelpPassDataStatic.arrayList = arrayList;
                    HelpPassDataStatic.imgList = imgList;
                    BaseActivity.launcherResult(10010, PhotoAlbumRvListActivity.this, PhotoDetailChoiceActivity.class, b);
                }
            }
        });
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerPhoto.setLayoutManager(layoutManager);
        recyclerPhoto.setAdapter(adapter);
    }

    /**
     * Toggles the pick of one photo in the current folder; an EventBus post of a position on tag
     * photoListUpdate also reaches this method.
     */
    @Subscriber(tag = "photoListUpdate")
    public void selectAndUnSelect(int position) {
        // A position greater than the adapter's item count returns with no change.
        if (position > adapter.getItemCount())
            return;
        ChoosePhotoBean photoBean = adapter.getItem(position);
        if (photoBean.isCheck()) {
            // Renumbering comes before the flag and index are cleared, since cancelCheck reads
            // this photo's current index.
            cancelCheck(photoBean);
            photoBean.setCheck(false);
            photoBean.setIndex(0);
            CheckedSum--;
        } else if (CheckedSum >= limit) {
            showDialogToast(getString(R.string.only_select_photos) + limit + getString(R.string.photos_at_time));
            return;
        } else {
            photoBean.setCheck(true);
            // Pre-increment makes the first pick index 1, the second 2, and so on.
            photoBean.setIndex(++CheckedSum);
            imgList.add(photoBean);
        }
        btnNext.setEnabled(CheckedSum > 0);
        // Passes to the adapter whether the limit has been reached.
        adapter.addLayer(CheckedSum >= limit);
        if (position < arrayList.size())
            arrayList.set(position, photoBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shifts down by one the index of every photo picked after the given one, then drops it from
     * the list. With A, B and C picked as 1, 2 and 3, unpicking A loops from i = 1: B at position
     * 1 goes from 2 to 1 and C at position 2 from 3 to 2, then A is removed.
     */
    private void cancelCheck(ChoosePhotoBean photoBean) {
        // 之后选中的图片序号依次前移
        for (int i = photoBean.getIndex(); i < imgList.size(); i++) {
            imgList.get(i).setIndex(imgList.get(i).getIndex() - 1);
        }
        imgList.remove(photoBean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Loads the folder list behind a progress dialog, shows the first folder and fills the popup
     * names. An empty result leaves the grid empty and the title unchanged.
     */
    private void getColumnData() {
        showProgressDialog(getString(R.string.loading));
        photoAlbumChoicePresenter.getColumnData(this, new IBaseView<ArrayList<ChoosePhotoFolderListBean>>() {
            @Override
            public void succeed(ArrayList<ChoosePhotoFolderListBean> list) {
                cancelProgressDialog();
                selectAllList = list;
                if (selectAllList.size() > 0) {
                    index = 0;
                    arrayList = list.get(0).list;
                    tvShowName.setText(list.get(0).folderName);
                    for (int i = 0; i < list.size(); i++) {
                        popList.add(list.get(i).folderName);
                    }
                    adapter.addData(arrayList);
                }

            }

            @Override
            public void error(String message) {
                cancelProgressDialog();
                showDialogToast(message);
            }
        });
    }

    /**
     * Whatever the request, the pick count is resynced from the shared list the detail screen was
     * given, because picks may have changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (HelpPassDataStatic.imgList != null)
            CheckedSum = HelpPassDataStatic.imgList.size();
        // The limit flag uses the count the returned intent carries under CheckedSum, or 0 when it
        // is absent, while the next button follows the resynced count.
        if (data != null) {
            int sum = data.getIntExtra("CheckedSum", 0);
            adapter.addLayer(sum >= limit);
            btnNext.setEnabled(CheckedSum > 0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Frees Glide's memory cache and drops the static list references handed to the detail screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlideImageLoader.clearImageMemoryCache(this);
        HelpPassDataStatic.arrayList = null;
        HelpPassDataStatic.imgList = null;
    }

    /**
     * 发送图片
     */
    public void sendPhoto() {
        // An empty pick only shows a notice.
        if (imgList != null && imgList.size() > 0) {
            // Any type other than 66 returns the picks wrapped in a ChoosePhotoHelpBean with
            // result code 2010 and closes the screen.
            if (type != 66) {
                ChoosePhotoHelpBean choosePhotoHelpBean = new ChoosePhotoHelpBean();
                choosePhotoHelpBean.setArrayList(imgList);

                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("imgList", choosePhotoHelpBean);
                //设置返回数据
                setResult(2010, intent);
                finishActivity();
            } else {
                showProgressDialog(getString(R.string.uploading));
                //自定义主题
                String imgUrl = imgList.get(0).getImgUrl();
                // Only the earliest remaining pick is uploaded. Picks are appended and removals
                // keep order, so the list's first item carries index 1.
                BitmapCompress(imgUrl);
            }
        } else {
            cancelProgressDialog();
            showDialogToast("乐谱数量为空");
        }

    }

    //发送
    @Subscriber(tag = "photoUpdateTjyj")
    public void selectAndUnSelect(String json) {
        //上传完成之后，关闭页面
        finishActivity();
    }

    //    :PictureAddress 字符串类型，图片base64字符串
    //:PictureSize  int类型，图片尺寸
    //:pictureUrl  string类型，图片路径
    private void BitmapCompress(String filePathGetBitmap) {
        String filePath = filePathGetBitmap;
        // The decoded bitmap is kept for the base64 field built after the upload; the file path
        // itself is what gets uploaded.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // The size is read in kilobytes and cast to int before the zero check.
        long size = GetFileSize.getFileOrFilesSize(filePath, GetFileSize.SIZETYPE_KB);
        if ((int) size == 0) {
            cancelProgressDialog();
            showToast(getString(R.string.upload_failed_try_again));
        }
        // The upload needs a Qiniu token first; a failed token request ends the progress dialog
        // with a failure notice.
        UserModel.getInstance()
                .getQiniuToken(1, new DataResponseCallback<TokenBean>() {
                    @Override
                    public void onResponseFail(String msg) {
                        cancelProgressDialog();
                        PhotoAlbumRvListActivity.this.showToast(getString(R.string.upload_failed_try_again));
                    }

                    @Override
                    public void onResponseSuccess(TokenBean tokenBean) {
                        //图片名称
                        Date data = new Date();
                        Random random = new Random();
                        int imgName = random.nextInt(10000);
                        // getTime() is a long and imgName an int, so they are summed as numbers
                        // before ".png" is appended. For example, a time of 5000 ms with random 42
                        // hashes the text "5042.png", and the lower-case MD5 text becomes the
                        // object name.
                        String md5 = AppMd5.MD5(data.getTime() + imgName + ".png").toLowerCase();
                        // The object key is the digest under class/image/, with no extension.
                        String subImgName = "class/image/" + md5;
                        QiNiuModel.getInstance()
                                .upLoadQiNiuData(filePath, subImgName, tokenBean, new QiniuUpLoadInterface() {
                                    @Override
                                    public void getQiniuUploadKey(String QiUrl, boolean isDone) {
                                        // A failed upload ends here with a notice, and no event is
                                        // posted.
                                        if (!isDone) {
                                            cancelProgressDialog();
                                            showToast(getString(R.string.upload_failed_try_again));
                                            return;
                                        }
                                        JSONObject jsonObject;
                                        try {
                                            jsonObject = new JSONObject();

                                            // The bitmap's base64 text is prefixed as a JPEG data
                                            // URI.
                                            jsonObject.put("PictureAddress", "data:image/jpeg;base64," + BitmapUtil.Bitmap2StrByBase64(bitmap).replace("''", ""));
                                            int size1 = BitmapUtil.getSize(bitmap);
                                            jsonObject.put("PictureSize", size1);
                                            jsonObject.put("pictureUrl", QiUrl);
                                            String s = jsonObject.toString();
                                            // Posts on the tag that the String overload of
                                            // selectAndUnSelect subscribes to, which closes the
                                            // screen.
                                            EventBus.getDefault()
                                                    .post(s, "photoUpdateTjyj");
                                        } catch (JSONException e) {
                                            showToast(getString(R.string.upload_failed_try_again));
                                            e.printStackTrace();
                                        }
                                        // The dialog is closed both after success and after a JSON
                                        // failure.
                                        cancelProgressDialog();
                                    }
                                });
                    }
                });
    }

}
