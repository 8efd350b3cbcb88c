#!/usr/bin/env bash
# Starts the older app (com.wellevel.lgnara.uplus) as its own program under Robolectric: MyApplication as the
# application, LoginActivity as the launcher, pointed at the local stand-in of its server
# (stubs/servers/com/wellevel/lgnara/uplus/server/UplusServer.java); prints what the screen shows.
# Pass -Duplus.agree=true to tap "agree" on the first-time notice and see the login form.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" -ne 0 ] && sudo=sudo
  $sudo apt-get install -y aapt android-framework-res || { $sudo apt-get update && $sudo apt-get install -y aapt android-framework-res; }
fi
mvn -B -q test -Dtest=UplusStart -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -v '^\[Robolectric\] WARN'
