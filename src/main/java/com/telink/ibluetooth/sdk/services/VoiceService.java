/*
 * Plays one sound resource for each start request in a started service that cannot be bound. Each
 * onStartCommand releases any previous player, builds a new MediaPlayer from the intent's voiceId
 * resource and starts it. The completion and error listeners release the player when playback ends
 * or fails, so the mediaPlayer field is either null or the single live player. onDestroy releases
 * whatever is still playing.
 */
package com.telink.ibluetooth.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class VoiceService extends Service {
    private MediaPlayer mediaPlayer;

    private void releasePlayer() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Returns false when MediaPlayer.create cannot build a player for the resource id; the
     * listeners are only attached to a player that was created.
     */
    private boolean createPlayer(int id) {
        mediaPlayer = MediaPlayer.create(this, id);

        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    releasePlayer();
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // calls releasePlayer again; the null check at the top turns that second call
                    // into a no-op.
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                }
            });
        }
        return mediaPlayer != null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only driven through
        // startService intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Frees the previous sound first, so a new request replaces the old one instead of
        // overlapping it.
        releasePlayer();
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int voiceId = intent.getIntExtra("voiceId", 0);

        if (!createPlayer(voiceId)) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed start frees the player at once, because neither listener will run for
            // playback that never began.
            releasePlayer();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
