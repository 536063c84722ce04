/*
 * Plays at most one audio clip at a time on requests sent over RxBus. onCreate subscribes once to
 * PlayEvent. PLAY passes the Song to play, which stops any current clip, prepares a new
 * MediaPlayer asynchronously and marks the Song's ImageView selected. STOP, completion, playback
 * errors and onDestroy all end in stop, which releases the player and unselects the view.
 */
package com.jalvivio.zyp.mycar.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.widget.ImageView;

import com.jalvivio.zyp.mycar.event.PlayEvent;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Song;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 语音评论播放服务：由 ShopDetailsActivity 启动，从 RxBus 接收 PlayEvent。PLAY 播放 Song 的音频地址（先停掉正在播放的），
 * STOP 停止播放。播放期间 Song 的按钮处于选中状态。
 */
public class PlayerService extends Service {

    private MediaPlayer mediaPlayer;
    private ImageView playingView;
    private Disposable disposable;

    @Override
    public void onCreate() {
        super.onCreate();
        disposable = RxBus.getInstance()
                .observe(PlayEvent.class)
                .map(new Function<Object, PlayEvent>() {
                    @Override
                    public PlayEvent apply(Object o) {
                        return (PlayEvent) o;
                    }
                }).subscribe(new Consumer<PlayEvent>() {
                    @Override
                    public void accept(PlayEvent playEvent) {
                        if (playEvent.getAction() == PlayEvent.Action.PLAY) {
                            play(playEvent.getSong());
                        } else if (playEvent.getAction() == PlayEvent.Action.STOP) {
                            stop();
                        }
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start of a shop page lands here; the one subscription made in onCreate serves all.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service offers no binding and is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing before stop means no event that arrives during teardown can open a new player
        // after the final release.
        if (disposable != null) {
            disposable.dispose();
        }
        stop();
    }

    private void play(Song song) {
        // Stopping first releases the clip already playing and unselects its view, even when the
        // new song then turns out to have no url.
        stop();
        if (song == null || NullUtil.isEmpty(song.getUrl())) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        playingView = song.getImageView();
        // prepareAsync returns at once, and sound starts only in this prepared callback.
        mediaPlayer.setOnPreparedListener(mp -> mp.start());
        mediaPlayer.setOnCompletionListener(mp -> stop());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stop();
            ToastUtil.setToast("语音播放失败");
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(song.getUrl());
            mediaPlayer.prepareAsync();
            // The view turns selected as soon as preparation starts, before any sound, and stays
            // selected until stop runs.
            if (playingView != null) {
                playingView.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            ToastUtil.setToast("语音播放失败");
        }
    }

    /**
     * Each part is nulled after release, so repeated calls from completion, errors, a new play or
     * onDestroy do nothing extra.
     */
    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingView != null) {
            playingView.setSelected(false);
            playingView = null;
        }
    }
}
