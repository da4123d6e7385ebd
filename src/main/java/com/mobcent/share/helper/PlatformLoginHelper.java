/*
 * Exchanges a WeChat authorization code for the user's openid through the OAuth access_token
 * endpoint, and caches the resulting model in the singleton's public field.
 */
package com.mobcent.share.helper;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import android.content.Context;

import com.mobcent.share.model.PlatformLoginInfoModel;

public class PlatformLoginHelper {
	private static PlatformLoginHelper instance = new PlatformLoginHelper();
	public PlatformLoginInfoModel loginInfoModel;

	public static PlatformLoginHelper getInstance() {
		return instance;
	}

	public PlatformLoginInfoModel requestWeChatInfo(Context context, String code, String appId, String secret) {
		try {
			// The base comes from the mc.wechat.api system property, defaulting to WeChat's public
			// API; it must end with a slash because the path is appended directly.
			URL url = new URL(System.getProperty("mc.wechat.api", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid="
					+ appId + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code");
			// The \A delimiter makes the whole response body a single token.
			JSONObject json = new JSONObject(new Scanner(url.openStream()).useDelimiter("\\A").next());
			// An errcode reply, such as for a reused code, gives null and leaves loginInfoModel at
			// its previous value.
			if (json.has("errcode")) {
				return null;
			}
			loginInfoModel = new PlatformLoginInfoModel();
			loginInfoModel.setOpenid(json.optString("openid"));
			return loginInfoModel;
		} catch (Exception e) {
			return null;
		}
	}
}
