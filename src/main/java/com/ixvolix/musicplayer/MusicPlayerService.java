/*
 * Clients drive this service through the binder, and the engine reports back by posting messages
 * to playerHandler, which sends them to the completion, error, prepared and progress callbacks.
 * Every path to a new episode goes through playCurrent. It resets the local state, announces the
 * episode and hands its source to the engine, and playback only starts once the engine reports it
 * is prepared. playQueue, playingPos, playing and lastPosition are shared by the binder methods
 * and the callbacks. Before the current episode is left, paused or stopped, saveWatchTime stores
 * its progress in a watch record keyed by album id.
 */
package com.ixvolix.musicplayer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.ixvolix.IMusicService;
import com.ixvolix.MyApplication;
import com.ixvolix.bean.Music;
import com.ixvolix.bean.PlayDramaTimeBean;
import com.ixvolix.bean.StatusChangedBean;
import com.ixvolix.bean.WatchDramaBean;
import com.ixvolix.event.EventViewModel;
import com.ixvolix.musicplayer.playback.PlayProgressListener;
import com.ixvolix.musicplayer.playqueue.PlayQueueManager;
import com.ixvolix.objectbox.ObjectBox;
import com.ixvolix.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the queue of episodes through the chosen engine and reports track, state and progress to
 * the screens (EventViewModel events and progress listeners).
 */
