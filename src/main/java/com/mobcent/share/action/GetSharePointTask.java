/*
 * Sends a GET to the model's URL on a background thread, discards the reply and swallows every
 * exception, including those from a null model or a malformed URL.
 */
package com.mobcent.share.action;

import java.net.URL;

import android.os.AsyncTask;

import com.mobcent.share.model.SharePointsModel;

public class GetSharePointTask extends AsyncTask<Void, Void, Void> {
	private SharePointsModel model;

	public GetSharePointTask(SharePointsModel model) {
		this.model = model;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			new URL(model.getUrl()).openStream().close();
		} catch (Exception e) {
		}
		return null;
	}
}
