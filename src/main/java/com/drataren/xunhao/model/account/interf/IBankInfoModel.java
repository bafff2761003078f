package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.BankInfo;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IBankInfoModel
{
    /**
     * 拉取用户的银行信息
     * @param callback 回调函数
     */
    void fetchBankInfo(ParsedCallback<BankInfo> callback);

    /**
     * 将银行信息提交服务器
     * @param bankName      银行名称
     * @param bankBranch    银行支行
     * @param cardNo        银行卡号
     * @param callback      回调函数
     */
    void saveBankInfo(String bankName, String bankBranch, String cardNo,
                      ParsedCallback<String> callback);
}
