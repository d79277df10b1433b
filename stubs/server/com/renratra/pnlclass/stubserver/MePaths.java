// Part of the stand-in backend (see StubServer): the paths of the "me" tab, settings and account (jobs 62-72); their data is in
// store-me.json beside this file.
package com.renratra.pnlclass.stubserver;

final class MePaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
