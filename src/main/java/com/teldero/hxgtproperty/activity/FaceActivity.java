/*
 * Shows or registers the user's face image on the face-liveness screen inherited from
 * FaceLivenessActivity. On creation it requests camera permission if missing and asks the server
 * for an existing face photo. If one exists, it is loaded into the detection view and the retry
 * control is shown; otherwise the camera preview starts. When liveness ends with OK, the captured
 * bitmap is written as a JPEG file and uploaded, and the result is reported with an image toast.
 * Each request shows a wait dialog from onStart until success or failure.
 */
package com.teldero.hxgtproperty.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.net.HttpRequests;
import com.teldero.hxgtproperty.permission.PermissionHelper;
import com.teldero.hxgtproperty.pojo.FaceImage;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.ToastUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.alralor.baiduface.FaceLivenessActivity;
import com.alralor.baiduface.util.ToastUtils;
import com.alralor.dialog.WaitDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.Observer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FaceActivity extends FaceLivenessActivity {

    private Context context;
    private User user;
    private HttpRequests requests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for storage paths and toasts.
        context = getApplicationContext();
        user = UserUtil.getUser(this);
        requests = HttpRequests.getInstance();
        requests.setContext(this);

        // The permission request is not awaited; findFace runs straight after, whether or not the
        // camera is granted.
        if (!PermissionHelper.checkPermissions(this, Manifest.permission.CAMERA)) {
            PermissionHelper.requestPermissions(this, Manifest.permission.CAMERA);
        }

        findFace(user);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        switch (status) {
            case OK:
                // mIsCompletion and bitmap come from the base class; the upload proceeds only when
                // both indicate a finished capture.
                if (mIsCompletion) {
                    if (null != bitmap) {
                        try {
                            // A millisecond timestamp names each capture, so every upload writes a
                            // new file in the "data" storage directory, created if absent.
                            String FILENAME = System.currentTimeMillis() + ".jpg";
                            File imageFile = new File(CommUtil.getStorage(context, "data"), FILENAME);
                            if (!imageFile.getParentFile().exists()) imageFile.getParentFile().mkdirs();
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            // 100 is the highest JPEG quality. An IOException while writing skips
                            // the upload, and the error is only printed.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            createFace(user, imageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }


    private void findFace(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid()); //用户ID
        params.put("icid", user.getIcid());  //当前小区ID
        requests.findFace(params, findObserver);
    }

    private void createFace(User user, File file) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        // token is sent as an empty string.
        params.put("token", "");
        Map<String, File> files = new HashMap<>();
        files.put("filename", file);
        requests.createFace(params, files, fileObserver);
    }

    private Observer<FaceImage> findObserver = new HttpObserver<FaceImage>() {
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            // The dialog is created on first start and reused if the request runs again.
            if (waitDialog == null) waitDialog = new WaitDialog(FaceActivity.this);
            waitDialog.show();
        }

        @Override
        public void onSuccess(FaceImage faceImage) {
            if (waitDialog != null) waitDialog.dismiss();
            // A null or empty face_photo means the server has no face for this user, so the camera
            // preview starts for a new capture.
            if (!TextUtils.isEmpty(faceImage.getFace_photo())) {
                ImageLoader.getInstance().loadImage(faceImage.getFace_photo(), loadImageListener);
                faceRetry.setVisibility(View.VISIBLE);
            } else
                startPreview();
        }

        @Override
        public void onFail(Throwable e) {
            if (waitDialog != null) waitDialog.dismiss();
            ToastUtil.show(FaceActivity.this, e.getMessage());
        }

        @Override
        public void onEnd() {

        }
    };

    public ImageLoadingListener loadImageListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Only a completed load updates the detection view; failed or cancelled loads leave it
            // as it was.
            mFaceDetectRoundView.setBitmap(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };

    private Observer<Boolean> fileObserver = new HttpObserver<Boolean>() {
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            if (waitDialog == null) waitDialog = new WaitDialog(FaceActivity.this);
            waitDialog.show();
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            if (waitDialog != null) waitDialog.dismiss();
            // Success and failure both show the retry control and differ only in which toast image
            // appears.
            faceRetry.setVisibility(View.VISIBLE);
            ToastUtils.showImageToast(context, toastSuccess);
        }

        @Override
        public void onFail(Throwable e) {
            if (waitDialog != null) waitDialog.dismiss();
            faceRetry.setVisibility(View.VISIBLE);
            ToastUtils.showImageToast(context, toastFail);
        }

        @Override
        public void onEnd() {

        }
    };
}
