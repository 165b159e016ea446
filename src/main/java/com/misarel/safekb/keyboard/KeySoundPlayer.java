/*
 * Plays one key-press click through a SoundPool. startLoad builds the pool and queues the raw
 * sound on a background thread, the load-complete callback records the sample id, and playKeySound
 * plays only once that id is set. A volume of zero or less skips loading entirely, so nothing is
 * ever played.
 */
package com.misarel.safekb.keyboard;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.misarel.safekb.R;

public class KeySoundPlayer implements SoundPool.OnLoadCompleteListener {
    public SoundPool pool;
    /**
     * -1 means no sample has finished loading, and playKeySound checks for it before playing.
     */
    public int soundId = -1;
    public float volume = 0.0f;

    public void startLoad(Context context, float volume) {
        if (volume <= 0.0f) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                KeySoundPlayer.this.loadSound(context, volume);
            }
        }.start();
    }

    private void loadSound(Context context, float volume) {
        if (volume <= 0.0f) {
            return;
        }
        this.volume = volume;
        this.pool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        this.pool.setOnLoadCompleteListener(this);
        this.pool.load(context, R.raw.misarel_kb_voice_key_press, 1);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (this.pool == null) {
            return;
        }
        this.soundId = sampleId;
    }

    public void release() {
        if (this.pool == null) {
            return;
        }
        this.pool.release();
    }

    public void playKeySound() {
        if (this.soundId != -1 && this.pool != null) {
            // Both channels use the stored volume, with priority 0, no loop (0) and normal rate
            // 1.0.
            this.pool.play(this.soundId, this.volume, this.volume, 0, 0, 1.0f);
        }
    }
}
