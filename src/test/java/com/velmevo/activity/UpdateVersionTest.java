package com.velmevo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The service replacement reports a newer version than the app's own. */
public class UpdateVersionTest extends ServiceTestBase {

	@Override
	protected int latestVersion() {
		return 2;
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		MainActivity main = signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		waitForDialog("发现新版本，是否立即更新？").findViewById(R.id.dialog_generic_btn_button1).performClick();
		Intent install = waitForStarted(main);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(service.packageBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}
}
