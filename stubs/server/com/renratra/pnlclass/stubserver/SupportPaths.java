// Part of the stand-in backend (see StubServer): the paths of support chat, push, teacher call, channels, web and Flutter pages (jobs 73-81); their data is in
// store-support.json beside this file.
package com.renratra.pnlclass.stubserver;

final class SupportPaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
