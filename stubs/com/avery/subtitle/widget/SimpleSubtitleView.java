// Stand-in for SimpleSubtitleView (not served by any registry): a TextView that loads an SRT file
// (http(s) URL or local path) and shows the cue at SubtitleEngineConfig.mCurrentPosition.
package com.avery.subtitle.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.avery.subtitle.model.SubtitleEngineConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SimpleSubtitleView extends AppCompatTextView {
    private static final long TICK_MS = 100;
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    private static final class Cue {
        final long start;
        final long end;
        final String text;

        Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showAt(SubtitleEngineConfig.mCurrentPosition);
            handler.postDelayed(this, TICK_MS);
        }
    };
    private List<Cue> cues = Collections.emptyList();
    private int loadId;

    public SimpleSubtitleView(Context context) {
        this(context, null);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the subtitles in the background and starts following the playback position. */
    public void setSubtitlePath(String path) {
        int id = ++loadId;
        new Thread(() -> {
            List<Cue> parsed;
            try {
                parsed = parse(read(path));
            } catch (Exception e) {
                parsed = Collections.emptyList();
            }
            List<Cue> result = parsed;
            handler.post(() -> {
                if (id != loadId) return;
                cues = result;
                bindToMediaPlayer();
            });
        }, "subtitle-load").start();
    }

    /** Starts following SubtitleEngineConfig.mCurrentPosition. */
    public void bindToMediaPlayer() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void reset() {
        loadId++;
        handler.removeCallbacks(tick);
        cues = Collections.emptyList();
        setText("");
    }

    public void destroy() {
        reset();
    }

    private void showAt(long position) {
        String text = "";
        for (Cue cue : cues) {
            if (position >= cue.start && position <= cue.end) {
                text = cue.text;
                break;
            }
        }
        if (!text.contentEquals(getText())) setText(text);
    }

    private static String read(String path) throws Exception {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute()) {
                return response.body() == null ? "" : response.body().string();
            }
        }
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static List<Cue> parse(String srt) {
        List<Cue> result = new ArrayList<>();
        for (String block : srt.replace("\r", "").split("\n\\s*\n")) {
            Matcher m = TIME.matcher(block);
            if (!m.find()) continue;
            String text = block.substring(m.end()).trim();
            result.add(new Cue(millis(m, 1), millis(m, 5), text));
        }
        return result;
    }

    private static long millis(Matcher m, int group) {
        return Long.parseLong(m.group(group)) * 3600000L + Long.parseLong(m.group(group + 1)) * 60000L
                + Long.parseLong(m.group(group + 2)) * 1000L + Long.parseLong(m.group(group + 3));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
