// Stand-in for the Aliyun player's PrivateService (com.aliyun.sdk.android:AliyunPlayer, not
// served): it would load the encrypted licence file; the host player needs none.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    public static void initService(Context context, String encryptedFilePath) {
    }
}
