/*
 * Tests QR scanning end to end with Robolectric's fake camera. scan completes the CaptureActivity
 * launched for a result, and frame draws the code into a synthetic preview. One test redeems a
 * ticket from the main screen, and the other fills the query ID field with the scanned ID.
 */
package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velmevo.utils.Base64Encoder;
import com.zxing.activity.CaptureActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

public class CaptureActivityTest extends ServiceTestBase {

	@Test
	public void scanFromTheMainScreenRedeemsTheTicket() throws Exception {
		MainActivity main = signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		click(main, R.id.am_sao);
		scan(main, Base64Encoder.GetEncoded(ID_ZHANGSAN.getBytes()));
		final SaoActivity sao = open(main, SaoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(sao.findViewById(R.id.as_result)).length() > 0;
			}
		});
		assertEquals("门票兑换成功,该人已使用1次", text(sao.findViewById(R.id.as_result)));
		assertTrue(text(sao.findViewById(R.id.as_content)).contains("张三"));
	}

	@Test
	public void scannedIdFillsTheQueryField() throws Exception {
		QueryActivity query = QueryActivityTest.openQuery(signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD));
		click(query, R.id.aq_imb_sao);
		// The QR holds the Base64 of the ID, while the field is expected to show the plain ID.
		scan(query, Base64Encoder.GetEncoded(ID_ZHANGSAN.getBytes()));
		assertEquals(ID_ZHANGSAN, text(query.findViewById(R.id.aq_IDNum)));
	}

	/**
	 * Runs the scanner that the activity started, shows the back camera a QR code of the text,
	 * and hands the scanner's result back to the activity.
	 */
	static void scan(Activity from, String text) throws Exception {
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
		// surfaceCreated is called on every registered callback by hand so CaptureActivity starts
		// its preview.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// camera is private, so it is read by reflection; its preview size sets the frame
		// dimensions.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));

		// Decoding runs synchronously inside the callback, so the result is already set for these
		// checks.
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		Intent result = shadowOf(capture).getResultIntent();
		// Delivers the scanner's result to the starting activity against the original request
		// intent.
		shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, result);
	}

	/** An NV21 preview frame: a black-on-white QR code of the text, in the middle. */
	static byte[] frame(String text, int width, int height) throws Exception {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		// NV21 needs width*height luminance bytes plus half as many chroma bytes, e.g. 640x480
		// gives 460800. Filling with 0xff makes the picture white, and only the Y plane is drawn,
		// which is all CaptureActivity reads.
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 0xff);
		// Centres the 300x300 code, e.g. left 170 and top 90 for 640x480; the preview must be at
		// least 300 pixels each way.
		int left = (width - code.getWidth()) / 2;
		int top = (height - code.getHeight()) / 2;
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					// Each set module becomes a black luminance byte at (top + y) * width + left +
					// x.
					frame[(top + y) * width + left + x] = 0;
				}
			}
		}
		return frame;
	}
}
