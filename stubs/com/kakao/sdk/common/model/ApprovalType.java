// Stand-in for the Kakao SDK's approval type (com.kakao.sdk.common.model.ApprovalType), a sign-in
// host service's setting: the default, individual approval.
package com.kakao.sdk.common.model;

public class ApprovalType {
}
