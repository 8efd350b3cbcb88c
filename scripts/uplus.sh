#!/usr/bin/env bash
# Starts the older app (com.wellevel.lgnara.uplus) as its own program under Robolectric: MyApplication as the
# application, LoginActivity as the launcher, pointed at the local stand-in of its server
# (stubs/servers/com/wellevel/lgnara/uplus/server/UplusServer.java); prints what the screen shows.
# Pass -Duplus.agree=true to tap "agree" on the first-time notice and see the login form.
set -euo pipefail
cd "$(dirname "$0")/.."
. scripts/need-aapt.sh
mvn -B -q test -Dtest=UplusStart -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -v '^\[Robolectric\] WARN'
