/*
 * Runs a face capture screen. Camera preview frames are fed to LivenessStrategy until it reports
 * success; then the camera is released and the best image is rotated and shown inside
 * FaceDetectRoundView. The camera is opened only by startPreview, which in this class runs from
 * the retry button. stopPreview releases it on failure, on success and in onPause. mIsCompletion
 * gates frame delivery so frames still queued after success are ignored, and the finished picture
 * stays in bitmap.
 */
package com.alralor.baiduface;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.alralor.baiduface.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.LivenessStrategy;
import com.teldero.hxgtproperty.R;

import java.util.HashMap;

/**
 * 人脸采集：前置摄像头预览，每一帧交给活体检测；检测通过后停止预览，人脸显示在圆形框内（bitmap）。
 */
public class FaceLivenessActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        ILivenessStrategyCallback {

    protected SurfaceView mSurfaceView;
    protected FaceDetectRoundView mFaceDetectRoundView;
    protected TextView mTips;
    protected View faceRetry;
    /**
     * True from a successful liveness result until the next startPreview; onPreviewFrame checks it
     * before handing a frame on.
     */
    protected boolean mIsCompletion;
    /**
     * Rotated result face; null while capturing and before any success.
     */
    protected Bitmap bitmap;
    protected int toastSuccess = R.string.face_success;
    protected int toastFail = R.string.face_fail;

    private Camera mCamera;
    /**
     * Sensor orientation of the opened front camera, or 0 when another camera was opened; used
     * only to rotate the result image.
     */
    private int mDegree;
    private LivenessStrategy mStrategy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness);
        ((TextView) findViewById(R.id.face_title)).setText(getIntent().getStringExtra("title"));
        mSurfaceView = (SurfaceView) findViewById(R.id.face_preview);
        mSurfaceView.getHolder().addCallback(this);
        mFaceDetectRoundView = (FaceDetectRoundView) findViewById(R.id.face_round_view);
        mTips = (TextView) findViewById(R.id.face_tips);
        faceRetry = findViewById(R.id.face_retry);
        faceRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreview();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 开始采集；打不开摄像头（没有或尚未授权）时显示重试。
     */
    protected void startPreview() {
        // Reset the previous result first so a retry starts from an empty circle and frames are
        // processed again.
        mIsCompletion = false;
        bitmap = null;
        faceRetry.setVisibility(View.GONE);
        mFaceDetectRoundView.setBitmap(null);
        try {
            mCamera = openCamera();
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            // The strategy is built from the preview frame size before the callback is set, so
            // every frame it receives matches those dimensions.
            mStrategy = new LivenessStrategy(size.width, size.height, this);
            // The preview is turned a fixed 90 degrees; the still image is rotated separately by
            // mDegree in onLivenessCompletion.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure, including a camera that could not be opened, releases whatever was
            // opened and shows retry instead of crashing.
            stopPreview();
            faceRetry.setVisibility(View.VISIBLE);
        }
    }

    private Camera openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first front-facing camera and records its orientation in mDegree.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mDegree = info.orientation;
                return Camera.open(i);
            }
        }
        mDegree = 0;
        // With no front camera this opens the first back-facing camera, or returns null if there
        // is none; the null then fails inside startPreview's try and lands in its catch.
        return Camera.open();
    }

    private void stopPreview() {
        if (mCamera != null) {
            // The callback is removed before stopping and releasing, so no frame reaches
            // onPreviewFrame for a released camera. Nulling mCamera tells onPause and
            // surfaceChanged that nothing is open.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mIsCompletion) {
            mStrategy.livenessStrategy(data);
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mTips.setText(message);
        if (status == FaceStatusEnum.OK) {
            // Set before stopPreview so frames already in flight are dropped.
            mIsCompletion = true;
            stopPreview();
            // The "bestImage0" entry holds a Base64-encoded image; it is decoded and rotated, e.g.
            // a 640x480 frame with mDegree 270 becomes a 480x640 bitmap.
            byte[] jpeg = Base64.decode(base64ImageMap.get("bestImage0"), Base64.DEFAULT);
            Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            Matrix matrix = new Matrix();
            matrix.postRotate(mDegree);
            bitmap = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
            mFaceDetectRoundView.setBitmap(bitmap);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases the camera and shows retry; nothing here reopens it on
        // resume.
        if (mCamera != null) {
            stopPreview();
            faceRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Re-attach the holder when the surface changes while a camera is open; errors are only
        // printed.
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
