/*
 * Converts doodle strokes between three point forms and turns any of them into an Android Path.
 * The three forms are maps keyed "pointx"/"pointy" holding values relative to the view size, maps
 * keyed "point_x"/"point_y" holding view pixels, and Transaction objects holding relative values.
 * The three path builders share one smoothing routine: the first point starts the path,
 * intermediate points that moved far enough are joined by quadratic curves through midpoints, and
 * the last point is reached by a straight line. List2netEaseData goes the other way, and the two
 * convert methods copy raw coordinates into MarkRecordBean.PointArrayBean without scaling.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import android.graphics.Path;

import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoodlePaintModel {
    /**
     * Minimum movement, in the units passed to Path (pixels after scaling), before an intermediate
     * point is added to a path; smaller moves are skipped.
     */
    public static final float TOUCH_TOLERANCE =4;

    /**
     * 声网数据转声网path
     */
    public static Path ListAgoraPahtData(List<Map<String,Float>> mPointsList, int viewWidth, int viewHeight) {
        //声网数据转常规数据
        List<Map<String,Float>> mPoiList=new ArrayList<>();
        // Each value goes through string concatenation and parseFloat, so a missing key becomes
        // "null" and throws NumberFormatException; a null list throws before any work.
        for (Map<String, Float> mPointsListBean : mPointsList) {
            float point_x = Float
                    .parseFloat(mPointsListBean.get("pointx") + "");
            float point_y = Float
                    .parseFloat(mPointsListBean.get("pointy") + "");
            Map<String, Float> point = new HashMap<>();
            // Relative values are scaled to pixels here, e.g. pointx 0.25 with viewWidth 800 gives
            // 200.
            point.put("point_x", point_x * viewWidth);
            point.put("point_y", point_y * viewHeight);
            mPoiList.add(point);
        }

        Path path = new Path();
        float mX = 0;
        float mY = 0;
        // mX and mY hold the last accepted anchor, not simply the previous point, because skipped
        // points leave them unchanged; an empty list returns an empty Path and a one-point list
        // only moves to it.
        for (int i = 0; i < mPoiList.size(); i++) {
            float x = mPoiList.get(i).get("point_x");
            float y = mPoiList.get(i).get("point_y");
            if (i == 0) {
                path.moveTo(x,y);
                mX = x;
                mY = y;
            } else {
                // The last point is always joined with a straight line, even when it lies within
                // the tolerance, so the stroke ends exactly on the final recorded point.
                if (i == (mPoiList.size() - 1)) {
                        path.lineTo(x, y);
                        mX = x;
                        mY = y;
                    path.offset(0,0);

                } else {
                    float dx = Math.abs(x - mX);
                    float dy = Math.abs(y - mY);
                    // With anchor (100,100), a point at (103,102) is skipped since dx 3 and dy 2
                    // are both under 4, while (106,102) passes because dx is 6.
                    if (dx >= TOUCH_TOLERANCE || dy > TOUCH_TOLERANCE) {
                        // The previous anchor is the control point and the midpoint is the end, so
                        // (100,100) to (106,102) curves to (103,101) and the next segment
                        // continues smoothly from there.
                        path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                        mX = x;
                        mY = y;
                    }
                }
            }
        }

        return path;
    }

    /**
     * List数据转path
     */
    public static Path List2jusTalkData(List<Map<String,Float>> mPoiList) {

        Path path = new Path();

            float mX = 0;
            float mY = 0;

        // A null list yields an empty Path; unlike the other builders, coordinates are already
        // pixels and are not scaled.
        if (mPoiList == null) {
            return path;
        }

        for (int i = 0; i < mPoiList.size(); i++) {
               // Values are unboxed directly, so a map missing "point_x" or "point_y" throws
               // NullPointerException.
               float x = mPoiList.get(i).get("point_x");
               float y = mPoiList.get(i).get("point_y");

            if (i == 0) {
                path.moveTo(x, y);
                mX = x;
                mY = y;
            } else {
                if (i == (mPoiList.size() - 1)) {
                        path.lineTo(x,y);
                        mX = x;
                        mY = y;
                    path.offset(0,0);

                } else  {
                    float dx = Math.abs(x - mX);
                    float dy = Math.abs(y - mY);
                    if (dx >= TOUCH_TOLERANCE || dy > TOUCH_TOLERANCE) {
                        path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                        mX = x;
                        mY = y;
                    }
                }
            }
        }
        return path;
    }


    /**
     * 网易数据转网易path
     */
    public static Path ListnetEase2PathData(List<Transaction> mPoiList, int viewWidth, int viewHeight) {


        Path path = new Path();

        // A null list yields an empty Path.
        if (mPoiList == null) {
            return path;
        }

        float mX = 0;
        float mY = 0;

        for (int i = 0; i < mPoiList.size(); i++) {
            // Transaction coordinates are relative and scaled by the view size, e.g. 0.5 with
            // viewWidth 800 gives 400.
            float x = mPoiList.get(i).getX()*viewWidth;
            float y = mPoiList.get(i).getY()*viewHeight;
            if (i == 0) {
                path.moveTo(x, y);
                mX = x;
                mY = y;
            } else {
                if (i == (mPoiList.size() - 1)) {
                    path.lineTo(x, y);
                    mX = x;
                    mY = y;
                    path.offset(0,0);

                } else {
                    float dx = Math.abs(x - mX);
                    float dy = Math.abs(y - mY);
                    if (dx >= TOUCH_TOLERANCE || dy > TOUCH_TOLERANCE) {
                        path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                        mX = x;
                        mY = y;
                    }
                }
            }
        }

        return path;
    }


    /**
     * list数据转网易数据
     */
    public static List<Transaction> List2netEaseData(List<Map<String,Float>> mPoiList, int viewWidth, int viewHeight) {

        List<Transaction> mNecessaryList = new ArrayList<>();

        // There is no tolerance filter here, so every point becomes one Transaction; a single
        // point gives only a start transaction and the last of two or more gives an end.
        for (int i = 0; i < mPoiList.size(); i++) {
           // Pixels become relative values, e.g. 400 / 800 = 0.5; with a zero view size, float
           // division yields Infinity or NaN rather than an exception.
           float x = mPoiList.get(i).get("point_x") / viewWidth;
           float y = mPoiList.get(i).get("point_y") / viewHeight;

           Transaction tran = new Transaction();
            if (i == 0) {
                tran.makeStartTransaction(x, y);
            } else {
                if (i == (mPoiList.size() - 1)) {
                    tran.makeEndTransaction(x, y);
                } else {
                    tran.makeMoveTransaction(x, y);
                }
            }

            mNecessaryList.add(tran);
        }
        return mNecessaryList;
    }

    /**
     * 点数据转PointArrayBean列表
     */
    public static List<MarkRecordBean.PointArrayBean> convertPointsToArray(List<Map<String,Float>> mPointsList) {
        List<MarkRecordBean.PointArrayBean> list = new ArrayList<>();

        // Values are parsed the same way as in ListAgoraPahtData but kept unscaled.
        for (Map<String, Float> mPointsListBean : mPointsList) {
            float point_x = Float.parseFloat(mPointsListBean.get("pointx") + "");
            float point_y = Float.parseFloat(mPointsListBean.get("pointy") + "");
            MarkRecordBean.PointArrayBean bean = new MarkRecordBean.PointArrayBean();
            bean.setPointX(point_x);
            bean.setPointY(point_y);
            list.add(bean);
        }


        return list;
    }


    /**
     * 网易点数据转PointArrayBean列表
     */
    public static List<MarkRecordBean.PointArrayBean> convertNetEasePointsToArray(List<Transaction> mPointsList) {
        List<MarkRecordBean.PointArrayBean> list = new ArrayList<>();

        // Order is preserved and values are copied unscaled; a null list throws.
        for(int i=0;i<mPointsList.size();i++){

            MarkRecordBean.PointArrayBean bean=new MarkRecordBean.PointArrayBean();
            bean.setPointX(mPointsList.get(i).getX());
            bean.setPointY(mPointsList.get(i).getY());
            list.add(bean);
        }

        return list;
    }


}
