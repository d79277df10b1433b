// Part of the stand-in backend (see StubServer): the paths of booking classes and teachers (jobs 34-40); their data is in
// store-booking.json beside this file.
package com.renratra.pnlclass.stubserver;

final class BookingPaths implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
