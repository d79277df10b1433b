package com.renratra.pnlclass.pnlclass_student.other.utils.pingnet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络延迟检测
 * Runs the system ping ("ping -c count -w seconds host") and reads its output. Blocks until
 * ping ends, so it must run off the main thread.
 */
public class PingNet {
    /** "PING host (1.2.3.4) …": the address that was pinged. */
    private static final Pattern ADDRESS = Pattern.compile("^PING \\S+ \\(([^)]+)\\)");
    /** "rtt min/avg/max/mdev = 1.1/2.2/3.3/0.4 ms": the average. */
    private static final Pattern AVERAGE = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    public static PingNetEntity ping(PingNetEntity entity) {
        Process process = null;
        try {
            // The arguments go to ping one by one, so the host is never parsed by a shell. Error
            // output is merged in, so it also lands in the result buffer.
            process = new ProcessBuilder("ping", "-c", String.valueOf(entity.getPingCount()),
                    "-w", String.valueOf(entity.getPingWtime()), entity.getIp())
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                entity.getResultBuffer().append(line).append('\n');
                Matcher address = ADDRESS.matcher(line);
                if (address.find()) {
                    // When a host name was given, ip is replaced by the address it resolved to.
                    entity.setIp(address.group(1));
                }
                Matcher average = AVERAGE.matcher(line);
                // The contains check keeps the average pattern to the summary line.
                if (line.contains("min/avg/max") && average.find()) {
                    entity.setPingTime(average.group(1));
                }
            }
            // A nonzero exit status counts as failure, even after the output has been read.
            entity.setResult(process.waitFor() == 0);
        } catch (IOException e) {
            entity.getResultBuffer().append(e.getMessage());
            entity.setResult(false);
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so the calling thread can still see it.
            Thread.currentThread().interrupt();
            entity.setResult(false);
        } finally {
            if (process != null) {
                // Ends ping if it is still running after an exception. After a normal end there is
                // nothing left to stop.
                process.destroy();
            }
        }
        return entity;
    }
}
