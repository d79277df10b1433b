/*
 * Turns connectivity broadcasts into a true or false callback on the IWorkReceiver given to the
 * constructor. On each CONNECTIVITY_ACTION it reads the active network. No network, or an
 * unavailable one, reports false. An available Wi-Fi, Ethernet or mobile network reports true.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

public class NetWorkReceiver extends BroadcastReceiver {
    private IWorkReceiver iWorkReceiver;

    public NetWorkReceiver(IWorkReceiver iWorkReceiver) {
        this.iWorkReceiver = iWorkReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //需要针对网络的状态作操作，在onReceiver()中做判断
        //判断网络连接状态的类ConnectivityManager
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = conn.getActiveNetworkInfo();
            if (networkinfo == null || !networkinfo.isAvailable()) {

                // 当网络断开时此方法执行
                AppLogUtil.i("网络断开了");
                iWorkReceiver.isNetWorkAvailable(false);
            } else {

                //当网络连接上时，检查当前的网络类型
                String name = networkinfo.getTypeName();
                // An available network of some other type, such as Bluetooth or VPN, gets no
                // callback, but the connected log line below is still written.
                if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    iWorkReceiver.isNetWorkAvailable(true);
                } else if (networkinfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    iWorkReceiver.isNetWorkAvailable(true);
                } else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    iWorkReceiver.isNetWorkAvailable(true);
                }
                AppLogUtil.i("有网络了");
            }
        }
    }

    /**
     * Nothing filters repeated states here, so each broadcast can deliver the same value again.
     */
    public interface IWorkReceiver {
        void isNetWorkAvailable(boolean isAvailable);
    }

}
