package com.misarel.safekb.keyboard;

import android.content.Context;
import android.media.SoundPool;

import com.misarel.safekb.R;

public class KeySoundPlayer implements SoundPool.OnLoadCompleteListener {
    public SoundPool pool;
    public int soundId = -1;
    public float volume = 0.0f;

    public void startLoad(Context context, float f) {
        if (f <= 0.0f) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                KeySoundPlayer.this.loadSound(context, f);
            }
        }.start();
    }

    private void loadSound(Context context, float f) {
        if (f <= 0.0f) {
            return;
        }
        this.volume = f;
        this.pool = new SoundPool(10, 1, 5);
        this.pool.setOnLoadCompleteListener(this);
        this.pool.load(context, R.raw.misarel_kb_voice_key_press, 1);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        if (this.pool == null) {
            return;
        }
        this.soundId = i;
    }

    public void release() {
        SoundPool soundPool = this.pool;
        if (soundPool == null) {
            return;
        }
        soundPool.release();
    }

    public void playKeySound() {
        if (this.soundId != -1 && this.pool != null) {
            float f = this.volume;
            this.pool.play(this.soundId, f, f, 0, 0, 1.0f);
        }
    }
}
