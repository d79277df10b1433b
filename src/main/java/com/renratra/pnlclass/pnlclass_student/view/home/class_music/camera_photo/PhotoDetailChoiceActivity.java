/*
 * Lets the user page through the photos of a shared photo list and select or deselect the one on
 * screen, up to a limit, with the list and the selected subset both taken from HelpPassDataStatic
 * and changed in place. Each selected photo carries an index giving its order of selection, and
 * cancelCheck renumbers the later ones when a photo is dropped. In type 66 mode a next button
 * uploads the first selected photo to Qiniu and then posts its base64 data, size and key on the
 * EventBus before closing. Leaving by the back control or the back key returns the selected count
 * with result code 10010.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.adapter.PhotoDetailVPAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.BitmapUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.HelpPassDataStatic;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class PhotoDetailChoiceActivity extends AppBaseActivity {
    private View leftClickView;
    private TextView rightTv;
    private TextView btnNext;
    private DoodleViewPager viewpager;

    private PhotoDetailVPAdapter doodleViewPagerAdapter;

    /**
     * Page to open on, read from the "position" extra in loadData; it indexes arrayList directly.
     */
    private int position;
    /**
     * Most photos that may be selected at once, from the "limit" extra with a default of 12.
     */
    private int limit;
    /**
     * Page the select control acts on; it starts at position and onPageSelected updates it on
     * every swipe.
     */
    private int currPage;
    private ArrayList<ChoosePhotoBean> arrayList = new ArrayList<>();
    private ArrayList<ChoosePhotoBean> imgList = new ArrayList<>();//总选中的图片数组
    /**
     * Tracks imgList's size: loadData sets it from that size and each select or deselect changes
     * it by one.
     */
    private int CheckedSum = 0;//默认选中的图片数量
    /**
     * A value of 66 shows the next button and marks selected pages with a check icon instead of
     * their selection number.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail_choice);
    }

    @Override
    public void initView() {
        rightTv = (TextView) findViewById(R.id.tvRight);
        leftClickView = findViewById(R.id.leftClickView);
        rightTv.setTextColor(Color.parseColor("#FF5570"));
        viewpager = (DoodleViewPager) findViewById(R.id.viewpager);
        doodleViewPagerAdapter = new PhotoDetailVPAdapter();
        btnNext = (TextView) findViewById(R.id.btnNext);
    }


    @Override
    public void initEventData() {
        limit = getIntent().getIntExtra("limit", 12);
        type = getIntent().getIntExtra("type", 0);
        if (type == 66) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(getString(R.string.uploading));
                // Only the first entry of imgList is uploaded; BitmapCompress closes the progress
                // dialog on every path it ends on.
                BitmapCompress(imgList.get(0).getImgUrl());
            }
        });

        leftClickView.setOnClickListener(new View.OnClickListener() {//返回并把总数传回
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("CheckedSum", CheckedSum);
                // Gives the caller the current count with result code 10010, the same result that
                // onKeyBack returns.
                setResult(10010, intent);
                finishActivity();
            }
        });

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the page that is on screen, since onPageSelected keeps currPage up to
                // date.
                ChoosePhotoBean choosePhotoBean = arrayList.get(currPage);
                if (choosePhotoBean.isCheck()) {
                    // 已经选中了 所以这个时候可能是在移除
                    cancelCheck(choosePhotoBean);

                    choosePhotoBean.setCheck(false);
                    choosePhotoBean.setIndex(0);
                    CheckedSum = CheckedSum - 1;
                    rightTv.setText("");
                    rightTv.setBackgroundResource(R.mipmap.ic_unselect);
                    btnNext.setEnabled(false);
                } else {
                    // With the default limit of 12, the thirteenth select is refused with a toast
                    // and nothing changes.
                    if (CheckedSum >= limit) {
                        showDialogToast(getString(R.string.only_select_photos) + limit + getString(R.string.photos_at_time));
                        return;
                    } else {
                        choosePhotoBean.setCheck(true);
                        CheckedSum++;
                        // The new count becomes the photo's number, so numbers follow the order of
                        // selection: the third photo selected gets 3.
                        choosePhotoBean.setIndex(CheckedSum);
                        AppLogUtil.i("添加添加");
                        if (type != 66) {
                            rightTv.setText("" + CheckedSum);
                            rightTv.setBackgroundResource(0);
                        } else {
                            rightTv.setText("");
                            rightTv.setBackgroundResource(R.mipmap.ic_music_choice);
                            btnNext.setEnabled(true);
                        }
                        imgList.add(choosePhotoBean);//添加到选中数组里
                    }
                }
                AppLogUtil.i("当前数组大小" + imgList.size());
                // Puts the same object back and refreshes the pager so its pages show the new
                // selection state.
                arrayList.set(currPage, choosePhotoBean);
                doodleViewPagerAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void loadData() {
        position = getIntent().getIntExtra("position", 0);

        // These are the same list objects as the static fields, not copies, so every change made
        // here is also seen through HelpPassDataStatic.
        this.imgList = HelpPassDataStatic.imgList;
        this.arrayList = HelpPassDataStatic.arrayList;
        currPage = position;
        AppLogUtil.i("位置" + position);
        if (imgList != null && imgList.size() > 0) {
            CheckedSum = imgList.size();
        }
        if (arrayList != null && arrayList.size() > 0) {

            // Sets up the select control for the opening page; this reads type, which
            // initEventData takes from the intent.
            if (!arrayList.get(position).isCheck()) {//是否选中
                rightTv.setText("");
                rightTv.setBackgroundResource(R.mipmap.ic_unselect);
                btnNext.setEnabled(false);
            } else {
                if (type != 66) {
                    rightTv.setText("" + arrayList.get(position).getIndex());
                    rightTv.setBackgroundResource(0);
                } else {
                    rightTv.setText("");
                    rightTv.setBackgroundResource(R.mipmap.ic_music_choice);
                    btnNext.setEnabled(true);
                }
            }
            doodleViewPagerAdapter.setViewContainter(arrayList, this);
            // Each page change re-reads the selection state of the new page, so the control always
            // shows the page on screen.
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    currPage = i;
                    if (arrayList != null && arrayList.size() > 0) {
                        if (!arrayList.get(i).isCheck()) {//是否选中
                            rightTv.setText("");
                            rightTv.setBackgroundResource(R.mipmap.ic_unselect);
                            btnNext.setEnabled(false);

                        } else {
                            if (type != 66) {
                                rightTv.setText("" + arrayList.get(i).getIndex());
                                rightTv.setBackgroundResource(0);
                            } else {
                                rightTv.setText("");
                                rightTv.setBackgroundResource(R.mipmap.ic_music_choice);
                                btnNext.setEnabled(true);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            viewpager.setAdapter(doodleViewPagerAdapter);
            // Opens the pager on the page passed in, matching currPage.
            viewpager.setCurrentItem(currPage);//初始化跳转到的页面index
        }
    }

    private void cancelCheck(ChoosePhotoBean choosePhotoBean) {
        // Works on imgList order: with A(1), B(2), C(3) selected, dropping B gives 1, removes B,
        // and the loop gives C index 2.
        int mCurrCheckNumber = choosePhotoBean.getIndex() - 1;
        AppLogUtil.i("数组位置" + mCurrCheckNumber + "删除前的数组大小" + imgList.size());
        imgList.remove(choosePhotoBean);
        AppLogUtil.i("数组位置" + mCurrCheckNumber + "删除后的数组大小" + imgList.size());
        int index_xb = mCurrCheckNumber;
        for (int i = mCurrCheckNumber; i < imgList.size(); i++) {
            index_xb++;
            // A photo with index 0 gives a start of -1; this check skips that step, and the whole
            // list is then numbered again from 1.
            if (i >= 0) {
                imgList.get(i).setIndex(index_xb);
            }
        }
        doodleViewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        Intent intent = new Intent();
        intent.putExtra("CheckedSum", CheckedSum);
        setResult(10010, intent);
        finishActivity();
        // Returning true consumes the back key after the result has been set.
        return true;
    }

    private void BitmapCompress(String imgUrl) {

        Bitmap finalBitmap = BitmapFactory.decodeFile(imgUrl);

        String filePath = imgUrl;
        // Size of the file in KB, checked before any network call.
        double len = GetFileSize.getFileOrFilesSize(filePath, GetFileSize.SIZETYPE_KB);
        // Size is truncated to an int, so a size below 1 in the unit asked for (KB) is also treated
        // as a failed file.
        if ((int) len == 0) {
            cancelProgressDialog();
            showToast(getString(R.string.upload_failed_try_again));
            return;
        }

        // Gets an upload token first; the upload runs only inside its success callback.
        UserModel.getInstance().getQiniuToken(1, new DataResponseCallback<TokenBean>() {
            @Override
            public void onResponseFail(String errmsg) {
                cancelProgressDialog();
                showToast(getString(R.string.upload_failed_try_again));
            }

            @Override
            public void onResponseSuccess(TokenBean result) {
                // The timestamp and the random number are added as numbers before ".png" is
                // joined, so 1000 and 5 give "1005.png" before hashing.
                String md5 = AppMd5.MD5(new Date().getTime() + new Random().nextInt(10000) + ".png");//用时间戳和随机数生成文件名
                String key = "class/image/" + md5.toLowerCase();//拼接前缀
                QiNiuModel.getInstance().upLoadQiNiuData(filePath, key, result, new QiniuUpLoadInterface() {
                    @Override
                    public void getQiniuUploadKey(String key, boolean isSuccess) {
                        // The result is posted and the screen closed only if the upload succeeded.
                        if (!isSuccess) {
                            cancelProgressDialog();
                            showToast(getString(R.string.upload_failed_try_again));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The bitmap decoded earlier is sent as a data URI with a JPEG prefix,
                            // and any pair of single quotes is removed from its base64 text.
                            jsonObject.put("PictureAddress", "data:image/jpeg;base64," + BitmapUtil.Bitmap2StrByBase64(finalBitmap).replace("''", ""));
                            jsonObject.put("PictureSize", BitmapUtil.getSize(finalBitmap));
                            // This key is the one the upload callback returns, which hides the key
                            // built above.
                            jsonObject.put("pictureUrl", key);
                            String jsonObjectStr = jsonObject.toString();
                            EventBus.getDefault().post(jsonObjectStr, "photoUpdateTjyj");
                            finishActivity();
                        } catch (JSONException e) {
                            showToast(getString(R.string.upload_failed_try_again));
                            e.printStackTrace();
                        }
                        // Reached after a successful post and after a JSON failure, so the dialog
                        // is closed on both paths.
                        cancelProgressDialog();
                    }
                });
            }
        });

    }

}
