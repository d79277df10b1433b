/*
 * A drawing board view that draws touch strokes or erases on an offscreen bitmap the size of the
 * screen, and also draws paths passed in from outside. Touch events build a smoothed Path, draw it
 * into mCanvas as the finger moves, and record every touch point in mDrawPathWeb, which a listener
 * receives when the finger lifts. onDraw copies the bitmap to the screen and, in eraser mode,
 * draws a circle outline where the finger is. Touch drawing needs both drawFlag and canDrawFlag
 * set to true; otherwise each touch is reported as a click. After releaseViewResource the canvas
 * is null, so the methods that check mCanvas return early.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.doodleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:自定义画图板
 */
public class DoodleView extends View{
    
    /**
     * mMode picks the paint for touch strokes, and outSideMode picks the paint for
     * drawAPenOutside; the two are set separately.
     */
    private int mMode = PencilShowType.TYPE_PEN;//Canvas中的画笔类型(默认)
    private int outSideMode = PencilShowType.TYPE_PEN;//外部触发的画笔类型
    Paint mPaint = null;//画笔(用于正常划线)
    Paint mPaintOutside = null;//画笔(用于外部传入的划线)
    Paint mPaintRubber = null;//橡皮擦
    Paint mPaintRubberView = null;//橡皮擦 画笔
    Path mPath = null;
    Canvas mCanvas = null;
    private Bitmap mBitmap;
    float posX,posY;
    /**
     * A touch must move at least this many pixels from the last accepted point before touch_move
     * extends the path.
     */
    private final float TOUCH_TOLERANCE = 4;
    /**
     * The design width and height are used only to scale the eraser size in init.
     */
    private final int kDesignDrawViewWidth = 634;//设计尺寸宽度
    private final int kDesignDrawViewHeight = 911;//设计尺寸高度
    private final int rubberSizeBase = 30;//橡皮擦尺寸
    /**
     * Radius of the eraser circle shown on screen; the eraser paint's stroke width is twice this,
     * so the erased band matches the circle.
     */
    private float rubberSize;//橡皮擦尺寸(相对于设计尺寸比例)
    private DrawPathWeb mDrawPathWeb = null;//涂鸦数据
    private OnTuYaDrawing onTuYaDrawing;
    /**
     * Each recorded touch point is a new map with the keys "point_x" and "point_y".
     */
    private Map<String, Float> point;//坐标点
    /**
     * The last touch action, kept so that onDraw shows the eraser circle only while the finger is
     * down or moving.
     */
    private int action;
    private OnTuYaViewClick onTuYaViewClick;
    /**
     * isLoad and isLoadCurrent are only stored and returned by their accessors; no drawing code in
     * this class reads them.
     */
    private boolean isLoad;//加载标识
    private boolean isLoadCurrent;//当前加载标识
    /**
     * Defaults to false, so touch drawing stays off until setDrawFlag(true) is called.
     */
    private boolean drawFlag;//是否可绘制
    private boolean canDrawFlag = true;//是否可绘制
    //接口：对外提供的划线动作接口
    public interface OnTuYaDrawing{
        void onStartDraw();
        void onDrawing(DrawPathWeb DrawPathWeb);
        void onEndDraw();
    }
    
    public interface OnTuYaViewClick{
        void onClick();
    }
    
