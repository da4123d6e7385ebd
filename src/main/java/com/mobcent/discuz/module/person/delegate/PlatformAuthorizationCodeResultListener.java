/*
 * Process-wide holder for the single callback that receives a PlatformLoginInfoModel after a
 * platform sign-in. Because the singleton is created eagerly and keeps one reference, only the
 * most recently registered listener is reachable.
 */
package com.mobcent.discuz.module.person.delegate;

import com.mobcent.share.model.PlatformLoginInfoModel;

public class PlatformAuthorizationCodeResultListener {
	private static PlatformAuthorizationCodeResultListener instance = new PlatformAuthorizationCodeResultListener();
	/**
	 * Null until a setter call; each later set replaces the previous listener rather than adding
	 * another.
	 */
	private OnPlarformAuthorizationCodeResultListener listener;

	public static PlatformAuthorizationCodeResultListener getInstance() {
		return instance;
	}

	public OnPlarformAuthorizationCodeResultListener getOnPlarformAuthorizationCodeResultListener() {
		return listener;
	}

	public void setOnPlarformAuthorizationCodeResultListener(OnPlarformAuthorizationCodeResultListener listener) {
		this.listener = listener;
	}

	public interface OnPlarformAuthorizationCodeResultListener {
		void onPlatformAuthorizationCodeResult(PlatformLoginInfoModel model);
	}
}