public class MusicPlayerService extends Service implements com.ixvolix.musicplayer.playback.PlaybackListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this service, so
     * getInstance returns null before creation and after destruction.
     */
    private static MusicPlayerService instance;
    /**
     * Static copy-on-write list, so listeners can be added or removed while onPlaybackProgress is
     * iterating over it.
     */
    private static final List<PlayProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    public PowerManager.WakeLock mWakeLock;
    private IPlayerEngine mPlayer;
    private final List<Music> playQueue = new ArrayList<>();
    /**
     * -1 means no episode is selected; getPlayingMusic returns null for any index outside the
     * queue.
     */
    private int playingPos = -1;
    private String pid;
    /**
     * This is the service's own flag, not the engine's: prepare and start set it, while pause,
     * stop, error and playCurrent clear it. The binder's isPlaying reads it.
     */
    private boolean playing;
    /**
     * Last reported progress in ms. saveWatchTime keeps the larger of this and the engine
     * position, so an engine that is not prepared cannot overwrite progress with 0.
     */
    private long lastPosition;

    /**
     * The engine posts its events here, and they are handled on the main thread.
     */
    private final Handler playerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: // completion
                    // Mode 1 replays the same episode; any other mode goes through next, which
                    // wraps from the last episode to the first.
                    if (PlayQueueManager.INSTANCE.getPlayModeId() == 1) {
                        onCompletionEnd();
                    } else {
                        onCompletionNext();
                    }
                    break;
                case 5: // error
                    onError();
                    break;
                case 8: // prepared
                    onPrepared();
                    break;
                case 16: // progress
                    PlayDramaTimeBean time = (PlayDramaTimeBean) msg.obj;
                    onPlaybackProgress(time.getCurrentTime(), time.getTotalTime(), 0);
                    break;
                default:
                    break;
            }
        }
    };

    /** The episode ended in single-episode repeat: it plays again. */
    @Override
    public void onCompletionEnd() {
        // Must run before playCurrent, which resets lastPosition to 0.
        saveWatchTime(getPlayingMusic());
        playCurrent();
    }

    @Override
    public void onCompletionNext() {
        saveWatchTime(getPlayingMusic());
        next();
    }

    /** The engine failed on the episode: playback stops and the failure goes to the crash report. */
    @Override
    public void onError() {
        playing = false;
        notifyStatus(false);
        Music music = getPlayingMusic();
        new PlayerException(this, "playError", music == null ? "" : music.getAlbumId());
    }

    @Override
    public void onPrepared() {
        // Starts the engine only if it is not already running after preparing.
        if (!mPlayer.isPlaying()) mPlayer.start();
        playing = true;
        // resumes where the history left off (0 otherwise); the seek also starts the
        // engine's progress reports
        mPlayer.seek(CacheUtil.INSTANCE.getPosition());
        // A stored position is used once: a saved 90000 ms resumes this episode there, and the
        // next prepare starts at 0.
        CacheUtil.INSTANCE.savePosition(0);
        notifyStatus(true);
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying) {
    }

    @Override
    public void onPlaybackProgress(long position, long duration, long buffering) {
        lastPosition = position;
        for (PlayProgressListener listener : progressListeners) {
            listener.onProgressUpdate(position, duration);
        }
    }

    @Override
    public void onLoading(boolean isLoading) {
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
    }

    private final IMusicService.Stub binder = new IMusicService.Stub() {
        @Override public void playOnline(Music music) { MusicPlayerService.this.playOnline(music); }
        // Only this entry goes through playAllowed's permission check; playOnline and playPlaylist
        // call play directly.
        @Override public void play(int index) { playAllowed(index); }
        @Override public void playPlaylist(List<Music> musics, int index, String id) {
            // the playing drama's progress is saved before its queue is replaced
            saveWatchTime(getPlayingMusic());
            // Resetting to -1 stops play from saving watch time a second time for whatever episode
            // now sits at the old index in the new queue.
            playingPos = -1;
            pid = id;
            playQueue.clear();
            playQueue.addAll(musics);
            MyApplication.Companion.getEventViewModel().getPlaylistEvent().setValue(id);
            MusicPlayerService.this.play(index);
        }
        @Override public void playPause() { MusicPlayerService.this.playPause(); }
        @Override public void prev() { MusicPlayerService.this.prev(); }
        @Override public void next() { MusicPlayerService.this.next(); }
        @Override public void stop() { MusicPlayerService.this.stop(); }
        // Seeks are dropped until the engine is prepared.
        @Override public void seekTo(int ms) { if (mPlayer.isPrepared()) mPlayer.seek(ms); }
        @Override public boolean isPlaying() { return playing; }
        // True when an episode is selected but not playing, including a queue restored in onCreate
        // that has not been prepared yet.
        @Override public boolean isPause() { return !playing && playingPos >= 0; }
        @Override public int position() { return playingPos; }
        @Override public Music getPlayingMusic() { return MusicPlayerService.this.getPlayingMusic(); }
        @Override public List<Music> getPlayList() { return playQueue; }
        @Override public void clearQueue() {
            MusicPlayerService.this.stop();
            playQueue.clear();
            playingPos = -1;
        }
        // Stopping first saves progress while the old engine can still report its position. The
        // new engine gets the same handler, and playingPos is kept.
        @Override public void switchEngine(String type) {
            MusicPlayerService.this.stop();
            mPlayer.release();
            createPlayer(PlayerEngineType.fromName(type));
        }
    };

    public static MusicPlayerService getInstance() {
        return instance;
    }

    /**
     * The contains check keeps each listener registered once.
     */
    public static void addProgressListener(PlayProgressListener listener) {
        if (!progressListeners.contains(listener)) progressListeners.add(listener);
    }

    public static void removeProgressListener(PlayProgressListener listener) {
        progressListeners.remove(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MusicPlayerService:wake");
        // Not reference counted, so a single release undoes any number of acquires.
        mWakeLock.setReferenceCounted(false);
        createPlayer(CacheUtil.INSTANCE.getPlayerEngineType());
        // a new process starts from the stored queue, at the episode last played of its drama
        playQueue.addAll(ObjectBox.queryMusicList());
        // For each watch record, the last queue index whose mid matches its series id wins, and
        // later records override earlier ones.
        for (WatchDramaBean w : ObjectBox.getWatchList()) {
            for (int i = 0; i < playQueue.size(); i++) {
                if (playQueue.get(i).getMid() != null && playQueue.get(i).getMid().equals(w.getDramaSeriesId())) playingPos = i;
            }
        }
        if (playingPos < 0 && !playQueue.isEmpty()) playingPos = 0;
    }

    private void createPlayer(PlayerEngineType type) {
        mPlayer = PlayerEngineFactory.createPlayerEngine(this, type);
        mPlayer.setHandler(playerHandler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stop();
        mPlayer.release();
        if (instance == this) instance = null;
        super.onDestroy();
    }

    public boolean setSpeed(float speed) {
        return mPlayer.setSpeed(speed);
    }

    public IPlayerEngine getmPlayer() {
        return mPlayer;
    }

    Music getPlayingMusic() {
        return playingPos >= 0 && playingPos < playQueue.size() ? playQueue.get(playingPos) : null;
    }

    private void playOnline(Music music) {
        int index = -1;
        for (int i = 0; i < playQueue.size(); i++) {
            // The last match wins. Music with a null mid never matches and is appended each time
            // it is played.
            if (music.getMid() != null && music.getMid().equals(playQueue.get(i).getMid())) index = i;
        }
        if (index < 0) {
            playQueue.add(music);
            index = playQueue.size() - 1;
        }
        play(index);
    }

    private void play(int index) {
        if (index < 0 || index >= playQueue.size()) return;
        // Progress is saved only when switching to a different index; replaying the same index
        // does not save here.
        if (playingPos >= 0 && playingPos != index) saveWatchTime(getPlayingMusic());
        playingPos = index;
        playCurrent();
    }

    private void playCurrent() {
        Music music = getPlayingMusic();
        if (music == null) return;
        // State is reset before setDataSource, and the engine later signals readiness through
        // message 8.
        playing = false;
        lastPosition = 0;
        EventViewModel events = MyApplication.Companion.getEventViewModel();
        events.getMetaChangedEvent().setValue(music);
        events.getMetaChangedBottomEvent().setValue(music);
        notifyStatus(false);
        mPlayer.setDataSource(source(music));
    }

    /** Where the episode's audio is: a downloaded episode plays from its file (lyric holds the local path). */
    private static String source(Music music) {
        String local = music.getLyric();
        // Uses the remote uri when the local path is null or the file does not exist.
        return local != null && new java.io.File(local).isFile() ? local : music.getUri();
    }

    /**
     * Plays the episode at index when the user may play it (allowed, with an address); otherwise
     * playback pauses and the screens prompt through vipPauseEvent.
     */
    private void playAllowed(int index) {
        if (index < 0 || index >= playQueue.size()) return;
        Music music = playQueue.get(index);
        String source = source(music);
        // An empty or null source counts as not playable, just like a disallowed episode.
        if (music.isAllowPlay() && source != null && !source.isEmpty()) {
            play(index);
            return;
        }
        // Pausing first also saves the watch time of the current episode.
        if (playing) playPause();
        MyApplication.Companion.getEventViewModel().getVipPauseEvent().setValue(music);
    }

    private void playPause() {
        if (playing) {
            mPlayer.pause();
            playing = false;
            saveWatchTime(getPlayingMusic());
        } else if (mPlayer.isPrepared()) {
            mPlayer.start();
            playing = true;
        } else {
            // The engine is not prepared (for example after a restore or an engine switch), so the
            // current episode is reloaded. The return skips notifyStatus because playCurrent
            // already sent one.
            playCurrent();
            return;
        }
        notifyStatus(mPlayer.isPrepared());
    }

    private void next() {
        if (playQueue.isEmpty()) return;
        // Wraps around: with 5 episodes, index 4 goes to 0, and -1 also goes to 0.
        playAllowed((playingPos + 1) % playQueue.size());
    }

    private void prev() {
        if (playQueue.isEmpty()) return;
        // Index 0 or -1 goes to the last episode, for example 4 of 5.
        playAllowed(playingPos <= 0 ? playQueue.size() - 1 : playingPos - 1);
    }

    private void stop() {
        if (mPlayer == null) return;
        // Saved before stop, while the engine can still report its position and duration.
        saveWatchTime(getPlayingMusic());
        mPlayer.stop();
        playing = false;
        notifyStatus(false);
    }

    private void notifyStatus(boolean prepared) {
        EventViewModel events = MyApplication.Companion.getEventViewModel();
        events.getStatusChangedEvent().setValue(new StatusChangedBean(prepared, playing, 0));
        events.getStatusChangedBottomEvent().setValue(new StatusChangedBean(prepared, playing, 0));
    }

    /** Records how far the user has watched music's drama, for resuming from the history. */
    void saveWatchTime(Music music) {
        // The album id is the key of the watch record, so music without one is not saved.
        if (music == null || music.getAlbumId() == null) return;
        WatchDramaBean watch = null;
        for (WatchDramaBean w : ObjectBox.getWatchList()) {
            // The last matching record is updated; if none matches, a new one is created.
            if (music.getAlbumId().equals(w.getDramaId())) watch = w;
        }
        if (watch == null) watch = new WatchDramaBean();
        watch.setDramaId(music.getAlbumId());
        watch.setUserId(CacheUtil.INSTANCE.getUserId());
        watch.setDramaSeriesId(music.getMid());
        watch.setName(music.getTitle());
        // Example: lastPosition 120000 with the engine not prepared saves 120000, not 0.
        watch.setCurrentPlayTime(Math.max(lastPosition, mPlayer.isPrepared() ? mPlayer.position() : 0));
        // Total time is 0 when the engine is not prepared.
        watch.setTotalTime(mPlayer.isPrepared() ? mPlayer.duration() : 0);
        ObjectBox.saveOrUpdateWatch(watch);
    }
}
