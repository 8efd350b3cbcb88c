// Stand-in for the Kakao SDK's global settings (the KakaoSdk object), which the code sets under this
// renamed name at application start.
package config;

import com.kakao.sdk.common.model.ApplicationContextInfo;
import com.kakao.sdk.common.model.ApprovalType;
import com.kakao.sdk.common.model.ServerHosts;

public final class SdkConfig {
    public static ServerHosts hosts;
    public static boolean loggingEnabled;
    public static ApprovalType approvalType;
    public static ApplicationContextInfo applicationContextInfo;
}
