/*
 * Reads the share platform type from the private "mc_share" preferences, giving 0 if "plat_type"
 * was never written; each getInstance call builds a new wrapper.
 */
package com.mobcent.share.db;

import android.content.Context;

public class ShareSharedPreferencesDB {
	private Context context;

	public static ShareSharedPreferencesDB getInstance(Context context) {
		ShareSharedPreferencesDB db = new ShareSharedPreferencesDB();
		db.context = context;
		return db;
	}

	public int getPlatType() {
		return context.getSharedPreferences("mc_share", Context.MODE_PRIVATE).getInt("plat_type", 0);
	}
}
