/*
 * Robolectric tests that drive WXEntryActivity with WeChat sign-in and share responses against a
 * loopback StubServer. setUp points the WeChat API base at that server and routes both the sign-in
 * listener and the share-result Config into one seen list. Each test can then check which
 * callbacks fired and in what order.
 */
package com.pelmevex.app154106.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.helper.ShareWeChatHelper;
import com.mobcent.share.model.*;
import com.tencent.mm.opensdk.modelmsg.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	StubServer stub;
	List<Object> seen = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		stub = new StubServer();
		System.setProperty("mc.wechat.api", stub.url);
		// Runs AsyncTask background work inline on the calling thread, so network requests finish
		// before the assertions run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PlatformAuthorizationCodeResultListener.getInstance().setOnPlarformAuthorizationCodeResultListener(seen::add);
		LowestManager.getInstance().setConfig((platType, succeeded) -> seen.add(platType + " " + succeeded));
	}

	static boolean finishes(String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.state = "wechat_login";
		resp.code = code;
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
		// Advances the main looper by 1000 ms so that posted work runs before isFinishing is read.
		ShadowLooper.idleMainLooper(1000);
		return activity.isFinishing();
	}

	@Test
	public void signInHandsTheOpenidToTheListener() {
		assertTrue(finishes("c1"));
		assertEquals(StubServer.openid("c1"), ((PlatformLoginInfoModel) seen.get(0)).getOpenid());
		// The stub refuses c1 the second time, so a failure toast is expected and seen must still
		// hold only one entry.
		assertTrue(finishes("c1"));
		assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
		assertEquals(1, seen.size());
	}

	@Test
	public void shareResultReachesThePageAndAwardsPoints() {
		RuntimeEnvironment.getApplication().getSharedPreferences("mc_share", 0).edit().putInt("plat_type", 2).commit();
		ShareWeChatHelper.sharePointsModel = new SharePointsModel(stub.url + "award?uid=7");
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = -2;
		activity.onResp(resp);
		resp.errCode = 0;
		activity.onResp(resp);
		// Only the errCode 0 response credits uid 7, once with 5 points, but both responses reach
		// Config, the cancel first.
		assertEquals("{7=5}", stub.points.toString());
		assertEquals("[2 false, 2 true]", seen.toString());
	}
}
