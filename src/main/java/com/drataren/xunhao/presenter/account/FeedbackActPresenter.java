/*
 * Submits user feedback text through the UserModel instance and reports success or failure to the
 * view.
 */
package com.drataren.xunhao.presenter.account;

import com.drataren.xunhao.model.account.UserModel;
import com.drataren.xunhao.model.account.interf.IFeedbackModel;
import com.drataren.xunhao.ui.account.interf.IFeedbackAct;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 用户反馈Presenter
 */
public class FeedbackActPresenter {
	IFeedbackAct mView;
	
	private IFeedbackModel mModel;
	
	public FeedbackActPresenter(IFeedbackAct view){
		this.mView = view;
		mModel = UserModel.getInstance();
	}
	/**
	 * 提交反馈
	 */
	public void submitFeedback(String strFeedbackInfo){
		// A raw ParsedCallback is used, so onSuccess takes an Object, which is ignored.
		mModel.submitFeedback(strFeedbackInfo,new ParsedCallback() {
			
			@Override
			public void onFailure(int code, String msg) {
				mView.onSubmitFail(code, msg);
			}

			@Override
			public void onSuccess(Object o) {
				mView.onSubmitSuccess();
			}
		});
	}
	

}
