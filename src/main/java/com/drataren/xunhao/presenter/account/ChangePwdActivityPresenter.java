/*
 * Changes the password by passing the session id, old password and new password to the UserModel
 * instance. The outcome is reported to the view as a failure with a code and message, or as a bare
 * success.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IChangePwdModel;
import com.drataren.xunhao.ui.account.interf.IChangePwdActivity;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 修改密码Presenter
 */
public class ChangePwdActivityPresenter {
	IChangePwdActivity mView;
	private IChangePwdModel mModel;
	
	public ChangePwdActivityPresenter(IChangePwdActivity view){
		this.mView = view;
		mModel = UserModel.getInstance();
	}
	/**
	 * 修改密码
	 */
	
	public void changePwd(String sid, String oldPwd, String newPwd){
		
		
		// The presenter compares nothing itself. Any rejection arrives through onFailure.
		mModel.changePwd(sid, oldPwd, newPwd, new ParsedCallback<String>() {

			@Override
			public void onFailure(int code, String msg) {
				mView.changePwdFail(code, msg);
			}

			@Override
			public void onSuccess(String result) {
				
				// The result string is ignored. The view only learns that the change succeeded.
				mView.changePwdSuccess();
			}
		});
	}
}
