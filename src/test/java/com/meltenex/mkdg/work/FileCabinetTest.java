/*
 * Drives the school file cabinet end to end under Robolectric: a logged-in user opens the folder
 * screen, enters one folder, opens the add-file form, picks a real file written to external
 * storage through the file picker and submits it. The test then checks the row the fake server
 * stored, takes the list through a lifecycle cycle so it loads again, and opens the new entry.
 * Finally it compares the bytes fetched from that entry's address with the file on disk. Env holds
 * the fake server whose store the assertions read, and it is closed when the test ends.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.file.AddFileActivity;
import com.meltenex.mkdg.ui.work.file.FileListActivity;
import com.meltenex.mkdg.ui.work.file.FolderActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import me.rosuh.filepicker.FilePickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The school's file cabinet: folders, a folder's files, adding a file. */
@RunWith(RobolectricTestRunner.class)
public class FileCabinetTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void addFileToFolder() throws Exception {
        // Try-with-resources closes Env even when an assertion fails part way.
        try (Env env = new Env()) {
            env.login("13800000001");
            FolderActivity f = Ui.open(FolderActivity.class, new Intent().putExtra("title", "学校文件柜"));
            RecyclerView folders = f.findViewById(R.id.rv_folder);
            // Rows arrive asynchronously, so the test idles until all three folders are listed
            // before comparing their order.
            Env.idleUntil(() -> Ui.rows(folders).size() == 3);
            assertEquals(Arrays.asList("规章制度", "教案资料", "会议纪要"), Ui.rows(folders));
            Ui.clickRow(folders, "教案资料");
            // The list is built through an ActivityController from the intent the folder screen
            // started, so the test can later pause, stop and restart this same instance.
            ActivityController<FileListActivity> c = Robolectric.buildActivity(FileListActivity.class, shadowOf(f).getNextStartedActivity()).setup();
            FileListActivity list = c.get();
            RecyclerView files = list.findViewById(R.id.common_rv);
            assertEquals(Collections.singletonList("小班科学活动《沉与浮》.pptx"), WorkUi.loaded(files));

            Ui.click(list, R.id.common_right);
            AddFileActivity add = Ui.next(list, AddFileActivity.class);
            // Submitting with the name still empty is stopped by a dialog.
            Ui.click(add, R.id.rtv_approver_all_submit);
            assertEquals("✕|请输入文件名", Ui.dialogText());
            Ui.type(add, R.id.title, "教案");

            // a file named in Chinese on the device, uploaded once chosen; its name becomes the title
            Ui.allowGallery();
            File doc = new File(Environment.getExternalStorageDirectory(), "教研会纪要1217.txt");
            doc.getParentFile().mkdirs();
            Files.write(doc.toPath(), "教研会纪要正文".getBytes(StandardCharsets.UTF_8));
            Ui.click(add, R.id.select_file);
            Intent pick = shadowOf(add).getNextStartedActivity();
            FilePickerActivity picker = Ui.open(FilePickerActivity.class, pick);
            // Clicking the first row of the picker's list selects one entry, which is why the
            // confirm button then reads 确定(1).
            Ui.all(picker.getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, 0, 0);
            Ui.click(Ui.find(picker.getWindow().getDecorView(), "确定(1)"));
            // Hands the picker's result back to the add form for the intent it started, as if the
            // user had returned.
            Ui.answer(add, pick, picker);
            Env.idleUntil(() -> Ui.text(add, R.id.txt).equals("教研会纪要1217.txt"));
            Ui.click(add, R.id.rtv_approver_all_submit);
            // The form finishing marks the upload as done.
            Env.idleUntil(add::isFinishing);
            // The stored row is looked up by the chosen file's name, not by the title typed
            // earlier.
            JsonObject stored = env.server.store.rows("oa_files", x -> x.get("file_name").getAsString().equals("教研会纪要1217.txt")).get(0);
            assertEquals("872|txt", stored.get("file_type_id").getAsString() + "|" + stored.get("file_suffix").getAsString());

            // back on the list the new file is on top, and opens from its stored address
            c.pause().stop().restart().start().resume();
            assertEquals(Arrays.asList("教研会纪要1217.txt", "小班科学活动《沉与浮》.pptx"), WorkUi.loaded(files));
            Ui.click(Ui.row(files, 0));
            Intent open = shadowOf(list).getNextStartedActivity();
            // Action and data are joined into one string so a failing assertion shows both.
            assertEquals(Intent.ACTION_VIEW + " " + stored.get("file_url").getAsString(), open.getAction() + " " + open.getDataString());
            // Equal bytes show that the address stored for the file serves the same content as the
            // file on the device.
            assertArrayEquals(Files.readAllBytes(doc.toPath()), Ui.fetch(open.getDataString()));
        }
    }
}
