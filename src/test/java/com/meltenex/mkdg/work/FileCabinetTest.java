package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.work.file.AddFileActivity;
import com.meltenex.mkdg.ui.work.file.FileListActivity;
import com.meltenex.mkdg.ui.work.file.FolderActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.rosuh.filepicker.FilePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 59: the school's file cabinet. */
@RunWith(RobolectricTestRunner.class)
public class FileCabinetTest {

    @Test
    public void probe() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            FolderActivity f = WorkUi.open(FolderActivity.class, new Intent().putExtra("title", "学校文件柜"));
            RecyclerView folders = f.findViewById(R.id.rv_folder);
            Env.idleUntil(() -> WorkUi.rows(folders).size() == 3);
            System.out.println("FOLDERS " + WorkUi.rows(folders));
            WorkUi.clickRow(folders, "教案资料");
            Intent toList = shadowOf(f).getNextStartedActivity();
            ActivityController<FileListActivity> c = Robolectric.buildActivity(FileListActivity.class, toList).setup();
            FileListActivity list = c.get();
            RecyclerView files = list.findViewById(R.id.common_rv);
            System.out.println("FILES " + WorkUi.loaded(files));
            WorkUi.click(list, R.id.common_right);
            AddFileActivity add = WorkUi.next(list, AddFileActivity.class);
            WorkUi.click(add, R.id.rtv_approver_all_submit);
            System.out.println("E1 " + WorkUi.dialogText());
            File doc = new File(Environment.getExternalStorageDirectory(), "大班数学活动《认识时钟》.docx");
            doc.getParentFile().mkdirs();
            Files.write(doc.toPath(), "教案正文".getBytes(StandardCharsets.UTF_8));
            WorkUi.click(add, R.id.select_file);
            Intent pick = shadowOf(add).getNextStartedActivity();
            FilePickerActivity picker = WorkUi.open(FilePickerActivity.class, pick);
            System.out.println("PICKER " + WorkUi.texts(picker.getWindow().getDecorView()));
            ListView lv = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
            lv.performItemClick(null, 0, 0);
            System.out.println("PICKER2 " + WorkUi.texts(picker.getWindow().getDecorView()));
        }
    }
}
