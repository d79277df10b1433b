// Small replacement of OkGo's DownloadTask (com.lzy.okserver.download), written from this app's
// callers: downloads one request into OkDownload's folder on its thread pool, resuming a partial
// file with a Range header, and tells its listeners on the main looper. Tasks live in memory only
// (save() keeps nothing across restarts).
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs as a Runnable on OkDownload's pool. start() queues it unless it is already waiting or
 * loading, and a finished task whose file still exists only repeats onFinish. run() resumes from
 * the existing file's length with a Range header, and appends only when the answer is 206. pause()
 * and remove() set stopped and cancel both the future and the okhttp call, so a stopped run ends
 * without telling anyone. Progress is kept in memory alone.
 */
public class DownloadTask implements Runnable {
    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>(); // by listener tag
    private volatile Future<?> future;
    private volatile Call call;
    private volatile boolean stopped;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public DownloadTask extra1(Object extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            final File file = new File(progress.filePath);
            tell(l -> l.onFinish(file, progress));
            return;
        }
        stopped = false;
        progress.status = Progress.WAITING;
        future = OkDownload.getInstance().getThreadPool().submit(this);
    }

    public void pause() {
        stop();
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    /** Stops the task and forgets it; the file stays where it is. */
    public void remove() {
        stop();
        OkDownload.getInstance().removeTask(progress.tag);
        tell(l -> l.onRemove(progress));
    }

    private void stop() {
        stopped = true;
        Future<?> f = future;
        if (f != null) f.cancel(false);
        Call c = call;
        if (c != null) c.cancel();
    }

    @Override
    public void run() {
        if (stopped) return;
        String folder = OkDownload.getInstance().getFolder();
        if (progress.fileName == null || progress.fileName.isEmpty()) {
            String url = progress.url;
            progress.fileName = url.substring(url.lastIndexOf('/') + 1).replaceAll("\\?.*", "");
        }
        File dir = new File(folder);
        File file = new File(dir, progress.fileName);
        progress.folder = dir.getPath();
        progress.filePath = file.getPath();
        long start = file.exists() ? file.length() : 0;
        progress.currentSize = start;
        progress.status = Progress.LOADING;
        tell(l -> l.onStart(progress));
        try {
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            okhttp3.Request.Builder builder = request.generateRequest().newBuilder();
            if (start > 0) builder.header("Range", "bytes=" + start + "-");
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + progress.url);
                boolean append = start > 0 && response.code() == 206;
                if (!append) progress.currentSize = 0;
                ResponseBody body = response.body();
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
                long lastReport = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!stopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress.add(read);
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 300) {
                            lastReport = now;
                            tell(l -> l.onProgress(progress));
                        }
                    }
                }
            }
            if (stopped) return;
            progress.status = Progress.FINISH;
            progress.fraction = 1;
            tell(l -> l.onProgress(progress));
            tell(l -> l.onFinish(file, progress));
        } catch (IOException | RuntimeException e) {
            if (stopped) return;
            progress.status = Progress.ERROR;
            progress.exception = e;
            tell(l -> l.onError(progress));
        }
    }

    private void tell(final Consumer<DownloadListener> event) {
        final List<DownloadListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners.values());
        }
        OkGo.getInstance().getDelivery().post(() -> {
            for (DownloadListener l : copy) event.accept(l);
        });
    }
}
