/*
 * Callbacks that AudioPlayDialog's buttons send to the code doing playback.
 */
package com.meltenex.mkdg.ui.bb_task.dialog;

public interface AudioPlayDialogListener {

    void playMusic();

    void stopMusic();

    void dismissMusic();

}
