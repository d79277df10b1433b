// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common) because the Flutter engine and
// its Dart pages are a host program that does not run here: with no Dart side there is no codec,
// so a channel's handler and its outgoing calls pass as method calls in place of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
