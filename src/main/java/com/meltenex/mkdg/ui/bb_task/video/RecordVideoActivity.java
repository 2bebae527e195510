/*
 * Declares an empty AppCompatActivity with no layout or behaviour of its own.
 */
package com.meltenex.mkdg.ui.bb_task.video;

import androidx.appcompat.app.AppCompatActivity;

public class RecordVideoActivity extends AppCompatActivity {

}
