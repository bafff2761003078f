/*
 * Password-recovery step three requests a verification code by email or by phone, then verifies
 * the code. The view gets the sid and keycode that the server returns. Each method forwards to the
 * UserModel instance and routes the callback to the view.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IForgotPwdModel;
import com.drataren.xunhao.model.entity.account.Verify;
import com.drataren.xunhao.ui.account.interf.IForgotPwd3Activity;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 忘记密码第3步，获取并校验验证码
 */
public class ForgotPwd3ActivityPresenter {
	IForgotPwd3Activity mView;
	private IForgotPwdModel mModel;
	public ForgotPwd3ActivityPresenter(IForgotPwd3Activity view) {
		this.mView = view;
		mModel = UserModel.getInstance();
	}
	/**
	 * 获取邮箱验证码
	 */
	public void getEmailCodes(String strEmail){
		//1是密码找回的标志
		mModel.getEmailCodes(IForgotPwdModel.EMAIL_TYPE_RETRIEVE_PWD, strEmail, "", new ParsedCallback<String>() {

			// Here the email goes in the model's second argument with an empty third, the reverse
			// of the email-binding request.
			@Override
			public void onFailure(int code, String msg) {
				mView.getCodesFail(code, msg);
			}

			@Override
			public void onSuccess(String result) {
				mView.getCodesSuccess(result);
			}
		});
	}
	
	/**
	 * Sends the phone and the user-entered image code together with the retrieve-password type
	 * flag. The result string goes straight to the view.
	 */
	public void getPhoneCodes(String phone, String imgCode){
		//2是密码找回的标志
		mModel.getPhoneCode(phone,imgCode,IForgotPwdModel.PHONE_TYPE_RETRIEVE_PWD,new ParsedCallback<String>() {
			
			@Override
			public void onFailure(int code, String msg) {
				mView.getCodesFail(code, msg);
			}

			@Override
			public void onSuccess(String result) {
				mView.getCodesSuccess(result);
			}
		});
	}
	
	public void verify(String sid,String code){
		mModel.verify(sid,code,new ParsedCallback<Verify>(){

			@Override
			public void onFailure(int code, String msg) {
				mView.verifyFail(code, msg);
			}

			@Override
			public void onSuccess(Verify verify) {
				super.onSuccess(verify);
				// This local sid shadows the method's parameter, so the view receives the sid from
				// the server's Verify response, not the one that was passed in.
				String sid = verify.getSid();
				String keycode = verify.getKeycode();
				mView.verifySuccess(sid,keycode);
			}
			
		});
	}
}
