/*
 * Loads one ad per request on a worker thread and hands the outcome to subclasses through a
 * handler, which calls adRequestOk on success or adRequestError on failure. In dev debug mode a
 * load first waits for network connectivity and reports a no-network error (code 212) if the
 * connection listener reports a disconnect; in other modes the request starts at once. The flags
 * loadActive, requested, resultHandled and loadInProgress are shared between these paths, so that
 * in the network-checking path each cycle starts at most one request and reports at most one
 * no-network result.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.net.ConnectListener;
import com.melsaro.sdk.core.net.NetworkRequestUtil;
import com.melsaro.sdk.listener.MercuryCallBack;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ThreadPoolUtil;
import com.melsaro.sdk.util.WeakRefHandler;

import java.util.ArrayList;

public abstract class BaseSingleAd extends BaseAd {
	public  String skipMessage ="网络变化监听结果重复或不参考，跳过";
	public BaseSingleAd(Activity activity, String adspotid) {
		this(activity, adspotid, null);
	}

	public BaseSingleAd(Activity activity, String adspotid, AttributeSet attrs) {
		super(activity, adspotid, attrs);
	}

	public abstract void adRequestOk(AdModel adm);
	/**
	 * When true, startLoadAD also arms a timer that reports error 204 if no response arrives in
	 * time.
	 */
	public boolean forceTimeOut=false;


	public void loadAD(){
		loadAD(0);
	}

	/**
	 * Debug builds go through the connectivity check, and only that path resets the per-cycle
	 * flags; other builds call startLoadAD directly.
	 */
	public void loadAD(int delay) {
		if(isDevDebug()){
			loadCheckNetAD(delay);
		}else {
			startLoadAD(delay);
		}
	}

	/**
	 * Every case swallows exceptions, so a failing subclass callback does not escape into the
	 * message loop.
	 */
	public Handler.Callback handlerCallback = new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			try {
					switch (msg.what) {
						case AD_REQUEST_OK:
							mAdModel = (AdModel) msg.obj;
							adRequestOk(mAdModel);
							loadActive = false;
							break;
						case AD_REQUEST_ERROR:
							adError = (ADError) msg.obj;
							adRequestError(adError);
							// Only the no-network error (212) falls through, so that requested is
							// cleared below; other errors leave the flags unchanged.
							if(adError.code!=212){
								break;
							}
						case AD_REQUEST_EXCEPTION://catch error

							// The 212 fall-through also reaches this case, so this guard keeps
							// that error from being reported a second time as exception 103.
							if(msg.what==AD_REQUEST_EXCEPTION){
								adError = ADError.parseErr(103,"catch广告请求异常");
								AdController.handleAdError(mActivity,adError);
								adRequestError(adError);
								loadActive=false;
							}
							requested=false;
						default:
							break;
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			return true;
		}
	};

	/**
	 * Declared after handlerCallback because field initializers run in order; in the other order
	 * the handler would be built with a null callback.
	 */
	public Handler handler = new WeakRefHandler(handlerCallback);

	/**
	 * 请求失败时发送错误消息
	 */
	private void sendRequestError() {
		try {

			ADError adError = ADError.parseErr(204);
			Message msg = new Message();
			msg.obj = adError;
			msg.what = AD_REQUEST_ERROR;
			handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * These are per-cycle flags reset by loadCheckNetAD. resultHandled marks that the network
	 * check already produced an outcome, loadInProgress blocks a second loadAdInternal, requested
	 * allows a no-network result to be reported, and loadActive is cleared once a result or
	 * exception arrives.
	 */
	public boolean resultHandled=false;
	public boolean loadInProgress = false;
	public  boolean requested=false;
	public boolean loadActive =false;
	private void loadAdInternal(int delay) {
		try{
			// Both the direct call and the connected() callback can arrive; only the first one
			// starts a load.
			if (loadInProgress) {
				ADLog.dd(skipMessage);
				return;
			}
			loadInProgress = true;
			// Setting this before loading turns a later unConnect() callback into a no-op, so a
			// started load is not followed by a no-network error.
			resultHandled=true;
			if(loadActive){
				startLoadAD(delay);
			}else {
				ADLog.dd("已消广告，不需重复加载");
			}
		}catch (Throwable t){
			t.printStackTrace();
			sendCatchError();
		}
	}


	public   void loadCheckNetAD(final int delay){
		loadActive=true;
		requested =true;
		resultHandled=false;
		loadInProgress=false;
		// A null connectManger is treated as connected.
		if (connectManger==null||connectManger.isNetworkConnected()) {
			loadAdInternal(delay);
		} else {
			try {
				connectManger.registerConnect(new ConnectListener() {
					@Override
					public void connected() {
						loadAdInternal(delay);
					}

					@Override
					public void unConnect() {
						reportNoNetwork();
					}
				});
			} catch (Throwable e) {
				e.printStackTrace();
				sendCatchError();
			}
		}
	}

	private void reportNoNetwork(){
		if(resultHandled){
			ADLog.dd(skipMessage);
			return;
		}
		ADLog.e("当前无网络连接");
		resultHandled=true;
		if(!requested){
			ADLog.dd("未请求广告，不需要做异常结果回调");
			return;
		}
		ADError adError = ADError.parseErr(212);
		Message msg = new Message();
		msg.obj = adError;
		msg.what = AD_REQUEST_ERROR;
		handler.sendMessage(msg);
	}

	private void sendCatchError(){
		try {
			Message msg = new Message();
			msg.obj = null;
			msg.what = AD_REQUEST_EXCEPTION;
			handler.sendMessage(msg);
		}catch (Throwable t){
			t.printStackTrace();
		}
	}

	public void startLoadAD(final int delay) {
		try {
			if(isADDestroyed){

				ADLog.e("当前广告已经被回收，不再请求广告");
				return;
			}
			ThreadPoolUtil.execute(new Thread(){
				@Override
				public void run() {
					try {
						final NetworkRequestUtil util=new NetworkRequestUtil();
						util.callBackListener= new MercuryCallBack<ArrayList<AdModel>>() {
							@Override
							public void call(ArrayList<AdModel> value) {
								// hasDelay and hasResult make the timeout and the response
								// exclusive: whichever sets its flag first wins, and the other one
								// returns without reporting.
								if(util.hasDelay){//检查过delay
									return;
								}
								util.hasResult=true;
								boolean isResultError=true;
								// A null list, an empty list or a null first element counts as
								// failure and is reported as error 204; only the first model is
								// delivered.
								if (value != null
										&& !value.isEmpty()
										&& value.get(0) != null) {
									isResultError=false;
								}
								if (isResultError) {
									sendRequestError();
								} else {
									responseTimeStamp = System.currentTimeMillis();
									Message msg = new Message();
									msg.obj = value.get(0);
									msg.what = AD_REQUEST_OK;
									handler.sendMessage(msg);
								}
							}
						};
						if(forceTimeOut){
							// Example: if getDelayTime returns 500 for this delay, the timer fires
							// after 1500 ms on the main looper.
							final  int timeoutMs =   1000+util.getDelayTime(delay);
							new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
								@Override
								public void run() {
									if(util.hasResult){//检查过结果了
										return;
									}
									ADLog.high("net has delay after "+timeoutMs+" ms");
									util.hasDelay=true;
									sendRequestError();
								}
							},timeoutMs);
						}
						util.requestAd(adspotId,1,mActivity,delay);
					} catch (Throwable e) {
						e.printStackTrace();
						sendCatchError();
					}
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
			sendCatchError();
		}
	}
}
