/*
 * Plays and pauses two short sound clips from raw resources, chosen by index 0 or 1. The players
 * live in static fields, so every instance shares them, and they are set only from the prepared
 * callbacks. play and pause do nothing while a player is still null. release frees both and nulls
 * them, and after that initPlayer must run again before sounds play.
 */
package com.teldero.hxgtproperty.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.teldero.hxgtproperty.R;

public class PlayerUtil {

    /**
     * A second PlayerUtil replaces these shared players when its callbacks run.
     */
    private static MediaPlayer shakePlayer = null;//摇动提示播放器
    private static MediaPlayer openPlayer = null;//开门提示播放器

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public PlayerUtil(Context context) {
        initPlayer(context);
    }

    /**
     * 初始化播放器
     *
     * @param context 上下文
     */
    public void initPlayer(Context context) {
        //初始化摇动的播放器
        MediaPlayer.create(context, R.raw.shake)
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        shakePlayer = mediaPlayer;
                    }
                });
        //初始化开门的播放器
        MediaPlayer.create(context, R.raw.success)
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        openPlayer = mediaPlayer;
                    }
                });
    }

    /**
     * 播放音频
     *
     * @param index 0表示shake，1表示open
     */
    public void play(int index) {
        switch (index) {
            case 0:
                // The isPlaying check means a call made while the clip is still sounding is
                // ignored rather than restarting it.
                if (shakePlayer != null && !shakePlayer.isPlaying()) {
                    shakePlayer.start();
                }
                break;
            case 1:
                if (openPlayer != null && !openPlayer.isPlaying()) {
                    openPlayer.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 暂停音频
     *
     * @param index 0表示shake，1表示open
     */
    public void pause(int index) {
        switch (index) {
            case 0:
                if (shakePlayer != null && shakePlayer.isPlaying()) {
                    shakePlayer.pause();
                }
                break;
            case 1:
                if (openPlayer != null && openPlayer.isPlaying()) {
                    openPlayer.pause();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 释放音频流
     */
    public void release() {
        try {
            if (shakePlayer != null) {
                shakePlayer.release();
                // Nulling after release keeps play and pause from touching a released player.
                shakePlayer = null;
            }
            if (openPlayer != null) {
                openPlayer.release();
                openPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
