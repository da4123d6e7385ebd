/*
 * Receives WeChat SDK callbacks for sign-in and sharing. Each incoming intent goes first to the
 * SDK, which calls onReq or onResp, and then to handleIntent, which reads the same extras as a
 * sign-in reply. A successful sign-in runs RequstWeChatInfoTask to fetch the user's details, then
 * marks the shared PlatformLoginHelper login model valid and hands it to the registered listener.
 * Share replies are handled only in onResp, which uses the shared
 * ShareWeChatHelper.sharePointsModel.
 */
package com.pelmevex.app154106.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.mobcent.discuz.activity.constant.FinalConstant;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.action.GetSharePointTask;
import com.mobcent.share.db.ShareSharedPreferencesDB;
import com.mobcent.share.helper.PlatformLoginHelper;
import com.mobcent.share.helper.ShareWeChatHelper;
import com.mobcent.share.model.PlatformLoginInfoModel;
import com.mobcent.utils.DZProgressDialogUtils;
import com.mobcent.utils.DZResource;
import com.mobcent.utils.DZToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler,FinalConstant{
    
	private IWXAPI mWxApi;
	private Activity activity;
	private ShareSharedPreferencesDB db;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		activity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		db = ShareSharedPreferencesDB.getInstance(this);
		
		// The same resource key is read again in doInBackground, so the registered app id and the
		// one sent with the code always agree.
		String  appId = DZResource.getInstance(activity).getString("mc_wechat_appid");
		
		mWxApi = WXAPIFactory.createWXAPI(this, appId , false);
		mWxApi.registerApp(appId);
		
		// The SDK dispatches first; handleIntent then closes the activity for any reply that is
		// not a sign-in.
		mWxApi.handleIntent(getIntent(), this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent returning the latest intent after the activity is reused.
		setIntent(intent);
        mWxApi.handleIntent(intent, this);

        handleIntent(intent);
    }

    @SuppressLint("ShowToast")
	private void handleIntent(Intent intent) {
    	
		// Intents with no extras close the activity at once.
		if (null != intent && null != intent.getExtras()) {

            // Every reply's extras are read as a sign-in reply. Only the state check below tells
            // sign-in apart from share results, which end up calling finish().
            SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
            
            if(resp != null){
            	if("wechat_login".equals(resp.state)){
                	// On ERR_OK the activity stays open until the task finishes. Any other code
                	// shows a toast and closes it.
                	if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                		//请求微信登录
	            	    new RequstWeChatInfoTask(activity,resp.code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 	                    
	            	}else{
	            		DZToastUtils.toastByResName(getApplicationContext(), "mc_forum_user_wechat_authorization_error");
	            		finish();
	            	}
                }else
                	finish();
           }else
           finish();
		}else
		finish();
    }

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Sign-in replies are skipped here because handleIntent already handles them.
		if(baseResp instanceof SendAuth.Resp) return;
		// A null reply counts as failure.
		boolean isSucc = (baseResp != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK);
		
		if(LowestManager.getInstance().getConfig() != null){
			// Reports the platform type stored in preferences together with the outcome.
			LowestManager.getInstance().getConfig().onJsShareResult(db.getPlatType(),isSucc);
		}
		
		
		// Share points are requested only for a successful share while a points model is pending.
		if(isSucc && ShareWeChatHelper.sharePointsModel != null){
			new GetSharePointTask(ShareWeChatHelper.sharePointsModel).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		
	}
	/**
	 * 请求微信授权用户的信息
	 *
	 */

	private class RequstWeChatInfoTask extends AsyncTask<Void, Void, PlatformLoginInfoModel>{
		private String code;
		private DZResource resource;
        private Context context;
        public RequstWeChatInfoTask(Context context,String code){
        	this.code = code;
        	resource = DZResource.getInstance(context);
        	this.context = context;
        }
        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        	DZProgressDialogUtils.showProgressDialog(context, "mc_forum_user_wechat_authorization", this);
        }
        @Override
        protected PlatformLoginInfoModel doInBackground(Void... params){
            // Runs off the main thread and exchanges the one-time code, app id and secret for the
            // user's details.
            return PlatformLoginHelper.getInstance().requestWeChatInfo(context, code, resource.getString("mc_wechat_appid"),resource.getString("mc_wechat_appsecret"));
        }

        @Override
        protected void onPostExecute(PlatformLoginInfoModel resultModel){
        	super.onPostExecute(resultModel);
        	DZProgressDialogUtils.hideProgressDialog();
        	// A null result or an empty openid is treated as a failed sign-in.
        	if(resultModel == null || TextUtils.isEmpty(resultModel.getOpenid())){
        		DZToastUtils.toast(context,resource.getString("mc_forum_other_platform_wechat_login_fail"));
        		finish();
        	}else{
        		// This Handler is created on the main thread, so after the 1000 ms delay the
        		// Runnable runs there too.
        		new Handler().postDelayed(new Runnable() {
        			
        			@Override
        			public void run() {
        				//跳转到论坛登陆
                        PlatformLoginHelper.getInstance().loginInfoModel.setValidation(true);
                        PlatformLoginHelper.getInstance().loginInfoModel.setAction("login");
                        PlatformAuthorizationCodeResultListener.OnPlarformAuthorizationCodeResultListener listener = PlatformAuthorizationCodeResultListener.getInstance().getOnPlarformAuthorizationCodeResultListener();
                        // With no listener registered, the result is dropped, but the activity
                        // still closes.
                        if(listener != null){
                        	listener.onPlatformAuthorizationCodeResult(PlatformLoginHelper.getInstance().loginInfoModel);
                        }

						finish();
        			}
        		}, 1000);
        	}
        }
	}
}
