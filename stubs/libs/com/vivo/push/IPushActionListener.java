// Stand-in for the vivo push SDK (com.vivo.push) because it needs the vendor push service: result of a call (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
