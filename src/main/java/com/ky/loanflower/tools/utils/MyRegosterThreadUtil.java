/*
 * Counts down on a TextView once per second, sharing one static totalTime and one current instance
 * held in a static field. diminishing renders the start value. A background thread then sleeps,
 * checks that this instance is still current, decrements, and posts setTextViewContent through the
 * Activity's UI thread.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * 描述：注册时的验证码发送的倒计时工具类
 */
public class MyRegosterThreadUtil {
    public static int totalTime;
    private TextView mtextView;
    private static MyRegosterThreadUtil myRegosterThreadUtil = null;

    public static MyRegosterThreadUtil getMyRegosterThreadUtil() {
        return myRegosterThreadUtil;
    }

    public static MyRegosterThreadUtil getIntance(Context context,TextView mtextView,int totalTime){
            if(myRegosterThreadUtil==null){
                myRegosterThreadUtil = new MyRegosterThreadUtil(context,mtextView,totalTime);
            }else{
                myRegosterThreadUtil.closeMyThread();
                myRegosterThreadUtil.getIntance(context,mtextView,totalTime);
            }
        return myRegosterThreadUtil;
    }

    public void closeMyThread(){
        myRegosterThreadUtil = null;
    }
	
	private Context mcontext;
	private Activity mactivity;

    //构造函数
    public MyRegosterThreadUtil(Context context, TextView textView, int totalTimes){
        this.mcontext = context;
        this.mtextView = textView;
        // Throws ClassCastException unless context is an Activity, which runOnUiThread later
        // needs.
        this.mactivity = (Activity)mcontext;
        this.totalTime = totalTimes;
        this.myRegosterThreadUtil = this;

    }

	//递减方法
	public void diminishing(){
		//设置初始值内容
		setTextViewContent();
		//启动后台进程
		new Thread(){
			public void run() {
				while(totalTime>0){
					try {
						sleep(1000);
						// Checked after the sleep so that a replaced instance stops before
						// touching the shared totalTime. An interrupt is only printed and the loop
						// goes on.
						if(myRegosterThreadUtil!=MyRegosterThreadUtil.this){
							break;
						}
						totalTime--;
						mactivity.runOnUiThread(new Runnable() {
                            public void run() {
                                setTextViewContent();
                            }
                        });
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}
	
	/**
	 * 设置textview内容
	 */
	private void setTextViewContent() {
		// Example: starting at 2 shows 2, then 1, then at 0 enables the view and shows "重新发送".
		if(totalTime<0){
			totalTime = 0;
		}
		if(totalTime==0){
			mtextView.setEnabled(true);
            mtextView.setFocusable(true);
			mtextView.setText("重新发送");
		}else{
			mtextView.setEnabled(false);
            mtextView.setFocusable(false);
			mtextView.setText("获取("+String.valueOf(totalTime)+")秒");
		}
	}

}
