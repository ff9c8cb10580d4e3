/*
 * Runs the password-reset screen on the shared forget/register layout, which it relabels and trims
 * to a single password row. The get-code button validates the phone number and posts it. On a 200
 * reply, a 60-second countdown starts on text_code. The submit button checks phone, code and
 * password in that order and posts all three. Both replies arrive in onSucccess, which tells them
 * apart by the task id given to each HttpUtils. A countdown left running from an earlier visit is
 * picked up again in initData, using the seconds held in MyForgetThreadUtil.totalTime.
 */
package com.ky.loanflower.activity;

import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.tools.utils.LogUtils;
import com.ky.loanflower.tools.utils.MyForgetThreadUtil;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * Password reset screen. It reuses the registration layout with the second password row hidden,
 * requests an SMS code (Task.getForGetCodeUrl), then posts phone, code and new password
 * (Task.updatePassUrl).
 */
public class ForgetAcitivity extends BaseActivity {


    @BindView(R.id.edit_user)
    EditText edit_user;
    @BindView(R.id.edit_user_code)
    EditText edit_user_code;
    @BindView(R.id.text_code)
    TextView text_code;
    @BindView(R.id.real_code)
    RelativeLayout real_code;
    @BindView(R.id.edit_pass)
    EditText edit_pass;
    @BindView(R.id.image_look_pass)
    ImageView image_look_pass;
    @BindView(R.id.edit_pass_two)
    EditText edit_pass_two;
    @BindView(R.id.real_submit)
    RelativeLayout real_submit;
    @BindView(R.id.line_pass_second)
    LinearLayout line_pass_second;
    @BindView(R.id.text_btn_name)
    TextView text_btn_name;
    /**
     * Seconds left on a countdown carried over from an earlier visit, read in initData; it stays 0
     * when no countdown instance exists.
     */
    private int totalTime = 0;
    /**
     * True while edit_pass shows plain text. It starts false, matching the masked state, and each
     * tap of the eye icon flips it.
     */
    private boolean isShowPass = false;

    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_regist;
    }

    @Override
    protected void initData() {
        setTitleContent("忘记密码");
        text_btn_name.setText("重置密码");
        // Hiding the second password row means edit_pass_two is bound but never read, so a reset
        // needs the password typed only once.
        line_pass_second.setVisibility(View.GONE);
        // When a countdown instance survives from before, it is re-attached to this screen's
        // text_code with the remaining seconds. Any exception while resuming falls back to the
        // plain get-code label, the same as when no instance exists.
        if (MyForgetThreadUtil.getMyForgetThreadUtil()!= null){
            try {
                totalTime = MyForgetThreadUtil.totalTime;
                LogUtils.e(">>>ForgetAcitivity>>totalTime>>>"+totalTime);
                MyForgetThreadUtil.getIntance(this, text_code, totalTime).diminishing();
            }catch (Exception e){
                text_code.setText("获取验证码");
            }
        }else {
            text_code.setText("获取验证码");
        }
    }

    /**
     * 点击查看密码
     */
    private void showAndHidePass() {
        // Example: isShowPass starts false, so the first tap reveals the text and shows the
        // un_look_pass icon. The flip below then sets the flag to true, so the second tap masks
        // the text again.
        if (!isShowPass) {//密码隐藏状态
            //显示密码
            edit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            image_look_pass.setImageResource(R.mipmap.un_look_pass);
        } else {
            //隐藏密码
            edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            image_look_pass.setImageResource(R.mipmap.look_pass);
        }
        // The flip comes after both branches so the next tap takes the opposite branch. Moving it
        // above the if would invert every toggle.
        isShowPass = !isShowPass;
    }

    /**
     * One handler serves three views and picks the action by view id. Any other id falls through
     * and does nothing.
     */
    @OnClick({R.id.real_code, R.id.real_submit,R.id.image_look_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_code:
                //获取验证码
                getCodeOkGo();
                break;
            case R.id.real_submit:
                //立即重置密码
                resetPassOkGo();
                break;
            case R.id.image_look_pass:
                //查看密码
                showAndHidePass();
                break;
        }
    }

    /**
     * values must hold code, message and result in that order. A non-numeric first entry throws
     * NumberFormatException before any task branch runs.
     */
    @Override
    public void onSucccess(int taskId, String... values) {
        //添加全局的返回处理
        code = Integer.parseInt(values[0]);
        message = values[1];
        result = values[2];
        switch (taskId){
            case Task.getForGetCodeUrl:

                // The 60-second countdown starts only on code 200, while the server message is
                // toasted whatever the code.
                if (code==200){
                    //修改验证码
                    MyForgetThreadUtil.getIntance(ForgetAcitivity.this, text_code, 60).diminishing();
                }
                ShowToast.Long(message);
                break;
            case Task.updatePassUrl:

                // On success the screen closes before the toast is shown. Any other code leaves
                // the screen open with no message from this branch.
                if (code == 200) {
                    finish();
                    ShowToast.Long("重置成功");
                }
                break;
        }
    }

    /**
     * 立即重置密码
     */
    private void resetPassOkGo() {
        // The local code here shadows the inherited code field, which onSucccess fills from the
        // reply.
        String user = edit_user.getText().toString().trim();
        String code = edit_user_code.getText().toString().trim();
        String pass = edit_pass.getText().toString().trim();

        // Each check toasts and returns at the first failure, so no request is sent unless all
        // three pass. The password is trimmed, so one made only of spaces counts as empty.
        if (!StringUtils.isMobileNO(user)) {
            ShowToast.Long("请输入正确手机号");
            return;
        }
        if (StringUtils.isNullOrEmpty(code)) {
            ShowToast.Long("请输入短信验证码");
            return;
        }
        if (StringUtils.isNullOrEmpty(pass)) {
            ShowToast.Long("请输入密码");
            return;
        }

        // Task.updatePassUrl is the id that onSucccess matches to handle this reply.
        HttpUtils httpUtils=new HttpUtils(ForgetAcitivity.this,this,Task.updatePassUrl,true,4);
        HttpParams params = new HttpParams();
        params.put("phone",user);
        params.put("code",code);
        params.put("password",pass);
        httpUtils.post("https://api.example/sys-loan/api/user/retrieve_password.do",params);

    }

    /**
     * 获取验证码
     */
    private void getCodeOkGo() {
        String user = edit_user.getText().toString().trim();
        // The empty check runs before the format check, so both an empty field and a malformed
        // number give the same toast.
        if (StringUtils.isNullOrEmpty(user) || !StringUtils.isMobileNO(user)) {
            ShowToast.Long("请输入正确手机号");
            return;
        }
        // Task.getForGetCodeUrl routes this reply to the branch that starts the countdown.
        HttpUtils httpUtils=new HttpUtils(ForgetAcitivity.this,this,Task.getForGetCodeUrl,true,4);
        HttpParams params = new HttpParams();
        params.put("phone",user);
        httpUtils.post("https://api.example/sys-loan/api/user/send_code_retrieve_password.do",params);
    }
}
