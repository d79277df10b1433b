// Stand-in for the Flutter engine (io.flutter.embedding.engine) because the engine and its Dart
// pages are a host program that does not run here. Its messenger (getDartExecutor) keeps each
// channel's method-call handler and the calls native sends; a test plays the Flutter page with
// callNative (a call to the channel's handler, returning native's answer) and sent (the calls
// native sent on a channel, in order).
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterEngine {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, List<MethodCall>> sent = new ConcurrentHashMap<>();

    private final BinaryMessenger messenger = new BinaryMessenger() {
        @Override
        public void send(String channel, MethodCall call) {
            sent(channel).add(call);
        }

        @Override
        public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
            // A null handler throws NullPointerException here, since ConcurrentHashMap refuses
            // null values; in Flutter, null removes the channel's handler.
            handlers.put(channel, handler);
        }
    };

    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    /** The Flutter side calls native: the channel's handler must answer; returns its answer. */
    public Object callNative(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("no handler on " + channel);
        }
        Object[] answer = new Object[1];
        boolean[] answered = new boolean[1];
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
                answered[0] = true;
            }

            @Override
            public void notImplemented() {
                // This throws here, whereas Flutter sends notImplemented back to Dart.
                throw new UnsupportedOperationException(method + " on " + channel);
            }
        });
        if (!answered[0]) {
            throw new IllegalStateException(method + " on " + channel + " was not answered");
        }
        return answer[0];
    }

    /** The calls native sent to the Flutter side on this channel, in order. */
    public List<MethodCall> sent(String channel) {
        return sent.computeIfAbsent(channel, c -> new CopyOnWriteArrayList<>());
    }
}
