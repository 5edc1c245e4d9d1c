/*
 * Gives the rest of the app static access to the player service. bindToService starts and binds
 * the service for a context, stores the connection in a weak map keyed by a ContextWrapper, and
 * returns a token that unbindFromService later uses to find and release that same connection. The
 * playback, queue and state methods read the shared static mService and forward to it; while it is
 * null they do nothing or return -1, false, null or an empty list. The engine choice is also
 * written to CacheUtil, and watch-time saving goes through MusicPlayerService's static instance
 * instead of mService.
 */
package com.ixvolix.musicplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixvolix.IMusicService;
import com.ixvolix.bean.Music;
import com.ixvolix.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The app's handle on the player service: every activity binds it (BaseActivity), and screens
 * call these static methods, which hand on to the bound IMusicService. Without a connected service
 * they answer as an idle player.
 */
public class PlayManager {
    /**
     * A null value here is what isPlaybackServiceConnected reports as not connected.
     */
    public static IMusicService mService = null;
    /**
     * Keyed by the exact wrapper object that the returned token holds, so the token is the only
     * handle that can find the binder again.
     */
    private static final WeakHashMap<Context, ServiceBinder> mConnectionMap = new WeakHashMap<>();

    public static final class ServiceToken {
        public final ContextWrapper mWrappedContext;

        public ServiceToken(ContextWrapper context) {
            mWrappedContext = context;
        }
    }

    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        Context realActivity = context;
        // A child activity binds through its parent activity rather than through itself.
        if (context instanceof Activity && ((Activity) context).getParent() != null) {
            realActivity = ((Activity) context).getParent();
        }
        ContextWrapper contextWrapper = new ContextWrapper(realActivity);
        // The bind below passes flags 0, which does not create the service, so this start call is
        // what brings the service up and keeps it running after unbinding.
        contextWrapper.startService(new Intent(contextWrapper, MusicPlayerService.class));
        ServiceBinder binder = new ServiceBinder(callback);
        // On failure nothing is stored and null is returned; unbindFromService treats a null token
        // as nothing to do.
        if (contextWrapper.bindService(new Intent(contextWrapper, MusicPlayerService.class), binder, 0)) {
            mConnectionMap.put(contextWrapper, binder);
            return new ServiceToken(contextWrapper);
        }
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        // Removing the entry means a second unbind with the same token finds no binder and skips
        // unbindService.
        ServiceBinder binder = mConnectionMap.remove(token.mWrappedContext);
        if (binder != null) {
            token.mWrappedContext.unbindService(binder);
        }
    }

    public static boolean isPlaybackServiceConnected() {
        return mService != null;
    }

    public static void play(int index) {
        if (mService != null) mService.play(index);
    }

    /** Replaces the queue with musics and plays the one at index; pid names the drama. */
    public static void play(int index, List<Music> musics, String pid) {
        // The service call takes the list first and the index second.
        if (mService != null) mService.playPlaylist(musics, index, pid);
    }

    public static void playOnline(Music music) {
        if (mService != null) mService.playOnline(music);
    }

    public static void playPause() {
        if (mService != null) mService.playPause();
    }

    /** Resumes a paused episode, or plays the current one when nothing is playing. */
    public static void playOrResume() {
        if (mService != null && !mService.isPlaying()) mService.playPause();
    }

    public static void prev() {
        if (mService != null) mService.prev();
    }

    public static void next() {
        if (mService != null) mService.next();
    }

    public static void stop() {
        if (mService != null) mService.stop();
    }

    public static void seekTo(int ms) {
        if (mService != null) mService.seekTo(ms);
    }

    /** The index of the playing episode in the queue. */
    public static int position() {
        return mService != null ? mService.position() : -1;
    }

    public static boolean isPlaying() {
        return mService != null && mService.isPlaying();
    }

    public static boolean isPause() {
        return mService != null && mService.isPause();
    }

    public static Music getPlayingMusic() {
        return mService != null ? mService.getPlayingMusic() : null;
    }

    public static List<Music> getPlayList() {
        // With no service a new empty list is returned, so changes made to it reach no queue.
        return mService != null ? mService.getPlayList() : new ArrayList<>();
    }

    public static String getPlayingId() {
        Music music = getPlayingMusic();
        return music != null ? music.getMid() : null;
    }

    /** Puts the stored queue back into the service. */
    public static void reloadPlayQueue() {
        if (mService == null) return;
        List<Music> stored = com.ixvolix.objectbox.ObjectBox.INSTANCE.queryMusicList();
        // The stored list is added only when the service queue is empty. With 5 stored entries and
        // 2 queued ones, nothing changes.
        if (!stored.isEmpty() && mService.getPlayList().isEmpty()) {
            mService.getPlayList().addAll(stored);
        }
    }

    public static void clearQueue() {
        if (mService != null) mService.clearQueue();
    }

    /** Adds music to the end of the queue; true when it was not queued yet. */
    public static boolean addToPlayList(Music music) {
        if (mService == null) return false;
        for (Music m : mService.getPlayList()) {
            // Duplicates are matched by mid. With queued mids a and b, adding b returns false and
            // adding c appends it. A music whose mid is null never matches, so it is always
            // appended.
            if (m.getMid() != null && m.getMid().equals(music.getMid())) return false;
        }
        mService.getPlayList().add(music);
        return true;
    }

    /** Stores the watched position of music in the play history. */
    public static void savePlayerWatchTimesForHistory(Music music) {
        // Uses the service's static instance instead of mService; nothing is saved when that
        // instance or music is null.
        MusicPlayerService service = MusicPlayerService.getInstance();
        if (service != null && music != null) service.saveWatchTime(music);
    }

    public static void switchPlayerEngine(String type) {
        // The choice is stored before the service is told, so it is kept in CacheUtil even when no
        // service is connected.
        CacheUtil.INSTANCE.setPlayerEngineType(PlayerEngineType.fromName(type));
        if (mService != null) mService.switchEngine(type);
    }

    public static PlayerEngineType getCurrentPlayerEngine() {
        return CacheUtil.INSTANCE.getPlayerEngineType();
    }

    private static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;

        ServiceBinder(ServiceConnection callback) {
            mCallback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Both callbacks are passed on unchanged; a null callback makes the binding silent.
            if (mCallback != null) mCallback.onServiceConnected(className, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (mCallback != null) mCallback.onServiceDisconnected(className);
        }
    }
}
