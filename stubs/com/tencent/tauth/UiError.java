// Stand-in for the QQ SDK's UiError (com.tencent.tauth:qqopensdk, not served).
package com.tencent.tauth;

public class UiError {
    public String errorDetail;
}
