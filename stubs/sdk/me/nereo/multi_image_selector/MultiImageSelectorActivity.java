// Stand-in for the multi image selector library, which can't be had here: a small picker screen
// listing the device's images (MediaStore) with the already chosen ones first; a tap toggles one
// (up to the count), the camera button adds a photo saved as a JPEG in the cache, and "done"
// returns the chosen files' paths under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private ListView list;
    private ArrayAdapter<String> adapter;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // In single mode this stub only caps the choice at one image and still waits for the done
        // button, while the library returns as soon as one image is tapped.
        max = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE ? 1 : intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> origin = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            selected.addAll(origin);
            images.addAll(origin);
        }
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true)) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
            root.addView(camera);
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        done = new Button(this);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
            finish();
        });
        root.addView(done);
        setContentView(root);
        refresh();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && !images.contains(path) && new File(path).isFile()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (selected.size() < max) {
                selected.add(path);
            } else {
                Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
            }
        }
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        for (int i = 0; i < images.size(); i++) {
            list.setItemChecked(i, selected.contains(images.get(i)));
        }
        done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no EXTRA_OUTPUT on the capture intent, Android's camera gives back only a small
        // thumbnail Bitmap under "data", so the saved JPEG is low resolution, while the library
        // has the camera write a full-size file.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        images.add(0, file.getAbsolutePath());
        toggle(file.getAbsolutePath());
    }
}
