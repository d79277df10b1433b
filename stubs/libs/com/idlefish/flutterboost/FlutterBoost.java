// Stand-in for FlutterBoost (com.idlefish.flutterboost) because the Flutter engine and its pages
// are a host program that does not run here: open() only records the page name and arguments in
// OPENED, in order, for tests to read; getEngine() hands out the one engine (a stand-in too).
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterBoost {
    public static final List<FlutterBoostRouteOptions> OPENED = new CopyOnWriteArrayList<>();
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private final FlutterEngine engine = new FlutterEngine();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public void open(FlutterBoostRouteOptions options) {
        OPENED.add(options);
    }
}
