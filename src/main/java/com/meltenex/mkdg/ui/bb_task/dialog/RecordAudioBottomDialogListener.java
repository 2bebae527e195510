/*
 * Receives the file path of a finished recording from RecordAudioBottomDialogFragment.
 */
package com.meltenex.mkdg.ui.bb_task.dialog;

public interface RecordAudioBottomDialogListener {
    void recordAudioSuccess(String audioPath);
}
