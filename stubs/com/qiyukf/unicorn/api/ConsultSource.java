package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

/**
 * Stand-in for the chat SDK's consult source: an optional product card and session options
 * (the link, title and description given to the constructor are not shown by the stand-in).
 */
public class ConsultSource {
    public ProductDetail productDetail;
    public SessionLifeCycleOptions sessionLifeCycleOptions;

    public ConsultSource(String uri, String title, String custom) {
    }
}
