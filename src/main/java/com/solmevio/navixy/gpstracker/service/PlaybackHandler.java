/*
 * Runs MusicService playback commands one message at a time on the given Looper, dispatching on
 * msg.what. It advances or stops tracks, plays songs and sets positions from msg.arg1, releases
 * the wake lock, and restores queues. It also reacts to audio focus changes. Ducking and unducking
 * reschedule themselves every 10 ms and step a volume that persists across messages, and each
 * focus change cancels the opposite ramp first so the two never run together.
 */
package com.solmevio.navixy.gpstracker.service;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.solmevio.navixy.gpstracker.util.PreferenceUtil;

import java.lang.ref.WeakReference;

/**
 * Handler tasked with handling messages for a {@link MusicService}, one
 * message at a time.
 */
class PlaybackHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep a stopped service alive; messages that arrive
     * after it is collected are dropped.
     */
    @NonNull
    private final WeakReference<MusicService> mService;
    /**
     * Volume shared by the duck and unduck ramps, kept between 0.2 and 1.0; both ramps resume from
     * wherever the other stopped.
     */
    private float currentDuckVolume = 1.0f;

    PlaybackHandler(final MusicService service, @NonNull final Looper looper) {
        super(looper);
        mService = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(@NonNull final Message msg) {
        final MusicService service = mService.get();
        if (service == null) {
            return;
        }
        switch (msg.what) {
            // Starting at 1.0, each step takes off 0.05 and re-posts itself after 10 ms until the
            // value reaches the 0.2 floor, about 16 steps or roughly 160 ms.
            case 7: // duck: lower the volume step by step
                if (PreferenceUtil.INSTANCE.isAudioDucking()) {
                    currentDuckVolume -= 0.05f;
                    if (currentDuckVolume > 0.2f) {
                        sendEmptyMessageDelayed(7, 10);
                    } else {
                        currentDuckVolume = 0.2f;
                    }
                } else {
                    // With ducking turned off in preferences the volume goes straight back to full
                    // instead of dropping.
                    currentDuckVolume = 1f;
                }
                service.playback.setVolume(currentDuckVolume);
                break;
            // Rising from 0.2 by 0.03 per step takes about 27 steps (roughly 270 ms) before
            // clamping at 1.0.
            case 8: // unduck: raise the volume step by step
                if (PreferenceUtil.INSTANCE.isAudioDucking()) {
                    currentDuckVolume += 0.03f;
                    if (currentDuckVolume < 1f) {
                        sendEmptyMessageDelayed(8, 10);
                    } else {
                        currentDuckVolume = 1f;
                    }
                } else {
                    currentDuckVolume = 1f;
                }
                service.playback.setVolume(currentDuckVolume);
                break;
            case 2: // track went to next
                // The service moves on when a quit is not pending and either repeat is on or more
                // tracks remain. Position then takes the value already prepared in nextPosition,
                // and the track after it is prepared.
                if (!service.pendingQuit && (service.getRepeatMode() != MusicService.REPEAT_MODE_NONE || !service.isLastTrack())) {
                    service.position = service.nextPosition;
                    service.prepareNextImpl();
                    service.notifyChange(MusicService.META_CHANGED);
                } else {
                    // At the end of the queue, or on a pending quit, playback stops rewound to the
                    // start. The quit flag is cleared before quit is called.
                    service.pause();
                    service.seek(0);
                    if (service.pendingQuit) {
                        service.pendingQuit = false;
                        service.quit();
                    }
                }
                break;
            case 1: // track ended
                // Same continuation rule as case 2, but here the service starts the next song
                // itself instead of adopting a prepared one.
                if (!service.pendingQuit && (service.getRepeatMode() != MusicService.REPEAT_MODE_NONE || !service.isLastTrack())) {
                    service.playNextSong(false);
                } else {
                    service.notifyChange(MusicService.PLAY_STATE_CHANGED);
                    service.seek(0);
                    if (service.pendingQuit) {
                        service.pendingQuit = false;
                        service.quit();
                        // The quit path leaves here, before the wake-lock release below is posted.
                        break;
                    }
                }
                // After the service moves on or rewinds, a separate message releases the wake
                // lock, so the release runs after this step completes.
                sendEmptyMessage(0);
                break;
            case 0: // release wake lock
                service.releaseWakeLock();
                break;
            case 3: // play song
                // msg.arg1 carries the queue index to play.
                service.playSongAtImpl(msg.arg1);
                break;
            case 5: // set position
                // msg.arg1 is the queue position to open; the track after it is prepared as well,
                // and listeners are then told the play state changed.
                service.openTrackAndPrepareNextAt(msg.arg1);
                service.notifyChange(MusicService.PLAY_STATE_CHANGED);
                break;
            case 4: // prepare next
                service.prepareNextImpl();
                break;
            case 9: // restore queues
                service.restoreQueuesAndPositionIfNecessary();
                break;
            case 6: // audio focus change
                // For this message msg.arg1 holds the AudioManager focus-change code rather than a
                // position.
                switch (msg.arg1) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // Playback resumes only if it was stopped by a transient loss while
                        // playing, so a pause the user chose survives regaining focus.
                        if (!service.isPlaying() && service.isPausedByTransientLossOfFocus()) {
                            service.play();
                            service.setPausedByTransientLossOfFocus(false);
                        }
                        // Any duck ramp still running is cancelled before the volume climbs back,
                        // so the two ramps never fight over currentDuckVolume.
                        removeMessages(7);
                        sendEmptyMessage(8);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        service.pause();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        // The playing state is captured before pausing, because the pause changes
                        // it and the flag must record whether sound was actually interrupted.
                        final boolean isPlaying = service.isPlaying();
                        service.pause();
                        service.setPausedByTransientLossOfFocus(isPlaying);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // Cancels a pending unduck so the volume only moves down.
                        removeMessages(8);
                        sendEmptyMessage(7);
                        break;
                    default:
                }
                break;
            default:
                break;
        }
    }
}
