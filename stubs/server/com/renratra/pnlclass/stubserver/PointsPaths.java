// Part of the stand-in backend (see StubServer): the paths of points, tasks, medals and levels (jobs 56-61); their data is in
// store-points.json beside this file.
package com.renratra.pnlclass.stubserver;

final class PointsPaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
