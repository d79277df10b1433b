// Part of the stand-in backend (see StubServer): the paths of class detail and live class (jobs 21-28); their data is in
// store-class.json beside this file.
package com.renratra.pnlclass.stubserver;

final class ClassPaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
