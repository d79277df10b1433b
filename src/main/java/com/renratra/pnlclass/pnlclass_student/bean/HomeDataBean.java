/*
 * Holds one home screen load as plain mutable state: a top-level object with integer flags, link
 * strings, two single nested records and eleven lists of item objects. Apart from the class
 * duration label, every getter and setter reads or writes its field directly, with no validation
 * and no copying. A list given to a setter is therefore the same list later returned, and changes
 * made through either reference are shared. The one derived value is that label on
 * PayClassListBean, rebuilt on each call from a type code and a string resource fetched through a
 * Context.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.R;

import java.util.List;

/**
 * Nothing is set at construction, so object fields start as null and int fields read 0 until
 * assigned. A caller cannot tell an int code that was never set from one explicitly set to 0.
 */
public class HomeDataBean {

	/**
	 * defaultInfoWithoutPayClass : {"title":"title","subtitle":"subtitle"}
	 * payClassList : [{"classId":"课程id","instrumentName":"乐器名称","instrumentId":"乐器id","headIcon":"老师头像","teacherNick":"老师昵称","teacherId":"老师id","studentId":"学生id","status":"课程状态：(-1:异常课 0:未开课...)","showTime":"老师未到或学生未到显示时长（分钟）","classStart":"课程开始时间","classEnd":"课程结束时间","isWrite":"是否已写反馈，0:否 非0:已写","isBook":"是否已填预课表，0:否 非0:已填","recordId":"课程录播id，用于观看录播和课程回顾","isRecordRead":"是否已读过课程回顾，0:否 1:是","timeNow":"当前系统时间 unix time"}]
	 * menuList : [{"title":"title","referUrl":"referUrl页面地址","icon":"icon 图标地址","type":"类型,num:数字角标","isNeedLogin":"是否需要登录  1为需要登录 0为不需要"}]
	 * bannerList : [{"imgUrl":"图片地址","referUrl":"referUrl 页面地址"}]
	 * promiseList : [{"icon":"icon 图标","title":"title 标题","content":"说明"}]
	 * appNewsList : [{"from":"from 来源","title":"title 标题","url":"url 网址","imageUrl":"imageUrl 图片","createAt":"时间"}]
	 * aboutVIPList : [{"title":"title","videoUrl":"视频地址","videoCover":"视频封面","videoDuration":"视频时长"}]
	 * parentClassList : [{"title":"title","courseImg":"课程图片地址","referUrl":"referUrl页面地址"}]
	 * noPayListCount : 1
	 * homeType : 1
	 * preferStatus : 1
	 * payStatus : 默认0
	 * hasFixedClass : 默认0
	 * isUserRefund : 0
	 * musicStarList : []
	 * musicFMList : []
	 */

	private DefaultInfoWithoutPayClassBean defaultInfoWithoutPayClass;
	/**
	 * A single record typed NoPayClassBean, while noPayClassList below holds PayClassListBean
	 * items; the two are set separately and nothing here keeps them in step.
	 */
	private NoPayClassBean noPayClass;
	/**
	 * Stored as given and never derived from noPayClassList, so it can differ from that list's
	 * size, including when the list is null.
	 */
	private int noPayListCount;
	/**
	 * A link string held apart from appNewsList; the items in that list carry their own url
	 * fields.
	 */
	private String appNewsH5Url;
	/**
	 * homeType through isUserRefund are raw integer codes that this class stores without reading
	 * or range-checking; each is 0 until its setter runs.
	 */
	private int homeType;
	private int preferStatus;
	private int payStatus;
	private int hasFixedClass;
	private int isUserRefund;
	/**
	 * musicStarH5ReferUrl and musicFMH5ReferUrl sit beside musicStarList and musicFMList, whose
	 * items have their own referUrl; nothing here derives one from the other.
	 */
	private String musicStarH5ReferUrl;
	private String musicFMH5ReferUrl;
	private List<MenuListBean> menuList;
	private List<BannerListBean> bannerList;
	private List<PromiseListBean> promiseList;
	private List<AppNewsListBean> appNewsList;
	private List<AboutVIPListBean> aboutVIPList;
	private List<ParentClassListBean> parentClassList;
	/**
	 * payClassList and noPayClassList share PayClassListBean, so both carry status, showTime and
	 * the duration label method, none of which NoPayClassBean has.
	 */
	private List<PayClassListBean> payClassList;
	private List<PayClassListBean> noPayClassList;
	private List<MusicStarListBean> musicStarList;
	private List<MusicFMListBean> musicFMList;
	private List<ParentCaseListBean> parentCaseList;


	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public int getHasFixedClass() {
		return hasFixedClass;
	}

