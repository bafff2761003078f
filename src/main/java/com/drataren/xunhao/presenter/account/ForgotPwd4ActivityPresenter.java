/*
 * Password-recovery step four resets the password through the UserModel instance and reports a
 * bare success or a failure to the view.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IForgotPwdModel;
import com.drataren.xunhao.ui.account.interf.IForgotPwd4Activity;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 忘记密码第4步 重置密码
 */
public class ForgotPwd4ActivityPresenter {
	IForgotPwd4Activity mView;
	private IForgotPwdModel mModel;
	public ForgotPwd4ActivityPresenter(IForgotPwd4Activity view){
		this.mView = view;
		mModel = UserModel.getInstance();
	}
	/**
	 * The sid and keycode parameters form the same pair that ForgotPwd3ActivityPresenter.verify
	 * hands its view on success.
	 */
	public void resetPwd(String sid,String keycode,String password){
		
		mModel.resetpass(sid,keycode,password,new ParsedCallback<String>(){

			@Override
			public void onFailure(int code, String msg) {
				mView.resetPwdFail(code, msg);
			}

			@Override
			public void onSuccess(String result) {
				mView.resetPwdSuccess();
			}
			
		});
	}
}
