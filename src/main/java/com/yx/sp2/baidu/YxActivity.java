/*
 * Connects the game to the Baidu game SDK. onCreate initialises the SDK and registers the session
 * and account-switch callbacks. The overridden YxBaseAct hooks then drive login, payment, account
 * switching, the floating window and exit. Results go back to the game as JSON messages through
 * YxTool.sendMsgToGame, each carrying a "method" key of login, platSwitchAccount or pay. The
 * static uid is written by the login and account-switch callbacks and read by pay, and the
 * lifecycle overrides forward to the ad page, analytics and SDK objects created in onCreate.
 */
package com.yx.sp2.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.yx.extend.YxBaseAct;
import com.yx.extend.YxTool;

import org.json.JSONException;
import org.json.JSONObject;

public class YxActivity extends YxBaseAct {
	
	private static final int APP_ID = 0; // 请换成你的APP_ID
	private static final String APP_KEY = "YOUR_APP_KEY"; // 请换成你的APP_KEY
	/**
	 * 当前登录用户的uid
	 **/
	protected static String uid = "";
	
	/** 统计示例 **/
	private ActivityAnalytics mActivityAnalytics;
	/** 广告示例 **/
	private ActivityAdPage mActivityAdPage;
	/**
	 * The SDK is initialised before any listener is registered or the announcement is requested.
	 * The analytics and ad page objects are created here, before onResume, which calls them
	 * without a null check.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBDGameSDK();
	    setSessionInvalidListener();
	    
	    /** 
         * 获取公告
         */
        BDGameSDK.getAnnouncementInfo(this);
        /**
         * 悬浮窗切换账号，设置切换账号后的回调
         */
        setSuspendWindowChangeAccountListener();
        /**
         * 统计示例
         */
        mActivityAnalytics = new ActivityAnalytics(this);
        /**
         * 广告示例
         */
        mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {
                // 广告页销毁
            }
        });
	}
	/**
	 * 设置Session失效监听器
	 */
	private void setSessionInvalidListener()
	{
		
		 //设置SessionInvalid监听器                                                          
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {                 
            @Override                                                               
            public void onResponse(                                                 
                    int resultCode, String resultDesc, Void extraData) {            
                // A result code of 0 from the session-invalid callback starts a fresh login; any
                // other code is ignored.
                if (resultCode == 0) {                                              
                	//Session失效后重新登录
                	login();
                }
            }                                                                       
        });                                                                         
		
	}
	/*
	 * 初始化
	 */
	private void initBDGameSDK()
	{
		 // Builds the settings from the APP_ID and APP_KEY constants, with the release domain and
		 // a landscape screen.
		 BDGameSDKSetting sdkSetting = new BDGameSDKSetting();
	        sdkSetting.setAppID(APP_ID);
	        sdkSetting.setAppKey(APP_KEY);
	        sdkSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
	        // 横屏
	        sdkSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
	        
	        BDGameSDK.init(this, sdkSetting, new IResponse<Void>() {

	        	 
	            @Override
	            public void onResponse(int resultCode, String resultDesc,
	                    Void extraData) {
	               
	                // Code 0 means the SDK started, and the announcement is fetched; any other
	                // code shows a failure toast and finishes the activity.
	                switch (resultCode) {
	                case 0:
	                    BDGameSDK.getAnnouncementInfo(YxActivity.this);
	                    break;
	                default:
	                    // SDK启动失败，提示并结束Activity
	                    Toast.makeText(YxActivity.this, "启动失败", Toast.LENGTH_LONG)
	                            .show();
	                    YxActivity.this.finish();
	                    break;
	                }
	            }
	    });
	}
	
    /**
     * Returns a fixed key string to the base class.
     */
    @Override
    public String getFlurryKey()
    {
        return "YOUR_FLURRY_KEY";
    }
    /**
     * Reads the order fields from the game's JSON, converts the price to cents and submits a
     * PayOrderInfo to the SDK. Each getString throws JSONException on a missing key, so an
     * incomplete request stops before any order is built.
     */
    @Override
    /**
     * 支付
     */
    public void pay(JSONObject jsonObj) throws JSONException  {
    	
    	// token, plat_id and user_name are read only so that a missing key throws; their values
    	// are discarded.
    	jsonObj.getString("token"); //强制验证使用
    	jsonObj.getString("plat_id");//平台id
    	jsonObj.getString("user_name");//平台用户名
    	final String  itemId=jsonObj.getString("item_id");//游戏商品id
    	final String  itemName=jsonObj.getString("item_name");//游戏商品名
    	final String  price=jsonObj.getString("price");//商品单价
    	final String  userId=jsonObj.getString("user_id");//游戏uid号
    	final String  orderId=jsonObj.getString("order_id");//cp自有的订单号
        // 单价由元转为分
        String goodsPrice = price+"00";
        // 附加信息：游戏uid_商品id
        final String extInfo = userId+"_"+itemId;
    	
        int ratio = 1; // 充值比例
        if (TextUtils.isEmpty(goodsPrice)) {
            goodsPrice = "0";
        }
        // The order carries the game's own order id, the item name, the total in cents, the ratio
        // and extInfo built as userId_itemId. For example, user 1001 buying item 7 gives "1001_7".
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        /** 商户自定义订单号 */
        payOrderInfo.setCooperatorOrderSerial(orderId);
        /** 商品名称 */
        payOrderInfo.setProductName(itemName);
        /** 总价，单位为分 */
        long priceCent = Long.parseLong(goodsPrice);
        // goodsPrice appends two zeros to the price string, so a price of "6" becomes 600 cents.
        // Long.parseLong throws NumberFormatException if the result is not a plain integer.
        payOrderInfo.setTotalPriceCent(priceCent);
        /** 人民币与游戏币的充值比例 */
        payOrderInfo.setRatio(ratio);
        /** 游戏扩展字段 */
        payOrderInfo.setExtInfo(extInfo);
        
        // uid holds the value from the last successful login or account switch, and is still empty
        // if neither has happened.
        payOrderInfo.setCpUid(uid);
        if (payOrderInfo != null) {
            // The outcome is reported by result code through the IResponse callback below.
            BDGameSDK.pay(YxActivity.this, payOrderInfo, null,
                    new IResponse<PayOrderInfo>() {

                        @Override
                        public void onResponse(int resultCode, String resultDesc,
                                PayOrderInfo extraData) {
                        	
                            String tips;
                            
                            // Only code 0 notifies the game, with pay_success "true" and method
                            // "pay". Codes -32 (submitted, result unknown), -31 (failed) and -30
                            // (cancelled) only set the toast text, and any other code leaves it
                            // empty.
                            switch (resultCode) {
                                case 0:
                                    tips = "支付成功:" + resultDesc;
                                    
                                    //通知游戏支付成功
                                    JSONObject json = new JSONObject();
    								try {
    									json.put("pay_success", "true");
    									json.put("method", "pay");
    									YxTool.sendMsgToGame(json);
    								} catch (JSONException e) {
    									e.printStackTrace();
    								}
	                                
                                    break;
                                case -32:
                                    tips = "订单已经提交，支付结果未知";
                                    break;
                                case -31:
                                    tips = "支付失败：" + resultDesc;
                                    break;
                                case -30:
                                    tips = "取消支付";
                                    break;
                                default:
                                    tips = "";
                                    break;
                            }
                            // A toast is shown for every code, with empty text for unrecognised
                            // ones.
                            Toast.makeText(getApplicationContext(), tips,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }
    /**
     * Ignores the game's JSON argument and runs the same login flow used after a session expires
     * and for account switching.
     */
    @Override
    /**
     * 平台登陆接口
     */
    protected void login(JSONObject obj){
    	login();
    }
    private void login(){
		BDGameSDK.login(new IResponse<Void>() {

        	 
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                String tips;
                Log.d("login", "this resultCode is "+resultCode);
                JSONObject json = null;
                // On code 0 the uid is cached first, so that the message to the game and later
                // payments use it. Code -20 is a user cancel, and every other code counts as
                // failure.
                switch (resultCode) {
                case 0:
                    tips = "登录成功";
                    // 登录成功，获取帐号uid
                    uid=BDGameSDK.getLoginUid();
                    json = new JSONObject();
                    // The message carries method "login", the SDK access token and the uid. The
                    // listeners are re-registered only if building and sending it raised no
                    // JSONException.
                    try {
                    	json.put("method", "login");
        				json.put("token", BDGameSDK.getLoginAccessToken());  //token验证使用
        				json.put("uid", uid);
        				YxTool.sendMsgToGame(json);//回调游戏
        				 /**
                         * 登录成功后重新设置监听器
                         */
        				setListenersAfterLogin();
        			} catch (JSONException e) {
        				e.printStackTrace();
        			}
                    break;
                case -20:
                    tips = "取消登录";
                    break;
                default:
                    tips = "登录失败";
                    break;
                }
                // The toast is shown after the switch, for success, cancel and failure alike.
                Toast.makeText(getApplicationContext(), tips, Toast.LENGTH_LONG).show();
                
                
            }

		});
    }
    
    /**
     * Registers again the floating-window account-switch and session-invalid callbacks that
     * onCreate first set.
     */
    private void setListenersAfterLogin() {
        setSuspendWindowChangeAccountListener();
        
        //sdk登录完成，设置Session失效的监听，以便在Session失效的时候处理
          setSessionInvalidListener();  
    }
    
    private void setSuspendWindowChangeAccountListener(){

         BDGameSDK.setSuspendWindowChangeAccountListener(YxActivity.this,
            new IResponse<Void>() {
                @Override
                public void onResponse(int resultCode, String resultDesc,
                        Void extraData) {
                    // On code 0 the user switched account from the floating window. The new uid
                    // replaces the cached one, the game receives a platSwitchAccount message with
                    // token and uid, and the floating window is closed. Code -21 only shows a
                    // failure toast, and other codes do nothing.
                    switch (resultCode) {
                    case 0:
                        // 登录成功
                        Toast.makeText(getApplicationContext(), "登录成功",
                                Toast.LENGTH_LONG).show();
                        JSONObject json = new JSONObject();
                        uid=BDGameSDK.getLoginUid();
                        try {
                        	json.put("method", "platSwitchAccount");
            				json.put("token", BDGameSDK.getLoginAccessToken());  //token验证使用
            				json.put("uid", uid);
            				YxTool.sendMsgToGame(json);
            				//切换账号后关闭悬浮窗
            				BDGameSDK.closeFloatView(YxActivity.this); 
            				
            			} catch (JSONException e) {
            				e.printStackTrace();
            			}
                        break;
                    case -21:
                        // 登录失败
                        Toast.makeText(getApplicationContext(), "登录失败",
                                Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                    }
                }
            });
    }


    
    /**
     * 显示游戏中心
     */
    @Override
    public void showGameCenter(JSONObject obj)  {
    	
    	// The float view call is posted with runOnUiThread, so it runs on the main thread
    	// whichever thread invokes this method.
    	YxTool.log("[showGameCenter] exception : ", obj.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
             // 悬浮窗需要在主线程中调用
                BDGameSDK.showFloatView(YxActivity.this);               
            }
        });
    }
    /**
     * 退出平台
     */
    @Override
    public void platExit(JSONObject obj)  {
        // Shows the SDK exit flow on the UI thread. The base class's onFinish is posted, again to
        // the UI thread, only from the onGameExit callback.
        runOnUiThread(new Runnable()
        {
                @Override
                public void run()
                {
                    BDGameSDK.gameExit(YxActivity.this, new OnGameExitListener()
                            {
                                        @Override
                                        public void onGameExit()
                                        {
                                        	YxActivity.this.runOnUiThread(new Runnable()
                                            {
                                                        @Override
                                                        public void run()
                                                        {
                                                        	onFinish();
                                                        }
                                            });
                                        }
                            });
                }
        });
    }
    /**
     * 切换账号
     */
    @Override
    public void switchAccount(JSONObject obj)  {
            // Reuses the plain login flow, so the result reaches the game as a "login" message,
            // not as "platSwitchAccount".
            login();
    }
    @Override
    public void pay(String[] params) {
    	
    }
    
    /**
     * Builds the same analytics and ad page objects as onCreate, but its ad page listener shows a
     * continue-game toast when the page closes.
     */
    private void init() {
        /**
         * 统计示例
         */
        mActivityAnalytics = new ActivityAnalytics(this);
        /**
         * 广告示例
         */
        mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {
                // 广告页销毁
                Toast.makeText(getApplicationContext(), "继续游戏", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** 统计接入 **/
    @Override
    protected void onResume() {
        // Forwards resume to the ad page, the analytics and the SDK, in that order, after the
        // framework's own onResume.
        super.onResume();
        mActivityAdPage.onResume();
        mActivityAnalytics.onResume();
        BDGameSDK.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the ad page receives the stop event.
        mActivityAdPage.onStop();
    }

    /** 统计接入 **/
    @Override
    protected void onPause() {
        // Mirrors onResume, forwarding pause to the same three objects in the same order.
        super.onPause();
        mActivityAdPage.onPause();
        mActivityAnalytics.onPause();
        BDGameSDK.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Only the ad page is told of destruction; the SDK and the analytics get no call here.
        super.onDestroy();
        mActivityAdPage.onDestroy();
    }
}