	public void setHasFixedClass(int hasFixedClass) {
		this.hasFixedClass = hasFixedClass;
	}

	public int getIsUserRefund() {
		return isUserRefund;
	}

	public void setIsUserRefund(int isUserRefund) {
		this.isUserRefund = isUserRefund;
	}

	public DefaultInfoWithoutPayClassBean getDefaultInfoWithoutPayClass() {
		return defaultInfoWithoutPayClass;
	}

	public void setDefaultInfoWithoutPayClass(DefaultInfoWithoutPayClassBean defaultInfoWithoutPayClass) {
		this.defaultInfoWithoutPayClass = defaultInfoWithoutPayClass;
	}

	public String getMusicStarH5ReferUrl() {
		return musicStarH5ReferUrl;
	}

	public void setMusicStarH5ReferUrl(String musicStarH5ReferUrl) {
		this.musicStarH5ReferUrl = musicStarH5ReferUrl;
	}

	public String getMusicFMH5ReferUrl() {
		return musicFMH5ReferUrl;
	}

	public void setMusicFMH5ReferUrl(String musicFMH5ReferUrl) {
		this.musicFMH5ReferUrl = musicFMH5ReferUrl;
	}

	public List<MusicStarListBean> getMusicStarList() {
		return musicStarList;
	}

	public void setMusicStarList(List<MusicStarListBean> musicStarList) {
		this.musicStarList = musicStarList;
	}

	public List<MusicFMListBean> getMusicFMList() {
		return musicFMList;
	}

	public void setMusicFMList(List<MusicFMListBean> musicFMList) {
		this.musicFMList = musicFMList;
	}


	public List<ParentCaseListBean> getParentCaseList() {
		return parentCaseList;
	}

	public void setParentCaseList(List<ParentCaseListBean> parentCaseList) {
		this.parentCaseList = parentCaseList;
	}

	public int getPreferStatus() {
		return preferStatus;
	}

	public void setPreferStatus(int preferStatus) {
		this.preferStatus = preferStatus;
	}

	public int getHomeType() {
		return homeType;
	}

	public void setHomeType(int homeType) {
		this.homeType = homeType;
	}

	public String getAppNewsH5Url() {
		return appNewsH5Url;
	}

	public void setAppNewsH5Url(String appNewsH5Url) {
		this.appNewsH5Url = appNewsH5Url;
	}


	public int getNoPayListCount() {
		return noPayListCount;
	}

	public void setNoPayListCount(int noPayListCount) {
		this.noPayListCount = noPayListCount;
	}

	public NoPayClassBean getNoPayClass() {
		return noPayClass;
	}

	public void setNoPayClass(NoPayClassBean noPayClass) {
		this.noPayClass = noPayClass;
	}

	/**
	 * Like every list getter here, it returns the field as is, so a list that was never set comes
	 * back null, not empty, and callers that iterate it must check for null first.
	 */
	public List<MenuListBean> getMenuList() {
		return menuList;
	}

	public void setMenuList(List<MenuListBean> menuList) {
		this.menuList = menuList;
	}

