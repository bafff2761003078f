package com.tencent.b.a.d;

import com.tencent.b.a.b.a;

/**
 * Stand-in for the WeChat SDK's sign-in request: c is the scope asked for, d a state string sent back
 * unchanged by the real client.
 */
public class f extends a {
    public String c;
    public String d;
}
