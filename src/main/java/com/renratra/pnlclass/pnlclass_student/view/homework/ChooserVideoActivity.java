/*
 * Lets the user pick one of the device's videos and hands it back to the caller. loadData asks for
 * the video read permission that fits the OS level. Only once it is granted does queryVideos read
 * the MediaStore video table on a worker thread into Video records. These are posted back to the
 * UI thread and into VideoAdapter's three-column grid. The click listener from bindEvent turns the
 * tapped Video into the result intent. initView has to run before bindEvent and loadData, because
 * both use adapter and tvEmpty.
 */
package com.renratra.pnlclass.pnlclass_student.view.homework;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择视频 (Flutter route "photoAlbum", empty bundle): the device's videos from MediaStore, newest
 * first. A tap returns RESULT_OK with the video's content uri as data and the extras "videoPath"
 * (file path) and "duration" (whole seconds), then closes.
 */
public class ChooserVideoActivity extends AppBaseActivity {
    private RecyclerView rvList;
    private TextView tvEmpty;
    private VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser_video);
    }

    @Override
    public void initView() {
        initTitle(getString(R.string.web_choose_video));
        rvList = (RecyclerView) findViewById(R.id.rvList);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        adapter = new VideoAdapter();
        // Three thumbnails per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initEventData() {
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the list last set by queryVideos. The result carries the
                // Video's fields as they are: the content uri as data, the file path, and the
                // duration in whole seconds.
                Video video = adapter.getItem(position);
                Intent data = new Intent();
                data.setData(video.uri);
                data.putExtra("videoPath", video.path);
                data.putExtra("duration", video.seconds);
                setResult(RESULT_OK, data);
                finishActivity();
            }
        });
    }

    @Override
    public void loadData() {
        // From API 33, storage reads are split into per-media permissions, so READ_MEDIA_VIDEO is
        // asked there and READ_EXTERNAL_STORAGE below it.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        XXPermissions.with(this).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The query runs only when every asked permission was granted. Otherwise the grid
                // stays empty and tvEmpty is not shown.
                if (all) {
                    queryVideos();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // On denial, including "never ask again" (flagged by never), the empty label is
                // shown and no query runs.
                showToast(getString(R.string.web_video_permission));
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Reads the video table off the main thread, then shows it. */
    private void queryVideos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built on the worker thread and handed to the UI thread only after the loop, so
                // no two threads use it at once.
                final List<Video> videos = new ArrayList<>();
                Uri table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // Columns are read by index below: 0 is _ID, 1 the file path, 2 the duration in
                // milliseconds.
                String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                // Rows come newest-added first. try-with-resources closes the cursor even when
                // reading throws.
                try (Cursor cursor = getContentResolver().query(table, columns, null, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                    // A null cursor leaves the list empty, and the empty label is then shown.
                    while (cursor != null && cursor.moveToNext()) {
                        Video video = new Video();
                        // The row's content uri: the video table uri with the _ID appended, e.g.
                        // "/42" for _ID 42.
                        video.uri = ContentUris.withAppendedId(table, cursor.getLong(0));
                        video.path = cursor.getString(1);
                        // Milliseconds to whole seconds, truncated: 65,900 ms becomes 65.
                        video.seconds = (int) (cursor.getLong(2) / 1000);
                        videos.add(video);
                    }
                } catch (RuntimeException e) {
                    // A failed query is only logged. The rows read before the failure are still
                    // shown.
                    AppLogUtil.e("查询视频失败" + e.getMessage());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed while the query ran; its views are then
                        // left alone.
                        if (isFinishing()) {
                            return;
                        }
                        // clear before addAll, so a repeated load replaces the rows instead of
                        // appending to them.
                        adapter.clear();
                        adapter.addAll(videos);
                        tvEmpty.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * One row of the video table, as shown in the grid and as returned on a tap.
     */
    static class Video {
        Uri uri;
        String path;
        int seconds;
    }

    /**
     * Inner (not static) so it can pass the enclosing activity to RecyclerArrayAdapter as its
     * context.
     */
    class VideoAdapter extends RecyclerArrayAdapter<Video> {
        VideoAdapter() {
            super(ChooserVideoActivity.this);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<Video>(parent, R.layout.item_chooser_video) {
                // Views are looked up once per holder and reused each time it is rebound.
                private final ImageView ivThumb = $(R.id.ivThumb);
                private final TextView tvDuration = $(R.id.tvDuration);

                @Override
                public void setData(Video video) {
                    // The thumbnail is loaded from the content uri, with home_img_default as the
                    // placeholder.
                    GlideImageLoader.display(getContext(), ivThumb, video.uri, R.mipmap.home_img_default);
                    // Minutes and seconds, each zero-padded to two digits: 65 s gives "01:05".
                    // Minutes do not roll into hours, so 3725 s gives "62:05". Locale.US keeps
                    // ASCII digits.
                    tvDuration.setText(String.format(Locale.US, "%02d:%02d", video.seconds / 60, video.seconds % 60));
                }
            };
        }
    }
}
