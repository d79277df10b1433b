/*
 * Wraps the score-book, class-image and electronic-score endpoints behind one shared instance.
 * Each method packs its arguments into a string map, a request bean or nothing, and hands that to
 * OkGoUtil.post or OkGoUtil.postJava together with the caller's callback. The reply reaches the
 * caller only through that callback, typed by the bean the callback is declared with. The only
 * state is the static instance; no method reads or writes any other field, so calls need no
 * particular order.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.lzy.okgo.OkGo;
import com.renratra.pnlclass.pnlclass_student.bean.AddPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.ElectronicMusicScoreBean;
import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.RecentClassMusicBookBean;
import com.renratra.pnlclass.pnlclass_student.bean.ScoreListBean;
import com.renratra.pnlclass.pnlclass_student.bean.SearchKeywordBean;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.StudentReSortWebBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicBookModel {

    /**
     * Holds the shared instance, filled lazily by getInstance; the class has no other state.
     */
    public static MusicBookModel musicBookModel;

    //单例模式
    public static MusicBookModel getInstance(){
        // The first call creates the instance and every later call returns that same object.
        if(musicBookModel == null){
            musicBookModel = new MusicBookModel();
        }
        return musicBookModel;
    }

    /**
     * 获取器乐 和 标签的 列表
     * @param dataResponseCallback
     */
    public void getInstrumentAndTagList(DataResponseCallback<InstrumentAndTagBean> dataResponseCallback){
        // No parameters are sent, so the request carries no form fields; the callback decides how
        // the reply becomes an InstrumentAndTagBean.
        OkGoUtil.postJava("course/get-bd-instrument",null, dataResponseCallback);
    }
    /**
     * 学生端曲谱搜索
     * @param keyword
     * @param page
     * @param isScore
     */
    public void getAllMusicBookList(String keyword, int page, String bookType, String isScore, DataResponseCallback<MusicBookListBean> dataResponseCallback){
        // A null keyword becomes "" here, so both the map entry and the paging check below see an
        // empty string instead of null.
        if(keyword==null){
            keyword="";
        }
        Map<String,String> map = new HashMap<>();
        map.put("keyword",keyword);
        map.put("instrumentType",bookType);
        // The string concatenation turns a null isScore into the text "null" rather than leaving
        // the value null.
        map.put("seriesType",""+isScore);
        // An empty keyword means browsing page by page: page 3 sends pageNum "3", pageSize "10"
        // and limit "". Any other keyword blanks pageNum and pageSize and sends limit "100", so a
        // search request carries no page at all.
        if("".equals(keyword)){
            //pageNum （1，2，3）
            map.put("pageNum",String.valueOf(page));
            map.put("pageSize","10");
            map.put("limit","");
        }else{
            map.put("pageNum","");
            map.put("pageSize","");
            map.put("limit","100");
        }
        OkGoUtil.postJava("course/search-book",map,dataResponseCallback);
    }

    /**
     * 课本最新列表接口
     * @param page
     * @param pageSize
     * @param dataResponseCallback
     */
    public void getAllNewMusicBookList(String type,int page,int pageSize, DataResponseCallback<NewMusicBookListBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        // The type argument travels as instrumentId, and page and pageSize go as decimal strings;
        // this list goes through post, not postJava.
        map.put("instrumentId",type);
        map.put("page",String.valueOf(page));
        map.put("pageSize",String.valueOf(pageSize));
        OkGoUtil.post("book/lately-list",map,dataResponseCallback);
    }

    /**
     * 最近课本 搜索接口
     *
     */
    public void getNewMusicSearchBookList(String keyword, String type,DataResponseCallback<NewMusicBookListBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        // Unlike getAllMusicBookList, the keyword is sent exactly as given, with no conversion of
        // null to "".
        map.put("keyword",keyword);
        map.put("instrumentId",type);
        OkGoUtil.post("book/search-lately-list",map,dataResponseCallback);
    }

    /**
     * 获取搜索历史
     *
     */
    public void getSearchHistryKeyword(String instrumentId, DataResponseCallback<SearchKeywordBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("instrumentId",instrumentId);
        OkGoUtil.post("book/search-history-keyword",map,dataResponseCallback);
    }

    /**
     * 获取热门搜索
     *
     */
    public void getSearchHotKeyword(String instrumentId, DataResponseCallback<SearchKeywordBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("instrumentId",instrumentId);
        OkGoUtil.post("book/search-hot-keyword",map,dataResponseCallback);
    }

    /**
     * 自主上传列表接口
     */
    public void getPrivateCourseList(String type,int page,int pageSize, DataResponseCallback<IndependentUploadListBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("instrumentId",type);
        map.put("page",String.valueOf(page));
        map.put("pageSize",String.valueOf(pageSize));
        // The parameters match getAllNewMusicBookList, but the request is sent through postJava
        // instead of post.
        OkGoUtil.postJava("book/getPrivateCourseByStudentList",map,dataResponseCallback);
    }
    /**
     * 删除本地上传曲谱
     */
    public void deletePrivateCoursesByName(Map<String,String> map, DataResponseCallback<IndependentUploadListBean> dataResponseCallback){
        // The caller builds the map, and it is forwarded unchanged.
        OkGoUtil.postJava("classPrivateScore/deletePrivateCoursesByName",map,dataResponseCallback);
    }


    /**
     * 获得曲谱的详细列表
     */
    public void getMusicBookListDetail(String bookId, String sequence, int page, int pageSize, DataResponseCallback<ScoreListBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("bookId",bookId);
        // The sequence string is passed through unchanged as isDesc.
        map.put("isDesc", sequence);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        OkGoUtil.postJava("book/course-list",map,dataResponseCallback);
    }

    /**
     * 在曲谱内搜索曲谱
     */
    public void getMusicSearchBookList(String bookId, String instrumentId, String songName, int page, int pageSize, DataResponseCallback<ScoreListBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("bookId",bookId);
        // The song name is sent under the key keyword.
        map.put("keyword",songName);
        map.put("instrumentId", instrumentId);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        OkGoUtil.postJava("book/search-course-list",map,dataResponseCallback);
    }

    /**
     * 在曲谱库中 使用songId 获取课程详情
     * @param songId
     * @param dataResponseCallback
     */
    public void getMusicBookFromId(String songId, DataResponseCallback<MusicBookIdGetBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("songId",songId);
        OkGoUtil.postJava("book/song-info",map,dataResponseCallback);
    }

    /**
     * 课本的新增和覆盖
     * @param classId
     * @param id
     * @param songIdStr
     * @param type
     */
    public void editCourseBook(String classId, String id, String songIdStr, int type, ResponseCallbackTwo responseCallbackTwo){
        Map<String,String> map = new HashMap<>();
        map.put("classId", classId);
        // The id argument goes under songId and songIdStr under its own key; type is sent as its
        // decimal string.
        map.put("songId",id);
        map.put("type",String.valueOf(type));
        map.put("songIdStr", songIdStr);
        OkGoUtil.postJava("class-image/class-song",map,responseCallbackTwo);
    }

    /**
     *
     * @param classId
     * @param keyword 搜索名称
     * @param callback
     */
    public void getMusicBookFromSelf(String classId,String keyword,DataListResponseCallback callback) {
        Map<String,String> map = new HashMap<>();
        map.put("classId",classId);
        map.put("name",keyword);
        // The search text goes under the key name, and the reply is handled by a
        // DataListResponseCallback instead of a DataResponseCallback.
        OkGoUtil.postJava("class-image/auto-info",map,callback);
    }


    /**
     * 课本的拖动后 排序重发
     * @param classId
     * @param json
     * @param studentID
     * @param responseCallbackTwo
     */
    public void studentAddPhotoList(String classId,String json,List<String> urls,String studentID, DataResponseCallback<String> responseCallbackTwo){
        // The request is sent as a bean, not a map. The json argument fills classId, classId fills
        // showName, and studentID fills name. The url list is serialized to JSON text and stored
        // in filePath.
        StudentReSortWebBean studentReSortWebBean = new StudentReSortWebBean();
        studentReSortWebBean.setClassId(json);
        studentReSortWebBean.setFilePath(JsonTools.getJsonString(urls));
        studentReSortWebBean.setName(studentID);
        studentReSortWebBean.setShowName(classId);
        OkGoUtil.postJava("class-image/add-auto",studentReSortWebBean,responseCallbackTwo);
    }
    /**
     * 课本的拖动后 排序重发
     * @param classId
     * @param json
     * @param studentID
     * @param responseCallbackTwo
     */
    public void studentAddPhotoListRotate(String classId,String json,List<PictureRotateBean> urls,String studentID, DataResponseCallback<UccessAddClass> responseCallbackTwo){
        // The bean is filled the same way as in studentAddPhotoList, but from PictureRotateBean
        // entries, and the reply comes back as UccessAddClass; the endpoint is the same.
        StudentReSortWebBean studentReSortWebBean = new StudentReSortWebBean();
        studentReSortWebBean.setClassId(json);
        studentReSortWebBean.setFilePath(JsonTools.getJsonString(urls));
        studentReSortWebBean.setName(studentID);
        studentReSortWebBean.setShowName(classId);
        OkGoUtil.postJava("class-image/add-auto",studentReSortWebBean,responseCallbackTwo);
    }
    /**
     * 课本的拖动后 排序重发
     * @param classId
     * @param json
     * @param studentID
     * @param responseCallbackTwo
     */
    public void studentAddPhotoListNew(String classId,String json,List<PictureRotateBean> urls,String studentID, DataResponseCallback<UccessAddClass> responseCallbackTwo){
        StudentReSortWebBean studentReSortWebBean = new StudentReSortWebBean();
        studentReSortWebBean.setClassId(json);
        studentReSortWebBean.setFilePath(JsonTools.getJsonString(urls));
        studentReSortWebBean.setName(studentID);
        studentReSortWebBean.setShowName(classId);
        // The only difference from studentAddPhotoListRotate is this endpoint, add-auto-new.
        OkGoUtil.postJava("class-image/add-auto-new",studentReSortWebBean,responseCallbackTwo);
    }

    /**
     * 课本的拖动后 排序重发
     * @param studentReSortWebBean
     * @param responseCallbackTwo
     */
    public void studentReSortImgList(StudentReSortWebBean studentReSortWebBean, DataResponseCallback<String> responseCallbackTwo){
        // The caller's bean is posted as is, so the caller must fill it completely before calling.
        OkGoUtil.postJava("class-image/update-auto",studentReSortWebBean,responseCallbackTwo);
    }

    /**
     * 学生 删除或者添加 课本到通知单
     * @param classId
     * @param name
     * @param type
     */
    public void studentDelAddMusicBook(String classId,String name,int type,String oldClassId,DataResponseCallback<String> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("name",name);
        map.put("type",String.valueOf(type));
        // Only type 0 sends oldClassId; other types omit it.
        if(type==0){//移动
            map.put("oldClassId",oldClassId);
        }
        // Sent through post, not postJava.
        OkGoUtil.post("class-image/auto-operate",map,dataResponseCallback);
    }

    /**
     * 获取最新的 课本 和 钟点
     *
     */
    public void studentGetRecentBook(DataResponseCallback<RecentClassMusicBookBean> dataResponseCallback){
        // The student id is not a parameter: it is read from OkGo's global common headers under
        // "uid", so that header must be set before this is called.
        String userInfo = OkGo.getInstance().getCommonHeaders().get("uid");
        Map<String,String> map = new HashMap<>();
        map.put("studentId",userInfo);
        OkGoUtil.post("class-image/nearest",map,dataResponseCallback);
    }

    /**
     * 删除 话题页面 曲谱库的固定曲谱
     * @param dataResponseCallback
     */
    public void DelMusicBook(HashMap<String, String> map, DataResponseCallback<String> dataResponseCallback){
        // The caller's map is forwarded unchanged.
        OkGoUtil.postJava("class-image/batchDelPublicCourses",map,dataResponseCallback);
    }

    /**
     * 获取电子曲谱的 列表
     * @param dataResponseCallback
     */
    public void GETElectronicMusic(String musicName, String classId, DataResponseCallback<ElectronicMusicScoreBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("courseName", musicName);
        // Sends the class id along with the name; the V2 method below sends only courseName.
        map.put("classId", classId);
        OkGoUtil.postJava("course/searchElectronicMusic",map,dataResponseCallback);
    }

    /**
     * 改版 获取电子曲谱的 列表
     * @param dataResponseCallback
     */
    public void GETElectronicMusicV2(String musicName, DataResponseCallback<ElectronicMusicScoreBean> dataResponseCallback){
        Map<String,String> map = new HashMap<>();
        map.put("courseName", musicName);
        OkGoUtil.postJava("course/searchElectronicMusicV2",map,dataResponseCallback);
    }


    /**
     * 生成电子曲谱 到通知单
     */
    public void addPractice(AddPracticeBean addPracticeBean, DataResponseCallback<String> dataResponseCallback){
        // The bean is posted as an object, not flattened into a map.
        OkGoUtil.postJava("practiceCenter/addPractice",addPracticeBean,dataResponseCallback);
    }
}
