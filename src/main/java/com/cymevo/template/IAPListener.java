/*
 * Receives the purchase SDK's callbacks for one `Main` activity and turns them into text or
 * handler messages. Init results go to `IAPHandler` as what 10000 carrying the reason text, and
 * billing results as what 10001 carrying the raw code. Query and unsubscribe results are only
 * printed. Billing, query and unsubscribe each close `Main`'s progress dialog when done.
 */
package com.cymevo.template;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
private final String TAG = "IAPListener";
private Main context;
private IAPHandler iapHandler;

public IAPListener(Context context,IAPHandler iaphandler) {
	// The `Context` must actually be a `Main`, or this cast throws `ClassCastException`.
	this.context = (Main)context;
	this.iapHandler = iaphandler;
}

public void onAfterApply() {
}



public void onAfterDownload() {
	
}

public void onBeforeApply() {
}

public void onBeforeDownload() {
	
}

/**
 * The result text always starts as success whatever the code is; the code goes on to IAPHandler,
 * where GameBill grants the item when it says paid.
 */
public void onBillingFinish(int code, HashMap arg1) {
	Log.d(TAG,"billing finish, status code = " + code);
	
	String result = "订购结果：订购成功";
	// The code travels in `arg1` and `arg2` is 0. It is sent before the map is read, so the
	// handler gets it even when the map is null.
	iapHandler.obtainMessage(10001, code, 0).sendToTarget();
	
	// Each of the five keys is appended only when its value is non-blank after trimming, so a map
	// with just `OrderId` adds one field.
	if(arg1 != null){
	String LeftDay = (String) arg1.get("LeftDay");
	
	if(LeftDay != null && LeftDay.trim().length() != 0){
		result += ",剩余时间 ： " + LeftDay;
	}
	
	String OrderID = (String) arg1.get("OrderId");
	if(OrderID != null && OrderID.trim().length() != 0){
		result += ",OrderID ： " + OrderID;
	}
	
	String paycode = (String) arg1.get("Paycode");
	if(paycode != null && paycode.trim().length() != 0){
		result += ",Paycode:" + paycode;
	}
	
	String tradeID = (String) arg1.get("TradeID");
	if(tradeID != null && tradeID.trim().length() != 0){
		result += ",tradeID:"+tradeID;
	}
	
	String ordertype = (String) arg1.get("OrderType");
	if(ordertype != null && ordertype.trim().length() != 0){
		result += ",ORDERTYPE:"+ordertype;
	}

    }
	
	context.dismissProgressDialog();
	System.out.println(result);

}

public void onInitFinish(int code) {
	
	Log.d(TAG,"Init finish, status code = " + code);
	// `Purchase.getReason` turns the status code into the text that rides in `message.obj`.
	String result = "初始化结果：" + Purchase.getReason(code);
	Message message = iapHandler.obtainMessage(10000);
	message.obj = result;		
	message.sendToTarget();

}


public void onQueryFinish(int code, HashMap arg1) {
	Log.d(TAG,"license finish, status code = " + code);
	
	String result = "查询成功,该商品已购买";
	iapHandler.obtainMessage(10002);
	// The map is read only when the code is 101, and with no null check, so a 101 result must come
	// with a non-null map.
	if(code != 101){
		result = "查询结果：" + Purchase.getReason(code);
		 
	}else{ 
		 String LeftDay = (String) arg1.get("LeftDay");
		
		 if(LeftDay != null && LeftDay.trim().length() != 0){
			result += ",剩余时间 ： " + LeftDay;
		 }
			
		 String OrderID = (String) arg1.get("OrderId");
		 if(OrderID != null && OrderID.trim().length() != 0){
			result += ",OrderID ： " + OrderID;
		 }
			
		 String paycode = (String) arg1.get("Paycode");
		 if(paycode != null && paycode.trim().length() != 0){
				result += ",Paycode:" + paycode;
		 }
		
		 
	}
	System.out.println(result);
	context.dismissProgressDialog();
}

public void onUnsubscribeFinish(int code) {
	String result = "退订结果：" + Purchase.getReason(code);
	System.out.println(result);
	context.dismissProgressDialog();
}

}
