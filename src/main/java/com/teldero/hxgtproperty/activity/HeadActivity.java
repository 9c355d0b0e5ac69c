/*
 * Lets the user view and replace their profile picture. The album entry opens a dialog that
 * chooses camera or album; both start for Const.REQUEST_CODE with cropping requested. The returned
 * path is shown at once and uploaded, and on success the new icon URL is saved in the stored user.
 * On leaving, RESULT_OK is set only if the saved icon is non-empty and differs from the one loaded
 * at start.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.pojo.Head;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;
import com.alralor.dialog.MediaDialog;
import com.alralor.dialog.WaitDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observer;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class HeadActivity extends BaseActivity {

    private static final String TAG = "HeadActivity";
    @BindView(R.id.head_image)
    ImageView headImage;
    private User user;
    /**
     * Icon URL read at start; exit compares against it to tell the caller whether the picture
     * changed.
     */
    private String oldImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);
        ButterKnife.bind(this);
        user = UserUtil.getUser(context);
        oldImage = user.getIcon();
        if (!TextUtils.isEmpty(oldImage))
            ImageLoader.getInstance().displayImage(oldImage, headImage);
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    @OnClick({R.id.back, R.id.head_album})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                exit(user);
                break;
            case R.id.head_album:
                MediaDialog mediaDialog = new MediaDialog(HeadActivity.this, selectCallback);
                mediaDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exit(user);
    }

    /**
     * @param requestCode 2000 头像
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored entirely, including the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Const.REQUEST_CODE:
                    // URLDecoder.decode turns escapes such as %20 back into characters before the
                    // path is used for the Uri and the upload file.
                    String path = URLDecoder.decode(data.getExtras().getString("path"));
                    Log.e(TAG, "path===>" + path);
                    // The local image is shown before the upload finishes, so it stays on screen
                    // even if the upload fails.
                    headImage.setImageURI(Uri.parse(path));
                    uploadHeadImage(user, path);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void exit(User user) {
        String image = user.getIcon();
        // For an old icon "a" and an uploaded icon "b", RESULT_OK is set. After a failed upload
        // the icon is unchanged, so no result is set and the caller gets Android's default
        // RESULT_CANCELED.
        if (!TextUtils.isEmpty(image) && !image.equals(oldImage))
            setResult(RESULT_OK);
        finish();
    }

    private MediaDialog.SelectCallback selectCallback = new MediaDialog.SelectCallback() {
        @Override
        public void onCamera() {
            Intent intent = new Intent(context, CameraActivity.class);
            // Camera and album both ask for a cropped image and share one request code, so
            // onActivityResult handles their results the same way.
            intent.putExtra("crop", true);
            startActivityForResult(intent, Const.REQUEST_CODE);
        }

        @Override
        public void onAlbum() {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra("crop", true);
            startActivityForResult(intent, Const.REQUEST_CODE);
        }
    };

    private void uploadHeadImage(User user, String path) {
        Map<String, Object> textParams = new HashMap<>();
        textParams.put("userid", user.getUserid()); //用户ID
        textParams.put("filetype", "icon"); //文件类型
        Map<String, File> fileParams = new HashMap<>();
        fileParams.put("filename", new File(path));
        requests.createHead(textParams, fileParams, headObserver);
    }

    private Observer<Head> headObserver = new HttpObserver<Head>() {
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            // A new dialog is created on each start; both success and failure dismiss it.
            waitDialog = new WaitDialog(HeadActivity.this);
            waitDialog.show();
        }

        @Override
        public void onSuccess(Head head) {
            if (waitDialog != null)
                waitDialog.dismiss();
            // Updates the in-memory user and saves it, so exit and later reads of the stored user
            // see the new icon URL.
            user.setIcon(head.getIcon());
            UserUtil.saveUser(context, user);
        }

        @Override
        public void onFail(Throwable e) {
            if (waitDialog != null)
                waitDialog.dismiss();
            showToast(e.getMessage());
        }

        @Override
        public void onEnd() {

        }
    };
}
