// Part of the stand-in backend (see StubServer): the paths of the sheet-music library and class materials (jobs 41-49); their data is in
// store-music.json beside this file.
package com.renratra.pnlclass.stubserver;

final class MusicPaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
