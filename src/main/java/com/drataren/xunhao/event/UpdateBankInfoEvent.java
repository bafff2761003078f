/*
 * Holds no data; posting an instance signals that bank card information changed.
 */
package com.drataren.xunhao.event;

/**
 * 银行卡信息更新事件
 */

public class UpdateBankInfoEvent {
    public UpdateBankInfoEvent(){}
}
