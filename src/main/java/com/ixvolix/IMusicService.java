package com.ixvolix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.ixvolix.bean.Music;

import java.util.List;

/**
 * The player service's interface, handed to activities through the bound service's binder. The
 * service runs in the app's own process, so the binder is always the local Stub.
 */
public interface IMusicService extends IInterface {
    void playOnline(Music music);

    void play(int index);

    void playPlaylist(List<Music> musics, int index, String pid);

    void playPause();

    void prev();

    void next();

    void stop();

    void seekTo(int ms);

    boolean isPlaying();

    boolean isPause();

    int position();

    Music getPlayingMusic();

    List<Music> getPlayList();

    void clearQueue();

    void switchEngine(String type);

    abstract class Stub extends Binder implements IMusicService {
        private static final String DESCRIPTOR = "com.ixvolix.IMusicService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMusicService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMusicService ? (IMusicService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
