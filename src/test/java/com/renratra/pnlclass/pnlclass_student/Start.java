package com.renratra.pnlclass.pnlclass_student;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start on this machine: Robolectric is the host. It starts the stand-in server
 * (HTTP and the chat WebSocket; both settings are printed), launches the manifest's launcher
 * activity from the launcher intent, agrees to the privacy terms, signs in a student of the
 * server's data and prints each screen that comes up.
 * Arguments: phone and password (default: the first student of the server's data).
 */
public class Start {
    static String phone = "13800000001";
    static String password = "abc12345";

    public static void main(String[] args) {
        // Both arguments are needed; a lone phone number is ignored and the defaults stay.
        if (args.length >= 2) {
            phone = args[0];
            password = args[1];
        }
        Result r = new JUnitCore().run(Session.class);
        // Each failure's trace is printed before exiting, so a failed run still shows why.
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only when every test passed, and 1 otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() {
            System.out.println("server: " + AppDriver.server() + ", chat: " + System.getProperty("pnlclass.chat"));
            // The driver for this run is built with true, while the job tests use false.
            AppDriver app = new AppDriver(true);
            Activity home = app.signIn(phone, password);
            AppDriver.settle();
            app.show(home);
        }
    }
}