    /**
     * Every constructor runs init, so the paints, path and bitmap are ready before the first draw.
     */
    public DoodleView(Context context) {
        super(context);
        init();
    }
    
    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public DoodleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * 初始化画笔、路径和画布
     * 橡皮擦尺寸 = 屏幕面积 / (设计尺寸面积 * 3) * 橡皮擦基础尺寸
     */
    private void init(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The 3f makes this float division. For example, a 1080x1920 screen gives 2073600 /
        // (634*911*3 = 1732722) ≈ 1.197, and 1.197 * 30 ≈ 35.9 pixels.
        this.rubberSize = ((screenWidth*screenHeight)/(this.kDesignDrawViewWidth*this.kDesignDrawViewHeight*3f))*this.rubberSizeBase;
        
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 锯齿
        mPaint.setDither(true);// 使用抖动效果
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(5);//设置画笔宽度为5
    
        mPaintOutside = new Paint();
        mPaintOutside.setAntiAlias(true);// 锯齿
        mPaintOutside.setDither(true);// 使用抖动效果
        mPaintOutside.setStyle(Paint.Style.STROKE);
        mPaintOutside.setStrokeJoin(Paint.Join.ROUND);
        mPaintOutside.setStrokeCap(Paint.Cap.ROUND);
        mPaintOutside.setStrokeWidth(5);//设置画笔宽度为5
        
        mPaint.setColor(Color.parseColor("#ff00ff00"));
        mPaintOutside.setColor(Color.parseColor("#CCFF4F4D"));
        //橡皮擦
        mPaintRubber = new Paint();
        // With DST_IN, the destination keeps only as much alpha as the source has, so a stroke
        // with alpha 0 makes the bitmap pixels under it transparent.
        mPaintRubber.setAlpha(0);
        mPaintRubber.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));//相交模式 取上一个图层显示，同时显示上一层与下一层相交部分
        mPaintRubber.setAntiAlias(true);
        mPaintRubber.setDither(true);
        mPaintRubber.setStyle(Paint.Style.STROKE);
        mPaintRubber.setStrokeJoin(Paint.Join.ROUND);//转弯处 圆角样式
        mPaintRubber.setStrokeWidth(this.rubberSize * 2);//线的宽度
    
        //橡皮擦画笔
        mPaintRubberView = new Paint();
        mPaintRubberView.setAntiAlias(true);
        mPaintRubberView.setStrokeWidth(5);
        mPaintRubberView.setColor(Color.parseColor("#40000000"));
        // Stroke style draws only the outline of the eraser circle, so the drawing stays visible
        // under it.
        mPaintRubberView.setStyle(Paint.Style.STROKE);//空心(保留边框)
    
        //设置数据初始化
        mDrawPathWeb = new DrawPathWeb();
        // The list must exist before the first ACTION_DOWN, because that step clears it.
        mDrawPathWeb.setMaps(new ArrayList<Map<String, Float>>());
        // 路径
        mPath = new Path();
        try {
            // The bitmap is sized to the screen, not to the view. If creation throws an Error,
            // mBitmap and mCanvas stay null: onDraw then skips the bitmap, and the drawing methods
            // do nothing.
            mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(mBitmap);
        }catch (Error e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        if (mBitmap != null){
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }
        if (mMode == PencilShowType.TYPE_RUBBER){
            //Rubber
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                canvas.drawCircle(posX, posY, rubberSize, mPaintRubberView);
            }
        }
    }
    
    /**
     * 处理绘制手势，不可绘制时回调点击
     * @param event 事件
     * @return 是否消费事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //多触点触控
        if(event.getPointerCount()>1){

            return false;
        }
        // Returning false from ACTION_DOWN means Android sends no more events for that gesture, so
        // a blocked touch gives exactly one click callback.
        if (!drawFlag||!canDrawFlag){
           if (onTuYaViewClick != null){
                onTuYaViewClick.onClick();
           }
           return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Stored before handling so the postInvalidate calls below redraw using the current
        // action.
        action = event.getAction();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                // Only the pointer with id 0 draws or records points.
                if (event.getPointerId(event.getActionIndex()) == 0) {
                    touch_start(x, y);
                    postInvalidate();
                    // The list is cleared at each new stroke and the same DrawPathWeb object is
                    // passed on every time, so a listener that keeps points must copy them before
                    // the next ACTION_DOWN.
                    mDrawPathWeb.getMaps().clear();
                    // A new map for each point, because the list keeps a reference to every map it
                    // holds.
                    point = new HashMap<>();
                    point.put("point_x",event.getX());
                    point.put("point_y",event.getY());
                    mDrawPathWeb.getMaps().add(point);
                    if (onTuYaDrawing != null){
                        onTuYaDrawing.onStartDraw();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if(event.getPointerId(event.getActionIndex())==0) {
                    touch_move(x, y);
                    postInvalidate();
                    point = new HashMap<>();
                    point.put("point_x",event.getX());
                    point.put("point_y",event.getY());
                    mDrawPathWeb.getMaps().add(point);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if(event.getPointerId(event.getActionIndex())==0) {
                    touch_up();
                    postInvalidate();
                    point = new HashMap<>();
                    point.put("point_x",event.getX());
                    point.put("point_y",event.getY());
                    mDrawPathWeb.getMaps().add(point);
                    // More than 2 points means at least one move was recorded between down and up.
                    // A plain tap records only 2 points, so it sends no onDrawing, but onEndDraw
                    // still fires.
                    if (onTuYaDrawing != null && mDrawPathWeb.getMaps().size() > 2){
                        onTuYaDrawing.onDrawing(mDrawPathWeb);
                    }
                    if (onTuYaDrawing != null){
                        onTuYaDrawing.onEndDraw();
                    }
                }
                break;
            }
        }
        return true;
    }
    //初始线
    private void touch_start(float x, float y) {
        // Earlier strokes are already on the bitmap, so the path only needs to hold the current
        // stroke.
        mPath.reset();
        mPath.moveTo(x, y);
        posX = x;
        posY = y;
        if (mCanvas != null) {
            if (mMode == PencilShowType.TYPE_PEN) {
                mCanvas.drawPath(mPath, mPaint);
            } else if (mMode == PencilShowType.TYPE_RUBBER) {
                mCanvas.drawPath(mPath, mPaintRubber);
            }
        }
    }
    
    private void touch_move(float x, float y) {
        // x passes at exactly 4 pixels, but y must be more than 4.
        float dx = Math.abs(x - posX);
        float dy = Math.abs(y - posY);
        if (dx >= TOUCH_TOLERANCE || dy > TOUCH_TOLERANCE) {
            // The last point is the control point and the midpoint is the end point. From (10,10)
            // to (16,12), the curve ends at (13,11) and posX becomes 16.
            mPath.quadTo(posX, posY, (x + posX) / 2, (y + posY) / 2); // 两点之间连线
            posX = x;
            posY = y;
            // The whole current path is drawn again, not only the new segment.
            if (mCanvas != null){
                if (mMode == PencilShowType.TYPE_PEN){
                    mCanvas.drawPath(mPath, mPaint);
                }else if (mMode == PencilShowType.TYPE_RUBBER){
                    mCanvas.drawPath(mPath, mPaintRubber);
                }
            }
        }
    }
    private void touch_up() {
        // The path ends at the last midpoint; this line carries it on to the last accepted point.
        // The raw lift coordinates are recorded in the list but are not added to the path.
        mPath.lineTo(posX, posY);
        if (mCanvas != null){
            if (mMode == PencilShowType.TYPE_PEN){
                mCanvas.drawPath(mPath, mPaint);
            }else if (mMode == PencilShowType.TYPE_RUBBER){
                mCanvas.drawPath(mPath, mPaintRubber);
            }
        }
    }
    
    /**
     * 改变画笔类型
     * @param PenType
     */
    public void setOutSdePenType(int PenType) {
        AppLogUtil.i("被改变了PenType"+PenType);
        this.outSideMode = PenType;
    }
    
    /**
     * 画板做记录工具类 传过来的 path
     * @param drawPath
     * @param type
     */
    public void drawMarkRecordPath(Path drawPath, Integer type) {
        if (mCanvas == null) {
            return;
        }
        // type must not be null, since the switch unboxes it. 0 erases, 1 uses the outside paint,
        // and 2 uses the touch pen paint; any other value draws nothing but still triggers a
        // redraw.
        switch (type) {
            case 0:
                //橡皮擦
                mCanvas.drawPath(drawPath, mPaintRubber);
                break;
            case 1:
                mCanvas.drawPath(drawPath, mPaintOutside);
                break;
            case 2:
                mCanvas.drawPath(drawPath, mPaint);
                break;
            default:
        }
        postInvalidate();
    }
    
    public void setOnTuYaDrawing(OnTuYaDrawing onTuYaDrawing) {
        this.onTuYaDrawing = onTuYaDrawing;
    }
    public void setOnTuYaViewClick(OnTuYaViewClick onTuYaViewClick){
        this.onTuYaViewClick = onTuYaViewClick;
    }
    
    public void setDrawFlag(boolean drawFlag) {
        this.drawFlag = drawFlag;
    }
    
    public void setMode(int mode){
       this.mMode = mode;
    }

    public int getmMode() {
        return this.mMode;
    }

    public int getOutSideMode() {
        return outSideMode;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public boolean isLoadCurrent() {
        return isLoadCurrent;
    }

    public void setLoadCurrent(boolean loadCurrent) {
        isLoadCurrent = loadCurrent;
    }

    public void setCanDrawFlag(boolean canDrawFlag) {
        this.canDrawFlag = canDrawFlag;
    }

    /**
     * 清空画布
     */
    public void clearImage() {
        if (mCanvas == null){
            return;
        }
        // CLEAR mode sets every bitmap pixel to fully transparent, whatever colour is given.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        postInvalidate();
    }
    
    //在画布上画一笔
    public void drawAPenOutside(Path drawPath) {
        if (mCanvas == null){
            AppLogUtil.i("canvas是空的");
            return;
        }
        if (null != drawPath) {
            // TYPE_PEN here uses the outside paint.
            if (this.outSideMode == PencilShowType.TYPE_PEN) {
                AppLogUtil.i("画图画图画图");
                mCanvas.drawPath(drawPath, mPaintOutside);
            } else if (this.outSideMode == PencilShowType.TYPE_RUBBER) {
                AppLogUtil.i("画图画图画图-TYPE_RUBBER");
                mCanvas.drawPath(drawPath, mPaintRubber);
            } else if (this.outSideMode == PencilShowType.TYPE_OTHER_PEN) {
                AppLogUtil.i("画图画图画图-TYPE_OTHER_PEN");
                mCanvas.drawPath(drawPath, mPaint);
            }
            AppLogUtil.i("画图画图画图-没有任何类型");
            postInvalidate();
        }
    }
    //释放内存
    public void releaseViewResource(){
        // Runs only while the bitmap is still alive, so calling it again does nothing except the
        // gc request.
        if (this.mBitmap != null && !this.mBitmap.isRecycled()){
           this.mPaint = null;
           this.mPaintOutside = null;
           this.mPaintRubber = null;
           this.mPaintRubberView = null;
           this.mPath = null;
           this.mCanvas = null;
           this.mDrawPathWeb = null;
           this.onTuYaViewClick = null;
           this.onTuYaDrawing = null;
           this.mBitmap.recycle();
           this.mBitmap = null;
        }
        System.gc();
    }
    
}
