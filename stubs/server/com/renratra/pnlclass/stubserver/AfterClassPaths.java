// Part of the stand-in backend (see StubServer): the paths of after class (jobs 29-33); their data is in
// store-after.json beside this file.
package com.renratra.pnlclass.stubserver;

final class AfterClassPaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
