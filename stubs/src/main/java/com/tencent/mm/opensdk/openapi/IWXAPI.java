// Stand-in for the WeChat open SDK
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** false: the request did not reach WeChat. */
    boolean sendReq(PayReq req);
}
