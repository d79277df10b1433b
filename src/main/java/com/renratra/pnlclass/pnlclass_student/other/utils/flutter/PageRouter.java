/*
 * Routes page requests to Flutter pages shown through FlutterBoost or to native Activities.
 * openPageByUrl copies a fixed set of common OkGo request headers into a JSON string and opens the
 * named Flutter page with that header, a debug flag and the API base URL as arguments.
 * openPageNative does its routing in a task given to HttpUtils.runOnUiThread and maps a page name
 * either to openPageByUrl or to an Activity, copying the needed values from the params map into a
 * Bundle. A page name with no matching case opens nothing.
 */
package com.renratra.pnlclass.pnlclass_student.other.utils.flutter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lcodecore.tkrefreshlayout.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.utils.HttpUtils;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.utils.JsonUtil;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicSongDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.homework.ChooserVideoActivity;
import com.renratra.pnlclass.pnlclass_student.view.homework.CompleteHomeworkActivity;
import com.renratra.pnlclass.pnlclass_student.view.homework.ReviewStudentHomeWorkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PageRouter {
        /**
         * Route and channel names kept as constants; none of them is read inside this class.
         */
        public static final String NativePage = "url://nativePage";
        public static final String OnePageUrl = "url://onePage";
        public static final String offlineClass = "url://onePageofflineClass";
        public static final String args = "args";
        public static final String event = "event";
        public static final String flutterCallNative = "flutter_call_native";
        public static final String nativeCallFlutter = "native_call_flutter";
        public static final String homePageIndex = "homePageIndex";
        public static final String channelName = "com.miaoke.cloud/nativeFlutter";

        /**
         * context is not read, and params is read only for scheduleCourseFlutterPager; for any
         * other page name its content is not forwarded.
         */
        public static void openPageByUrl(Context context, String pageName, Map params) {
            Map<String, String> headers = new HashMap<>();
            // Any exception while copying stops the copying and is only logged; the keys already
            // copied are still sent and the rest are missing.
            try {
                HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
                headers.put("Jwt-Token", httpHeaders.get("Jwt-Token"));
                headers.put("accessUser", httpHeaders.get("accessUser"));
                headers.put("application", httpHeaders.get("application"));
                headers.put("device", httpHeaders.get("device"));
                headers.put("role", httpHeaders.get("role"));
                headers.put("requestId", httpHeaders.get("requestId"));
                headers.put("uid", httpHeaders.get("uid"));
                headers.put("clientType", httpHeaders.get("clientType"));
                headers.put("userIP", httpHeaders.get("userIP"));
                headers.put("version", httpHeaders.get("version"));
                headers.put("lang", httpHeaders.get("lang"));
            } catch (Exception e) {
                LogUtil.i("headers" + e.getMessage());
            }
            // Every page gets the same three arguments: isDebug is "1" only when configType is 1
            // and "0" otherwise, header is the copied headers as one JSON string, and baseUrl is
            // BASE_URL followed by /v1.
            Map<String, String> map = new HashMap<>();

            // 传参 isDebug 来区分线上、测试环境
            map.put("isDebug", AppConfigConstants.configType == 1 ? "1" : "0");
            map.put("header", JsonUtil.getJsonString(headers));
            map.put("baseUrl", UrlConstants.BASE_URL + "/v1");

            // Only for this page is params.get("data") forwarded, turned into JSON and sent under
            // the args key.
            if ("scheduleCourseFlutterPager".equals(pageName)) {
                map.put("args", JsonUtil.getJsonString(params.get("data")));
            }

            // All arguments handed to FlutterBoost are strings.
            FlutterBoost.instance().open(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(map).build());
        }

        /**
         * homePageIndex is not read. Each case reads only its own keys from params and casts them
         * to String, so a value of another type there throws a ClassCastException.
         */
        public static void openPageNative(Context context, String pageName, Map params,int homePageIndex) {
            HttpUtils.runOnUiThread(() -> {
                // One Bundle per call; cases that start an Activity add their extras to it, and
                // photoAlbum starts the chooser with it empty.
                Bundle bundle = new Bundle();
                switch (pageName) {
                    // TaskLookDetail and TaskDetail go to Flutter pages of the same name rather
                    // than to a native screen, copying the same four string keys from params.
                    case "TaskLookDetail": {
                        HashMap<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("contentId", (String) params.get("contentId"));
                        dataMap.put("state", (String) params.get("state"));
                        dataMap.put("studentId", (String) params.get("studentId"));
                        dataMap.put("isTeacher", (String) params.get("isTeacher"));
                        openPageByUrl(context, "TaskLookDetail", dataMap);
                        break;
                    }
                    case "TaskDetail": {
                        HashMap<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("contentId", (String) params.get("contentId"));
                        dataMap.put("state", (String) params.get("state"));
                        dataMap.put("studentId", (String) params.get("studentId"));
                        dataMap.put("isTeacher", (String) params.get("isTeacher"));
                        openPageByUrl(context, "TaskDetail", dataMap);
                        break;
                    }
                    // A recorded class opens the H5 detail screen with isExClass fixed to "0";
                    // h5Record uses the same screen with the URL from h5RecordUrl and no
                    // isExClass.
                    case "record_class_detail":
                        bundle.putString("url", (String) params.get("url"));
                        bundle.putString("isExClass", "0");
                        ActivityUtils.startActivity(new Intent(context, StudentRecordDetailH5Activity.class).putExtras(bundle));
                        break;
                    case "h5Record":
                        bundle.putString("url", (String) params.get("h5RecordUrl"));
                        ActivityUtils.startActivity(new Intent(context, StudentRecordDetailH5Activity.class).putExtras(bundle));
                        break;
                    case "photoAlbum":
                        ActivityUtils.startActivity(new Intent(context, ChooserVideoActivity.class).putExtras(bundle));
                        break;
                    case "native_class_detail":// 跳转课程详情
                        bundle.putString("classId", (String) params.get("classId"));
                        ActivityUtils.startActivity(new Intent(context, CourseDetailActivity.class).putExtras(bundle));
                        break;
                    case "lookSingleCourse"://预览学生回看某节课
                        bundle.putString("hwCourseId", (String) params.get("hwCourseId"));
                        bundle.putString("studentId", (String) params.get("studentId"));
                        bundle.putString("contentId", (String) params.get("contentId"));
                        bundle.putString("videoList", (String) params.get("videoList"));
                        bundle.putString("title", (String) params.get("title"));
                        bundle.putString("from", (String) params.get("from"));
                        ActivityUtils.startActivity(new Intent(context, ReviewStudentHomeWorkActivity.class).putExtras(bundle));
                        break;
                    case "bookSongDetail":
                        // bookSongList holds one MusicScoreBean as JSON; its course type chooses
                        // between the picture score viewer for type 2 and the song detail screen
                        // for any other type.
                        ManyClassDetailBean.MusicScoreBean musicScoreBean = JsonUtil.getBean((String) params.get("bookSongList"), ManyClassDetailBean.MusicScoreBean.class);
                        if (musicScoreBean.getCourseType() == 2) {
                            ArrayList<PictureRotateBean> picData = new ArrayList<>();
                            // With no course images nothing opens; otherwise each image becomes
                            // one page with rotation 0, e.g. three images give three unrotated
                            // pages.
                            if (musicScoreBean.getCourseImage() != null && musicScoreBean.getCourseImage().size() > 0) {
                                for (int i = 0; i < musicScoreBean.getCourseImage().size(); i++) {
                                    PictureRotateBean pictureRotateBean = new PictureRotateBean();
                                    pictureRotateBean.setRotate(0);
                                    pictureRotateBean.setUrl(musicScoreBean.getCourseImage().get(i).getCourseImageUrl());
                                    picData.add(pictureRotateBean);
                                }
                                bundle.putParcelableArrayList("picData", picData);
                                String bookName = musicScoreBean.getCourseName();
                                bundle.putString("bookName", bookName);
                                ActivityUtils.startActivity(new Intent(context, PracticeMusicDetailActivity.class).putExtras(bundle));
                            }
                        } else {
                            // The song screen gets a LibCourseBean holding only the course id, as
                            // text, and the course name, plus hasAddBtn set to 1.
                            CouresDetailBean.MusicListBean.LibCourseBean bean = new CouresDetailBean.MusicListBean.LibCourseBean();
                            bean.setSongId(String.valueOf(musicScoreBean.getCourseId()));
                            bean.setSongName(musicScoreBean.getCourseName());
                            bundle.putInt("hasAddBtn", 1);
                            bundle.putSerializable("songListBean", bean);
                            ActivityUtils.startActivity(new Intent(context, MusicSongDetailActivity.class).putExtras(bundle));
                        }
                        break;

                    // Video courseware opens the player with an empty title; the audio case below
                    // uses the same player with the audio name as title and zwt set to "1".
                    case "CourseWareVideoPlay":
                        bundle.putString("url", (String) params.get("url"));
                        bundle.putString("title", "");

                        ActivityUtils.startActivity(new Intent(context, PracticeVideoPlayActivity.class).putExtras(bundle));
                        break;
                    case "CourseWareAudioPlay":
                        bundle.putString("title", (String) params.get("audioName"));
                        bundle.putString("url", (String) params.get("audioUrl"));
                        bundle.putString("zwt", "1");

                        ActivityUtils.startActivity(new Intent(context, PracticeVideoPlayActivity.class).putExtras(bundle));
                        break;
                    // Same keys as lookSingleCourse except from, but opens the homework completion
                    // screen.
                    case "taskCameraRecord":
                        bundle.putString("hwCourseId", (String) params.get("hwCourseId"));
                        bundle.putString("studentId", (String) params.get("studentId"));
                        bundle.putString("contentId", (String) params.get("contentId"));
                        bundle.putString("videoList", (String) params.get("videoList"));
                        bundle.putString("title", (String) params.get("title"));
                        ActivityUtils.startActivity(new Intent(context, CompleteHomeworkActivity.class).putExtras(bundle));
                        break;
                    case "CheckCourseWareImg":  //打开图片
                        ArrayList<PictureRotateBean> picData = new ArrayList<>();
                        ManyClassDetailBean.WareListBean picWareList = JsonUtil.getBean((String) params.get("picWareList"), ManyClassDetailBean.WareListBean.class);
                        // Unlike bookSongDetail, the viewer opens even with an empty image list,
                        // and each page keeps the rotation given in the courseware data.
                        if (picWareList.getImageList() != null && picWareList.getImageList().size() > 0) {
                            for (int i = 0; i < picWareList.getImageList().size(); i++) {
                                PictureRotateBean pictureRotateBean = new PictureRotateBean();

                                pictureRotateBean.setRotate(picWareList.getImageList().get(i).getRotate());
                                pictureRotateBean.setUrl(picWareList.getImageList().get(i).getFilePath());
                                picData.add(pictureRotateBean);
                            }
                        }
                        bundle.putParcelableArrayList("picData", picData);
                        // bookName, classId and coursewareId are passed to the viewer as given,
                        // including when they are null.
                        String bookName = (String) params.get("bookName");
                        String classId = (String) params.get("classId");
                        String coursewareId = (String) params.get("coursewareId");
                        bundle.putString("bookName", bookName);
                        bundle.putString("classId", classId);
                        bundle.putString("coursewareId", coursewareId);
                        ActivityUtils.startActivity(new Intent(context, PracticeMusicDetailActivity.class).putExtras(bundle));
                        break;
                }

            });
        }

    }
