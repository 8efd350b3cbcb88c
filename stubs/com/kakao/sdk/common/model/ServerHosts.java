// Stand-in for the Kakao SDK's server hosts (com.kakao.sdk.common.model.ServerHosts), a sign-in
// host service's setting: the default (production) hosts.
package com.kakao.sdk.common.model;

public class ServerHosts {
}
