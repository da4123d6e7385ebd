/*
 * Immutable holder for the URL that GetSharePointTask requests to award share points.
 */
package com.mobcent.share.model;

public class SharePointsModel {
	private String url;

	public SharePointsModel(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
