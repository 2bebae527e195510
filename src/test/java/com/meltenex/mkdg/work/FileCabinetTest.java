package com.meltenex.mkdg.work;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.work.file.AddFileActivity;
import com.meltenex.mkdg.ui.work.file.FileListActivity;
import com.meltenex.mkdg.ui.work.file.FolderActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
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

/** Job 59: the school's file cabinet: folders, a folder's files, adding a file. */
@RunWith(RobolectricTestRunner.class)
public class FileCabinetTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void addFileToFolder() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            FolderActivity f = WorkUi.open(FolderActivity.class, new Intent().putExtra("title", "学校文件柜"));
            RecyclerView folders = f.findViewById(R.id.rv_folder);
            Env.idleUntil(() -> WorkUi.rows(folders).size() == 3);
            assertEquals(Arrays.asList("规章制度", "教案资料", "会议纪要"), WorkUi.rows(folders));
            WorkUi.clickRow(folders, "教案资料");
            ActivityController<FileListActivity> c = Robolectric.buildActivity(FileListActivity.class, shadowOf(f).getNextStartedActivity()).setup();
            FileListActivity list = c.get();
            RecyclerView files = list.findViewById(R.id.common_rv);
            assertEquals(Collections.singletonList("小班科学活动《沉与浮》.pptx"), WorkUi.loaded(files));

            WorkUi.click(list, R.id.common_right);
            AddFileActivity add = WorkUi.next(list, AddFileActivity.class);
            WorkUi.click(add, R.id.rtv_approver_all_submit);
            assertEquals("✕|请输入文件名", WorkUi.dialogText());
            WorkUi.type(add, R.id.title, "教案");

            // a file named in Chinese on the device, uploaded once chosen; its name becomes the title
            WorkUi.grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
            File doc = new File(Environment.getExternalStorageDirectory(), "教研会纪要1217.txt");
            doc.getParentFile().mkdirs();
            Files.write(doc.toPath(), "教研会纪要正文".getBytes(StandardCharsets.UTF_8));
            WorkUi.click(add, R.id.select_file);
            Intent pick = shadowOf(add).getNextStartedActivity();
            FilePickerActivity picker = WorkUi.open(FilePickerActivity.class, pick);
            WorkUi.all(picker.getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, 0, 0);
            WorkUi.click(WorkUi.all(picker.getWindow().getDecorView(), TextView.class).stream()
                    .filter(t -> t.getText().toString().equals("确定(1)")).findFirst().get());
            WorkUi.answer(add, pick, picker);
            Env.idleUntil(() -> WorkUi.text(add, R.id.txt).equals("教研会纪要1217.txt"));
            WorkUi.click(add, R.id.rtv_approver_all_submit);
            Env.idleUntil(add::isFinishing);
            JsonObject stored = env.server.store.rows("oa_files", x -> x.get("file_name").getAsString().equals("教研会纪要1217.txt")).get(0);
            assertEquals("872|txt", stored.get("file_type_id").getAsString() + "|" + stored.get("file_suffix").getAsString());

            // back on the list the new file is on top, and opens from its stored address
            c.pause().stop().restart().start().resume();
            assertEquals(Arrays.asList("教研会纪要1217.txt", "小班科学活动《沉与浮》.pptx"), WorkUi.loaded(files));
            WorkUi.click(WorkUi.row(files, 0));
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + stored.get("file_url").getAsString(), open.getAction() + " " + open.getDataString());
            try (InputStream in = new URL(open.getDataString()).openStream()) {
                assertArrayEquals(Files.readAllBytes(doc.toPath()), in.readAllBytes());
            }
        }
    }
}