	public List<BannerListBean> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerListBean> bannerList) {
		this.bannerList = bannerList;
	}

	public List<PromiseListBean> getPromiseList() {
		return promiseList;
	}

	public void setPromiseList(List<PromiseListBean> promiseList) {
		this.promiseList = promiseList;
	}

	public List<AppNewsListBean> getAppNewsList() {
		return appNewsList;
	}

	public void setAppNewsList(List<AppNewsListBean> appNewsList) {
		this.appNewsList = appNewsList;
	}

	public List<AboutVIPListBean> getAboutVIPList() {
		return aboutVIPList;
	}

	public void setAboutVIPList(List<AboutVIPListBean> aboutVIPList) {
		this.aboutVIPList = aboutVIPList;
	}

	public List<ParentClassListBean> getParentClassList() {
		return parentClassList;
	}

	public void setParentClassList(List<ParentClassListBean> parentClassList) {
		this.parentClassList = parentClassList;
	}

	public List<PayClassListBean> getPayClassList() {
		return payClassList;
	}

	public void setPayClassList(List<PayClassListBean> payClassList) {
		this.payClassList = payClassList;
	}

	public List<PayClassListBean> getNoPayClassList() {
		return noPayClassList;
	}

	public void setNoPayClassList(List<PayClassListBean> noPayClassList) {
		this.noPayClassList = noPayClassList;
	}

	/**
	 * A title and subtitle pair; both stay null until set, so callers showing them need a fallback
	 * for null.
	 */
	public static class DefaultInfoWithoutPayClassBean {
		/**
		 * title : title
		 * subtitle : subtitle
		 */

		private String title;
		private String subtitle;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
	}


	/**
	 * A class record with fewer fields than PayClassListBean: it has no status, showTime,
	 * studentId, isRecordRead, teacher title or abnormal-class fields, and no duration label
	 * method. classId is a String, while instrumentId, teacherId and recordId are ints.
	 */
	public static class NoPayClassBean {
		/**
		 * classId : 课程id
		 * instrumentName : 乐器名称
		 * instrumentId : 乐器id
		 * headIcon : 老师头像
		 * teacherNick : 老师昵称
		 * teacherId : 老师id
		 * classStart : 课程开始时间
		 * classEnd : 课程结束时间
		 * isWrite : 是否已写反馈，0:否 非0:已写
		 * isBook : 是否已填预课表，0:否 非0:已填
		 * recordId : 课程录播id，用于观看录播和课程回顾
		 * timeNow : 当前系统时间 unix time
		 */

		private String classId;
		private String instrumentName;
		private int instrumentId;
		private String headIcon;
		private String teacherNick;
		private int teacherId;
		private int superTeacherLevel;
		private String superTeacherIcon;
		/**
		 * classStart and classEnd are boxed Long values, null until set. Passing one where a long
		 * is expected, or doing arithmetic on it, unboxes it and throws NullPointerException when
		 * it is null.
		 */
		private Long classStart;
		private Long classEnd;
		private int isWrite;
		private int isBook;
		private int recordId;
		/**
		 * A primitive int, unlike the Long class times above, so it reads 0 when unset and holds
		 * at most 2147483647. Subtracting classStart from it unboxes classStart and promotes the
		 * result to long.
		 */
		private int timeNow;

		/**
		 * yunxinOpen, justalkOpen, agoraOpen and liteAVOpen are four independent int switches,
		 * each 0 until set. This class never reads them, and PayClassListBean repeats the same
		 * four.
		 */
		private int yunxinOpen;
		private int justalkOpen;
		private int agoraOpen;
		private int liteAVOpen;


		public String getSuperTeacherIcon() {
			return superTeacherIcon;
		}

		public void setSuperTeacherIcon(String superTeacherIcon) {
			this.superTeacherIcon = superTeacherIcon;
		}

		public int getSuperTeacherLevel() {
			return superTeacherLevel;
		}

		public void setSuperTeacherLevel(int superTeacherLevel) {
			this.superTeacherLevel = superTeacherLevel;
		}

		public int getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(int teacherId) {
			this.teacherId = teacherId;
		}

		public String getTeacherNick() {
			return teacherNick;
		}

		public void setTeacherNick(String teacherNick) {
			this.teacherNick = teacherNick;
		}

		public String getHeadIcon() {
			return headIcon;
		}

		public void setHeadIcon(String headIcon) {
			this.headIcon = headIcon;
		}

		public String getInstrumentName() {
			return instrumentName;
		}

		public void setInstrumentName(String instrumentName) {
			this.instrumentName = instrumentName;
		}

		public int getInstrumentId() {
			return instrumentId;
		}

		public void setInstrumentId(int instrumentId) {
			this.instrumentId = instrumentId;
		}

		public String getClassId() {
			return classId;
		}

		public void setClassId(String classId) {
			this.classId = classId;
		}

		public Long getClassStart() {
			return classStart;
		}

		public void setClassStart(Long classStart) {
			this.classStart = classStart;
		}

		public Long getClassEnd() {
			return classEnd;
		}

		public void setClassEnd(Long classEnd) {
			this.classEnd = classEnd;
		}

		public int getIsWrite() {
			return isWrite;
		}

		public void setIsWrite(int isWrite) {
			this.isWrite = isWrite;
		}

		public int getIsBook() {
			return isBook;
		}

		public void setIsBook(int isBook) {
			this.isBook = isBook;
		}

		public int getRecordId() {
			return recordId;
		}

		public void setRecordId(int recordId) {
			this.recordId = recordId;
		}

		public int getTimeNow() {
			return timeNow;
		}

		public void setTimeNow(int timeNow) {
			this.timeNow = timeNow;
		}


		public int getYunxinOpen() {
			return yunxinOpen;
		}

		public void setYunxinOpen(int yunxinOpen) {
			this.yunxinOpen = yunxinOpen;
		}

		public int getJustalkOpen() {
			return justalkOpen;
		}

		public void setJustalkOpen(int justalkOpen) {
			this.justalkOpen = justalkOpen;
		}

		public int getAgoraOpen() {
			return agoraOpen;
		}

		public void setAgoraOpen(int agoraOpen) {
			this.agoraOpen = agoraOpen;
		}

		public int getLiteAVOpen() {
			return liteAVOpen;
		}

		public void setLiteAVOpen(int liteAVOpen) {
			this.liteAVOpen = liteAVOpen;
		}
	}

	/**
	 * One menu entry: display strings plus two int codes, type and isNeedLogin, both 0 until set.
	 */
	public static class MenuListBean {
		/**
		 * title : title
		 * referUrl : referUrl页面地址
		 * icon : icon 图标地址
		 * type : 类型,num:数字角标
		 * isNeedLogin : 是否需要登录  1为需要登录 0为不需要
		 */

		private String title;
		private String referUrl;
		private String icon;
		private int type;
		/**
		 * An int, not a boolean, so callers test specific values; an item never given a value
		 * reads 0.
		 */
		private int isNeedLogin; //是否需要登录标志

		public int getIsNeedLogin() {
			return isNeedLogin;
		}

		public void setIsNeedLogin(int isNeedLogin) {
			this.isNeedLogin = isNeedLogin;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getReferUrl() {
			return referUrl;
		}

		public void setReferUrl(String referUrl) {
			this.referUrl = referUrl;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * Three display strings, icon, title and content, all null until set.
	 */
	public static class PromiseListBean {
		/**
		 * icon : icon 图标
		 * title : title 标题
		 * content : 说明
		 */

		private String icon;
		private String title;
		private String content;

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * One news item. Unlike the sample block, it also carries newsId, an int that reads 0 when
	 * absent.
	 */
	public static class AppNewsListBean {
		/**
		 * from : from 来源
		 * title : title 标题
		 * url : url 网址
		 * imageUrl : imageUrl 图片
		 * createAt : 时间
		 */

		private String from;
		private String title;
		private String url;
		private String imageUrl;
		private int newsId;
		/**
		 * createAt is an int, so it reads 0 when unset and can hold at most 2147483647; a
		 * timestamp counted in milliseconds would not fit.
		 */
		private int createAt;

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public int getNewsId() {
			return newsId;
		}

		public void setNewsId(int newsId) {
			this.newsId = newsId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getCreateAt() {
			return createAt;
		}

		public void setCreateAt(int createAt) {
			this.createAt = createAt;
		}
	}
	/**
	 * One video entry. videoDuration is an int whose unit this class does not fix and which reads
	 * 0 when unset, while the three strings read null.
	 */
	public static class AboutVIPListBean {
		/**
		 * title : title
		 * videoUrl : 视频地址
		 * videoCover : 视频封面
		 * videoDuration : 视频时长
		 */

		private String title;
		private String videoUrl;
		private String videoCover;
		private int videoDuration;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public String getVideoCover() {
			return videoCover;
		}

		public void setVideoCover(String videoCover) {
			this.videoCover = videoCover;
		}

		public int getVideoDuration() {
			return videoDuration;
		}

		public void setVideoDuration(int videoDuration) {
			this.videoDuration = videoDuration;
		}
	}

	/**
	 * Three strings for one course link entry: title, image address and target page address, each
	 * null until set.
	 */
	public static class ParentClassListBean {
		/**
		 * title : title
		 * referUrl : referUrl页面地址
		 * courseImg : 课程图片地址
		 */

		private String title;
		private String referUrl;
		private String courseImg;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCourseImg() {
			return courseImg;
		}

		public void setCourseImg(String courseImg) {
			this.courseImg = courseImg;
		}

		public String getReferUrl() {
			return referUrl;
		}

		public void setReferUrl(String referUrl) {
			this.referUrl = referUrl;
		}
	}

	/**
	 * Header, title and content strings for one case entry; unlike most item types here, it has no
	 * sample block listing its keys.
	 */
	public static class ParentCaseListBean {

		private String content;
		private String header;
		private String title;  //题目


		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * One music star item. playTimes and firstOnTime are boxed Long here and null until set, while
	 * MusicFMListBean uses primitive types for the same names and reads 0 instead.
	 */
	public static class MusicStarListBean {
		/**
		 * imgUrl : 图片地址
		 * playTimes : 播放数
		 * musicStarId : 明星id
		 * subtitle : 副标题
		 * publishDate : 发布时间
		 * firstOnTime : 首次上架时间
		 * title : 标题
		 * type : 明星类型
		 * referUrl : 前往页面地址
		 * typeId : 明星类型id
		 * lockState: 0: 未锁定  1：锁定
		 */

		private String imgUrl;
		private Long playTimes;
		private int musicStarId;
		private String subtitle;
		private String publishDate;
		private Long firstOnTime;
		private String title;
		/**
		 * type is a String label and typeId an int code, stored separately; setting one does not
		 * update the other.
		 */
		private String type;
		private String referUrl;
		private int typeId; //明星类型id
		/**
		 * The explicit 0 equals the Java default for int, so a new instance reads 0 either way; it
		 * stays 0 until setLockState changes it.
		 */
		private int lockState = 0;  //交互用


		public int getTypeId() {
			return typeId;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public int getLockState() {
			return lockState;
		}

		public void setLockState(int lockState) {
			this.lockState = lockState;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public Long getPlayTimes() {
			return playTimes;
		}

		public void setPlayTimes(Long playTimes) {
			this.playTimes = playTimes;
		}

		public int getMusicStarId() {
			return musicStarId;
		}

		public void setMusicStarId(int musicStarId) {
			this.musicStarId = musicStarId;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public void setPublishDate(String publishDate) {
			this.publishDate = publishDate;
		}

		public Long getFirstOnTime() {
			return firstOnTime;
		}

		public void setFirstOnTime(Long firstOnTime) {
			this.firstOnTime = firstOnTime;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getReferUrl() {
			return referUrl;
		}

		public void setReferUrl(String referUrl) {
			this.referUrl = referUrl;
		}
	}

	/**
	 * One music FM item with no type, typeId or lockState. Its playTimes is a primitive long and
	 * firstOnTime an int, so unset values read 0 and firstOnTime is limited to the int range.
	 */
	public static class MusicFMListBean {
		/**
		 * imgUrl : 封面地址
		 * playTimes : 播放次数
		 * musicFMId : 访谈id
		 * subtitle : 副标题
		 * publishDate : 发布日期
		 * firstOnTime : 首次上架时间
		 * title : 标题
		 * referUrl : H5页面地址
		 */

		private String imgUrl;
		private long playTimes;
		private int musicFMId;
		private String subtitle;
		private String publishDate;
		private int firstOnTime;
		private String title;
		private String referUrl;

		public int getFirstOnTime() {
			return firstOnTime;
		}

		public void setFirstOnTime(int firstOnTime) {
			this.firstOnTime = firstOnTime;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public int getMusicFMId() {
			return musicFMId;
		}

		public void setMusicFMId(int musicFMId) {
			this.musicFMId = musicFMId;
		}

		public long getPlayTimes() {
			return playTimes;
		}

		public void setPlayTimes(long playTimes) {
			this.playTimes = playTimes;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public void setPublishDate(String publishDate) {
			this.publishDate = publishDate;
		}

		public String getReferUrl() {
			return referUrl;
		}

		public void setReferUrl(String referUrl) {
			this.referUrl = referUrl;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * The richest class record, used for both payClassList and noPayClassList. Besides plain
	 * fields it has two behaviours: setStatus(int, int) assigns status and showTime together, and
	 * getClassDurationName builds a label from classDurationType.
	 */
	public static class PayClassListBean {
		/**
		 * classId : 课程id
		 * instrumentId : 乐器id
		 * instrumentName : 乐器名称
		 * teacherId : 老师id
		 * studentId : 学生id
		 * teacherNick : 老师昵称
		 * headIcon : 老师头像
		 * status : 课程状态：(-1:异常课 0:未开课...)
		 * classStart : 课程开始时间
		 * classEnd : 课程结束时间
		 * timeNow : 当前系统时间 unix time
		 * teacherTitleName : 老师名称
		 * teacherTitleType : 老师类型 ：0普通老师  1.优选老师    2.老虎老师
		 * teacherTitleStyleType : 老虎老师类型.1钻石老虎.2黄金老虎. 3.白银老虎
		 * isToday : 系列课显示   1 今日   0 非今日
		 * superTeacherLevel : 1 普通学生需要显示超级老师 2 vip
		 * superTeacherIcon : H5老师超级版图标
		 * classDurationType  	课程单元时长类型(0无，1:25分，3:50分)
		 * isAbnormalClass  是否异常课字段，区别不显示时长，0:否 1:是
		 * abnormalClassReason 异常原因, 仅在判断为异常课时显示，用于提示用户
		 */

		private String classId;
		private int instrumentId;
		private String instrumentName;
		private int teacherId;
		private int studentId;
		private String teacherNick;
		private String headIcon;
		private int status;
		/**
		 * Initialised to -1, unlike every other int field in this class, which start at 0. It
		 * keeps -1 until setShowTime or setStatus(int, int) assigns it, so callers reading it must
		 * handle the negative case.
		 */
		private int showTime = -1;
		/**
		 * A boxed Long, null until set, as in NoPayClassBean.
		 */
		private Long classStart;
		private Long classEnd;
		private int isWrite;
		private int isBook;
		private int recordId;
		private int isRecordRead;
		/**
		 * A primitive int, 0 when unset, while classStart and classEnd are nullable Longs.
		 */
		private int timeNow;
		private String teacherTitleName;
		private int teacherTitleType; //0普通 1优选 2老虎
		private int teacherTitleStyleType; //老虎类型
		private int isToday;
		/**
		 * isExClass, classDurationName and classDurationType are Strings, so code values are
		 * compared with equals on a literal, as getClassDurationName does.
		 */
		private String isExClass;
		/**
		 * Overwritten by every getClassDurationName call, so any value stored through
		 * setClassDurationName lasts only until the next read.
		 */
		private String classDurationName;
		private String classDurationType;
		private int superTeacherLevel;
		private String superTeacherIcon;
		/**
		 * The same four int switches as NoPayClassBean, each 0 until set and never read within
		 * this class.
		 */
		private int yunxinOpen;
		private int justalkOpen;
		private int agoraOpen;
		private int liteAVOpen;
		/**
		 * isAbnormalClass and abnormalClassReason are set independently; nothing here clears the
		 * reason when the flag changes.
		 */
		private int isAbnormalClass;
		private String abnormalClassReason;


		public int getTeacherTitleType() {
			return teacherTitleType;
		}

		public void setTeacherTitleType(int teacherTitleType) {
			this.teacherTitleType = teacherTitleType;
		}

		public String getTeacherTitleName() {
			return teacherTitleName;
		}

		public void setTeacherTitleName(String teacherTitleName) {
			this.teacherTitleName = teacherTitleName;
		}

		public int getTeacherTitleStyleType() {
			return teacherTitleStyleType;
		}

		public void setTeacherTitleStyleType(int teacherTitleStyleType) {
			this.teacherTitleStyleType = teacherTitleStyleType;
		}

		public int getIsToday() {
			return isToday;
		}

		public void setIsToday(int isToday) {
			this.isToday = isToday;
		}

		public String getIsExClass() {
			return isExClass;
		}

		public void setIsExClass(String isExClass) {
			this.isExClass = isExClass;
		}

		public String getClassDurationType() {
			return classDurationType;
		}

		public void setClassDurationType(String classDurationType) {
			this.classDurationType = classDurationType;
		}

		/**
		 * Recomputes the label on each call and stores it in classDurationName before returning
		 * it. "1" yields "25" followed by the minutes string resource, and "3" yields "50"
		 * followed by it; with a minutes text of " min", a type of "3" returns "50 min". Calling
		 * equals on the literal lets a null type fall through without throwing. Context is only
		 * touched for "1" or "3", so a null context throws NullPointerException only for those two
		 * codes.
		 */
		public String getClassDurationName(Context context) {
			if ("1".equals(classDurationType)) {
				classDurationName = "25" + context.getString(R.string.minutes);
			} else if ("3".equals(classDurationType)) {
				classDurationName = "50" + context.getString(R.string.minutes);
			} else {
				// Reached for null, "0" and any other code, and resets the field even if a label
				// was stored before.
				classDurationName = "";
			}
			return classDurationName;
		}

		/**
		 * The stored value never reaches callers of getClassDurationName, which overwrites it; to
		 * change the label, change classDurationType instead.
		 */
		public void setClassDurationName(String classDurationName) {
			this.classDurationName = classDurationName;
		}

		public int getSuperTeacherLevel() {
			return superTeacherLevel;
		}

		public void setSuperTeacherLevel(int superTeacherLevel) {
			this.superTeacherLevel = superTeacherLevel;
		}

		public String getSuperTeacherIcon() {
			return superTeacherIcon;
		}

		public void setSuperTeacherIcon(String superTeacherIcon) {
			this.superTeacherIcon = superTeacherIcon;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getShowTime() {
			return showTime;
		}

		public void setShowTime(int showTime) {
			this.showTime = showTime;
		}

		/**
		 * Assigns status and showTime in one call. The one-argument setStatus leaves showTime as
		 * it was, possibly still -1, so use this form when both must change together.
		 */
		public void setStatus(int status, int showTime) {
			this.status = status;
			this.showTime = showTime;
		}

		public int getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(int teacherId) {
			this.teacherId = teacherId;
		}

		public int getStudentId() {
			return studentId;
		}

		public void setStudentId(int studentId) {
			this.studentId = studentId;
		}

		public String getTeacherNick() {
			return teacherNick;
		}

		public void setTeacherNick(String teacherNick) {
			this.teacherNick = teacherNick;
		}

		public String getHeadIcon() {
			return headIcon;
		}

		public void setHeadIcon(String headIcon) {
			this.headIcon = headIcon;
		}

		public String getInstrumentName() {
			return instrumentName;
		}

		public void setInstrumentName(String instrumentName) {
			this.instrumentName = instrumentName;
		}

		public int getInstrumentId() {
			return instrumentId;
		}

		public void setInstrumentId(int instrumentId) {
			this.instrumentId = instrumentId;
		}

		public String getClassId() {
			return classId;
		}

		public void setClassId(String classId) {
			this.classId = classId;
		}

		public Long getClassStart() {
			return classStart;
		}

		public void setClassStart(Long classStart) {
			this.classStart = classStart;
		}

		public Long getClassEnd() {
			return classEnd;
		}

		public void setClassEnd(Long classEnd) {
			this.classEnd = classEnd;
		}

		public int getIsWrite() {
			return isWrite;
		}

		public void setIsWrite(int isWrite) {
			this.isWrite = isWrite;
		}

		public int getIsBook() {
			return isBook;
		}

		public void setIsBook(int isBook) {
			this.isBook = isBook;
		}

		public int getRecordId() {
			return recordId;
		}

		public void setRecordId(int recordId) {
			this.recordId = recordId;
		}

		public int getIsRecordRead() {
			return isRecordRead;
		}

		public void setIsRecordRead(int isRecordRead) {
			this.isRecordRead = isRecordRead;
		}

		public int getTimeNow() {
			return timeNow;
		}

		public void setTimeNow(int timeNow) {
			this.timeNow = timeNow;
		}


		public int getYunxinOpen() {
			return yunxinOpen;
		}

		public void setYunxinOpen(int yunxinOpen) {
			this.yunxinOpen = yunxinOpen;
		}

		public int getJustalkOpen() {
			return justalkOpen;
		}

		public void setJustalkOpen(int justalkOpen) {
			this.justalkOpen = justalkOpen;
		}

		public int getAgoraOpen() {
			return agoraOpen;
		}

		public void setAgoraOpen(int agoraOpen) {
			this.agoraOpen = agoraOpen;
		}

		public int getLiteAVOpen() {
			return liteAVOpen;
		}

		public void setLiteAVOpen(int liteAVOpen) {
			this.liteAVOpen = liteAVOpen;
		}

		public int getIsAbnormalClass() {
			return isAbnormalClass;
		}

		public void setIsAbnormalClass(int isAbnormalClass) {
			this.isAbnormalClass = isAbnormalClass;
		}

		/**
		 * Returned as stored, null when never set, whatever isAbnormalClass holds.
		 */
		public String getAbnormalClassReason() {
			return abnormalClassReason;
		}

		public void setAbnormalClassReason(String abnormalClassReason) {
			this.abnormalClassReason = abnormalClassReason;
		}
	}
}
