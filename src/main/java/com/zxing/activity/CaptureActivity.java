/*
 * Scans a QR code from the camera preview and returns its text. onResume opens the camera and
 * registers this activity as the preview callback. It starts the preview at once if the surface
 * exists, otherwise when surfaceCreated fires; hasSurface carries that across pause and resume.
 * onPreviewFrame tries to decode each frame and, on success, finishes with RESULT_OK and the text
 * under "result". The cancel button or a failed preview setup finishes with RESULT_CANCELED, and
 * onPause releases the camera so it is reopened on each resume.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velmevo.activity.R;

import java.io.IOException;

/**
 * 二维码扫描：后置摄像头预览，识别到二维码后以"result"返回其内容
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private SurfaceView preview_view;
	private Camera camera;
	private Camera.Size previewSize;
	private boolean hasSurface = false;
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		preview_view = (SurfaceView) findViewById(R.id.preview_view);
		Button btn_cancel_scan = (Button) findViewById(R.id.btn_cancel_scan);
		btn_cancel_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		// setDisplayOrientation only rotates what is drawn. Frames given to onPreviewFrame keep
		// the sensor orientation, so previewSize describes them unchanged.
		camera.setDisplayOrientation(90);
		previewSize = camera.getParameters().getPreviewSize();
		camera.setPreviewCallback(this);
		SurfaceHolder holder = preview_view.getHolder();
		if (hasSurface) {
			startPreview(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is cleared before stopping and releasing, so no frame is delivered for a
		// released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		startPreview(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 每一帧预览（NV21，亮度在前）都尝试识别二维码
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Reads the whole frame as luminance: in NV21 the first width*height bytes are the Y
		// plane, and false means the image is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				previewSize.width, previewSize.height, 0, 0, previewSize.width,
				previewSize.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
					source)));
			// Cleared at once so later frames do not decode and finish the activity again.
			camera.setPreviewCallback(null);
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// 本帧没有可识别的二维码，等待下一帧
		} finally {
			// Reset after every attempt, found or not, so no decoder state carries from one frame
			// to the next.
			reader.reset();
		}
	}
}
