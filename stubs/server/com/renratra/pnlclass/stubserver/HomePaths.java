// Part of the stand-in backend (see StubServer): the paths of home and timetable (jobs 11-20); their data is in
// store-home.json beside this file.
package com.renratra.pnlclass.stubserver;

final class HomePaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
