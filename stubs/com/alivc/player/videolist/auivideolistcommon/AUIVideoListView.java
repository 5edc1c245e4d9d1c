// Stand-in for the Aliyun short-video list module's list view (the module is not served by any
// registry): a vertical, page-snapping list of videos (the app's NewVideoListAdapter pages) with
// one player host that plays the page in view (the AliPlayer stand-in: it prepares, reports a
// duration and advances its position, shown on the seek bar). Called members only.
package com.alivc.player.videolist.auivideolistcommon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo;
import com.alivc.player.videolist.auivideolistcommon.listener.OnLoadDataListener;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.ixvolix.R;
import com.ixvolix.ui.adapter.NewVideoListAdapter;
import com.ixvolix.videoplayer.AUIEpisodeData;
import com.ixvolix.videoplayer.listener.OnInteractiveEventListener;
import com.ixvolix.videoplayer.listener.OnVideoPageListener;
import com.ixvolix.videoplayer.view.AUIVideoInteractiveComponent;

import java.util.ArrayList;

public class AUIVideoListView extends FrameLayout {
    /** Player states as the Aliyun player numbers them. */
    public static final int STATE_IDLE = 0, STATE_PREPARED = 2, STATE_STARTED = 3, STATE_PAUSED = 4;

    /** A tap on a page's "send danmaku" box. */
    public interface OnDetailEventListener {
        void onDetail(VideoInfo videoInfo);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final NewVideoListAdapter adapter = new NewVideoListAdapter();
    private final SeekBar seekBar;
    private final Controller controller = new Controller();
    private final AUIVideoInteractiveComponent component;
    private AUIEpisodeData episodeData;
    private OnInteractiveEventListener interactiveListener;
    private OnVideoPageListener pageListener;
    private OnDetailEventListener detailListener;
    private OnLoadDataListener loadDataListener;
    private boolean loopPlay;
    private boolean started;
    private int currentPosition = -1;

    public AUIVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        component = new AUIVideoInteractiveComponent(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectPage(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            VideoInfo info = adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.tv_send_dm) {
                if (detailListener != null) detailListener.onDetail(info);
                return;
            }
            if (interactiveListener == null) return;
            if (id == R.id.tv_like) interactiveListener.onClickLike(info, component);
            else if (id == R.id.tv_comment) interactiveListener.onClickComment(info, component);
            else if (id == R.id.tv_share) interactiveListener.onClickShare(info, component);
            else if (id == R.id.tv_toushi) interactiveListener.onClickTouShi(info, component);
        });
    }

    public void openLoopPlay(boolean loop) {
        loopPlay = loop;
    }

    public void initInteractiveEventListener(OnInteractiveEventListener listener) {
        interactiveListener = listener;
    }

    public void initOnVideoPageListener(OnVideoPageListener listener) {
        pageListener = listener;
    }

    public void initDetailEventListener(OnDetailEventListener listener) {
        detailListener = listener;
    }

    public void setOnRefreshListener(OnLoadDataListener listener) {
        loadDataListener = listener;
    }

    public AUIEpisodeData getEpisodeData() {
        return episodeData;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public Controller getController() {
        return controller;
    }

    /** A refresh replaces the videos and goes back to the first page; otherwise they are appended. */
    public void updateEpisodeData(AUIEpisodeData data, boolean isRefresh) {
        if (data == null || data.list == null) return;
        if (isRefresh || episodeData == null) {
            adapter.setList(new ArrayList<>(data.list));
            episodeData = new AUIEpisodeData();
            episodeData.list = adapter.getData();
            currentPosition = -1;
            if (started) post(() -> selectPage(0));
        } else {
            adapter.addData(data.list);
        }
    }

    /** Plays the page in view, now and whenever data arrives later. */
    public void startPlay() {
        started = true;
        controller.paused = false;
        if (currentPosition < 0) {
            selectPage(0);
        } else {
            controller.resumePlay();
        }
    }

    private void selectPage(int position) {
        if (position < 0 || position >= adapter.getData().size() || position == currentPosition) return;
        if (currentPosition >= 0 && currentPosition < adapter.getData().size() && pageListener != null) {
            pageListener.onPageRelease(currentPosition, null, adapter.getData().get(currentPosition), null);
        }
        currentPosition = position;
        VideoInfo info = adapter.getData().get(position);
        controller.play(info.videoUrl);
        if (pageListener != null) pageListener.onPageSelected(position, null, info, null);
        if (position >= adapter.getData().size() - 2 && loadDataListener != null) {
            loadDataListener.onLoadMore();
        }
    }

    /** The player host behind the page in view. */
    public class Controller {
        private final AliPlayer player = AliPlayerFactory.createAliPlayer(getContext());
        private int state = STATE_IDLE;
        private boolean paused;

        Controller() {
            player.setOnPreparedListener(() -> {
                state = STATE_PREPARED;
                seekBar.setMax((int) player.getDuration());
                seekBar.setProgress(0);
                if (!paused) {
                    player.start();
                    state = STATE_STARTED;
                }
            });
            player.setOnInfoListener(info -> {
                if (info.getCode() == InfoCode.CurrentPosition) seekBar.setProgress((int) info.getExtraValue());
            });
            player.setOnCompletionListener(() -> {
                if (loopPlay) {
                    player.seekTo(0);
                    player.start();
                } else {
                    state = STATE_PAUSED;
                }
            });
        }

        void play(String url) {
            UrlSource source = new UrlSource();
            source.setUri(url);
            player.setDataSource(source);
            state = STATE_IDLE;
            player.prepare();
        }

        public int getCurrentPlayerState() {
            return state;
        }

        public void resumePlay() {
            paused = false;
            if (state == STATE_PAUSED || state == STATE_PREPARED) {
                player.start();
                state = STATE_STARTED;
            }
        }

        public void pausePlay() {
            paused = true;
            if (state == STATE_STARTED) {
                player.pause();
                state = STATE_PAUSED;
            }
        }
    }
}
