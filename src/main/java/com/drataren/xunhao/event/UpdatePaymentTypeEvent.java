/*
 * Carries a payment type as an int code, read through getType.
 */
package com.drataren.xunhao.event;

public class UpdatePaymentTypeEvent {

    private int type;

    public UpdatePaymentTypeEvent(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }

}
