/*
 * Password-recovery step one checks whether an account exists. The model reports an Integer, which
 * the presenter maps to the view's success or unExist call.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IForgotPwdModel;
import com.drataren.xunhao.ui.account.interf.IForgotPwd1Activity;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 忘记密码第一步
 */
public class ForgotPwd1ActivityPresenter {
	
	/**
	 * EXIST and UNEXIST mirror the integers the existence check reports.
	 */
	private static final int EXIST = 1;
	private static final int UNEXIST = 0;

	IForgotPwd1Activity mView;
	private IForgotPwdModel mModel;
	
	public ForgotPwd1ActivityPresenter(IForgotPwd1Activity view){
		this.mView = view;
		mModel = UserModel.getInstance();
	}
	/**
	 * 检查账号是否存在
	 */
	public void exist(String account){
		mModel.exist(account,new ParsedCallback<Integer>() {
			
			@Override
			public void onFailure(int code, String msg) {
				mView.fail(code, msg);
			}

			@Override
			public void onSuccess(Integer result) {
				super.onSuccess(result);
				
				// Any value other than 0 or 1 falls to the default branch, and the view then
				// receives no call at all.
				switch (result) {
				
				case UNEXIST:
					mView.unExist();
					break;
				
				case EXIST:
					mView.success();
					break;

				default:
					break;
				}
				
			}
			
		});
	}

}
