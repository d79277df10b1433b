/*
 * Turns a photo of a printed score into a list of matching library scores. A shutter tap makes the
 * camera manager capture the framed area; its callback, moved onto the UI thread, starts
 * recognise. recognise fetches an upload token, uploads the photo under a random key, then sends
 * that key to the score search. Matches open in the AiDialog sheet, whose item taps launch the
 * score detail screen and whose upload action opens the manual photo upload screen. The isBusy
 * flag links these steps: a shutter tap sets it, and only recogniseFail or the sheet's dismissal
 * clears it, after which the preview restarts.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.SearchBook;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.model.IntelligentSpectrumModel;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.CameraManager;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.AiSearchDialog;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.PhotoUploadMainActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicSongDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;

/**
 * 智能识谱: photographs a score page inside the frame, uploads it to COS and asks
 * course/aiSearchBookV2 which library scores it is; the matches show in AiSearchDialog, from
 * where a score opens in MusicSongDetailActivity or the user uploads the photos by hand.
 */
public class IntelligentSpectrumActivity extends AppBaseActivity {

    private SurfaceView surfaceView;
    private ImageView ivPicture, ivStart, ivEnd;
    private TextView tvTake, tvFlash, tvUpload;
    /**
     * Built over the preview surface and the picture view. setMargins feeds it the crop bounds,
     * and its listener reports each saved photo.
     */
    private CameraManager cameraManager;
    /**
     * Read from the launching intent and passed on unchanged to the score detail and upload
     * screens.
     */
    private String classId, courseId, instrumentId, classCategoryId;
    /**
     * Book series from loadData, null until that request succeeds; showResult copies them into
     * each dialog's tabs.
     */
    private ArrayList<InstrumentAndTagBean.BookSeriesListBean> seriesList;
    /**
     * True from a shutter tap until the attempt fails or the result sheet closes, so only one
     * photo is recognised at a time.
     */
    private boolean isBusy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_intelligent_spectrum);
    }

    @Override
    public void initView() {
        surfaceView = findViewById(R.id.surfaceView);
        ivPicture = findViewById(R.id.ivPicture);
        ivStart = findViewById(R.id.ivStart);
        ivEnd = findViewById(R.id.ivEnd);
        tvTake = findViewById(R.id.tvTake);
        tvFlash = findViewById(R.id.tvFlash);
        tvUpload = findViewById(R.id.tvUpload);
        cameraManager = new CameraManager(this, surfaceView, ivPicture);
        // The frame follows the preview's size, which the camera may change once it is open.
        surfaceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only real size changes reschedule the frame. Posting runs setMargins after the
                // current layout pass, when getWidth and getHeight report the new size.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            setMargins();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initEventData() {
        classId = getIntent().getStringExtra("classId");
        courseId = getIntent().getStringExtra("courseId");
        // A missing extra becomes "1", so the detail and upload screens always receive an
        // instrument id.
        instrumentId = getIntent().getStringExtra("instrumentId") == null ? "1" : getIntent().getStringExtra("instrumentId");
        classCategoryId = getIntent().getStringExtra("classCategoryId");
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        tvFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraManager.switchFlashLamp();
            }
        });
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpload();
            }
        });
        tvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick second tap, or any tap while a recognition is still running, is ignored.
                if (ConClickUtil.isFastClick() || isBusy) return;
                isBusy = true;
                cameraManager.aiTakePhoto();
            }
        });
        // Called on the thread that wrote the photo.
        cameraManager.setOnCameraListener(new CameraManager.onCameraListener() {
            @Override
            public void takePicture(final String file, String fileName) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty path means the capture produced no file; there is nothing to
                        // delete, so null is passed as the file.
                        if (TextUtils.isEmpty(file)) {
                            recogniseFail(getString(R.string.cls_photo_failed), null);
                        } else {
                            recognise(file);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {
        // The book series become the dialog's tabs.
        IntelligentSpectrumModel.getInstance().getInstrumentAndTagList(new DataResponseCallback<InstrumentAndTagBean>() {
            @Override
            public void onResponseSuccess(InstrumentAndTagBean data) {
                // A null reply or a failed request leaves seriesList null, and showResult then
                // builds a single "all" tab instead.
                if (data != null) seriesList = data.getBookSeriesList();
            }

            @Override
            public void onResponseFail(String message) {
            }
        });
    }

    /**
     * Places the frame corners inside the preview (8% in from the sides, 15% from top and
     * bottom) and gives the crop bounds to the camera. CameraManager calls it after resizing the
     * preview.
     */
    public void setMargins() {
        int w = surfaceView.getWidth();
        int h = surfaceView.getHeight();
        // Before the first layout the size is zero; returning keeps zero margins from putting both
        // corners on the preview's edges.
        if (w <= 0 || h <= 0) return;
        ViewGroup.MarginLayoutParams start = (ViewGroup.MarginLayoutParams) ivStart.getLayoutParams();
        // For a 1000×2000 preview, the left and right margins are 80 and the top and bottom
        // margins are 300, so the frame spans 840×1400 pixels.
        start.leftMargin = (int) (w * 0.08f);
        start.topMargin = (int) (h * 0.15f);
        ivStart.setLayoutParams(start);
        ViewGroup.MarginLayoutParams end = (ViewGroup.MarginLayoutParams) ivEnd.getLayoutParams();
        end.rightMargin = (int) (w * 0.08f);
        end.bottomMargin = (int) (h * 0.15f);
        ivEnd.setLayoutParams(end);
        if (cameraManager != null) cameraManager.setPosition(ivStart, ivEnd);
    }

    private void recognise(final String file) {
        // The progress dialog stays up through token, upload and search. Every exit cancels it,
        // either in recogniseFail or just before showResult.
        showProgressDialog(getString(R.string.cls_recognising));
        // The object key is "class/image/" plus the lower-case MD5 hex of the current time in
        // milliseconds plus a random 0–9999, so photos taken close together usually get distinct
        // keys. The same key is later sent to the search.
        final String key = "class/image/" + AppMd5.MD5("" + (new Date().getTime() + new Random().nextInt(10000))).toLowerCase();
        UserModel.getInstance().getBucket(this, "1", new DataResponseCallback<TokenBean>() {
            @Override
            public void onResponseSuccess(final TokenBean token) {
                QiNiuModel.getInstance().upLoadQiNiuData(file, key, token, new QiniuUpLoadInterface() {
                    @Override
                    public void getQiniuUploadKey(String data, boolean isSuccess) {
                        // A failed upload is reported against the token's bucket; recogniseFail
                        // then deletes the photo file and resets the camera.
                        if (!isSuccess) {
                            UserModel.getInstance().warningFailure("上传失败", "1", token.getBucket());
                            recogniseFail(getString(R.string.upload_failed_try_again), file);
                            return;
                        }
                        // Confirms the upload for the same key and bucket before the search
                        // request is made.
                        UserModel.getInstance().invokeSuccess(key, "1", token.getBucket());
                        // The server reads the uploaded key from the "url" field.
                        IntelligentSpectrumModel.getInstance().aiSearchBookV2(key, new DataResponseCallback<SearchBook>() {
                            @Override
                            public void onResponseSuccess(SearchBook result) {
                                cancelProgressDialog();
                                // This success path leaves isBusy true; it is cleared only when
                                // the sheet is dismissed.
                                showResult(file, result);
                            }

                            @Override
                            public void onResponseFail(String message) {
                                recogniseFail(message, file);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponseFail(String message) {
                recogniseFail(message, file);
            }
        });
    }

    /**
     * Common end of every failed attempt. It removes the progress dialog and shows the message. It
     * deletes the photo when a path is given, clears the remembered image, restarts the preview
     * and re-enables the shutter.
     */
    private void recogniseFail(String message, String file) {
        cancelProgressDialog();
        showToast(message);
        if (file != null) cameraManager.deleteImage(file);
        cameraManager.setLastImageFile("");
        cameraManager.startPreview();
        isBusy = false;
    }

    private void showResult(String file, SearchBook result) {
        AiDialog dialog = new AiDialog();
        // setType adds a "recently used" tab to the list it is given, so each dialog gets a copy.
        dialog.types = new ArrayList<>();
        if (seriesList != null && !seriesList.isEmpty()) {
            dialog.types.addAll(seriesList);
        } else {
            // Without loaded series the sheet still gets one tab of its own, with id 0 and the
            // localized "all" name.
            InstrumentAndTagBean.BookSeriesListBean all = new InstrumentAndTagBean.BookSeriesListBean();
            all.setSeriesId(0);
            all.setSeriesName(getString(R.string.cls_all));
            dialog.types.add(all);
        }
        dialog.setDataImg(file, result, true);
        dialog.setOnDialogListener(new AiSearchDialog.onDialogListener() {
            @Override
            public void upMusic(AiSearchDialog aiSearchDialog) {
                aiSearchDialog.dismissDialog();
                goUpload();
            }

            @Override
            public void onDismiss(AiSearchDialog aiSearchDialog, String url, boolean isTakePicture) {
                // When isTakePicture is false, the file at url is kept on disk.
                if (isTakePicture) cameraManager.deleteImage(url);
                // Forget the photo, or the camera would show it again instead of the preview.
                cameraManager.setLastImageFile("");
                cameraManager.startPreview();
                isBusy = false;
            }

            @Override
            public void itemClick(AiSearchDialog aiSearchDialog, Object item) {
                openSong(item);
            }
        });
        dialog.show(getSupportFragmentManager(), "AiSearchDialog");
    }

    private void openSong(Object item) {
        CouresDetailBean.MusicListBean.LibCourseBean song = new CouresDetailBean.MusicListBean.LibCourseBean();
        int bookId;
        // Both result kinds carry the same fields. Whichever arrives, it is copied into a
        // LibCourseBean whose song id is the course id as text, e.g. 123 → "123".
        if (item instanceof SearchBook.AiBooksBean) {
            SearchBook.AiBooksBean bean = (SearchBook.AiBooksBean) item;
            song.setSongId("" + bean.getCourseId());
            song.setSongName(bean.getCourseName());
            song.setBookName(bean.getBookName());
            bookId = bean.getBookId();
        } else {
            SearchBook.OcrBooksBean bean = (SearchBook.OcrBooksBean) item;
            song.setSongId("" + bean.getCourseId());
            song.setSongName(bean.getCourseName());
            song.setBookName(bean.getBookName());
            bookId = bean.getBookId();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("songListBean", song);
        // The book id travels as a string alongside the ids this screen was opened with.
        bundle.putString("bookId", "" + bookId);
        bundle.putString("classId", classId);
        bundle.putString("classCategoryId", classCategoryId);
        bundle.putString("instrumentId", instrumentId);
        launcher(MusicSongDetailActivity.class, bundle);
    }

    private void goUpload() {
        Intent intent = new Intent(this, PhotoUploadMainActivity.class);
        // The upload screen takes the class id under "courseId".
        intent.putExtra("courseId", TextUtils.isEmpty(classId) ? courseId : classId);
        intent.putExtra("instrumentId", instrumentId);
        intent.putExtra("classCategoryId", classCategoryId);
        launcher(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to the camera manager after the system's own handling.
        cameraManager.setActivityStop(true);
    }

    /**
     * Either event-bus tag closes this screen; the string payload is ignored.
     */
    @Subscriber(tag = "goCourseDetails")
    public void finishThis(String string) {
        finishActivity();
    }

    @Subscriber(tag = "goPractice")
    public void finishPractice(String string) {
        finishActivity();
    }

    /**
     * The result sheet; its tabs need a Context, so they are handed over once it is attached.
     */
    public static class AiDialog extends AiSearchDialog {
        /**
         * Tabs waiting for onAttach, set by showResult before show.
         */
        List<InstrumentAndTagBean.BookSeriesListBean> types;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (types != null) {
                setType(types);
                // Nulling after the hand-off means a second attach of the same instance does not
                // call setType again, which would add another recently used tab.
                types = null;
            }
        }
    }
}
