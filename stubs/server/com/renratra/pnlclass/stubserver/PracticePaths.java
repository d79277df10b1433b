// Part of the stand-in backend (see StubServer): the paths of practice, homework and media (jobs 50-55); their data is in
// store-practice.json beside this file.
package com.renratra.pnlclass.stubserver;

final class PracticePaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
