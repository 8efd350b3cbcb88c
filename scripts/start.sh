#!/usr/bin/env bash
# Starts the current app under Robolectric, its host here: WELLEVELCommerceApplication, then MainActivity from the
# launcher intent; prints what the screen shows and what the app did, and saves a PNG of the window.
#   bash scripts/start.sh                                   launcher start
#   bash scripts/start.sh -Dstart.uri='wellevel://open?redirectUrl=...'      a deep link
#   bash scripts/start.sh -Dstart.extras='redirectUrl=https://...;utm_source=push'   a tapped notification's extras
#   -Dstart.seconds=N (time the main looper runs, default 8), -Dstart.png=FILE (default app/target/start.png)
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" -ne 0 ] && sudo=sudo
  $sudo apt-get install -y aapt android-framework-res || { $sudo apt-get update && $sudo apt-get install -y aapt android-framework-res; }
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -v '^\[Robolectric\] WARN'
