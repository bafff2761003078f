/*
 * Carries invoice text and an int invoice type together; the constructor sets both once and there
 * are no setters.
 */
package com.drataren.xunhao.event;

public class UpdateInvoiceEvent {
    public UpdateInvoiceEvent(String invoice, int invoiceType) {
        this.invoice = invoice;
        this.invoiceType = invoiceType;
    }

    public String getInvoice() {
        return invoice;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    private String invoice;
    private int invoiceType;
}
