/*
 * Shows toasts through one static Toast created on the application context, so each message
 * updates and re-shows that same Toast instead of making a new one.
 */
package com.ky.loanflower.tools.utils;

import android.widget.Toast;

import com.ky.loanflower.LoanFlowerApplication;

public class ShowToast {
    private static Toast toast;

    public static void Short(String txt)
    {
        if (toast == null) {
            toast = Toast.makeText(
                    LoanFlowerApplication.gContext, txt, Toast.LENGTH_SHORT);
        } else {
            toast.setText(txt);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void Long(String txt)
    {
        if (toast == null) {
            toast = Toast.makeText(
                    LoanFlowerApplication.gContext, txt, Toast.LENGTH_LONG);
        } else {
            toast.setText(txt);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.show();
    }
    /**
     * Keeps whatever duration the last Short or Long call set; only a Toast first created here
     * defaults to short.
     */
    public static void toastShow(String txt){
        if(toast==null){
            toast=Toast.makeText(LoanFlowerApplication.gContext, txt,Toast.LENGTH_SHORT);
        }else{
            toast.setText(txt);
        }
        toast.show();
    }
}
