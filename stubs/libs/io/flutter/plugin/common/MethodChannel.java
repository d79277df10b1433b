// Stand-in for Flutter's MethodChannel (io.flutter.plugin.common) because the Flutter engine is a
// host program: a named channel on a messenger; the handler and outgoing calls go to the messenger
// (see FlutterEngine for the Flutter side that a test plays).
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * This has no error() method, unlike Flutter's Result, so a handler cannot answer with a
     * failure.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
